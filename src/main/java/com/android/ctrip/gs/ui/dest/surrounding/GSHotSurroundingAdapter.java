/*
 * Renders each GSSurroundingModel as a gs_hot_surrounding_item row with an image, a name, an HTML
 * introduction flattened to plain text and wrapped to a fixed width, and a distance label. Rows
 * are recycled through a ViewHolder kept in the row view's tag, so each bind must overwrite every
 * field.
 */
package com.android.ctrip.gs.ui.dest.surrounding;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;

import gs.business.common.GSDeviceHelper;
import gs.business.utils.GSStringHelper;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;

public class GSHotSurroundingAdapter extends CompatArrayAdapter<GSSurroundingModel> {
    /**
     * Pixel width given to the introduction text: the screen width minus 130 dp. For example, if
     * dpToPx(130) returns 390, a 1080 px wide screen leaves 690 px.
     */
    private int contentWidth;

    public GSHotSurroundingAdapter(Context context, int resource) {
        super(context, resource);
        // Computed once from the application's display metrics when the adapter is built, and
        // never recomputed afterwards.
        this.contentWidth = GSApplication.getInstance().getResources().getDisplayMetrics().widthPixels - GSDeviceHelper.dpToPx(130.0f);
    }

    public GSHotSurroundingAdapter(Context context) {
        super(context, 0);
        this.contentWidth = GSApplication.getInstance().getResources().getDisplayMetrics().widthPixels - GSDeviceHelper.dpToPx(130.0f);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // stored as the tag. A recycled row already carries its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_hot_surrounding_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position));
        return convertView;
    }

    private class ViewHolder {
        private GSImageView imageView;
        private TextView districtNameView;
        private GSAutoLineTextView introduceView;
        private TextView trafficTimeView;

        public ViewHolder(View convertView) {
            this.imageView = (GSImageView) convertView.findViewById(R.id.img_iv);
            this.districtNameView = (TextView) convertView.findViewById(R.id.district_name);
            this.introduceView = (GSAutoLineTextView) convertView.findViewById(R.id.introduce_content);
            this.trafficTimeView = (TextView) convertView.findViewById(R.id.traffic_time);
        }

        public void bind(GSSurroundingModel item) {
            this.imageView.loadImage(item.imageUrl);
            this.districtNameView.setText(item.name);
            // The introduction counts as empty when it is null or when its HTML parses to empty
            // text. Setting "" clears text left over from a recycled row.
            if (item.introduce == null || GSStringHelper.isEmpty(Html.fromHtml(item.introduce).toString())) {
                this.introduceView.setText("");
            } else {
                this.introduceView.wrapTextToWidth(Html.fromHtml(item.introduce).toString(), GSHotSurroundingAdapter.this.contentWidth);
            }
            // distance / 1000 is integer division on a long, so 1999 shows as 1 and anything under
            // 1000 shows as 0.
            this.trafficTimeView.setText("约" + (item.distance / 1000) + "公里");
        }
    }
}
