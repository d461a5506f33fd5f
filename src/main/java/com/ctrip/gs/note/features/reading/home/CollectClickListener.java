/*
 * Handles a tap on a note row's collect area. A logged-in user toggles the note's collection at
 * once through the adapter. Otherwise a member login starts, and CollectLoginCallback repeats the
 * toggle only if login ends with RESULT_OK.
 */
package com.ctrip.gs.note.features.reading.home;

import android.view.View;

import gs.business.model.api.model.newmodel.Result;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;

class CollectClickListener implements View.OnClickListener {
    final NoteListAdapter adapter;
    final NoteListAdapter.ViewHolder holder;
    final Result note;

    CollectClickListener(NoteListAdapter adapter, NoteListAdapter.ViewHolder holder, Result note) {
        this.adapter = adapter;
        this.holder = holder;
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        if (!GSLoginManager.isLoggedIn()) {
            GSLoginUtil.loginWithMember(adapter.activity, new CollectLoginCallback(this));
        } else {
            adapter.updateCollect(holder, note);
        }
    }
}
