/*
 * Click handler that shows the tapped business entry's title as a short toast, using the stored
 * activity as the toast context.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.android.ctrip.gs.ui.dest.travelbefore.models.BusinessEntryModel;

class BusinessEntryToastListener implements View.OnClickListener{
    final CoinCirclesGrid grid;
    final Activity activity;
    final BusinessEntryModel item;

    BusinessEntryToastListener(CoinCirclesGrid grid, Activity activity, BusinessEntryModel item){
        this.grid = grid;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The title is read from the model at click time, not at construction.
        Toast.makeText(activity, item.title, Toast.LENGTH_SHORT).show();
    }
}
