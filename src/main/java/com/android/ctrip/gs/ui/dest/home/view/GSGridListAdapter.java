/*
 * Adapts GSImageItemModel entries to grid cells inflated from gs_home_griditem, and reuses the
 * looked-up child views through a ViewHolder stored in each cell's tag. mode picks the rendering.
 * TYPE_SIMPLE shows square cells with a name and description. Every other mode, including 0 from
 * the one-argument constructor, shows distance, target name and image, adds the district info when
 * a district name is present, and uses a fixed cell height. TYPE_DETAILED also re-weights the
 * image against the info panel.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.widget.GSImageItem;

import gs.business.utils.GSStringHelper;
import gs.business.view.widget.CompatArrayAdapter;

public class GSGridListAdapter extends CompatArrayAdapter<GSImageItemModel> {

    Context context;
    /**
     * Stays 0 when the one-argument constructor is used; 0 matches neither constant and takes the
     * non-simple branch of getView.
     */
    int mode;

    public GSGridListAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    public GSGridListAdapter(Context context, int mode) {
        super(context, 0);
        this.context = context;
        this.mode = mode;
    }

    /**
     * The simple branch never sets destDesc2, and no branch sets image.
     */
    private static class ViewHolder {
        GSImageItem imageItem;
        LinearLayout itemLayout;
        LinearLayout destInfo;
        TextView destName;
        TextView destDesc;
        TextView destDesc2;
        ImageView image;
    }

    public final static int TYPE_SIMPLE = 1, TYPE_DETAILED = 2;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // mode is fixed per adapter instance, so a recycled convertView always carries a holder
        // built by the same branch.
        if (mode == TYPE_SIMPLE) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.gs_home_griditem, null);
                holder = new ViewHolder();
                holder.imageItem = (GSImageItem) convertView.findViewById(R.id.imageitem);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemlayout);
                holder.destInfo = (LinearLayout) convertView.findViewById(R.id.destinfo);
                holder.destName = (TextView) convertView.findViewById(R.id.destname);
                holder.destDesc = (TextView) convertView.findViewById(R.id.destdesc);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GSImageItemModel item = getItem(position);

            // Always visible in simple mode, so a recycled cell never keeps a hidden info panel.
            holder.destInfo.setVisibility(View.VISIBLE);

            holder.destName.setText(item.getmDistricName());
            holder.destDesc.setText(item.getmDistricDesc());

            // Width and height both come from getItemWidth, which makes each cell square and
            // matches the row height GSGridList uses for its two-column grids.
            final int itemWidth = GSImageItem.getItemWidth();
            ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            holder.itemLayout.setLayoutParams(params);
            holder.imageItem.setBackgroundVisible(false);
            holder.imageItem.setImageUrl(item.getmImageUrl());
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.gs_home_griditem, null);
                holder = new ViewHolder();
                holder.imageItem = (GSImageItem) convertView.findViewById(R.id.imageitem);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemlayout);
                holder.destInfo = (LinearLayout) convertView.findViewById(R.id.destinfo);
                holder.destName = (TextView) convertView.findViewById(R.id.destname);
                holder.destDesc = (TextView) convertView.findViewById(R.id.destdesc);
                holder.destDesc2 = (TextView) convertView.findViewById(R.id.destdesc2);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GSImageItemModel item = getItem(position);
            holder.imageItem.setDistance(item.getmTargetDistance());
            holder.imageItem.setName(item.getmTargetName());
            holder.imageItem.setImageUrl(item.getmImageUrl());

            // Only the height is set here; the cell's width keeps whatever the layout and the grid
            // give it.
            final int itemWidth = GSImageItem.getItemWidthForCount(2);
            ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
            params.height = itemWidth;

            holder.itemLayout.setLayoutParams(params);

            // A null district name throws NullPointerException here. When the name is empty,
            // destInfo's visibility, its texts and the image background keep what the inflated
            // layout or a recycled cell last set.
            if (!item.getmDistricName().equals("")) {
                holder.destInfo.setVisibility(View.VISIBLE);
                holder.destName.setText(item.getmDistricName());
                holder.destDesc.setText(item.getmDistricDesc());
                holder.imageItem.setBackgroundVisible(false);

                // When there is a second description, both lines are limited to one line each, so
                // the two texts fit the panel's height.
                if (!GSStringHelper.isEmpty(item.getmDistricDesc2())) {
                    holder.destDesc.setMaxLines(1);
                    holder.destDesc2.setMaxLines(1);
                    holder.destDesc.setText(item.getmDistricDesc());
                    holder.destDesc2.setText(item.getmDistricDesc2());
                }
            }
            // Only TYPE_DETAILED re-weights the children, so cells in mode 0 keep the weights from
            // the layout. Example: weights 2.5 and 1 give the image 2.5/3.5, about 71%, of the
            // space the parent LinearLayout shares out by weight. The casts assume the image and
            // the info panel both sit in a LinearLayout.
            if (mode == TYPE_DETAILED) {
                ViewGroup.LayoutParams imageItemParams = holder.imageItem.getLayoutParams();
                ((LinearLayout.LayoutParams) imageItemParams).weight = 2.5f;
                ViewGroup.LayoutParams destInfoParams = holder.destInfo.getLayoutParams();
                holder.destInfo.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.destInfo.setBackgroundColor(Color.TRANSPARENT);
                ((LinearLayout.LayoutParams) destInfoParams).weight = 1f;
                holder.destInfo.setLayoutParams(destInfoParams);
                // Applied again after the description block, so every detailed cell shows a
                // one-line description whether or not it has a second one.
                holder.destDesc.setMaxLines(1);
                holder.imageItem.setLayoutParams(imageItemParams);
            }

        }

        // The holder's views have all been updated, so the same view can be returned whether it
        // was inflated or recycled.
        return convertView;
    }

}
