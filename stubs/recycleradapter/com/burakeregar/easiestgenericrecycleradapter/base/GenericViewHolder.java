/*
 * Stand-in for the EasiestGenericRecyclerAdapter library, which no reachable registry serves:
 * a RecyclerView.ViewHolder that shows one item of the list.
 */
package com.burakeregar.easiestgenericrecycleradapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GenericViewHolder<T> extends RecyclerView.ViewHolder {

    public GenericViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data);
}
