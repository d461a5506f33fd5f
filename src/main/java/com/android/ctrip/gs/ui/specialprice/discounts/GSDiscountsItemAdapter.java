/*
 * Turns GSDiscountsItemEntity values into grid cells. Each getView call inflates a new cell layout
 * and fills it from the entity at that position. A ViewHolder only collects the view lookups for
 * that one call; it is not stored in the view or reused.
 */
package com.android.ctrip.gs.ui.specialprice.discounts;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.view.widget.CompatArrayAdapter;
import com.android.ctrip.gs.ui.widget.GSImageView;

@SuppressLint("ViewConstructor")
public class GSDiscountsItemAdapter extends CompatArrayAdapter<GSDiscountsItemEntity> {

    private LayoutInflater inflater;
    private FragmentActivity activity;

    public GSDiscountsItemAdapter(FragmentActivity activity) {
        // getView supplies its own layout, so this class never reads the resource id passed here.
        super(activity, -1);
        this.activity=activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {


        // The inflater is created lazily on first use from the stored activity.
        if(inflater==null)
        {
            inflater = LayoutInflater.from(activity);
        }

        // convertView is not reused, so every call pays for a full inflate and the lookups below.
        ViewHolder holder = new ViewHolder();
        View v = inflater.inflate(R.layout.gs_specialprice_subscribe_item_detail, null);
        holder.image = (GSImageView) v.findViewById(R.id.image);
        holder.desc = (TextView) v.findViewById(R.id.desc);
        holder.price = (TextView) v.findViewById(R.id.price);
        holder.pType = (TextView) v.findViewById(R.id.p_type);
        holder.discount = (TextView) v.findViewById(R.id.discount);
        holder.pastImage = (ImageView) v.findViewById(R.id.pastImg);
        holder.coverView = v.findViewById(R.id.mCoverView);

        GSDiscountsItemEntity item = getItem(position);
        holder.image.displayImage(item.coverImageUrl, android.widget.ImageView.ScaleType.FIT_XY);
        // The bargain price is cast to int, which drops the fraction. For example, 199.8 shows as
        // ￥199. The span scales only index 0, the currency sign, to 60% of the text size.
        SpannableString string = new SpannableString("￥" + String.valueOf((int) item.bargainPrice));
        string.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.price.setText(string);
        // The discount is a double, so 8.5 shows as "8.5折" and 8 shows as "8.0折".
        holder.discount.setText(item.discount + "折");
        holder.desc.setText(item.title);

        // A null or empty type name hides the label; otherwise the label is shown again with that
        // name.
        if (TextUtils.isEmpty(item.bargainTypeName))
            holder.pType.setVisibility(View.GONE);
        else {
            holder.pType.setVisibility(View.VISIBLE);
            holder.pType.setText(item.bargainTypeName);
        }

        return v;
    }



    static class ViewHolder {
        public GSImageView image;
        public TextView desc;
        public TextView price;
        public TextView discount;
        public TextView pType;
        public ImageView pastImage;
        public View coverView;
    }
}
