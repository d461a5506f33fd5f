/*
 * Listens to rating-bar changes on the comment form and acts only for the bar with id
 * ratingBar_master; changes on any other bar fall through the switch with no effect.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;
import android.widget.RatingBar;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {
    final GSCommentAddFragment fragment;

    CommentRatingListener(GSCommentAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()) {
            case R.id.ratingBar_master:
                // The extra rating section is revealed only for restaurants and only while it is
                // still GONE. The score goes to setRating on every change, whether or not fromUser
                // is set.
                if (fragment.ratingLayout.getVisibility() == View.GONE && fragment.poiInfo == GSTTDPoiType.RESTAURANT) {
                    fragment.ratingLayout.setVisibility(View.VISIBLE);
                }
                fragment.setRating(rating);
                break;
        }
    }
}
