/*
 * Shows a Header's text in a TextView found through ResourceHelper under the name header. The
 * lookup happens once in the constructor, and each bind only replaces the text, so a recycled
 * holder needs no new lookup.
 */
package com.gartalix.plugin.viewholder;

import android.view.View;
import android.widget.TextView;

import com.burakeregar.easiestgenericrecycleradapter.base.GenericViewHolder;
import com.gartalix.plugin.helper.ResourceHelper;
import com.gartalix.plugin.model.Header;

public class HeaderViewHolder extends GenericViewHolder<Header> {

    private TextView textView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(ResourceHelper.getId(itemView.getContext(), "header"));
    }

    @Override
    public void bindData(Header data) {
        textView.setText(data.getText());
    }
}
