/*
 * Opens the "GSApps/NoteList" route through BusinessBus when an avatar is tapped, using the
 * adapter's activity as context; the tapped row is not passed, so every avatar goes to the same
 * place with an empty Bundle.
 */
package com.android.ctrip.gs.ui.travels.reading;

import android.os.Bundle;
import android.view.View;

import gs.business.common.bus.BusinessBus;

class AuthorClickListener implements View.OnClickListener {
    AuthorClickListener(GSTravelsCommentListActivity.CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        BusinessBus.invoke(adapter.activity, "GSApps/NoteList", new Bundle());
    }

    private GSTravelsCommentListActivity.CommentAdapter adapter;
}
