/*
 * Opens the share sheet for the current daily chat and, half a second later, records the share
 * with the server.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.os.Handler;
import android.view.View;

import com.android.ctrip.gs.ui.util.GSOnclickListenerWithDoubleCheck;

import gs.business.common.GSH5Url;
import gs.business.utils.GSShareHelper;

import java.util.Locale;

class ShareClickListener extends GSOnclickListenerWithDoubleCheck {
    final GSSceneryFragment fragment;

    ShareClickListener(GSSceneryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Locale.US keeps the formatted chat id in ASCII digits inside the share URL.
        String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/you/appshare/talktravel/%d.html"), fragment.model.todayChatId);
        GSShareHelper.showShareSheetWithCallback(fragment.getActivity(), GSShareHelper.buildSceneryShareModels(fragment.model.sourceTravelName, fragment.model.destination, url, fragment.model.recommendation),
                fragment.model.coverImageUrl, url, null);
        // The Handler binds to the looper of the thread handling the click, and
        // ShareRecordRunnable runs on it after 500 ms.
        new Handler().postDelayed(new ShareRecordRunnable(this), 500);
    }
}
