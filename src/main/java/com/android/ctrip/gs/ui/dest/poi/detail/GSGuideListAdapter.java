/*
 * Renders a list of GSTTDModel entries, each as a row with a cover image, title, tag, comment
 * score, comment count, distance and an optional price. getView inflates gs_guide_list_item only
 * when no row is offered for reuse, and stores a GuideItemHolder in that row's tag so later calls
 * just fetch the holder and call bind. bind rewrites every view from the model on each call,
 * because a recycled row still shows the previous item's values.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDModel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

import gs.business.utils.GSStringHelper;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;

/**
 * T is unconstrained, but getView casts every item to GSTTDModel, so only such items work; any
 * other item type throws ClassCastException.
 */
public class GSGuideListAdapter<T> extends CompatArrayAdapter<T> {

    int defaultPicRes = R.drawable.default_pic;
    boolean enabled = false;

    public GSGuideListAdapter(Context context) {
        super(context, 0);
    }

    public GSGuideListAdapter(Context context, int resource) {
        super(context, resource);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuideItemHolder holder;
        // A null convertView means there is no row to reuse. The row is inflated against parent so
        // its layout params resolve, with attachToRoot false because the list adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_guide_list_item, parent, false);
            holder = new GuideItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Reused rows were built by the branch above, so their tag is always a
            // GuideItemHolder.
            holder = (GuideItemHolder) convertView.getTag();
        }
        holder.bind((GSTTDModel) getItem(position), position);
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private class GuideItemHolder {
        private GSImageView coverImage;
        private TextView titleView;
        private TextView poiTypeView;
        private TextView rankingView;
        private TextView salesPriceView;
        private TextView distanceView;
        private TextView starValueView;
        private TextView commentCountView;
        private TextView highIndicatorView;

        public GuideItemHolder(View rootView) {
            coverImage = (GSImageView)rootView.findViewById(R.id.img_iv);
			titleView = (TextView)rootView.findViewById(R.id.title_tv);
			poiTypeView = (TextView)rootView.findViewById(R.id.tv_poi_type);
			rankingView = (TextView)rootView.findViewById(R.id.ranking_tv);
			salesPriceView = (TextView)rootView.findViewById(R.id.sales_price_tv);
			distanceView = (TextView)rootView.findViewById(R.id.distance_tv);
			starValueView = (TextView)rootView.findViewById(R.id.tvStarValue);
            commentCountView = (TextView)rootView.findViewById(R.id.comment_count_tv);
			highIndicatorView = (TextView)rootView.findViewById(R.id.tvIsHigh);
        }

        public void bind(GSTTDModel guide, int position) {

            // A score above zero becomes two spans: the number in text_18_3ab9fb and the " 分"
            // suffix in text_13_3ab9fb. For a score printing as 4.5 the text is "4.5 分", with
            // [0,3) large and [3,5) small. Zero or below shows "暂无评分" instead.
            if (guide.commentScore > 0) {
                SpannableStringBuilder spanStr = new SpannableStringBuilder();
                spanStr.append(guide.commentScore + " 分");
                spanStr.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_3ab9fb), 0, (guide.commentScore + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_13_3ab9fb), (guide.commentScore + "").length(), spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                starValueView.setText(spanStr);
            } else {
                starValueView.setText("暂无评分");
                starValueView.setTextAppearance(getContext(), R.style.text_16_999999);
            }

            setTextOrHide(titleView, guide.modelName);
            coverImage.setImageUrl(guide.coverImg);

            setTextOrHide(poiTypeView, guide.tagName);

            // Only exactly 0 gives "暂无点评"; otherwise a count of 12 becomes "12条点评".
            String commentCount = guide.commentCount != 0 ? guide.commentCount + "条点评" : "暂无点评";
            commentCountView.setText(commentCount);
            distanceView.setText(guide.distance);
            salesPriceView.setText(buildPriceText(guide));
        }
        /**
         * Empty or null text makes the view INVISIBLE, which keeps its space in the layout, unlike
         * GONE. The text is still assigned, so a reused row drops its old value.
         */
        private void setTextOrHide(TextView v, CharSequence text) {
            if (TextUtils.isEmpty(text)) {
                v.setVisibility(View.INVISIBLE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
            v.setText(text);
        }

        /**
         * Returns empty text unless ticketPirce is non-zero and the type is FOOD. For a food price
         * of 80 the text is "人均 " plus the normalized currency string plus "80", with the heading
         * in text_13_ff7b6c and the digits in text_18_ff7b6c.
         */
        private SpannableStringBuilder buildPriceText(GSTTDModel data) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if(data.ticketPirce == 0) {
                builder =  builder.append("");
                return builder;
            }

            if (data.poiType == GSTTDPoiType.FOOD) {
                String heading = "人均 " + GSStringHelper.normalizeCurrency("RMB");
                builder.append(heading);
                String body = "" + data.ticketPirce;
                builder.append(body);
                builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_13_ff7b6c), 0, heading.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_ff7b6c), heading.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }
    }
}
