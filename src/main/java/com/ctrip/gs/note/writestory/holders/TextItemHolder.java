/*
 * Binds the text row that carries a text field, a clear view, and location and tags areas. The
 * constructor attaches every listener once. Those listeners read the listener and model from the
 * holder's public fields, which bind replaces, so the same objects serve whichever model is bound.
 * The field has two watchers: the adapter's shared one and TextLimitWatcher, which caps the length
 * and toggles the clear view.
 */
package com.ctrip.gs.note.writestory.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.writestory.adapter.StoryAdapter;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

import gs.business.retrofit2.models.newmodel25.TagInfo;

public class TextItemHolder extends RecyclerView.ViewHolder {
    public StoryEditModel model;
    public View rootView;
    public EditText editText;
    public View clearView;
    public View locationView;
    public View tagsView;
    public StoryAdapter.TextChangeWatcher callback;
    public com.ctrip.gs.note.writestory.adapter.StoryEditListener listener;

    public TextItemHolder(View itemView, StoryAdapter.TextChangeWatcher callback) {
        super(itemView);
        rootView = itemView;
        editText = (EditText) itemView.findViewById(R.id.edit_text);
        clearView = itemView.findViewById(R.id.drawable_right);
        locationView = itemView.findViewById(R.id.add_location);
        tagsView = itemView.findViewById(R.id.add_tags);
        this.callback = callback;

        // Both watchers receive every change; the adapter's watcher is added first.
        editText.addTextChangedListener(callback);
        editText.addTextChangedListener(new TextLimitWatcher(this));
        editText.setOnFocusChangeListener(new ItemFocusListener(this));

        locationView.setOnClickListener(new LocationClickListener(this));
        tagsView.setOnClickListener(new TagsClickListener(this));
    }

    public void bind(com.ctrip.gs.note.writestory.adapter.StoryEditListener listener, StoryEditModel model) {
        // Listener and model are assigned before setText because setText fires the watchers and
        // listeners that read these fields.
        this.listener = listener;
        this.model = model;
        setText(model.getText());
        bindTagsAndLocation(model);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void bindTagsAndLocation(StoryEditModel model) {
        // Tag names are joined with spaces and trimmed, so the names Beach and Food give "Beach
        // Food". An empty list shows a fixed prompt, and a null location info shows another.
        // getTags must not return null.
        String tags = "";
        if(model.getTags().size() == 0) {
            tags = "添加标签";
        } else {
            for(TagInfo tagInfo : model.getTags()) {
                tags = tags + tagInfo.name + " ";
            }
        }
        ((TextView) this.tagsView.findViewById(R.id.text_tag)).setText(tags.trim());
        ((TextView) this.locationView.findViewById(R.id.text_location)).setText(
                model.getLocationInfo() == null ? "添加地点" : model.getLocationInfo().name
        );
    }
}
