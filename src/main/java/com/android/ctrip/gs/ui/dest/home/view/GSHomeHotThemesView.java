/*
 * Shows a list of hot-theme cards whose height follows the screen width, with a CoverLayout for
 * the error and loading states. Each showThemes call appends its themes to the container and adds
 * to itemCount, so repeated calls build up one list. The error cover appears only while nothing
 * has been loaded. RefreshListener is told when a retry is requested and after each batch is
 * shown.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSHomeHotThemeModel;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import gs.business.utils.image.ImageLoaderHelper;

import java.util.List;

public class GSHomeHotThemesView extends RelativeLayout implements CoverLayout.RetryListener {

    public static final String TAG = GSHomeHotThemesView.class.getCanonicalName();

    /**
     * Card height to width. A 1080 px wide screen gives (int)(1080 × 270 / 522) = 558 px.
     */
    public static final float ITEM_RATIO = 270f / 522f;
    private ViewGroup container;
    private CoverLayout coverLayout;
    /**
     * Running total of the cards added across every showThemes call. It is never reset, so it
     * decides whether the error cover may appear.
     */
    private int itemCount = 0;
    RefreshListener refreshListener;

    public GSHomeHotThemesView(Context context) {
        super(context);
        initView(context);
    }

    public GSHomeHotThemesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GSHomeHotThemesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_home_hot_theme, this, true);
        this.container = (ViewGroup) v.findViewById(R.id.container);
        coverLayout = (CoverLayout) v.findViewById(R.id.cover_layout);
        coverLayout.setRetryListener(this);
    }

    public void showThemes(Activity activity, List<GSHomeHotThemeModel> themes) {
        Log.d(TAG, String.valueOf(themes.size()));
        // themes must not be null. An empty batch shows the error cover only when no cards were
        // added earlier; otherwise it is treated as a successful load with nothing new.
        if (themes.size() == 0 && itemCount == 0) {
            coverLayout.setVisibility(VISIBLE);
            coverLayout.setState(CoverLayout.State.EXCEPTION);
        }
        else {
            coverLayout.setVisibility(GONE);
            for (GSHomeHotThemeModel model : themes) {
                itemCount++;
                View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_hot_theme_item, this, false);
                container.addView(v);
                ((TextView) v.findViewById(R.id.title)).setText(model.getTitle());
                ((TextView) v.findViewById(R.id.sub_title)).setText(model.getSubtitle());
                // Hides the text block when both the title and the subtitle are empty, so only the
                // image is left.
                if (TextUtils.isEmpty(model.getTitle()) && TextUtils.isEmpty(model.getSubtitle())) {
                    v.findViewById(R.id.titles_block).setVisibility(GONE);
                }
                ImageLoaderHelper.displayImage((ImageView) v.findViewById(R.id.image), model.getImageUrl());
                setItemHeight(v);
                v.setOnClickListener(new HotThemeClickListener(this, activity, model));
            }
            if (refreshListener != null) {
                // Called for every batch that reaches this branch, including an empty one that
                // follows earlier cards.
                refreshListener.onDataLoaded();
            }
            // The count is cumulative, so once more than 10 cards have been added, this event is
            // recorded on every later call.
            if (itemCount > 10) {
                GSCommonUtil.trackEventSimple("c_hottopic_more");
            }

        }

    }

    public static String getH5Url(String url) {
        return GSH5Url.getFullUrl(url);
    }

    private void setItemHeight(View v) {
        // The height is derived from the screen width rather than the card's own width, using the
        // ratio above.
        v.getLayoutParams().height = (int) (SizeUtil.getInstance().getScreenWidth() * ITEM_RATIO);
        v.requestLayout();
    }

    public interface RefreshListener {
        void onRefresh();
        void onDataLoaded();
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }



    @Override
    public void onRetry() {
        // The cover stays in LOADING until the next showThemes call or showEmptyState changes it.
        coverLayout.setState(CoverLayout.State.LOADING);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void showEmptyState() {
        // After cards have been shown, a later empty result leaves them in place instead of
        // showing the error.
        if (itemCount == 0) {
            coverLayout.setState(CoverLayout.State.EXCEPTION);
        }
    }
}
