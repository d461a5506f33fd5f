/*
 * Click handler that starts the grid view's rotation and then, only if a locate listener is set,
 * calls its onLocate; with no listener just the rotation runs.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.view.View;

class CoinsGridClickListener implements View.OnClickListener{
    final GSHomeCoinsGridView gridView;

    CoinsGridClickListener(GSHomeCoinsGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onClick(View v) {
        gridView.startRotation();
        if(gridView.locateListener != null){
            gridView.locateListener.onLocate();
        }
    }
}
