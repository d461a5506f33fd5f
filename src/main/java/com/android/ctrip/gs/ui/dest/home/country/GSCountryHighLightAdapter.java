/*
 * Adapter for a list of highlight items. Each row shows a cover image sized from the screen width,
 * a title, wrapped body text and an optional resource-name bar that responds to taps. Rows are
 * recycled through a view holder kept in the row's tag, and bind refills every field for the
 * current item.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.HighlightList_;
import gs.business.utils.GSStringHelper;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;

public class GSCountryHighLightAdapter extends CompatArrayAdapter<HighlightList_> {
    Activity activity;

    /**
     * Read once when the class is loaded and shared by all rows, so every row uses the same width.
     */
    public static int screenWidth = GSDeviceHelper.getScreenWidth();
    public static int sideMarginPx = GSDeviceHelper.dip2px(5.0F);

    /**
     * Resource 0 is passed because getView inflates its own row layout.
     */
    public GSCountryHighLightAdapter(Activity activity) {
        super(activity, 0);
        this.activity = activity;

    }

    public GSCountryHighLightAdapter(Activity activity, int resource) {
        super(activity, resource);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HighLightViewHolder holder;
        // A new row is inflated and given a holder only when there is no view to reuse; a recycled
        // view already carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_country_high_light_item, parent, false);
            holder = new HighLightViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = ((HighLightViewHolder) convertView.getTag());
        }
        holder.bind(getItem(position));
        return convertView;
    }

    class HighLightViewHolder {
        final GSCountryHighLightAdapter adapter = GSCountryHighLightAdapter.this;
        private GSImageView imageView;
        private TextView titleView;
        private GSAutoLineTextView contentView;
        private TextView modelNameView;
        private LinearLayout titleLayout;

        public HighLightViewHolder(View view) {
            imageView = (GSImageView) view.findViewById(R.id.hight_light_iv);
            titleView = (TextView) view.findViewById(R.id.content_title);
            contentView = (GSAutoLineTextView) view.findViewById(R.id.content_tv);
            modelNameView = (TextView) view.findViewById(R.id.model_name);
            titleLayout = (LinearLayout) view.findViewById(R.id.model_title_lt);
        }

        public void bind(final HighlightList_ item) {
            int height;
            // Image fills the screen width minus side margins, at a 3:2 ratio
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // If screenWidth is 1080 and sideMarginPx is 15, the width is 1080 − 30 = 1050 px and
            // the height is 1050 × 2 / 3 = 700 px; the int cast truncates any fraction.
            params.width = screenWidth - sideMarginPx * 2;
            height = (int)(params.width * 2.0 / 3.0);
            params.height = height;
            imageView.setLayoutParams(params);
            imageView.setImageUrl(item.CoverImgSrc);

            titleView.setText(item.Title);
            // The body text is wrapped to the screen width minus dip2px(50), an allowance separate
            // from the image margins.
            contentView.wrapTextToWidth(item.Highlight, screenWidth - GSDeviceHelper.dip2px(50.0F));

            // Visibility is set both ways on every bind because a recycled row may have been
            // hidden for an earlier item.
            if (GSStringHelper.isEmpty(item.ResourceName)) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
            }
            modelNameView.setText(item.ResourceName);

            // A new listener is created on each bind, so a tap acts on the item now in this row
            // and not on the one the row showed before recycling.
            titleLayout.setOnClickListener(new HighlightClickListener(this, item));
        }
    }
}
