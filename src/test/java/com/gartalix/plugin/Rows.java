package com.gartalix.plugin;

import com.gartalix.plugin.model.GroupHeader;
import com.gartalix.plugin.model.Header;
import com.gartalix.plugin.model.Letter;
import com.gartalix.plugin.network.model.Service;

import java.util.ArrayList;
import java.util.List;

/*
 * The rows of a list as text: a header as it is, a group header as [name],
 * a letter as (letter) and a service by its name.
 */
public class Rows {

    public static List<String> of(List<Object> list) {
        List<String> rows = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof Header) {
                rows.add(((Header) item).getText());
            } else if (item instanceof GroupHeader) {
                rows.add("[" + ((GroupHeader) item).getText() + "]");
            } else if (item instanceof Letter) {
                rows.add("(" + ((Letter) item).getText() + ")");
            } else {
                rows.add(((Service) item).getName());
            }
        }
        return rows;
    }
}
