/*
 * Stand-in for the EasiestGenericRecyclerAdapter library, which no reachable registry serves:
 * a RecyclerView adapter over a list of items of several classes, each shown with the row layout
 * and the view holder that GenericAdapterBuilder gave its class.
 */
package com.burakeregar.easiestgenericrecycleradapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericRecyclerAdapter extends RecyclerView.Adapter<GenericViewHolder> {

    public List<Object> mObjectList = new ArrayList<>();
    public List<Object> mOriginalObjectList = new ArrayList<>();

    final Map<Class<?>, Integer> layouts = new HashMap<>();
    final Map<Integer, Class<? extends GenericViewHolder>> viewHolders = new HashMap<>();

    public void setList(List<Object> list) {
        mObjectList = list;
        mOriginalObjectList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return layouts.get(mObjectList.get(position).getClass());
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            return viewHolders.get(layout).getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
        holder.bindData(mObjectList.get(position));
    }

    @Override
    public int getItemCount() {
        return mObjectList.size();
    }
}
