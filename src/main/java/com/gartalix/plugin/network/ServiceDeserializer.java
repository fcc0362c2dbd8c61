/*
 * Builds a ServiceResponse from a JSON object that holds a status string and a data object whose
 * values are groups. After parsing, each service is linked to its group: it gets the group's id
 * and a GroupHeader shared by every service in that group.
 */
package com.gartalix.plugin.network;

import com.gartalix.plugin.model.GroupHeader;
import com.gartalix.plugin.network.model.Group;
import com.gartalix.plugin.network.model.Service;
import com.gartalix.plugin.network.model.ServiceResponse;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceDeserializer implements JsonDeserializer<ServiceResponse> {

    private static final String KEY_DATA = "data";
    private static final String KEY_STATUS = "status";

    public ServiceDeserializer() {
    }

    @Override
    public ServiceResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // The status member must be present, because get returns null for a missing member and
        // getAsString then throws.
        String status = jsonObject.get(KEY_STATUS).getAsString();
        List<Group> dataList = parseDynamicKeys(jsonObject);
        mapGroupIdsToServices(dataList);
        return new ServiceResponse(status, dataList);
    }

    private List<Group> parseDynamicKeys(JsonObject jsonObject) {
        // Without a data member this returns null, not an empty list, so the response ends up with
        // null groups.
        JsonElement dataElement = jsonObject.get(KEY_DATA);
        if (dataElement == null) {
            return null;
        }
        JsonObject dataObject = dataElement.getAsJsonObject();
        List<Group> groupList = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : dataObject.entrySet()) {
            // The keys under data are ignored. Each value is read as a Group by field name, so its
            // services_list array becomes the group's services.
            Group group = new Gson().fromJson(entry.getValue(), Group.class);
            groupList.add(group);
        }
        return groupList;
    }

    private void mapGroupIdsToServices(List<Group> groupList) {
        // A response without data yields no groups
        if (groupList == null) {
            return;
        }
        for (int i = 0; i < groupList.size(); i++) {
            Group group = groupList.get(i);
            // One header is built per group and the same instance is given to all of its services,
            // so its expanded flag is shared across them.
            GroupHeader groupHeader = new GroupHeader(group.getId(), group.getName(), group.getIcon());
            // Each group needs a services_list; if it is missing, getServiceList returns null and
            // size throws.
            for (int j = 0; j < group.getServiceList().size(); j++) {
                Service service = group.getServiceList().get(j);
                service.setGroupId(group.getId());
                service.setGroupHeader(groupHeader);
            }
        }
    }
}
