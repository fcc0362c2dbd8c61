package com.gartalix.plugin.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.gartalix.plugin.Rows;
import com.gartalix.plugin.helper.SearchListGenerator;
import com.gartalix.plugin.network.model.Group;
import com.gartalix.plugin.network.model.Service;
import com.gartalix.plugin.network.model.ServiceResponse;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceDeserializerTest {

    private static final String RESPONSE = "{\"status\": \"200\", \"data\": {"
            + "\"1\": {\"id\": \"1\", \"icon\": \"\", \"name\": \"Work\", \"personal\": false, \"services_list\": ["
            + "{\"id\": \"11\", \"name\": \"Mail\", \"username\": \"ann\", \"website\": \"https://mail.example\"},"
            + "{\"id\": \"12\", \"name\": \"Wiki\", \"username\": \"ann\", \"website\": \"https://wiki.example\"}]},"
            + "\"2\": {\"id\": \"2\", \"icon\": \"\", \"name\": \"Home\", \"personal\": true, \"services_list\": ["
            + "{\"id\": \"21\", \"name\": \"Bank\", \"username\": \"ann\", \"website\": \"https://bank.example\"}]}}}";

    @Test
    public void everyServiceSharesItsGroupsHeader() {
        ServiceResponse response = new GsonBuilder()
                .registerTypeAdapter(ServiceResponse.class, new ServiceDeserializer())
                .create()
                .fromJson(RESPONSE, ServiceResponse.class);

        List<Service> services = new ArrayList<>();
        for (Group group : response.getGroups()) {
            for (Service service : group.getServiceList()) {
                assertSame(group.getServiceList().get(0).getGroupHeader(), service.getGroupHeader());
                assertEquals(group.getId(), service.getGroupHeader().getId());
                assertEquals(group.getName(), service.getGroupHeader().getText());
                services.add(service);
            }
        }
        assertEquals(3, services.size());
        List<String> rows = Rows.of(SearchListGenerator.generate(services, null, false));
        assertEquals(new HashSet<>(Arrays.asList("LOGINS", "[Work]", "[Home]")), new HashSet<>(rows));
        assertEquals(3, rows.size());
    }
}
