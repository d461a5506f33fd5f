/*
 * Flattens a list of cheaper-goods responses into one row list for a PinnedSectionListView.
 * buildItems turns each usable response into a header row "第N期", an optional description row and
 * one row per bargain good. setItems installs that list and refreshes the view. getView picks a
 * layout from the row's type. For goods rows it fills the cover image, struck-through old price,
 * bargain price, discount, a shortened destination string and the bargain type name, and it greys
 * the row out when the goods are expired. Only header rows report themselves as pinnable.
 */
package com.android.ctrip.gs.ui.specialprice.jingxuan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.model.BargainGoodsList__;
import gs.business.model.api.model.DestinationList__;
import gs.business.model.api.model.GetCheaperGoodsListResponseModel;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;
import com.android.ctrip.gs.ui.util.GSStringHelper;
import com.android.ctrip.gs.ui.widget.GSImageView;
import com.android.ctrip.gs.ui.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class GSSpecialPriceJingXuanPastAdapter extends BaseAdapter implements PinnedSectionListView.Pinnable {
    /**
     * One list row: type is one of the TYPE_ constants. Header and description rows use text and
     * leave goods null; item rows use goods and leave text null.
     */
    public static class PinnedItem {
        public int type;
        public String text;
        public BargainGoodsList__ goods;

        public PinnedItem(int type, String text, BargainGoodsList__ goods) {
            this.type = type;
            this.text = text;
            this.goods = goods;
        }
    }

    /**
     * The values must stay within 0 to getViewTypeCount() - 1, since ListView indexes its
     * recycling pools by view type.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DESCRIPTION = 1;
    public static final int TYPE_ITEM = 2;

    Context context;

    private List<PinnedItem> items = new ArrayList<PinnedItem>();

    public GSSpecialPriceJingXuanPastAdapter(Context context) {
        this.context = context;
    }

    /**
     * Example: a response with Version 12, a description and 3 goods yields 5 rows: header "第12期",
     * one description, then 3 item rows. responseList itself must not be null, or the for-each
     * throws.
     */
    public static List<PinnedItem> buildItems(List<GetCheaperGoodsListResponseModel> responseList) {
        List<PinnedItem> list = new ArrayList<PinnedItem>();
        for (GetCheaperGoodsListResponseModel responseModel : responseList) {
            // Skips a response that is null, has no CheaperGoods, or has both an empty description
            // and no goods, so no header ever appears without something under it.
            if (responseModel != null && responseModel.CheaperGoods != null
                    && (!GSStringHelper.isNullOrEmpty(responseModel.CheaperGoods.Description) || responseModel.CheaperGoods.BargainGoodsList != null && responseModel.CheaperGoods.BargainGoodsList.size() > 0)) {
                list.add(new PinnedItem(TYPE_HEADER, "第" + responseModel.CheaperGoods.Version + "期", null));
            } else {
                continue;
            }

            if (!GSStringHelper.isNullOrEmpty(responseModel.CheaperGoods.Description)) {
                list.add(new PinnedItem(TYPE_DESCRIPTION, responseModel.CheaperGoods.Description, null));
            }
            if (responseModel.CheaperGoods.BargainGoodsList != null && responseModel.CheaperGoods.BargainGoodsList.size() > 0) {
                for (BargainGoodsList__ goods : responseModel.CheaperGoods.BargainGoodsList) {
                    list.add(new PinnedItem(TYPE_ITEM, null, goods));
                }
            }
        }
        return list;
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show up
     * after the next notify.
     */
    public void setItems(List<PinnedItem> items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever setItems reorders or replaces rows.
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every branch inflates a fresh view instead of reusing convertView. Because of that, the
        // grey colours set for expired goods never leak into another row.
        View v = convertView;
        switch (this.getItemViewType(position)) {
            case TYPE_HEADER: {
                v = LayoutInflater.from(context).inflate(R.layout.gs_specialprice_listview_item_top, null);
                TextView text = (TextView) v.findViewById(R.id.text);

                PinnedItem item = items.get(position);
                text.setText(item.text);
                break;
            }

            case TYPE_DESCRIPTION: {
                v = LayoutInflater.from(context).inflate(R.layout.gs_specialprice_listview_item_description, null);
                TextView description = (TextView) v;

                PinnedItem item = items.get(position);
                description.setText(item.text);
                break;
            }

            case TYPE_ITEM: {
                v = LayoutInflater.from(context).inflate(R.layout.gs_specialprice_listview_item, null);

                ViewHolder holder = new ViewHolder();
                holder.image = (GSImageView) v.findViewById(R.id.image);
                holder.priceOldView = (TextView) v.findViewById(R.id.priceOldTv);
                holder.priceNewView = (TextView) v.findViewById(R.id.priceNewTv);
                holder.discountView = (TextView) v.findViewById(R.id.priceDiscountTv);
                holder.addressView = (TextView) v.findViewById(R.id.addressTv);
                holder.destinationView = (TextView) v.findViewById(R.id.destinationTv);
                holder.contentView = (TextView) v.findViewById(R.id.contentTv);
                holder.pastView = (TextView) v.findViewById(R.id.pastTv);

                // goods can be null. The row then keeps the layout defaults but still gets a click
                // listener holding null.
                final BargainGoodsList__ goods = items.get(position).goods;
                if (goods != null) {
                    // The image fills the screen width minus 20dp, at a 600:320 ratio. Example:
                    // width 1080px, with dip2px(20) giving 60, leaves 1020px, and 1020 × 320 / 600
                    // gives a height of 544.
                    int width = context.getResources().getDisplayMetrics().widthPixels;
                    width = width - GSDeviceHelper.dip2px(20);
                    int height = (int) (width * 320.0 / 600.0);
                    holder.image.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, height));

                    // A null title shows as empty text, and every "特卖汇" in a title is removed.
                    holder.contentView.setText(goods.Title == null ? "" : goods.Title.replace("特卖汇", ""));

                    // The price is truncated to int, so 1299.9 shows as "￥1299". The ￥ sign is
                    // shrunk to 0.8 size, and only the digits after it get the strikethrough.
                    SpannableString priceOld = new SpannableString("￥" + String.valueOf((int) goods.Price));
                    priceOld.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceOld.setSpan(new StrikethroughSpan(), 1, priceOld.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 加中划线

                    holder.priceOldView.setText(priceOld);

                    SpannableString priceNew = new SpannableString("￥" + String.valueOf((int) goods.BargainPrice));
                    priceNew.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.priceNewView.setText(priceNew);

                    // Discount is shown as is, followed by 折.
                    holder.discountView.setText(goods.Discount + "折");

                    // Builds at most three district names joined by "/", and ends with 等 when cut
                    // short. Example: 北京, 上海, 广州, 深圳 gives "北京/上海/广州等". Names 四字地名 and 五字的地名 give
                    // "四字地名等", because the running length passes 8 at the second name.
                    StringBuffer address = new StringBuffer();
                    String districtNameStr = "";
                    for (DestinationList__ destination : goods.DestinationList) {
                        if (GSStringHelper.isNullOrEmpty(destination.DistrictName)) continue;

                        // districtNameStr is the text so far plus the next name. It is used only
                        // to test the 8-character limit before that name is appended.
                        districtNameStr = districtNameStr + destination.DistrictName;
                        if (districtNameStr.length() > 8) {
                            // Drops the trailing "/" so the result ends with 等 and not "/等".
                            if (address.length() != 0 && address.lastIndexOf("/") == address.length() - 1)
                                address.deleteCharAt(address.length() - 1);
                            address.append("等");
                            break;
                        }

                        address.append(destination.DistrictName);
                        // indexOf finds the destination's position in the list. At the third
                        // entry, 等 is appended and the loop stops.
                        if (goods.DestinationList.indexOf(destination) == 2) {
                            address.append("等");
                            break;
                        }
                        // The last destination gets no trailing "/".
                        if (goods.DestinationList.indexOf(destination) == goods.DestinationList.size() - 1)
                            continue;
                        address.append("/");
                        // Resyncs the running text with the built address, separators included, so
                        // the next length check counts the "/" characters.
                        districtNameStr = address.toString();
                    }
                    // A lone 等 means the very first name was already over the limit, so nothing is
                    // shown instead.
                    if (address.toString().trim().equals("等")) {
                        address = new StringBuffer();
                    }
                    if (!GSStringHelper.isNullOrEmpty(address.toString().replace(" ", ""))) {
                        holder.addressView.setText(address);
                    } else {
                        // With no address, the view is hidden and its width set to 0, and the
                        // destination view's padding is removed, so the type name moves to the
                        // start of the line.
                        holder.addressView.setVisibility(View.INVISIBLE);
                        holder.addressView.setWidth(0);
                        holder.destinationView.setPadding(0, 0, 0, 0);
                    }

                    // When BargainTypeName is empty, destinationView keeps whatever text the
                    // layout gives it.
                    if (!GSStringHelper.isNullOrEmpty(goods.BargainTypeName)) {
                        holder.destinationView.setText(goods.BargainTypeName);
                    }

                    // Expired goods load the image through loadExpiredImage, turn their text grey
                    // (#999999), use the grey discount background and show pastView.
                    if (goods.IsExpired) {
                        holder.image.loadExpiredImage(goods.CoverImageUrl);
                        holder.contentView.setTextColor(Color.parseColor("#999999"));
                        holder.discountView.setBackgroundResource(R.drawable.specialprice_roundgrayshape);
                        holder.priceNewView.setTextColor(Color.parseColor("#999999"));
                        holder.priceOldView.setTextColor(Color.parseColor("#999999"));
                        holder.addressView.setTextColor(Color.parseColor("#999999"));

                        holder.pastView.setVisibility(View.VISIBLE);
                    } else {
                        holder.image.loadImage(goods.CoverImageUrl);
                    }
                }

                v.setOnClickListener(new PastItemClickListener(this, goods));
                break;
            }

            default:
                break;
        }
        return v;
    }

    static class ViewHolder {
        GSImageView image;
        TextView priceOldView;
        TextView priceNewView;
        TextView discountView;
        TextView contentView;
        TextView addressView, destinationView;
        TextView pastView;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Tells PinnedSectionListView that only header rows ("第N期") may be pinned; description and
        // goods rows scroll normally.
        return viewType == TYPE_HEADER;
    }

}
