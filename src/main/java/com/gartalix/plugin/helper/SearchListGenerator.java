package com.gartalix.plugin.helper;

import android.util.Log;

import com.gartalix.plugin.model.GroupHeader;
import com.gartalix.plugin.model.Header;
import com.gartalix.plugin.model.Letter;
import com.gartalix.plugin.network.model.Service;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*
    This class is responsible for generate the list of services.
 */
public class SearchListGenerator {

    /*
     * This method generate the list of services.
     * */
    public static List<Object> generate (List<Service> services, String url, boolean isExpanded) {
        // Get OTHER LOGINS list
        List<Object> othersServices = new ArrayList<Object>();
        // Get SUGGESTED SERVICES list
        List<Object> suggestedServices = new ArrayList<Object>();
        // This is a concatenation of the 2 lists: SUGGESTED + OTHERS
        List<Object> list = new ArrayList<Object>();


        // If in this URL has any suggested Service
        List<Service> suggestions = new ArrayList<Service>();

        if (url != null) {
            String urlHost = getDomainName(url);

            for (Service service: services) {
                String name = getDomainName(service.getWebsite());

                if (name.length() < 2) {
                    continue;
                }

                Log.e("SUGGES", "service: " + name + " website: " + url);

                if (urlHost.equals(name) || urlHost.endsWith("." + name)) {
                    suggestions.add(service);
                }
            }

            // If has any suggestion
            if (suggestions.size() > 0) {
                // Add the Header
                suggestedServices.add(new Header("SUGGESTED SERVICES"));
                // Generate the Suggestions List
                generateSublist(suggestions, suggestedServices, false);
            }
            // Add the Header
            othersServices.add(new Header("OTHER LOGINS"));
        } else {
            // Add the Header
            othersServices.add(new Header("LOGINS"));
        }


        if (isExpanded) {
            // Generate the Others Service List from all the services
            generateSublist(services, othersServices, false);
        }
        else {
            generateSublistWithoutServices(services, othersServices);
        }

        list.addAll(suggestedServices);
        list.addAll(othersServices);

        return list;
    }

    // Filter only services that belong the header with {id}
    private static List<Service> filterServicesInGroup (List<Service> services, String id) {
        List<Service> servicesInGroup = new ArrayList<Service>();

        for (Service service : services) {

            if (service.getGroupId().equals(id)) {
                servicesInGroup.add(service);
            }
        }

        return servicesInGroup;
    }

    private static int lastIndexOfGroupHeader (List<Object> objectList, String id) {
        for (int i = objectList.size() - 1; i >= 0; i--) {
            Object o = objectList.get(i);

            if (o instanceof GroupHeader && ((GroupHeader) o).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public static List<Object> updateVisibilityOfServices (GroupHeader header, List<Object> objectList, List<Service> allServices) {
        int index = lastIndexOfGroupHeader(objectList, header.getId());

        if (index > 0) {
            List<Service> services = filterServicesInGroup(allServices, header.getId());
            List<Object> subList = new ArrayList<Object>();

            // Generate the group's service list with the letters
            for (Service service : services) {
                int lastIndex = subList.size() - 1;

                if (subList.isEmpty()) {
                    subList.add(createLetter(service));
                    subList.add(service);
                } else {
                    Object last = subList.get(lastIndex);
                    if (last instanceof Service) {
                        Service lastService = (Service) last;

                        if (lastService.getName().toUpperCase().charAt(0) != service.getName().toUpperCase().charAt(0)) {
                            subList.add(createLetter(service));
                        }
                    }

                    subList.add(service);
                }
            }

            int subListSize = subList.size();
            // Expand
            if (header.isExpanded()) {
                objectList.addAll(index+1, subList);
            } else { // Collapse
                List<Object> result = new ArrayList<Object>();
                for(int i = 0; i < objectList.size(); i++) {
                    if (i < index + 1 || i > ((index+subListSize))) {
                        result.add(objectList.get(i));
                    }
                }
                return result;
            }
        }
        return objectList;
    }

    private static void generateSublistWithoutServices (List<Service> services, List<Object> list) {

        HashMap<String, GroupHeader> groupHeaders = new HashMap<>();

        for (int j = 0; j < services.size(); j++) {
            Service service = services.get(j);
            groupHeaders.put(service.getGroupHeader().getId(), service.getGroupHeader());
        }

        list.addAll(groupHeaders.values());

    }

    private static void generateSublist (List<Service> services, List<Object> list, boolean showLetters) {

        for (int j = 0; j < services.size(); j++) {
            Service service = services.get(j);

            // If only the list header is present, add the group header and the first Service
            if (list.size() == 1) {
                list.add(service.getGroupHeader());
                if (showLetters) {
                    // Add letter
                    list.add(createLetter(service));
                }
                list.add(service);
            } else {
                Object last = list.get(list.size() - 1);

                if (! (last instanceof Letter)) {
                    if (last instanceof Service) {
                        Service lastService = (Service) last;

                        if (!service.getGroupHeader().getText().equals(lastService.getGroupHeader().getText())) {
                            // Add GroupHeader if is different then the last group
                            list.add(service.getGroupHeader());
                        }

                        if (lastService.getName().toUpperCase().charAt(0) != service.getName().toUpperCase().charAt(0)) {
                            // Add letter
                            if (showLetters) {
                                list.add(createLetter(service));
                            }
                            list.add(service);
                        } else {
                            list.add(service);
                        }
                    }
                }



            }

        }
    }

    private static Letter createLetter (Service service) {
        return new Letter(service.getName().substring(0, 1).toUpperCase());
    }

    private static String getDomainName (String url) {
        String domain = "";

        try {
            domain = new URI(url.trim()).getHost().toLowerCase();
            if (domain.endsWith(".")) {
                domain = domain.substring(0, domain.length() - 1);
            }
            if (domain.startsWith("www.")) {
                domain = domain.substring(4);
            }

            return domain;
        } catch (Exception e) {
            // Invalid URL or no host
            return "";
        }
    }

}
