/*
 * Shows a Letter's text in a TextView found through ResourceHelper under the name letter. The
 * lookup happens once in the constructor, and each bind only sets new text, so a recycled holder
 * reuses the same view.
 */
package com.gartalix.plugin.viewholder;

import android.view.View;
import android.widget.TextView;

import com.burakeregar.easiestgenericrecycleradapter.base.GenericViewHolder;
import com.gartalix.plugin.helper.ResourceHelper;
import com.gartalix.plugin.model.Letter;

public class LetterViewHolder extends GenericViewHolder<Letter> {

    private TextView textView;

    public LetterViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(ResourceHelper.getId(itemView.getContext(), "letter"));
    }

    @Override
    public void bindData(Letter data) {
        textView.setText(data.getText());
    }
}
