/*
 * Opens a web list page keyed by the entertainment id when the scenic tag is tapped, after
 * recording its trace.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;

import gs.business.common.GSH5Url;

import java.util.Locale;

class FunnyTagScenicClickListener implements View.OnClickListener {
    final GSPoiFunnyTagGroupLoader loader;
    FunnyTagScenicClickListener(GSPoiFunnyTagGroupLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        GSTTDRuleUtil.setPoiDetailClickTaceStr(GSTTDPoiType.FUNNY, "商品", "景酒", "");
        // EntertainmentId fills the only %d. For example, 123 gives a path ending
        // list/scenicId=123 followed by the fixed query, resolved through GSH5Url.getFullUrl.
        String url = String.format(Locale.US, GSH5Url.getFullUrl("/webapp/diyshx/list/scenicId=%d?FluxEntrance=30801"), Long.valueOf(loader.detail.EntertainmentId));
        GSWebFragment.start(loader.fragment.getActivity(), url, "");
    }
}
