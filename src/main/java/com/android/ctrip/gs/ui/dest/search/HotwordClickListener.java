/*
 * Opens a hot search term when its chip is tapped. After logging an event, a term of type
 * "hotdistrict" opens the destination screen with Url parsed as a numeric id, and every other type
 * opens Url in a web page.
 */
package com.android.ctrip.gs.ui.dest.search;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.model.newmodel.HotwordResult;

class HotwordClickListener implements View.OnClickListener {
    final HotwordSearchCallback callback;
    final HotwordResult hotword;

    HotwordClickListener(HotwordSearchCallback callback, HotwordResult hw) {
        this.callback = callback;
        this.hotword = hw;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventSimple("c_gs_hotsearchaera");
        // The comparison is case-sensitive, and it calls equals on Type, so Type must be non-null.
        if (!hotword.Type.equals("hotdistrict")) {
            GSWebFragment.start(callback.fragment.getActivity(), hotword.Url, "");
        } else {
            try {
                // A Url that is not an integer, such as "abc", makes parseInt throw, and the tap
                // then does nothing.
                DestinationActivity.start(callback.fragment.getActivity(), Integer.parseInt(hotword.Url));
            } catch (Exception e) {
                // Url不是有效的目的地ID时忽略
            }
        }
    }
}
