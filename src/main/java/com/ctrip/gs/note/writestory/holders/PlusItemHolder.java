package com.ctrip.gs.note.writestory.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ctrip.gs.note.writestory.holders.plus.PlusButton;

/**
 * Wraps a row whose item view is itself a PlusButton, passing an action listener through and
 * collapsing the button on reset.
 */
public class PlusItemHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public PlusButton plusButton;

    public PlusItemHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // The cast requires the inflated item view to be a PlusButton; any other view throws
        // ClassCastException here.
        plusButton = (PlusButton) itemView;
    }

    public void setListener(PlusButton.PlusActionListener listener) {
        plusButton.setListener(listener);
    }

    public void reset() {
        plusButton.collapse();
    }

}
