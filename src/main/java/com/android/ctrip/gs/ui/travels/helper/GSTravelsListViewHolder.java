/*
 * Holds direct references to the subviews of one travel-note list row, looked up once from the
 * row's root view. Code holding a row can then set covers, titles, labels and notices through
 * these fields instead of searching the view tree again.
 */
package com.android.ctrip.gs.ui.travels.helper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.view.widget.GSImageView;

public class GSTravelsListViewHolder {

    public GSImageView coverImage;
    public TextView titleTv;
    public TextView nameTimeTv;
    public TextView withInfoTv;
    public TextView updateBtnTv;
    public View maskLayout;
    public ImageView labelImage;
    public TextView newCommentNoticeTv;
    public TextView labelStateTv;
    public FrameLayout coverFrame;
    public TextView typeTv;
    public ImageView headImage;

    /**
     * Every lookup runs once here. An id missing from v's layout leaves its field null, since
     * findViewById returns null and the cast passes it through.
     */
    public GSTravelsListViewHolder(View v) {

        coverImage = (GSImageView) v.findViewById(R.id.cover_iv);
        titleTv = (TextView) v.findViewById(R.id.title_tv);
        nameTimeTv = (TextView) v.findViewById(R.id.tv_name_time);
        withInfoTv = (TextView) v.findViewById(R.id.withinfo_tv);
        labelImage = (ImageView) v.findViewById(R.id.label_tv);
        maskLayout = v.findViewById(R.id.mask_layout);
        updateBtnTv = (TextView) v.findViewById(R.id.gs_travels_update_btn_tv);
        newCommentNoticeTv = (TextView) v.findViewById(R.id.new_cmt_notice_tv);
        labelStateTv = (TextView) v.findViewById(R.id.label_state);
        coverFrame = (FrameLayout) v.findViewById(R.id.ft_cover);
        typeTv = (TextView) v.findViewById(R.id.type_tv);
        headImage = (ImageView) v.findViewById(R.id.gs_travels_list_head_iv);
    }
}
