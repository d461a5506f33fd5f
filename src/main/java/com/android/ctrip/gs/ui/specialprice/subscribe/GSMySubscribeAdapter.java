/*
 * Binds a list of UserSubscribeList entries to a list view, one row per entry. An entry whose
 * DestinationId equals FOOTER_DESTINATION_ID is drawn with the footer layout instead of a
 * subscription row. GSMySubscribeFragment.addFooter appends such an entry, and getView picks the
 * layout by asking getItemViewType. Each normal row shows the departure, the destination, a
 * discount label and an unread marker.
 */
package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.model.UserSubscribeList;

import java.util.ArrayList;

/**
 * 我的订阅列表
 */
public class GSMySubscribeAdapter extends BaseAdapter {

    /**
     * View type values returned by getItemViewType; they must stay between 0 and
     * getViewTypeCount() - 1, which is why they are 0 and 1.
     */
    public static final int TYPE_NORMAL = 0;    // 普通类型
    public static final int TYPE_FOOTER = 1;    // 底部
    /**
     * Sentinel DestinationId for the footer entry; any entry carrying this id is drawn as the
     * footer.
     */
    public static final int FOOTER_DESTINATION_ID = Integer.MAX_VALUE;

    /**
     * Created on the first getView call from the stored context and kept after that.
     */
    private LayoutInflater inflater;

    private Context context;
    /**
     * The constructor replaces this list with the caller's own list object, so getCount and
     * getView read whatever the caller has put into it.
     */
    private ArrayList<UserSubscribeList> subscribes = new ArrayList<UserSubscribeList>();

    public GSMySubscribeAdapter(Context context, ArrayList<UserSubscribeList> subscribes) {
        this.context = context;
        this.subscribes = subscribes;
    }

    @Override
    public int getCount() {
        return subscribes.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts: subscription rows and the footer.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A position outside the list throws IndexOutOfBoundsException, as ArrayList.get does.
        long destinationID = subscribes.get(position).DestinationId;
        if (destinationID == FOOTER_DESTINATION_ID) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public Object getItem(int position) {
        return subscribes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Normal rows inflate the item layout and fill it from the entry at this position; the
        // holder only groups the four found views for this call.
        if (getItemViewType(position) == TYPE_NORMAL) {
            ItemHolder holder = new ItemHolder();
            view = inflater.inflate(R.layout.gs_specialprice_subscribe_item, null);
            holder.startView = (TextView) view.findViewById(R.id.mStartTV);
            holder.destView = (TextView) view.findViewById(R.id.mDestTV);
            holder.discountView = (TextView) view.findViewById(R.id.mDiscountTV);
            holder.newView = (TextView) view.findViewById(R.id.mNewTV);
            UserSubscribeList item = (UserSubscribeList) getItem(position);
            holder.startView.setText(item.DepartureName);
            holder.destView.setText(item.DestinationName);
            // A discount of zero or below shows 全部折扣; a positive value shows as its String.valueOf
            // text followed by 折以下.
            if (item.Discount <= 0) {
                holder.discountView.setText("全部折扣");
            } else {
                holder.discountView.setText(String.valueOf(item.Discount) + "折以下");
            }
            // Only IsUnread equal to 1 shows the marker; INVISIBLE rather than GONE keeps its
            // space, so the row layout does not shift.
            if (item.IsUnread == 1) {
                holder.newView.setVisibility(View.VISIBLE);
            } else {
                holder.newView.setVisibility(View.INVISIBLE);
            }
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            // The footer row takes no data from its entry.
            view = inflater.inflate(R.layout.gs_specialprice_subscribe_item_footer, null);
        }
        return view;
    }

    /**
     * Holds the four text views of a normal row.
     */
    static class ItemHolder {
        public TextView startView;      // 出发地
        public TextView destView;       // 目的地
        public TextView discountView;   // 折扣
        public TextView newView;        // 未读标记
    }

}
