/*
 * Click handler for an info-window view: a tap opens the entity's detail through the adapter's
 * helper, except for main entities, whose tap is ignored.
 */
package com.android.ctrip.gs.ui.map.helper;

import android.view.View;

class InfoWindowClickListener implements View.OnClickListener {

    final GSPoiItemEntity entity;
	final MarkerInfoWindowAdapter adapter;

    InfoWindowClickListener(final MarkerInfoWindowAdapter aWindowHelper,GSPoiItemEntity item) {
        super();
		adapter = aWindowHelper;
        entity = item;
    }

	@Override
	public void onClick(View v) {
		if (!entity.main)
			adapter.helper.openDetail(entity);
	}
}
