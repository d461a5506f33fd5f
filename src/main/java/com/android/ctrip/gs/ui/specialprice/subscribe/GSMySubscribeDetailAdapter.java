/*
 * Binds BargainGoodsList____ goods to a grid and builds each cell from the item at its position.
 * Each cell shows a cover image, a title, a price with a smaller currency sign, a discount and an
 * optional type tag. Expired goods get a grayed image, gray text and a visible expired marker. The
 * highlighted flag is fixed at construction and picks the border drawable for every cell.
 */
package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.model.BargainGoodsList____;
import com.android.ctrip.gs.ui.widget.GSImageView;

import java.util.ArrayList;

/**
 * 我订阅的商品明细列表
 */

public class GSMySubscribeDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;
    private ArrayList<BargainGoodsList____> goods = new ArrayList<BargainGoodsList____>();
    /**
     * Set by the constructor; GSMySubscribeDetailFragment passes true.
     */
    private boolean highlighted = true;     // true 时使用默认背景, 否则使用选中边框

    /**
     * Keeps the caller's list object, so getCount and getView read whatever the caller has put
     * into it.
     */
    public GSMySubscribeDetailAdapter(Context context, ArrayList<BargainGoodsList____> goods, boolean highlighted) {
        this.context = context;
        this.goods = goods;
        this.highlighted = highlighted;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The inflater is created once from the stored context and kept for later calls.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // A fresh cell is inflated on every call; the holder only gathers the found views for the
        // filling below.
        DetailHolder holder = new DetailHolder();
        view = inflater.inflate(R.layout.gs_specialprice_subscribe_item_detail, null);
        holder.imageView = (GSImageView) view.findViewById(R.id.image);
        holder.descView = (TextView) view.findViewById(R.id.desc);
        holder.priceView = (TextView) view.findViewById(R.id.price);
        holder.typeView = (TextView) view.findViewById(R.id.p_type);
        holder.discountView = (TextView) view.findViewById(R.id.discount);
        holder.pastImageView = (ImageView) view.findViewById(R.id.pastImg);
        holder.coverView = view.findViewById(R.id.mCoverView);

        BargainGoodsList____ item = (BargainGoodsList____) getItem(position);
        // The cast to int drops any fraction toward zero, so a price of 199.9 shows as 199 after
        // the leading currency sign.
        SpannableString orignalPriceString = new SpannableString("\uFFE5" + String.valueOf((int) item.BargainPrice));
        // Shrinks only the first character, the currency sign, to 60 percent of the text size;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges.
        orignalPriceString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceView.setText(orignalPriceString);


        // Unlike the subscription list, the discount is shown as it is with 折 appended, whatever
        // its value.
        holder.discountView.setText(item.Discount + "折");

        holder.descView.setText(item.Title);
        // 标签为空时隐藏
        if (TextUtils.isEmpty(item.BargainTypeName)) {
            // TextUtils.isEmpty treats null and "" alike, so both remove the tag from the layout.
            holder.typeView.setVisibility(View.GONE);
        } else {
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText(item.BargainTypeName);
        }
        // 过期的商品置灰并显示过期标记
        if (item.IsExpired) {
            // Expired goods load the image through loadGrayImage and use gray #999999 text and the
            // gray rounded discount background. Goods that are not expired keep the layout's
            // defaults, because each cell is newly inflated.
            holder.imageView.loadGrayImage(item.CoverImageUrl);
            holder.descView.setTextColor(Color.parseColor(("#999999")));
            holder.discountView.setBackgroundResource(R.drawable.specialprice_roundgrayshape);
            holder.priceView.setTextColor(Color.parseColor(("#999999")));
            // The expired marker is made visible only on this branch.
            holder.pastImageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.loadImage(item.CoverImageUrl);
        }
        // true uses homeitem_bg_shape and false the selected-edge drawable, set on the cover view
        // of each cell.
        if (highlighted) {
            holder.coverView.setBackgroundResource(R.drawable.homeitem_bg_shape);
        } else {
            holder.coverView.setBackgroundResource(R.drawable.specialprice_cover_edge_selected);
        }
        return view;
    }

    /**
     * Groups the seven views of one cell found in getView.
     */
    static class DetailHolder {
        public GSImageView imageView;           // 图片
        public TextView descView;               // 描述
        public TextView priceView;              // 价格
        public TextView typeView;               // 标签
        public TextView discountView;           // 折扣
        public ImageView pastImageView;         // 过期
        public View coverView;                  // 边框
    }
}
