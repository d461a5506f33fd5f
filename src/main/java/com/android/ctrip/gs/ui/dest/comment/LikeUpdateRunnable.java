package com.android.ctrip.gs.ui.dest.comment;

import android.graphics.Color;

class LikeUpdateRunnable implements Runnable {
    final LikeClickListener clickListener;

    LikeUpdateRunnable(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // Shows usefulCount + 1 first, then stores the same value, so the text and the model agree.
        this.clickListener.holder.goodCount.setText(this.clickListener.model.getUsefulCount() + 1 + "");
        this.clickListener.model.setUsefulCount(this.clickListener.model.getUsefulCount() + 1);
        this.clickListener.holder.goodCount.setTextColor(Color.parseColor("#3ab9fb"));
        // Clears the animation left on the icon by the blink and pulse.
        this.clickListener.holder.usefulIcon.setAnimation(null);
    }
}
