/*
 * Adapter that shows comment image thumbnails, one Image___ per row, each sized as a square from
 * the screen width. An extra header view is shown only above the first image. Rows reuse inflated
 * views through a ViewHolder stored in the view's tag.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.Image___;
import gs.business.view.widget.GSImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图示
 */
public class GSCommentPicAdapter extends BaseAdapter {

    /**
     * Computed once when the class loads; both size methods work in pixels from it.
     */
    private static final int spacing= GSDeviceHelper.dpToPx(10);
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so a null
     * argument makes getCount throw.
     */
    List<Image___> images = new ArrayList<>();

    public GSCommentPicAdapter(Context context, List<Image___> p) {
        this.context = context;
        images = p;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated only when there is no recycled view; otherwise the holder is
        // taken back from its tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gs_comment_pic, null);
            holder = new ViewHolder();
            holder.header = convertView.findViewById(R.id.header);
            holder.thumbnail = (GSImageView) convertView.findViewById(R.id.topic_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Image___ item = (Image___) getItem(position);
        // Visibility is set both ways, because a recycled view may have come from position 0 with
        // its header showing.
        if (isFirstItem(position)) {
            holder.header.setVisibility(View.VISIBLE);
        } else {
            holder.header.setVisibility(View.GONE);
        }
        int size = getThumbnailSize();
        // New square layout params are applied on every bind, so recycled views always take the
        // current size.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        holder.thumbnail.setLayoutParams(lp);
        holder.thumbnail.setImageUrl(item.ThumbnailUrl);


        return convertView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public int getThumbnailSize() {
        // Takes the first value from getScreenSize, removes four spacings, keeps two fifths and
        // subtracts one more spacing. With a width of 1080 and a spacing of 30: (1080 - 120) * 2 /
        // 5 - 30 = 354. Integer division truncates.
        return (GSDeviceHelper.getScreenSize(GSApplication.getInstance().getResources().getDisplayMetrics())[0] - spacing * 4) * 2 / 5 - spacing;
    }

    public int getItemWidth() {
        // Removes eight spacings in total and splits the rest into five. With 1080 and 30: (1080 -
        // 60 - 180) / 5 = 168.
        return (GSDeviceHelper.getScreenSize(GSApplication.getInstance().getResources().getDisplayMetrics())[0] - spacing * 2 - 6 * spacing) / 5;
    }

    private boolean isFirstItem(int position) {
        return position == 0;
    }

    private class ViewHolder {
        GSImageView thumbnail;
        View header;
    }
}
