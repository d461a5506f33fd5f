/*
 * Adapts wiki entries for a three-column grid. Each row shows a cover image and Chinese and
 * English names, and sizes its container to a computed column width with a height 1.5 times that
 * width. The column width comes from the screen width minus four spacing gaps, split three ways.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.CyWikiList_;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;

public class GSHomeWikiListAdapter extends CompatArrayAdapter<CyWikiList_> {
    /**
     * Computed once at class load as dip2px(7f) plus 2 pixels.
     */
    public final static int ITEM_SPACING = GSDeviceHelper.dip2px(7f) + 2;
    Context context;

    public GSHomeWikiListAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gs_wiki_item, null);
            // The holder is cached in the row tag so reused rows skip view lookups.
            WikiItemHolder holder = new WikiItemHolder();
            holder.coverImage = (GSImageView) convertView.findViewById(R.id.img_cover);
            holder.nameZhText = (TextView) convertView.findViewById(R.id.CNName);
            holder.nameEnText = (TextView) convertView.findViewById(R.id.ENName);
            holder.countText = (TextView) convertView.findViewById(R.id.count);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.mainlayout);
            convertView.setTag(holder);
        }
        WikiItemHolder holder = (WikiItemHolder) convertView.getTag();
        CyWikiList_ wiki = getItem(position);
        holder.coverImage.setImageUrl(wiki.ImageUrl);
        holder.nameZhText.setText(wiki.NameZhCn);
        holder.nameEnText.setText(wiki.NameEn);
        // If ITEM_SPACING were 23 on a 1080 px screen, the width is (1080 - 92) / 3 = 329 and the
        // height (int) 493.5 = 493.
        int width = getItemWidth();
        ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        params.width = width;
        params.height = (int) (width * 1.5);
        holder.container.setLayoutParams(params);
        return convertView;
    }

    public static int getItemWidth() {
        // Reads the display width from the application's resources rather than the adapter's
        // context.
        int screenWidth = GSApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        return (screenWidth - ITEM_SPACING * 4) / 3;
    }

    private static class WikiItemHolder {
        GSImageView coverImage;
        TextView nameZhText;
        TextView nameEnText;
        TextView countText;
        RelativeLayout container;
    }
}
