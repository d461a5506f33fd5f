/*
 * Feeds the search screen's list. Each item is a Wrapper that holds either a PoiList suggestion
 * or, with no value, an extra marker: one of the string constants below or a GSSearchHistoryEntity
 * for a past search. addAll rewrites incoming suggestions by inserting separators where the POI
 * type changes, then appends a closing separator and an optional "search more" row.
 * getItemViewType maps each item to one of nine view types, and both getView and isEnabled branch
 * on that type. The text of the "more" row comes from the query passed to setQuery, while
 * historyShown is only stored here and read back by callers.
 */
package com.android.ctrip.gs.ui.dest.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.util.Wrapper;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.PoiList;
import gs.business.model.db.GSSearchHistoryEntity;
import gs.business.utils.GSStringHelper;
import gs.business.view.widget.CompatArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 搜索提示列表的适配器
 */
public class GSSuggestAdapter extends CompatArrayAdapter<Wrapper<PoiList>> {
    /** 类型为Span，表示一个分割符 */
    public static final String SPAN_EXTRA = "EXTRA_SPAN";
    /** 类型为Span，表示一个分割符 */
    public static final String SPAN_HISTORY_EXTRA = "EXTRA_SPAN_HISTORY";
    /** 类型为Span，表示一个分割符 */
    public static final String SPAN_HOT_EXTRA = "EXTRA_SPAN_HOT";
    /** 类型为更多，表示用户需要自己执行搜索 */
    public static final String MORE_EXTRA = "EXTRA_MORE";
    /** 列表脚部，视觉效果 */
    public static final String FOOTER_EXTRA = "EXTRA_FOOTER";
    /** 类型为清除历史 */
    public static final String CLEAR_HISTORY_EXTRA = "EXTRA_CLEAR_HISTORY";
    /** 类型为无搜索结果 */
    public static final String EMPTY_EXTRA = "EXTRA_EMPTY";

    /** Poi类型 */
    private static final int POI_VIEW_TYPE = 0;
    /** Span类型 */
    private static final int SPAN_VIEW_TYPE = 1;
    /** More类型 */
    private static final int MORE_VIEW_TYPE = 2;
    /** History类型 */
    private static final int HISTORY_VIEW_TYPE = 3;
    /** 清空历史 */
    private static final int CLEAR_HISTORY_VIEW_TYPE = 4;
    /** 列表脚 */
    private static final int FOOTER_VIEW_TYPE = 5;
    /** 空白提示 */
    private static final int EMPTY_VIEW_TYPE = 6;
    /** 分割符类型：历史记录 */
    private static final int SPAN_HISTORY_VIEW_TYPE = 7;
    /** 分割符类型：热门 */
    private static final int SPAN_HOT_VIEW_TYPE = 8;

    /**
     * Taken from the context given to the constructor and used to inflate every row layout.
     */
    private LayoutInflater inflater;
    /**
     * Only set and returned here; nothing in this adapter reads it when it builds rows.
     */
    private boolean historyShown = false;
    /** 是否在提示列表的末尾显示“搜索更多”的入口 */
    private boolean showMoreEntry = true;
    /** “搜索更多”入口中显示的关键字 */
    private String query;

    /**
     * This form leaves showMoreEntry true, so addAll always appends the "more" row.
     */
    public GSSuggestAdapter(Context context) {
        super(context, 0);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public GSSuggestAdapter(Context context, boolean showMoreEntry) {
        super(context, 0);
        this.showMoreEntry = showMoreEntry;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The "more" row reads this value each time it is drawn, so a new value shows in rows already
     * in the list once they redraw.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * 控制适配器显示历史记录还是提示列表
     *
     * @param historyShown 标记是否显示历史记录
     */
    public void setHistoryShown(boolean historyShown) {
        this.historyShown = historyShown;
    }

    public boolean isHistoryShown() {
        return historyShown;
    }

    /**
     * 重写adapter，在Poi类型变化处插入分割符，并在末尾添加分割符和“更多”入口。
     */
    @Override
    public void addAll(Collection<? extends Wrapper<PoiList>> wrappedList) {
        // An empty input adds nothing at all, not even the closing separator or the "more" row, so
        // the list keeps whatever it held before.
        if (wrappedList.size() == 0) {
            return;
        }
        List<Wrapper<PoiList>> list = new ArrayList<Wrapper<PoiList>>();
        // Starts as null, so no separator can go before the first POI.
        String lastPoiType = null; // 上一个Poi
        for (Wrapper<PoiList> wrapper : wrappedList) {
            // A separator is considered only when a valued item's type differs from the last
            // valued type. For example, DISTRICT, SIGHT, SIGHT becomes DISTRICT, separator, SIGHT,
            // SIGHT.
            if (lastPoiType != null && wrapper.hasValue() && !wrapper.getValue().PoiType.equals(lastPoiType)) {
                // 如果是相同则不需要添加分割线
                Wrapper<PoiList> spanWrapper = new Wrapper<>(null, SPAN_EXTRA);
                // A switch into VACATIONLIST or TICKETLIST adds no separator, so SIGHT followed by
                // TICKETLIST stays as two adjacent rows.
                if (!wrapper.getValue().PoiType.equals("VACATIONLIST") && !wrapper.getValue().PoiType.equals("TICKETLIST")) { // 自由行下面不要分割符
                    list.add(spanWrapper);
                }
            }
            list.add(wrapper); // 添加Poi
            // Marker items leave the previous type in place, so a type change is still detected
            // across them.
            lastPoiType = wrapper.hasValue() ? wrapper.getValue().PoiType : lastPoiType;
        }

        // The closing separator is always added, and it comes before the optional "more" row.
        list.add(new Wrapper<PoiList>(null, SPAN_EXTRA));
        if (showMoreEntry) {
            // 添加“更多”按钮
            list.add(new Wrapper<PoiList>(null, MORE_EXTRA));
        }
        // The whole rewritten list goes to the base adapter in one call.
        super.addAll(list);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the type constants 0 through 8, because getItemViewType returns values in
        // that range and the list view keeps one recycling pool per type.
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters. A valued item is a POI row whatever its extra is. Markers are matched by
        // string equality, history entries by the class of their extra, and anything left over,
        // including MORE_EXTRA and a null extra, falls to MORE_VIEW_TYPE.
        Wrapper<PoiList> wrapper = getItem(position);
        if (wrapper.hasValue()) {
            return POI_VIEW_TYPE;
        } else if (SPAN_EXTRA.equals(wrapper.getExtra())) {
            return SPAN_VIEW_TYPE;
        } else if (CLEAR_HISTORY_EXTRA.equals(wrapper.getExtra())) {
            return CLEAR_HISTORY_VIEW_TYPE;
        } else if (FOOTER_EXTRA.equals(wrapper.getExtra())) {
            return FOOTER_VIEW_TYPE;
        } else if (EMPTY_EXTRA.equals(wrapper.getExtra())) {
            return EMPTY_VIEW_TYPE;
        } else if (SPAN_HISTORY_EXTRA.equals(wrapper.getExtra())) {
            return SPAN_HISTORY_VIEW_TYPE;
        } else if (SPAN_HOT_EXTRA.equals(wrapper.getExtra())) {
            return SPAN_HOT_VIEW_TYPE;
        } else if (wrapper.getExtra() instanceof GSSearchHistoryEntity) {
            return HISTORY_VIEW_TYPE;
        } else {
            return MORE_VIEW_TYPE;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A layout is inflated only when no recycled view is given. A recycled view comes from the
        // same type's pool, so its tag holds the matching holder, or null for separators and
        // footers.
        if (convertView == null) {
            // Separator and footer rows use the span layout and get no holder, because their
            // branches below never touch a text view.
            if (getItemViewType(position) == SPAN_VIEW_TYPE || getItemViewType(position) == FOOTER_VIEW_TYPE) {
                convertView = inflater.inflate(R.layout.gs_search_district_suggest_spanitem, null);
                holder = null;
            } else {
                // All other types use the item layout, whose single content TextView is cached in
                // the holder and stored as the view's tag.
                convertView = inflater.inflate(R.layout.gs_search_district_suggest_item, null);
                holder = new ViewHolder();
                holder.contentView = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            }

            // History-section separators then replace the view with their own titled layout. The
            // title is set only here, and no later branch in this method changes the row.
            if (getItemViewType(position) == SPAN_HISTORY_VIEW_TYPE) {
                convertView = inflater.inflate(R.layout.gs_search_spanitem_history, null);
                TextView titleView = (TextView) convertView.findViewById(R.id.search_title);
                titleView.setText("历史搜索");
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Plain separators need no binding and are returned as they were inflated.
        if (getItemViewType(position) == SPAN_VIEW_TYPE) {// 分割线
            return convertView;
        } else if (getItemViewType(position) == FOOTER_VIEW_TYPE) {// 列表脚视觉
            // Footer rows only get the main background colour.
            convertView.setBackgroundResource(R.color.main_bg);
            return convertView;
        } else if (getItemViewType(position) == MORE_VIEW_TYPE) {// 搜索更多TTD
            // The "more", clear-history and empty rows reuse the item text view with fixed centred
            // text. Each branch sets its own colour, gravity and background, so a recycled view of
            // the same type is fully rebound.
            holder.contentView.setTextColor(0xFF1491C5);
            // The query appears between quotes in the fixed text; after setQuery("") the quotes
            // are empty.
            holder.contentView.setText("搜索更多关于\"" + query + "\"的结果");
            holder.contentView.setGravity(Gravity.CENTER);
            convertView.setBackgroundResource(R.drawable.list_light_gray_bg_state);
            return convertView;
        } else if (getItemViewType(position) == CLEAR_HISTORY_VIEW_TYPE) {// 清除搜索历史
            holder.contentView.setTextColor(0xFF1491C5);
            holder.contentView.setText("清除搜索历史");
            holder.contentView.setGravity(Gravity.CENTER);
            convertView.setBackgroundResource(R.drawable.list_light_gray_bg_state);
            return convertView;
        } else if (getItemViewType(position) == EMPTY_VIEW_TYPE) {// 无搜索结果
            holder.contentView.setTextColor(0xFF666666);
            holder.contentView.setText("无搜索结果");
            holder.contentView.setGravity(Gravity.CENTER);
            // Resource id 0 removes any background from the empty-result row.
            convertView.setBackgroundResource(0);
            return convertView;
        }

        // Only POI rows, history rows and history-section separators get this far; the separators
        // match neither branch below.
        Wrapper<PoiList> wrapper = getItem(position);

        if (getItemViewType(position) == HISTORY_VIEW_TYPE) {
            // History rows show only a 10dp right arrow and no type icon.
            Drawable rightArrow = GSApplication.getInstance().getResources()
                    .getDrawable(R.drawable.icon_arrow);
            rightArrow.setBounds(0, 0, GSDeviceHelper.dp2px(10.0F), GSDeviceHelper.dp2px(10.0F));
            holder.contentView.setCompoundDrawables(null, null, rightArrow, null);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(((GSSearchHistoryEntity) wrapper.getExtra()).getKeyword());
            int color = GSApplication.getInstance().getResources().getColor(R.color.hint);

            // Tints everything from " , " to the end with the hint colour. For "Kyoto , Japan" the
            // start is 5, so " , Japan" turns grey. A keyword without " , " gives -1, which makes
            // setSpan throw; the catch below then leaves the text unstyled.
            int start = ssb.toString().indexOf(" , ");
            try {
                ssb.setSpan(new ForegroundColorSpan(color), start,
                        ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                // colorSpan设置过程出现异常，避免崩溃发生
            }
            holder.contentView.setText(ssb);
            convertView.setBackgroundResource(R.drawable.list_light_gray_bg_state);
        } else {
            // Rows with a value show the POI name, followed by the district when it has one.
            if (wrapper.hasValue()) {
                PoiList poiList = wrapper.getValue();

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(poiList.PoiName);

                if (!GSStringHelper.isEmpty(poiList.DistrictName)) {
                    ssb.append(" , ");
                    // The start is taken after " , ", so only the district is tinted. For "Kyoto ,
                    // Japan" the span runs from 8 to 13.
                    int start = ssb.length();
                    ssb.append(poiList.DistrictName);

                    int color = GSApplication.getInstance().getResources().getColor(R.color.hint);
                    ssb.setSpan(new ForegroundColorSpan(color), start,
                            ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                holder.contentView.setText(ssb);
                // Adds the type icon and the arrow after the text is set.
                applyPoiIcon(poiList, holder.contentView);
                convertView.setBackgroundResource(R.drawable.list_light_gray_bg_state);
            }
        }

        return convertView;
    }

    /**
     * Shared static helper that picks a left icon by exact, case-sensitive PoiType match. Unknown
     * types get no left icon but still get the arrow, and an empty type leaves the view's
     * drawables untouched.
     */
    public static void applyPoiIcon(PoiList poiList, TextView holder) {
        String poiType = poiList.PoiType;
        // Resources come from the application instance rather than from the TextView's own
        // context.
        Context context = GSApplication.getInstance();

        if (!GSStringHelper.isEmpty(poiType)) {
            Drawable typeDraw = null;
            if (poiType.equals("DISTRICT")) {
                typeDraw = context.getResources().getDrawable(R.drawable.icon_dest_normal);
            } else if (poiType.equals("SIGHT")) {
                typeDraw = context.getResources().getDrawable(R.drawable.icon_sight_normal);
            } else if (poiType.equals("SHOP")) {
                typeDraw = context.getResources().getDrawable(R.drawable.icon_shopping_normal);
            } else if (poiType.equals("ENTERTAINMENT")) {
                typeDraw = context.getResources().getDrawable(R.drawable.icon_haha_normal);
            } else if (poiType.equals("RESTAURANT")) {
                typeDraw = context.getResources().getDrawable(R.drawable.gs_nmap_menu_restaurant_normal);
            } else if (poiType.equals("HOTELLIST")) {
                typeDraw = context.getResources().getDrawable(R.drawable.gs_hotel_normal);
            } else if (poiType.equals("VACATIONLIST")) {
                typeDraw = context.getResources().getDrawable(R.drawable.gs_vacation_normal);
            } else if (poiType.equals("TICKETLIST")) {
                typeDraw = context.getResources().getDrawable(R.drawable.gs_ticket_normal);
            } else if (poiType.equals("TRAVEL")) {
                typeDraw = context.getResources().getDrawable(R.drawable.icon_travel_normal);
            } else if (poiType.equals("TRAVELLIST")) {
                // TRAVEL and TRAVELLIST share the same icon.
                typeDraw = context.getResources().getDrawable(R.drawable.icon_travel_normal);
            }

            // Bounds must be set by hand, because setCompoundDrawables draws drawables with the
            // bounds they already carry: 22dp for the type icon and 10dp for the arrow.
            if (typeDraw != null) {
                typeDraw.setBounds(0, 0, GSDeviceHelper.dp2px(22.0F), GSDeviceHelper.dp2px(22.0F));
            }

            Drawable rightArrow = context.getResources().getDrawable(R.drawable.icon_arrow);
            rightArrow.setBounds(0, 0, GSDeviceHelper.dp2px(10.0F), GSDeviceHelper.dp2px(10.0F));

            holder.setCompoundDrawables(typeDraw, null, rightArrow, null);
            // Puts a 5dp gap between the text and each drawable.
            holder.setCompoundDrawablePadding(GSDeviceHelper.dp2px(5.0F));
        }
    }

    @Override
    public boolean isEnabled(int position) {
        int viewType = getItemViewType(position);
        // Separators and the footer cannot be tapped. Every other type, including the "more",
        // clear-history, empty and history rows, defers to the base adapter.
        if (viewType == SPAN_VIEW_TYPE || viewType == FOOTER_VIEW_TYPE) {
            return false;
        }
        return super.isEnabled(position);
    }

    /**
     * Caches the row's only TextView, so a recycled item view skips findViewById.
     */
    private static class ViewHolder {
        TextView contentView;
    }
}
