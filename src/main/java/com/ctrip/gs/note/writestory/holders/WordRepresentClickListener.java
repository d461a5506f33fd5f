/*
 * Records a fixed tracking event each time a plain text row's field is tapped, and changes no view
 * or model state.
 */
package com.ctrip.gs.note.writestory.holders;

import android.view.View;

import gs.business.common.GSCommonUtil;

class WordRepresentClickListener implements View.OnClickListener {
    final EditTextItemHolder holder;

    WordRepresentClickListener(EditTextItemHolder editTextItemHolder) {
        this.holder = editTextItemHolder;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventSimple("gs_travelnotesedit-wordrepresent");
    }
}
