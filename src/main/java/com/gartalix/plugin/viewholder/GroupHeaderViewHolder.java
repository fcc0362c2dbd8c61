/*
 * Shows a group header row: the group picture, cropped to a circle, and the group text. A click
 * flips the bound header's expanded flag and posts a GroupHeaderClickEvent carrying that header on
 * the default EventBus.
 */
package com.gartalix.plugin.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.burakeregar.easiestgenericrecycleradapter.base.GenericViewHolder;
import com.gartalix.plugin.event.GroupHeaderClickEvent;
import com.gartalix.plugin.helper.ResourceHelper;
import com.gartalix.plugin.model.GroupHeader;

import org.greenrobot.eventbus.EventBus;

public class GroupHeaderViewHolder extends GenericViewHolder<GroupHeader> {

    private TextView textView;
    private ImageView imageView;

    private int placeholderImage;

    /**
     * Replaced on every bind, so the click listener always acts on the header currently shown,
     * even after the holder is recycled.
     */
    private GroupHeader item;

    public GroupHeaderViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(ResourceHelper.getId(itemView.getContext(), "groupHeader"));
        imageView = itemView.findViewById(ResourceHelper.getId(itemView.getContext(), "groupImage"));
        // Looked up once per holder and reused as the placeholder on every bind.
        placeholderImage = ResourceHelper.getDrawable(itemView.getContext(), "ic_default_group");
        itemView.setOnClickListener(v -> {
            // The flag flips before the event is posted, so subscribers see the new state.
            item.setExpanded(!item.isExpanded());
            EventBus.getDefault().post(new GroupHeaderClickEvent(item));
        });
    }

    @Override
    public void bindData(GroupHeader data) {
        item = data;
        // Glide shows the placeholder while the picture loads and crops the result to a circle
        // before putting it in the image view.
        Glide.with(itemView.getContext())
                .load(data.getPictureUrl())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(placeholderImage)
                .into(imageView);
        textView.setText(data.getText());
    }
}
