/*
 * Keeps the model's agreed flag in step with a check box and passes each new checked state on to
 * the edit listener as soon as the user toggles it.
 */
package com.ctrip.gs.note.writestory.holders;

import android.widget.CompoundButton;

import com.ctrip.gs.note.writestory.adapter.StoryEditListener;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

class AgreedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AgreementViewHolder holder;
    final StoryEditModel model;
    final StoryEditListener listener;

    /**
     * A new instance is built on every AgreementViewHolder.bind, so it always writes to the model
     * bound at that time.
     */
    AgreedChangeListener(AgreementViewHolder agreementViewHolder, StoryEditModel storyEditModel, StoryEditListener storyEditListener) {
        this.holder = agreementViewHolder;
        this.model = storyEditModel;
        this.listener = storyEditListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The model is updated before the listener is told, and the listener is optional; when it
        // is null, only the model changes.
        this.model.setAgreed(isChecked);
        if (this.listener != null) {
            this.listener.onCoverChanged(isChecked);
        }
    }
}
