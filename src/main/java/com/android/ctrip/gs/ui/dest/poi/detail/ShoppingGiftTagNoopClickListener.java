/*
 * Click listener for shopping gift tags that accepts clicks and does nothing in response.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.view.View;

class ShoppingGiftTagNoopClickListener implements View.OnClickListener {
    final GSPoiShoppingTagGroupLoader loader;

    ShoppingGiftTagNoopClickListener(GSPoiShoppingTagGroupLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
    }
}
