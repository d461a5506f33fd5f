/*
 * Click handler given to the advert guide; each click records the "gs_write" tracking event and
 * does nothing else.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.view.View;

import gs.business.common.GSCommonUtil;

class AdvertGuideClickListener implements View.OnClickListener {
    final AdvertCallback callback;

    AdvertGuideClickListener(AdvertCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        GSCommonUtil.trackEventSimple("gs_write");
    }
}
