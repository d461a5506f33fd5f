/*
 * A slide-in route panel for a travel note. It lists only the day and POI rows from the detail
 * screen's row list, under a header that summarizes the trip. The constructor builds RouteAdapter,
 * which picks those rows out of the full list and remembers each row's original index. initView
 * then attaches the header, the footer or the empty placeholder, and the adapter. Each row view is
 * tagged with its original index, and a POI row matching selectedItem is drawn as selected.
 * Subclasses must implement onRouteItemClick.
 */
package com.android.ctrip.gs.ui.travels.helper;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.travels.reading.listView.GSTravelsListAdapter;
import com.android.ctrip.gs.ui.travels.type.GSTravelsDetailItemType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsPoiType;
import com.android.ctrip.gs.ui.widget.GSAbsLeftOutDialog;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.Poi_;
import gs.business.model.api.model.Result_;
import gs.business.utils.GSDateHelper;
import gs.business.utils.GSStringHelper;
import gs.business.utils.image.GSImageHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class GSTravelsLeftOutDialog extends GSAbsLeftOutDialog {

    private Context context2;
    private RouteAdapter adapter;
    private Result_ result;
    private ListView routeListView;

    /**
     * Rows the adapter shows, each paired with its index in items. Field initializers run before
     * the constructor body, so this list and dayItems already exist when RouteAdapter's
     * constructor fills them.
     */
    List<Pair<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode, Integer>> pairedItems = new ArrayList<Pair<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode, Integer>>();
    /**
     * Day rows in order. The first one is the reference date for every day number.
     */
    private List<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode> dayItems = new ArrayList<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode>();
    private List<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode> items;

    public GSTravelsLeftOutDialog(Context context, Result_ r, List<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode> items, int selectedItem) {
        super(context, R.layout.gs_travels_note_rout_layout);
        this.items = items;
        // A null list becomes an empty one, so the adapter and initView's isEmpty check need no
        // null case.
        if (this.items == null) {
            this.items = new ArrayList<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode>();
        }
        adapter = new RouteAdapter(context, this.items, selectedItem);
        context2 = context;
        this.result = r;
    }

    @Override
    public void initView(View view) {
        routeListView = (ListView) view.findViewById(R.id.route_lv);
        setDragListener(routeListView);

        routeListView.setOnItemClickListener(new GSTravelsLeftOutDialogItemClickListener(this));

        ((TextView) view.findViewById(R.id.route_title)).setText(result.DayCount + "天行程");
        LayoutInflater inflater = (LayoutInflater) context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listHeaderView = inflater.inflate(R.layout.gs_travels_note_route_list_item_header, null);

        // 游记信息
        bindHeader(listHeaderView, result);
        // 添加游记header
        routeListView.addHeaderView(listHeaderView);

        // The footer marks the end of the route. Without rows, the empty-state image is decoded
        // into lt_empty and shown.
        if (items != null && !items.isEmpty()) {
            View footer = LayoutInflater.from(context2).inflate(R.layout.gs_travels_note_route_end_item, null);
            routeListView.addFooterView(footer);
        } else {
            // 空
            View ivEmpty = view.findViewById(R.id.lt_empty);
            ((ImageView) ivEmpty.findViewById(R.id.lt_empty_img)).setImageBitmap(GSImageHelper.decodeResource(context2, R.drawable.travels_detail_route_empty_bg));
            ivEmpty.setVisibility(View.VISIBLE);
        }
        // The header and footer are added before setAdapter, which older ListView versions
        // require. The header also shifts every list position one past the adapter position.
        routeListView.setAdapter(adapter);
    }

    public abstract void onRouteItemClick(int position, GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode item);

    /**
     * Non-static, so it writes the outer pairedItems and dayItems lists directly.
     */
    private class RouteAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private int selectedItem;

        /**
         * Only POI and DAY rows are kept, each paired with its index in the full list. Example:
         * items [DAY, ESSAY, POI] give the pairs (DAY,0) and (POI,2).
         */
        public RouteAdapter(Context context, List<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode> items, int selectedItem) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.selectedItem = selectedItem;
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode item = items.get(i);
                    if (item.itemType == GSTravelsDetailItemType.ITEM_VIEW_TYPE_POI) {
                        pairedItems.add(Pair.create(item, i));
                    } else if (item.itemType == GSTravelsDetailItemType.ITEM_VIEW_TYPE_DAY) {
                        pairedItems.add(Pair.create(item, i));
                        dayItems.add(item);
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return pairedItems.size();
        }

        @Override
        public Object getItem(int position) {
            return pairedItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * convertView is not reused; a new view is inflated on every call. The tag carries the
         * row's index in the full item list.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode item = pairedItems.get(position).first;
            Integer indexOriginal = pairedItems.get(position).second;
            View itemView = createItemView(parent, item,position);
            itemView.setTag(indexOriginal);
            return itemView;
        }

        private View createItemView(ViewGroup parent, GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode item, int pos) {
            View itemView = null;
            if (item.itemType == GSTravelsDetailItemType.ITEM_VIEW_TYPE_DAY) {
                itemView = mInflater.inflate(R.layout.gs_travels_note_route_date_item, parent, false);
                TextView labelView = (TextView) itemView.findViewById(R.id.time);
                TextView labelSubView = (TextView)itemView.findViewById(R.id.sub_date);
                // Uses the same numbering as parseDetail: the days since the first day row, plus
                // one. dayItems is non-empty here because this item is itself a day row.
                int daysBetween = GSDateHelper.daysBetween(GSDateHelper.formatDateString(item.node.Date, "yyyyMMdd"), GSDateHelper.formatDateString(dayItems.get(0).node.Date, "yyyyMMdd"));
                labelView.setText("第" + (daysBetween + 1) + "天");
                labelSubView.setText(GSTravelsViewHelper.formatDateDots(item.node.Date));
                if(pos == 0){//将第一个Loading modify height
                    // The first row's line gets half of dip2px(50), with integer division.
                    itemView.findViewById(R.id.loading_line).getLayoutParams().height = GSDeviceHelper.dip2px(50) / 2;
                }
            } else if (item.itemType == GSTravelsDetailItemType.ITEM_VIEW_TYPE_POI) {
                itemView = mInflater.inflate(R.layout.gs_travels_note_route_spot_item, parent, false);
                TextView labelTitle = (TextView) itemView.findViewById(R.id.route_spot_title);
                View v_loading_line = itemView.findViewById(R.id.route_poi_line);
                ImageView labelPoint = (ImageView) itemView.findViewById(R.id.route_spot_icon);
                // Only POI rows after the first list row have their line adjusted or are checked
                // for selection.
                if(pos > 0){
                    //去掉poi前一个是date类型的loading line
                    if(pairedItems.get(pos-1).first.itemType != GSTravelsDetailItemType.ITEM_VIEW_TYPE_DAY){
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v_loading_line.getLayoutParams();
                        lp.leftMargin = GSDeviceHelper.dip2px(60);
                    }
                    if(pairedItems.get(pos).second == selectedItem-1){//由于Listview多加一个header,因此此处需要-1处理。
                        labelPoint.setSelected(true);
                        labelTitle.setSelected(true);
                    }
                }
                //可预定标志
                TextView tvBook = ((TextView) itemView.findViewById(R.id.tv_type));
                tvBook.setVisibility(View.GONE);
                if (isBookable(item.node.Poi.Poi)) {
                    tvBook.setVisibility(View.GONE);
                    tvBook.setText("订");
                }
                labelTitle.setText(item.node.Poi.Poi.Name);
                // PoiType is narrowed to int for the lookup. An EMPTY result keeps the layout's
                // default icon background.
                int poiType = (int)item.node.Poi.Poi.PoiType;
                if(GSTravelsPoiType.getPoiType(poiType) != GSTravelsPoiType.EMPTY) {
                    labelPoint.setBackgroundResource(GSTravelsPoiType.getPoiType(poiType).resDrawable);
                }
            }
            return itemView;
        }

        /**
         * Bookable when the POI is on sale, or when it is a hotel with a positive CityId.
         */
        private boolean isBookable(Poi_ poi) {
            return poi.OnSale ||
                    isHotelInCity(poi);
        }

        private boolean isHotelInCity(Poi_ poi) {
            return poi.PoiType == GSTravelsPoiType.HOTEL.type && poi.CityId > 0;
        }
    }

    /**
     * A Consume of 0 shows no price. Otherwise the normalized RMB label is followed by the amount
     * cut to an int, so 1299.9 shows as 1299. Days, departure month, price and companion type are
     * joined with " | ".
     */
    private void bindHeader(View listHeaderView, Result_ res) {
        TextView infoView = (TextView) listHeaderView.findViewById(R.id.tv_travel_msg);
        TextView wayView = (TextView) listHeaderView.findViewById(R.id.tv_travel_ways);

        String price = "";
        if(res.Consume!=0){
            price = GSStringHelper.normalizeCurrency("RMB")+(int)res.Consume;
        }
        String info = GSStringHelper.joinNonEmpty(" | ",GSTravelsViewHelper.formatDays(res.DayCount,true), GSTravelsViewHelper.formatMonth(res.DepartureDate,true),
                price, GSTravelsListAdapter.CompanionType.getCompanionTypeName(res.CompanionType));
        infoView.setText(info);
        if(GSTravelsViewHelper.allEmpty(price,String.valueOf(res.DayCount),res.DepartureDate,GSTravelsListAdapter.CompanionType.getCompanionTypeName(res.CompanionType))){
            listHeaderView.findViewById(R.id.ly_list_header).setVisibility(View.GONE);
        }
        CharSequence wayStr = GSTravelsViewHelper.joinTagNames(res.Tags);
        wayView.setText(wayStr);
        // The tag line is hidden when the joined tag names are empty.
        if(GSTravelsViewHelper.joinTagNames(res.Tags).length() == 0){
            wayView.setVisibility(View.GONE);
        }
    }
}
