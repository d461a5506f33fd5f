/*
 * Flattens one theme response into a single list of typed rows and renders them in a
 * pinned-section list. buildItems runs once in the constructor and fills items, plus one picture
 * list per region that the picture click handler later pages through. getView inflates one layout
 * per row type and reuses it through a ViewHolder. Clicks on destination, POI and picture rows are
 * handed to DestClickListener, PoiClickListener and PicClickListener, which read this adapter's
 * context and picture lists.
 */
package com.android.ctrip.gs.ui.dest.hottheme;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.DistrictList__;
import gs.business.model.api.model.HotThemeListResponseModel;
import gs.business.model.api.model.Node;
import gs.business.model.api.model.OverseaDistrictList;
import gs.business.model.api.model.PoiList_;
import gs.business.model.api.model.PoiList__;
import gs.business.view.widget.GSImageView;
import gs.business.view.widget.PinnedSectionListView;

import java.util.ArrayList;

public class GSHotThemeItemAdapter  extends BaseAdapter implements PinnedSectionListView.Pinnable {
    /**
     * Chooses which region's picture list PicClickListener opens; it must match the region passed
     * to buildItems.
     */
    boolean isDomestic = false;
    ArrayList<ThemeModel> items = new ArrayList<ThemeModel>();
    /**
     * Picture nodes in row order, one per POI. A picture row's view tag holds the same node, so
     * its index here is the position to show in the image viewer.
     */
    ArrayList<Node> domesticPics = new ArrayList<Node>();
    ArrayList<Node> overseaPics = new ArrayList<Node>();
    int headerIndex = 0;
    Context context;
    LayoutInflater inflater;
    AdapterView.OnItemClickListener itemClickListener;
    String title;
    /**
     * Row types double as view-type ids, so they must stay within 0..getViewTypeCount()-1 for list
     * view recycling to work.
     */
    final static int TYPE_DEST = 0;
    final static int TYPE_POI = 1;
    final static int TYPE_PIC = 2;
    final static int TYPE_DESC = 3;
    final static int TYPE_TITLE = 4;
    /**
     * Screen width in pixels, read once. Image rows use 0.54 of it as their height.
     */
    int screenWidth = GSDeviceHelper.getScreenSize(GSApplication.getInstance().getResources().getDisplayMetrics())[0];
    public GSHotThemeItemAdapter(HotThemeListResponseModel model,String title,boolean isDomestic, Context context, AdapterView.OnItemClickListener onItemClickListener) {
        this.isDomestic = isDomestic;
        // Items are built before the context is stored; buildItems reads only the model.
        buildItems(model,isDomestic);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.itemClickListener = onItemClickListener;
        this.title = title;
    }

    /**
     * Domestic lists start with one title row holding the cover image and introduction. Each
     * district then adds a destination row, and each of its POIs adds three rows in order: POI,
     * picture, description. For example, a domestic model with one district holding two POIs
     * yields 1 + 1 + 2×3 = 8 rows and two domestic picture nodes. Overseas lists have no title
     * row, so their first row is a destination.
     */
    void buildItems(HotThemeListResponseModel model,boolean isDomestic){
        if (isDomestic){
            ThemeModel themeModel = new ThemeModel();
            themeModel.setType(TYPE_TITLE);
            themeModel.setPicUrl(model.CoverImg);
            themeModel.setIntro(model.Introduction);
            items.add(themeModel);
            for (DistrictList__ districtlist : model.DistrictList) {
                themeModel = new ThemeModel();
                themeModel.setType(TYPE_DEST);
                themeModel.setDistrictId(districtlist.DistrictId);
                // Name and country are joined with a comma; getView colors the text from that
                // comma onward, and DestClickListener splits on it.
                themeModel.setLocation(districtlist.DistrictName + "," + districtlist.CountryName);
                items.add(themeModel);
                for (PoiList_ poiList : districtlist.PoiList) {
                    themeModel = new ThemeModel();
                    themeModel.setType(TYPE_POI);
                    themeModel.setPoiName(poiList.Name);
                    themeModel.setPoiId(poiList.ResourceId);
                    themeModel.setPoiType(poiList.Type);
                    items.add(themeModel);

                    themeModel = new ThemeModel();
                    themeModel.setPoiName(poiList.Name);
                    themeModel.setType(TYPE_PIC);
                    themeModel.setPicUrl(poiList.PicUrl);
                    Node node = new Node();
                    // The node is filled through its nested Picture.Picture fields and shared by
                    // the row and the picture list, so index lookups in PicClickListener match the
                    // same object.
                    node.Picture.Picture.Url = poiList.PicUrl;
                    node.Picture.Picture.Nickname = poiList.Name;
                    domesticPics.add(node);
                    themeModel.setNode(node);
                    items.add(themeModel);

                    themeModel = new ThemeModel();
                    themeModel.setType(TYPE_DESC);
                    themeModel.setIntro(poiList.Intro);
                    items.add(themeModel);
                }

            }

        }else{
            // Same row layout as the domestic branch, drawn from the overseas district list, with
            // no title row.
            for (OverseaDistrictList overseaDistrictList : model.OverseaDistrictList) {
                ThemeModel themeModel = new ThemeModel();
                themeModel.setType(TYPE_DEST);
                themeModel.setDistrictId(overseaDistrictList.DistrictId);
                themeModel.setLocation(overseaDistrictList.DistrictName + "," + overseaDistrictList.CountryName);
                items.add(themeModel);
                for (PoiList__ pois : overseaDistrictList.PoiList) {
                    themeModel = new ThemeModel();
                    themeModel.setType(TYPE_POI);
                    themeModel.setPoiName(pois.Name);
                    themeModel.setPoiId(pois.ResourceId);
                    themeModel.setPoiType(pois.Type);
                    items.add(themeModel);

                    themeModel = new ThemeModel();
                    themeModel.setPoiName(pois.Name);
                    themeModel.setType(TYPE_PIC);
                    themeModel.setPicUrl(pois.PicUrl);
                    Node node = new Node();
                    node.Picture.Picture.Url = pois.PicUrl;
                    node.Picture.Picture.Nickname = pois.Name;
                    overseaPics.add(node);
                    themeModel.setNode(node);
                    items.add(themeModel);

                    themeModel = new ThemeModel();
                    themeModel.setType(TYPE_DESC);
                    themeModel.setIntro(pois.Intro);
                    items.add(themeModel);
                }
            }
        }
    }
    /**
     * The row's stored type is returned directly as the view type.
     */
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Five types, matching TYPE_DEST through TYPE_TITLE (0 to 4).
        return 5;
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
        return position;
    }

        /**
         * Caches the child views of one inflated row. Only the fields for that row's type are set;
         * the rest stay null.
         */
        public class ViewHolder {
            TextView destName;
            TextView poiName;
            ImageView poiIcon;
            LinearLayout poiLayout;
            GSImageView pic;
            TextView desc;
            RelativeLayout titleLayout;
            GSImageView titlePic;
            TextView title;
            TextView titleDesc;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled view always carries the holder of the same view type, because the list
            // view recycles views per type, so the inflate branch runs only for new views.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                switch(getItemViewType(position)) {
                    case TYPE_DEST:
                        convertView = inflater.inflate(R.layout.gs_hottheme_detail_dest , null);
                        viewHolder.destName = (TextView)convertView.findViewById(R.id.dest_name);
                        break;
                    case TYPE_POI:
                        convertView = inflater.inflate(R.layout.gs_hottheme_detail_poi, null);
                        viewHolder.poiName = (TextView) convertView.findViewById(R.id.poi_name);
                        viewHolder.poiIcon = (ImageView)convertView.findViewById(R.id.poi_icon);
                        viewHolder.poiLayout = (LinearLayout)convertView.findViewById(R.id.poi_layout);
                        break;
                    case TYPE_PIC:
                        convertView = inflater.inflate(R.layout.gs_hottheme_detail_pic, null);
                        viewHolder.pic = (GSImageView) convertView
                                .findViewById(R.id.pic);
                        break;
                    case TYPE_DESC:
                        convertView = inflater.inflate(R.layout.gs_hottheme_detail_desc, null);
                        viewHolder.desc = (TextView)convertView.findViewById(R.id.desc);
                        break;
                    case TYPE_TITLE:
                        convertView = inflater.inflate(R.layout.gs_hottheme_detail_title, null);
                        viewHolder.titleLayout = (RelativeLayout)convertView.findViewById(R.id.title_layout);
                        viewHolder.title = (TextView)convertView.findViewById(R.id.title);
                        viewHolder.titlePic = (GSImageView) convertView.findViewById(R.id.title_pic);
                        viewHolder.titleDesc = (TextView)convertView.findViewById(R.id.title_desc);
                        // The header image area is 0.54 of the screen width high; for example, a
                        // 1080 px wide screen gives (int)583.2 = 583 px.
                        viewHolder.titleLayout.getLayoutParams().height = (int)(screenWidth*0.54);
                        viewHolder.titlePic.getLayoutParams().height = (int)(screenWidth*0.54);
                        break;
                }
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final ThemeModel item = items.get(position);
            switch(getItemViewType(position)) {
                case TYPE_DEST:
                    // The text is tinted from the first comma to the end. For "Paris,France" the
                    // comma is at index 5, so characters 5 to 12 (",France") get the city_dark
                    // color. A comma at index 0 or no comma at all leaves the text uncolored.
                    SpannableStringBuilder builder = new SpannableStringBuilder(item.getLocation());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.city_dark));
                    if (item.getLocation().indexOf(",")>0) {
                        builder.setSpan(colorSpan, item.getLocation().indexOf(","), item.getLocation().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    viewHolder.destName.setText(builder);
                    // A new listener is bound on every call, so a recycled view always points at
                    // its current item.
                    viewHolder.destName.setOnClickListener(new DestClickListener(this,item));
                    break;
                case TYPE_POI:
                    viewHolder.poiName.setText(item.getPoiName());
                    // Only SIGHT, SHOP, ENTERTAINMENT and RESTAURANT set an icon; any other type
                    // leaves the icon the view already had.
                    if(item.getPoiType().equals("SIGHT")){
                        viewHolder.poiIcon.setImageResource(R.drawable.icon_sight);
                    }
                    if(item.getPoiType().equals("SHOP")){
                        viewHolder.poiIcon.setImageResource(R.drawable.icon_shopping);
                    }
                    if(item.getPoiType().equals("ENTERTAINMENT")){
                        viewHolder.poiIcon.setImageResource(R.drawable.icon_funny);
                    }
                    if(item.getPoiType().equals("RESTAURANT")){
                        viewHolder.poiIcon.setImageResource(R.drawable.icon_food);
                    }
                    viewHolder.poiLayout.setOnClickListener(new PoiClickListener(this,item));

                    break;
                case TYPE_PIC:
                    viewHolder.pic.setImageUrl(item.getPicUrl());
                    // The height is set on every bind as well as on inflation, so the picture
                    // keeps the 0.54 ratio of the screen width.
                    viewHolder.pic.getLayoutParams().height = (int)(screenWidth * 0.54);
                    // The tag carries the node that PicClickListener looks up in the matching
                    // picture list.
                    viewHolder.pic.setTag(item.getNode());
                    viewHolder.pic.setOnClickListener(new PicClickListener(this));
                    break;
                case TYPE_DESC:
                    viewHolder.desc.setText(item.getIntro());
                    break;
                case TYPE_TITLE:
                    viewHolder.titleLayout = (RelativeLayout)convertView.findViewById(R.id.title_layout);
                    // The title text comes from the adapter, not from the row's model.
                    viewHolder.title.setText(title);
                    viewHolder.titlePic.setImageUrl(item.getPicUrl());
                    viewHolder.titleDesc.setText(item.getIntro());
                    break;
            }
            return convertView;
        }

    @Override
    public boolean isItemViewTypePinned(int position) {
        return (position == 1);
    }
}
