package com.gartalix.plugin.helper;

import static org.junit.Assert.assertEquals;

import com.gartalix.plugin.Rows;
import com.gartalix.plugin.model.GroupHeader;
import com.gartalix.plugin.network.model.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchListGeneratorTest {

    private final GroupHeader work = new GroupHeader("1", "Work", "");
    private final GroupHeader home = new GroupHeader("2", "Home", "");

    private static Service service(String name, String website, GroupHeader groupHeader) {
        Service service = new Service(name, "", name, "user", website, groupHeader.getText(), "", groupHeader, false);
        service.setGroupId(groupHeader.getId());
        return service;
    }

    @Test
    public void suggestsTheServicesOfThePagesDomain() {
        List<Service> services = Arrays.asList(
                service("Shop", "https://shop.example", work),
                service("News", "https://www.news.example", work),
                service("Notes", "notes", work));

        assertEquals(Arrays.asList("SUGGESTED SERVICES", "[Work]", "Shop", "OTHER LOGINS", "[Work]"),
                Rows.of(SearchListGenerator.generate(services, "https://accounts.shop.example/login", false)));
        assertEquals(Arrays.asList("SUGGESTED SERVICES", "[Work]", "News", "OTHER LOGINS", "[Work]"),
                Rows.of(SearchListGenerator.generate(services, "http://news.example", false)));
        assertEquals(Arrays.asList("OTHER LOGINS", "[Work]"),
                Rows.of(SearchListGenerator.generate(services, "https://notes/", false)));
    }

    @Test
    public void theExpandedListHoldsEveryGroupWithItsServices() {
        List<Service> services = Arrays.asList(
                service("Mail", "https://mail.example", work),
                service("Wiki", "https://wiki.example", work),
                service("Bank", "https://bank.example", home));

        assertEquals(Arrays.asList("LOGINS", "[Work]", "Mail", "Wiki", "[Home]", "Bank"),
                Rows.of(SearchListGenerator.generate(services, null, true)));
    }
}
