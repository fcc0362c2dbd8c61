/*
 * Shows a service's name in a row, with the TextView found once through ResourceHelper under the
 * name serviceName. A click posts an AutofillClickEvent carrying the bound service on the default
 * EventBus.
 */
package com.gartalix.plugin.viewholder;

import android.view.View;
import android.widget.TextView;

import com.burakeregar.easiestgenericrecycleradapter.base.GenericViewHolder;
import com.gartalix.plugin.event.AutofillClickEvent;
import com.gartalix.plugin.helper.ResourceHelper;
import com.gartalix.plugin.network.model.Service;

import org.greenrobot.eventbus.EventBus;

public class ServiceNameViewHolder extends GenericViewHolder<Service> {

    private TextView textView;
    /**
     * Replaced on every bind, so a click on a recycled row reports the service currently shown
     * there, not an earlier one.
     */
    private Service item;

    public ServiceNameViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(ResourceHelper.getId(itemView.getContext(), "serviceName"));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AutofillClickEvent(item));
            }
        });
    }

    @Override
    public void bindData(Service data) {
        item = data;
        textView.setText(data.getName());
    }
}
