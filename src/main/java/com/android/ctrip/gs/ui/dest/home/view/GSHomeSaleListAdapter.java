/*
 * Renders product cards for a list by reusing row views through a cached holder. It fills title,
 * discount, type and a price whose currency sign and suffix are drawn smaller. It then resizes the
 * cover image to a 3:2 shape and stretches the card background to the cover plus the description
 * block.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSHomeProductModel;
import com.android.ctrip.gs.ui.widget.GSImageItem;

import gs.business.view.widget.CompatArrayAdapter;

/**
 * Items are taken from the base array storage through getItem, so callers fill it with the
 * inherited add methods.
 */
public class GSHomeSaleListAdapter extends CompatArrayAdapter<GSHomeProductModel> {
    Context context;

    public GSHomeSaleListAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gs_home_price_item, null);
            // The holder is stored as the row's tag so recycled rows skip the findViewById
            // lookups.
            SaleItemHolder holder = new SaleItemHolder();
            holder.background = convertView.findViewById(R.id.mainBg);
            holder.descLayout = (RelativeLayout) convertView.findViewById(R.id.p_desc);
            holder.coverImage = (GSImageItem) convertView.findViewById(R.id.img_cover);
            holder.priceText = (TextView) convertView.findViewById(R.id.price);
            holder.typeText = (TextView) convertView.findViewById(R.id.p_type);
            holder.discountText = (TextView) convertView.findViewById(R.id.discount);
            holder.descText = (TextView) convertView.findViewById(R.id.desc);
            convertView.setTag(holder);
        }
        SaleItemHolder holder = (SaleItemHolder) convertView.getTag();
        GSHomeProductModel model = getItem(position);
        holder.descText.setText(model.getTitle());
        holder.discountText.setText(model.getDiscount());
        holder.typeText.setText(model.getProductType());
        // For a price of 128 the text is "￥128起". The two spans shrink the first character (the
        // sign) and the last character (the suffix) to 70% size.
        SpannableString price = new SpannableString("￥"+model.getPrice()+"起");
        price.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setSpan(new RelativeSizeSpan(0.7f), price.length() - 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceText.setText(price);
        holder.coverImage.setImageUrl(model.getImgUrl());
        // The cover height is the shared item width divided by 1.5 and truncated. For example, a
        // width of 300 gives 200.
        int width = GSImageItem.getItemWidth();
        ViewGroup.LayoutParams params = holder.coverImage.getLayoutParams();
        params.height = (int)(width/1.5);
        holder.coverImage.setLayoutParams(params);
        ViewGroup.LayoutParams backgroundParams = holder.background.getLayoutParams();
        // The card background is sized as cover height plus the description block's declared
        // height. This only adds up if that block has a fixed pixel height, because WRAP_CONTENT
        // and MATCH_PARENT are negative constants.
        backgroundParams.height = params.height + holder.descLayout.getLayoutParams().height;
        holder.background.setLayoutParams(backgroundParams);
        return convertView;
    }

    /**
     * Caches the child views of one inflated row.
     */
    private static class SaleItemHolder {
        View background;
        RelativeLayout descLayout;
        GSImageItem coverImage;
        TextView priceText;
        TextView typeText;
        TextView discountText;
        TextView descText;
    }
}
