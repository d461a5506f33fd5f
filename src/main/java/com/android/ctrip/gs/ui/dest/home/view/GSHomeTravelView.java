/*
 * A home-page card for a travel note: cover image, author logo, title, and visit and comment
 * counts. It is driven by a CoverLayout state of SUCCESS, LOADING or EXCEPTION. bindData fills the
 * card, fixes the cover height from the screen width, makes the whole card open the note through
 * TravelNoteClickListener, and marks the cover SUCCESS. A retry from the cover layout switches it
 * to LOADING and asks the optional RefreshListener to reload; showException is the way to report a
 * failed load. The "more" view opens a web page and needs the activity that only bindData
 * supplies.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import gs.business.model.api.model.newmodel.Result;
import gs.business.utils.image.ImageLoaderHelper;

public class GSHomeTravelView extends RelativeLayout implements View.OnClickListener, CoverLayout.RetryListener {
    /**
     * Cover height as a fraction of screen width. For example, 1080 px wide gives (int) 506.25,
     * which is 506.
     */
    public static final float IMAGE_RATIO = 0.46875f;
    public static final String CLASS_NAME = GSHomeTravelView.class.getCanonicalName();
    private TextView titleText, visitCountText, commentCountText;

    private ImageView coverImage;
    private ImageView userLogo;
    private CoverLayout coverLayout;
    private View moreView;

    /**
     * Null until bindData runs; onClick for the "more" view casts it to FragmentActivity.
     */
    private Activity activity;

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Optional; onRetry checks it for null before calling it.
     */
    RefreshListener refreshListener;


    public GSHomeTravelView(Context context) {
        super(context);
        initView(context);
    }

    public GSHomeTravelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GSHomeTravelView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_home_travel, this, true);
        titleText = (TextView) contentView.findViewById(R.id.title);
        visitCountText = (TextView) contentView.findViewById(R.id.visit_count);
        commentCountText = (TextView) contentView.findViewById(R.id.comment_count);

        userLogo = (ImageView) contentView.findViewById(R.id.user_logo);
        coverImage = (ImageView) contentView.findViewById(R.id.cov_image);
        coverLayout = (CoverLayout) contentView.findViewById(R.id.cover_layout);
        moreView = contentView.findViewById(R.id.more);

        // This view serves as both the retry target of the cover layout and the click handler of
        // the "more" view.
        coverLayout.setRetryListener(this);
        moreView.setOnClickListener(this);
    }

    public void bindData(Activity act, String coverUrl, String logoUrl, String title, int visitCount, int commentCount, Result result) {
        this.activity = act;
        ImageLoaderHelper.displayImage(this.coverImage, coverUrl);
        ImageLoaderHelper.displayImage(this.userLogo, logoUrl);
        titleText.setText(title);
        visitCountText.setText(String.valueOf(visitCount));
        commentCountText.setText(String.valueOf(commentCount));
        adjustCoverHeight(coverImage);
        // Replaces any earlier card click listener on each bind, capturing the new result and
        // activity.
        setOnClickListener(new TravelNoteClickListener(this, result, act));
        this.coverLayout.setState(CoverLayout.State.SUCCESS);
    }

    private void adjustCoverHeight(View cover) {
        // Uses the screen width rather than the view's measured width, so the ratio holds only for
        // a full-width card.
        cover.getLayoutParams().height = (int) (SizeUtil.getInstance().getScreenWidth() * IMAGE_RATIO);
        cover.requestLayout();
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void onRetry() {
        // The state moves to LOADING even when no refresh listener is set, in which case it stays
        // there.
        coverLayout.setState(CoverLayout.State.LOADING);
        if (null != refreshListener) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the "more" view is registered with this handler; clicks on the card itself go to
        // TravelNoteClickListener.
        switch (v.getId()) {
            case R.id.more:
                GSCommonUtil.trackEventSimple("c_Travelheadlines");
                // The cast requires the bound activity to be a FragmentActivity.
                GSWebFragment.start((FragmentActivity) activity, GSH5Url.getFullUrl("/webapp/you/travels/best.html"), "");
                break;
        }
    }

    public void showException() {
        coverLayout.setState(CoverLayout.State.EXCEPTION);
    }
}
