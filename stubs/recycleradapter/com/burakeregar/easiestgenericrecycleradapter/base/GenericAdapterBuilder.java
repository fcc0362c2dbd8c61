/*
 * Stand-in for the EasiestGenericRecyclerAdapter library, which no reachable registry serves:
 * builds a GenericRecyclerAdapter with a row layout and a view holder for each class of item.
 */
package com.burakeregar.easiestgenericrecycleradapter.base;

public class GenericAdapterBuilder {

    private final GenericRecyclerAdapter adapter = new GenericRecyclerAdapter();

    public GenericAdapterBuilder addModel(int layout, Class<? extends GenericViewHolder> viewHolder, Class<?> model) {
        adapter.layouts.put(model, layout);
        adapter.viewHolders.put(layout, viewHolder);
        return this;
    }

    public GenericRecyclerAdapter execute() {
        return adapter;
    }
}
