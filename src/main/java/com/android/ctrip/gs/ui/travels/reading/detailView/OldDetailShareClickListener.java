/*
 * Opens the share dialog for the old travel note, building the first text from labelPrefix of the
 * label type, the name and a fixed suffix, and the share contents from name, author and url.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.view.View;

import gs.business.utils.GSShareHelper;

class OldDetailShareClickListener implements View.OnClickListener {

    final GSTravelsOldDetailFragment fragment;

    OldDetailShareClickListener(GSTravelsOldDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GSShareHelper.showShareDialogWithTexts(fragment.getActivity(),
                fragment.labelPrefix(fragment.labelType) + fragment.name + "|\u65c5\u884c\u653b\u7565",
                GSShareHelper.buildOldTravelsShareContents(fragment.name, fragment.author, fragment.url), fragment.value, fragment.url);
    }
}
