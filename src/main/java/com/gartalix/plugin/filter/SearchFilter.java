/*
 * Filters a grouped list of services for a generic recycler adapter by a case-insensitive text
 * query. performFiltering keeps the groups that hold at least one matching service, collects the
 * matching services from them, and turns those into display rows with SearchListGenerator. An
 * empty query restores the adapter's original rows instead. publishResults then swaps the
 * adapter's visible list and redraws it.
 */
package com.gartalix.plugin.filter;

import android.widget.Filter;

import com.burakeregar.easiestgenericrecycleradapter.base.GenericRecyclerAdapter;
import com.gartalix.plugin.helper.SearchListGenerator;
import com.gartalix.plugin.network.model.Group;
import com.gartalix.plugin.network.model.Service;

import java.util.ArrayList;
import java.util.List;

public class SearchFilter extends Filter {
    private GenericRecyclerAdapter adapter;
    /**
     * Groups searched by non-empty queries; setOriginalGroupList must be called before such a
     * query runs.
     */
    private List<Group> originalGroupList;

    public SearchFilter(GenericRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOriginalGroupList(List<Group> originalGroupList) {
        this.originalGroupList = originalGroupList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        // An empty query skips the group list entirely and shows the adapter's own original rows.
        if (constraint.toString().length() == 0) {
            results.values = adapter.mOriginalObjectList;
            results.count = adapter.mOriginalObjectList.size();
            return results;
        } else
        {
            // Lower-casing the query once lets contains compare it against lower-cased fields, so
            // "Mail" matches a service named "Gmail".
            String query = constraint.toString().toLowerCase();
            List<Group> groups = filterOutEmptyServiceGroups(query);
            List<Service> services = filterServices(groups, query);
            List<Object> filteredList = SearchListGenerator.generate(services, null, true);
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }
    }

    private List<Service> filterServices(List<Group> groups, String query) {
        List<Service> services = new ArrayList<>();
        for (Group group : groups) {
            List<Service> serviceList = group.getServiceList();
            for (Service service : serviceList) {
                if(contains(service, query)) {
                    services.add(service);
                }
            }
        }
        return services;
    }

    /**
     * A first pass marks each group, keeping the flags in a list parallel to originalGroupList by
     * index. A second pass copies the flagged groups, so the original group order is kept.
     */
    private List<Group> filterOutEmptyServiceGroups(String query) {
        List<Boolean> groupHasMatch = new ArrayList<>();
        for (Group group : originalGroupList) {
            boolean found = false;
            List<Service> serviceList = group.getServiceList();
            for (Service service : serviceList) {
                if(contains(service, query)) {
                    found = true;
                    break;
                }
            }
            groupHasMatch.add(found);
        }
        List<Group> filteredGroupList = new ArrayList<>();
        for (int i = 0; i < originalGroupList.size(); i++) {
            if (groupHasMatch.get(i)) {
                filteredGroupList.add(originalGroupList.get(i));
            }
        }
        return filteredGroupList;
    }

    /**
     * The query must already be lower-case; a match in any one of name, username or website is
     * enough.
     */
    private boolean contains(Service service, String query) {
        return service.getName().toLowerCase().contains(query)
                || service.getUsername().toLowerCase().contains(query)
                || service.getWebsite().toLowerCase().contains(query);
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Android's Filter runs performFiltering on a worker thread and calls this on the UI
        // thread, so the adapter's list is only replaced here.
        adapter.mObjectList = (List<Object>) results.values;
        adapter.notifyDataSetChanged();
    }
}
