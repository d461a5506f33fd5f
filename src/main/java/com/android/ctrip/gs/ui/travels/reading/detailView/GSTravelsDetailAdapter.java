/*
 * Feeds a pinned-section list with the rows of one travel note. Each TravelNoteItemTypeMode item
 * carries an itemType enum whose ordinal is its view type, so every enum constant gets its own
 * recycled-view pool, and only POI rows are pinned. getView inflates a layout per type on first
 * use and keeps that layout's child views in a small holder stored as the row's tag. It then binds
 * the item's text, images or POI state. Image heights come from the screen width, computed once in
 * the constructor, and openPoi and isPoiClickable decide where a POI row leads.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;
import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;
import com.android.ctrip.gs.ui.travels.helper.GSTravelsDetailDataParseHelper;
import com.android.ctrip.gs.ui.travels.type.GSTravelsDetailItemType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsPoiType;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.Node;
import gs.business.model.api.model.Poi_;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;
import gs.business.view.widget.PinnedSectionListView;

@SuppressLint("ViewConstructor")
public class GSTravelsDetailAdapter extends
        CompatArrayAdapter<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode> implements PinnedSectionListView.Pinnable {

    /**
     * -1 is passed as the row resource because rows are built only in getView below. Widths are in
     * pixels. contentWidth is the screen width minus a 6 dp margin on each side, and halfWidth is
     * one of two side-by-side cells with a 6 dp gap between them. For example, on a 1080 px screen
     * where dpToPx(6) returns 18, contentWidth is 1080 - 36 = 1044 and halfWidth is (1044 - 18) /
     * 2 = 513.
     */
    public GSTravelsDetailAdapter(FragmentActivity activity) {
        super(activity, -1);
        this.activity = activity;
        inflater = activity.getLayoutInflater();

        padding = GSDeviceHelper.dpToPx(6.0F);
        contentWidth = activity.getResources().getDisplayMetrics().widthPixels
                - 2 * padding;
        halfWidth = (contentWidth - padding) / 2;
    }

    private int contentWidth;
    private int halfWidth;
    private int padding;
    private LayoutInflater inflater;
    /**
     * One listener instance is attached to every clickable image and POI row. The Node or Poi_
     * that each view stands for is set as that view's tag in getView.
     */
    private View.OnClickListener clickListener = new AdapterItemClickListener(this);
    GSTravelsDetailDataParseHelper.DetailViewModel detailViewModel;

    FragmentActivity activity;

    @Override
    public int getItemViewType(int position) {

        // ListView needs view types in the range 0 to getViewTypeCount() - 1, and using the enum
        // ordinal against values().length holds that for every constant. ListView only hands back
        // a convertView built for the same type, which is why the holder casts in getView match.
        return getItem(position).itemType.ordinal();

    }

    @Override
    public int getViewTypeCount() {
        // Counts every enum constant, including ESSAY and ESSAY_IN_POI. Those two share a layout
        // but still get separate recycling pools.
        return GSTravelsDetailItemType.values().length;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // viewType is an ordinal from getItemViewType, so it indexes values() directly. Only POI
        // rows return true, so a POI row stays pinned at the top while the rows after it scroll.
        GSTravelsDetailItemType vt = GSTravelsDetailItemType.values()[viewType];
        boolean pinnable = vt == GSTravelsDetailItemType.ITEM_VIEW_TYPE_POI;
        return pinnable;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode item = getItem(position);

        GSTravelsDetailItemType itemType = getItem(position).itemType;

        // Only the holder matching itemType is filled by the two switches below. The others stay
        // null, and the binding switch does not touch them.
        DoubleImageHolder lh = null;
        BigImageHolder rh = null;
        DayHolder dh = null;
        PoiHolder ph = null;
        EssayHolder eh = null;

        ImageDescHolder idh = null;

        if (convertView == null) {
            switch (itemType) {
                case ITEM_VIEW_TYPE_IMAGE_DOUBLE:
                    // Rows are inflated without a parent, so the root's XML layout_* attributes
                    // are not applied. The heights set below still work because they are on child
                    // views, which do have parents inside the inflated layout.
                    convertView = inflater.inflate(
                            R.layout.gs_travels_note_double_image_item, null);
                    lh = new DoubleImageHolder();

                    View view = convertView.findViewById(R.id.left_image);
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // Each cell's height is halfWidth, the width one cell has when two cells and
                    // one 6 dp gap share contentWidth (513 px in the 1080 px example).
                    lp.height = halfWidth;
                    // The image is looked up inside the cell view rather than the row, because
                    // both cells contain a child with the same id R.id.image.
                    lh.leftImage = (GSImageView) view.findViewById(R.id.image);
                    lh.leftImage.setOnClickListener(clickListener);

                    view = convertView.findViewById(R.id.right_image);
                    lp = view.getLayoutParams();
                    lp.height = halfWidth;
                    lh.rightImage = (GSImageView) view.findViewById(R.id.image);
                    lh.rightImage.setOnClickListener(clickListener);

                    lh.rootView = convertView.getRootView();

                    convertView.setTag(lh);
                    break;
                case ITEM_VIEW_TYPE_IMAGE_BIG:
                    convertView = inflater.inflate(
                            R.layout.gs_travels_note_big_image_item, null);
                    rh = new BigImageHolder();
                    rh.image = (GSImageView) convertView.findViewById(R.id.image);
                    rh.image.setOnClickListener(clickListener);
                    ViewGroup.LayoutParams lp2 = rh.image.getLayoutParams();
                    // Big images get the full content width as their height, for example 1044 px
                    // in the 1080 px example.
                    lp2.height = contentWidth;
                    rh.rootView = convertView.getRootView();
                    convertView.setTag(rh);
                    break;
                case ITEM_VIEW_TYPE_DAY:
                    convertView = inflater
                            .inflate(R.layout.gs_travels_note_item_view_type_days,
                                    null);
                    dh = new DayHolder();
                    dh.time = (TextView) convertView.findViewById(R.id.time);
                    dh.title = (TextView) convertView.findViewById(R.id.title);
                    convertView.setTag(dh);
                    break;

                case ITEM_VIEW_TYPE_POI:
                    convertView = inflater.inflate(
                            R.layout.gs_travels_note_item_view_type_poi, null);
                    ph = new PoiHolder();
                    ph.typeLabel = (TextView) convertView.findViewById(R.id.tv_type);
                    ph.poiName = (TextView) convertView.findViewById(R.id.poi_name);
                    ph.poiIcon = (ImageView) convertView.findViewById(R.id.poi_icon);
                    ph.contentLayout = convertView.findViewById(R.id.content_layout);
                    ph.arrow = convertView.findViewById(R.id.arrow);
                    convertView.setTag(ph);
                    break;
                case ITEM_VIEW_TYPE_ESSAY:
                // Both essay types share one layout and holder. They differ only in view type, so
                // their recycled views are kept apart.
                case ITEM_VIEW_TYPE_ESSAY_IN_POI:
                    convertView = inflater
                            .inflate(R.layout.gs_travels_note_item_vew_type_essay,
                                    null);
                    eh = new EssayHolder();
                    eh.essayText = (TextView) convertView.findViewById(R.id.essay_text);
                    convertView.setTag(eh);
                    break;
                case ITEM_VIEW_TYPE_IMAGE_WITH_DESC:
                    convertView = inflater.inflate(
                            R.layout.gs_travels_note_item_vew_type_image_desc,
                            null);
                    idh = new ImageDescHolder();
                    idh.descText = (TextView) convertView.findViewById(R.id.desc_text);
                    idh.image = (GSImageView) convertView.findViewById(R.id.image);
                    lp2 = idh.image.getLayoutParams();
                    lp2.height = contentWidth;
                    idh.image.setOnClickListener(clickListener);
                    convertView.setTag(idh);
                    break;

                default:
                    break;
            }

        } else {
            switch (itemType) {
                case ITEM_VIEW_TYPE_IMAGE_DOUBLE:
                    lh = (DoubleImageHolder) convertView.getTag();
                    break;
                case ITEM_VIEW_TYPE_IMAGE_BIG:
                    rh = (BigImageHolder) convertView.getTag();
                    break;
                case ITEM_VIEW_TYPE_DAY:
                    dh = (DayHolder) convertView.getTag();
                    break;

                case ITEM_VIEW_TYPE_POI:
                    ph = (PoiHolder) convertView.getTag();
                    break;
                case ITEM_VIEW_TYPE_ESSAY:
                case ITEM_VIEW_TYPE_ESSAY_IN_POI:
                    eh = (EssayHolder) convertView.getTag();
                    break;
                case ITEM_VIEW_TYPE_IMAGE_WITH_DESC:
                    idh = (ImageDescHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        // Binding runs for new and recycled views alike. Every field a type uses must therefore be
        // set here each time, including visibility resets, or a recycled row keeps the previous
        // item's state.
        switch (itemType) {
            case ITEM_VIEW_TYPE_IMAGE_DOUBLE:
                // A double-image item must hold at least two nodes in images, or get(1) throws
                // IndexOutOfBoundsException. Each image view is tagged with its Node for the
                // shared click listener.
                Node d0 = item.images.get(0);
                Node d1 = item.images.get(1);

                lh.leftImage.setTag(d0);
                lh.rightImage.setTag(d1);
                loadImage(d0.Picture.Picture.DynamicUrl, lh.leftImage);
                loadImage(d1.Picture.Picture.DynamicUrl, lh.rightImage);

                break;

            case ITEM_VIEW_TYPE_IMAGE_BIG:
                Node bn = item.images.get(0);
                rh.image.setTag(bn);
                loadImage(bn.Picture.Picture.DynamicUrl, rh.image);
                break;

            case ITEM_VIEW_TYPE_POI:
                // PoiType is cast to int and looked up in GSTravelsPoiType, which supplies both
                // the normal and the disabled icon for the row.
                int poiType = (int) item.node.Poi.Poi.PoiType;

                ph.poiName.setText(item.node.Poi.Poi.Name);

                ph.contentLayout.setTag(item.node.Poi.Poi);
                // The listener is attached even to POIs that are not clickable. setEnabled(false)
                // below is what stops those rows, since Android does not call onClick on a
                // disabled view.
                ph.contentLayout.setOnClickListener(clickListener);

                if (isPoiClickable(item.node.Poi.Poi)) {
                    ph.arrow.setVisibility(View.VISIBLE);
                    ph.contentLayout.setEnabled(true);
                    ph.poiIcon.setImageResource(GSTravelsPoiType.getPoiType(poiType).resNormal);

                } else {
                    ph.arrow.setVisibility(View.GONE);
                    ph.contentLayout.setEnabled(false);
                    ph.poiIcon.setImageResource(GSTravelsPoiType.getPoiType(poiType).resDisable);
                }

                // Reset to GONE first so a recycled POI row does not keep a label shown for an
                // earlier item.
                ph.typeLabel.setVisibility(View.GONE);
                if (isPoiBooked(item.node.Poi.Poi)) {
                    ph.typeLabel.setVisibility(View.VISIBLE);
                    ph.typeLabel.setText("订");
                }
                break;

            case ITEM_VIEW_TYPE_ESSAY:
            case ITEM_VIEW_TYPE_ESSAY_IN_POI:
                eh.essayText.setText(item.node.Text);

                break;

            case ITEM_VIEW_TYPE_IMAGE_WITH_DESC:

                idh.image.setTag(item.node);
                idh.descText.setText(item.node.Text);
                loadImage(item.node.Picture.Picture.DynamicUrl, idh.image);
                break;

            case ITEM_VIEW_TYPE_DAY:

                // Day rows take the date from the node but the title from the item's own dayText.
                dh.time.setText(item.node.Date);
                dh.title.setText(item.dayText);
                break;

            default:
                break;
        }

        return convertView;
    }

    public void setDetailViewModel(GSTravelsDetailDataParseHelper.DetailViewModel detailViewModel) {
        this.detailViewModel = detailViewModel;
    }

    private void loadImage(String originUrl, GSImageView v) {
        v.setImageUrl(originUrl);
    }

    /**
     * Translates the travel-note POI category into the code GSPOIDetailFragment takes, then opens
     * that detail screen with the POI's name and BusinessId. DESTINATION instead starts
     * DestinationActivity with the DistrictId and leaves tpoiType at -1, so no detail screen
     * opens. Any other category does nothing. For example, a RESTAURANT POI opens the detail
     * screen with GSTTDPoiType.RESTAURANT.poiType.
     */
    final void openPoi(Poi_ poiItem) {
        int poiType = (int) poiItem.PoiType;

        GSTravelsPoiType type = GSTravelsPoiType.getPoiType(poiType);

        int tpoiType = -1;
        switch (type) {
            case HAHA:
                tpoiType = GSTTDPoiType.FUNNY.poiType;
                break;
            case RESTAURANT:
                tpoiType = GSTTDPoiType.RESTAURANT.poiType;
                break;
            case SHOPPING:
                tpoiType = GSTTDPoiType.SHOPPING.poiType;
                break;
            case SIGHT:
                tpoiType = GSTTDPoiType.SIGHT.poiType;
                break;
            case DESTINATION:
                DestinationActivity.start(activity, (int) poiItem.DistrictId);
                break;
            default:
                break;
        }

        // -1 means no detail screen. It is kept by DESTINATION and by every category not mapped
        // above.
        if (-1 != tpoiType) {
            GSPOIDetailFragment.openPoiDetail(activity, tpoiType,
                    poiItem.Name, poiItem.BusinessId);
        }

    }

    private boolean isPoiBooked(Poi_ poiItem) {
        return false;
    }

    /**
     * A POI is clickable only when all three hold: it is not custom-defined, its BusinessId is
     * positive, and its category is one of the five that openPoi handles. For example, a SIGHT
     * with BusinessId 0 returns false and its row is drawn disabled, while a SIGHT with BusinessId
     * 1205 returns true. getView uses the result to choose the arrow, the enabled state and the
     * icon.
     */
    public boolean isPoiClickable(Poi_ poiItem) {
        if (poiItem.IsCustomDefinition || poiItem.BusinessId <= 0) {
            return false;
        }
        int poiType = (int) poiItem.PoiType;
        GSTravelsPoiType type = GSTravelsPoiType.getPoiType(poiType);
        switch (type) {
            case HAHA:
            case SHOPPING:
            case RESTAURANT:
            case SIGHT:
            case DESTINATION:
                return true;

            default:
                break;
        }

        return false;
    }

    /**
     * Each holder keeps the child views found at inflation time and is stored as the row's tag, so
     * recycled rows skip findViewById.
     */
    static class DoubleImageHolder {
        GSImageView leftImage;
        GSImageView rightImage;
        View rootView;
    }

    static class BigImageHolder {
        GSImageView image;
        View rootView;
    }

    static class DayHolder {
        TextView time, title;
    }

    static class PoiHolder {
        TextView poiName;
        TextView typeLabel;
        View contentLayout;
        View arrow;
        ImageView poiIcon;
    }

    static class EssayHolder {
        TextView essayText;
    }

    static class ImageDescHolder {
        TextView descText;
        GSImageView image;
    }

    public static final String hotelDetailUrl = "http://m.travel.example/html5/Hotel/HotelDetail/";
    public static final String overseaHotelDetailUrl = "http://m.travel.example/html5/hotel/oversea/hoteldetail/";
}
