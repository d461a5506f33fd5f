/*
 * Click listener that does nothing; it keeps the adapter but never reads it.
 */
package ctrip.android.strategy;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final GSStrategyContentsAdapter adapter;

    EmptyClickListener(GSStrategyContentsAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
    }
}
