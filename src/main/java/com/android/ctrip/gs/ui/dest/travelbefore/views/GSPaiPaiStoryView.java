/*
 * Shows a two-column grid of photo travel notes with a check-all link. setData keeps the caller's
 * listener and hides the view when fewer than two notes exist. Otherwise it shows either the first
 * two or the first four notes, each as a square card with cover image, author nickname and title.
 * The check-all link gets one of two click listeners depending on which branch ran, and each
 * card's listener gets its note and position.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import ctrip.android.strategy.download.DisplayHelper;
import gs.business.retrofit2.models.newmodel25.CugInfo;
import gs.business.utils.image.ImageLoaderHelper;

import java.util.List;

public class GSPaiPaiStoryView extends LinearLayout {
    private Context context;
    private View rootView;
    private GridLayout gridLayout;
    private TextView titleText;
    private DisplayHelper displayUtil = new DisplayHelper();
    private int screenWidth;
    private View checkAllView;
    /**
     * Replaced on every setData call, even when that call then hides the view.
     */
    PaiPaiStandsListener listener;
    public GSPaiPaiStoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.gs_stands_layout, this);
        gridLayout = (GridLayout)rootView.findViewById(R.id.grid_layout);
        titleText = (TextView)rootView.findViewById(R.id.title);
        titleText.setText("拍拍游记");
        // Two columns, so two cards fill one row and four fill two.
        gridLayout.setColumnCount(2);
        screenWidth = displayUtil.getScreenWidth();
        checkAllView = rootView.findViewById(R.id.check_all);
    }

    private void resizeItem(View view) {
        int width = screenWidth - displayUtil.dpToPxInt(20);
        float w = (float)width / 2;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int)w;
        // Square cards: a 1080 px screen minus 60 px is 1020 px, so each card is 510 by 510 px.
        params.height = (int)w;
        view.setLayoutParams(params);
    }

    public void setData(List<CugInfo> cugInfo, PaiPaiStandsListener listener) {
        // Stored before the size check, so a call that hides the view still replaces the previous
        // listener.
        this.listener = listener;
        if (cugInfo == null || cugInfo.size() < 2) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        gridLayout.removeAllViews();
        List<CugInfo> sublist;
        // Two or three notes show only the first two; four or more show the first four, so the
        // two-column grid always ends on a full row.
        if (cugInfo.size() < 4) {

            // subList is a view over the caller's list, not a copy, so that list must not be
            // changed while the loop below reads it.
            sublist  = cugInfo.subList(0, 2);
            checkAllView.setVisibility(View.VISIBLE);
            checkAllView.setOnClickListener(new PaiPaiTopListAllClickListener(this));
            ((TextView)rootView.findViewById(R.id.more_tv)).setText("查看全部拍拍游记");
        }  else {
            sublist  = cugInfo.subList(0, 4);
            checkAllView.setVisibility(View.VISIBLE);
            checkAllView.setOnClickListener(new PaiPaiTopListAllAltClickListener(this));
            ((TextView)rootView.findViewById(R.id.more_tv)).setText("查看全部拍拍游记");
        }


        for (int i = 0; i < sublist.size(); i++) {
            final CugInfo model = sublist.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.gs_paipai_stands_item, null);
            // coverPic and authorInfo are read without checks, so each shown note must carry both.
            ImageLoaderHelper.displayImage((ImageView)view.findViewById(R.id.gs_paipai_stands_item_bg), model.coverPic.coverUrl);
            ((TextView)view.findViewById(R.id.gs_paipai_stands_item_auth)).setText(model.authorInfo.nickName);
            ((TextView)view.findViewById(R.id.gs_paipai_stands_item_title)).setText(model.title);
            resizeItem(view);
            // Each card's listener gets its own note and its index within the shown sublist.
            view.setOnClickListener(new CugInfoClickListener(this,model,i));
            gridLayout.addView(view);
        }
    }

    /**
     * Callbacks for a tap on one note card and for the check-all link.
     */
    public interface PaiPaiStandsListener{
        void onClick(CugInfo cugInfo);

        void onMoreClick();
    }
}
