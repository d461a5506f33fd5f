/*
 * Fills the comment list header once its summary arrives: binds the header views, shows the
 * average score, the comment count and the five star-level bars, then wires the sort, filter and
 * write-comment controls. It then asks GSCommentController for the user's own comments with a
 * CommentItemsCallback, and that callback goes on to load the first page of the main list. So data
 * flows head, then own comments, then page one. The listeners it creates all hold this callback
 * and reach the shared fragment state through its fragment field. A failure only switches the
 * loading layout to its exception view.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.comment.model.GSCommentHeadModel;
import com.android.ctrip.gs.ui.dest.comment.view.GSCommentProgress;
import com.android.ctrip.gs.ui.widget.GSListViewAtAll;

import gs.business.common.GSICallBack;

class CommentHeadCallback implements GSICallBack {
    final GSPoiCommentListFragment fragment;

    CommentHeadCallback(GSPoiCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Object error) {
        // The error object is cast to String, so a non-String error throws ClassCastException
        // before anything is shown.
        showError((String) error);
    }

    @Override
    public void onSuccess(Object data) {
        showHead((GSCommentHeadModel) data);
    }

    public void showHead(GSCommentHeadModel head) {
        // Header views are looked up from headView and stored on the fragment on every success, so
        // the other listeners can read them from the fragment later.
        this.fragment.scoreText = (TextView) this.fragment.headView.findViewById(R.id.score);
        this.fragment.titleCount = (TextView) this.fragment.headView.findViewById(R.id.s_count);
        this.fragment.ratingBar = (RatingBar) this.fragment.headView.findViewById(R.id.ratingbar);
        this.fragment.progress5 = (GSCommentProgress) this.fragment.headView.findViewById(R.id.p_good);
        this.fragment.progress4 = (GSCommentProgress) this.fragment.headView.findViewById(R.id.p_better);
        this.fragment.progress3 = (GSCommentProgress) this.fragment.headView.findViewById(R.id.p_pt);
        this.fragment.progress2 = (GSCommentProgress) this.fragment.headView.findViewById(R.id.p_bad);
        this.fragment.progress1 = (GSCommentProgress) this.fragment.headView.findViewById(R.id.p_sobad);
        this.fragment.headLayout = (LinearLayout) this.fragment.headView.findViewById(R.id.mycomment_head);
        this.fragment.innerListView = (GSListViewAtAll) this.fragment.headView.findViewById(R.id.my_comment);
        this.fragment.scoreText.setText(head.getAverageStar());
        // getAverageStar is shown as the score and parsed as the rating, so it must be numeric or
        // parseFloat throws NumberFormatException.
        this.fragment.ratingBar.setRating(Float.parseFloat(head.getAverageStar()));
        this.fragment.titleCount.setText("共有" + head.getCommentCount() + "条游友点评");
        // The five bars run from the top star level down to the lowest, and each gets its label
        // and the matching percentage from the head model.
        this.fragment.progress5.updateProgress("很好", head.getFiveStarPercent());
        this.fragment.progress4.updateProgress("较好", head.getFourStarPercent());
        this.fragment.progress3.updateProgress("一般", head.getThreeStarPercent());
        this.fragment.progress2.updateProgress("较差", head.getTwoStarPercent());
        this.fragment.progress1.updateProgress("很差", head.getOneStarPercent());
        // The own-comments request is started only after the header is filled; its callback then
        // triggers the main list load, so the main list never loads before the header.
        GSCommentController.getMyComments(this.fragment.getActivity(), this.fragment.poiId, this.fragment.districtId, this.fragment.poiType.poiType, new CommentItemsCallback(this));
        // The filter row becomes visible only here, after a successful head load, and its texts
        // are set before the click listeners are attached.
        this.fragment.filterLayout.setVisibility(View.VISIBLE);
        this.fragment.updateHeadLabels(head);
        this.fragment.updateSortText(true);
        this.fragment.updateDistanceText(true);
        this.fragment.sortLayout.setOnClickListener(new ScorePopupClickListener(this));
        this.fragment.distanceLayout.setOnClickListener(new FilterPopupClickListener(this));
        this.fragment.titleView.setOnRightBtnClickListener(new WriteCommentClickListener(this));
    }

    public void showError(String error) {
        // The error message is not shown; the user sees only the exception view.
        this.fragment.loadingLayout.showExceptionView();
    }
}
