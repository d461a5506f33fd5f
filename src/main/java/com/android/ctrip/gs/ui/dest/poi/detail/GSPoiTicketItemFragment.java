/*
 * Shows a full-screen list of ticket or package items, each with a name and a price. start puts
 * the list and the POI type into a Bundle under KEY_LIST and KEY_TYPE and opens this fragment
 * through GSCommonActivity. onCreate reads both values back from the arguments. onCreateView sets
 * the title and attaches an adapter over tickets, together with an item click listener that
 * receives this fragment. Each row uses a view holder and formats its price text with
 * formatPriceRange.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

import gs.business.utils.GSStringHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.widget.GSTitleView;

import java.util.ArrayList;

public class GSPoiTicketItemFragment extends GSBaseFragment {
    /**
     * Starts as an empty list, so the adapter still has a list when the fragment is created
     * without arguments.
     */
    ArrayList<GSTicketItemModel> tickets = new ArrayList<GSTicketItemModel>();
    GSTTDPoiType type;
    long lastId;

    public static void start(Activity activity, ArrayList<GSTicketItemModel> data, GSTTDPoiType type) {
        Bundle args = new Bundle();
        // Serializing the ArrayList also serializes its GSTicketItemModel elements, so those
        // elements must be Serializable.
        args.putSerializable("KEY_LIST", data);
        args.putSerializable("KEY_TYPE", type);
        GSCommonActivity.start(activity, GSPoiTicketItemFragment.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tickets = (ArrayList<GSTicketItemModel>) args.getSerializable("KEY_LIST");
            type = (GSTTDPoiType) args.getSerializable("KEY_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gs_poi_ticket_item_fragment, container, false);
        ((GSTitleView)root.findViewById(R.id.poi_ticket_title)).setTitle("套餐列表");
        ListView listView = (ListView) root.findViewById(R.id.gs_poi_ticket_lv);
        listView.setAdapter(new TicketAdapter());
        listView.setOnItemClickListener(new TicketItemClickListener(this));
        return root;
    }

    private class TicketAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tickets.size();
        }

        @Override
        public Object getItem(int position) {
            return tickets.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are list positions, not ticket ids.
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TicketViewHolder holder;
            // A null view means no recycled row is available; a recycled row reuses the holder
            // stored in its tag, which avoids repeated findViewById calls.
            if (view == null) {
                holder = new TicketViewHolder();
                LayoutInflater mInflater = (LayoutInflater)
                        getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = mInflater.inflate(R.layout.gs_poi_joy_list, viewGroup, false);
                holder.nameView = (TextView) view.findViewById(R.id.gs_poi_joy_content);
                holder.priceView = (TextView) view.findViewById(R.id.tv_price_joy);
                view.setTag(holder);
            } else {
                holder = (TicketViewHolder) view.getTag();
            }
            holder.nameView.setText(tickets.get(i).name);
            holder.priceView.setText(formatPriceRange(tickets.get(i).price));
            return view;
        }
    }

    private SpannableStringBuilder formatPriceRange(String val) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Only the exact string "0" counts as zero. "0.0" passes the check and renders the
        // currency followed by "0起", while "120.4" rounds to 120.
        if (!GSStringHelper.isEmpty(val) && !"0".equals(val)) {
            int intVal = (int) Math.round(Double.parseDouble(val));
            String currency = GSStringHelper.normalizeCurrency("RMB");
            String number = currency + intVal;

            // The appended text equals number plus "起", so number.length() marks where the numeric
            // span ends and the last character is the suffix.
            ssb.append(currency + intVal + "起");

            ssb.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_16_ff7b6c_normal), 0, currency.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_ff7b6c), currency.length(), number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_13_ff7b6c), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }


    private class TicketViewHolder{
        TextView nameView;
        TextView priceView;
    }
}
