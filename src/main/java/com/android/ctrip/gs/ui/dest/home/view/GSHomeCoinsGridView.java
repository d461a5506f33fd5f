/*
 * Shows a home-screen grid of category shortcuts, with a locate slot first that changes with
 * whether a district has been located. CoinsAreaHolder finds the cell views, sets their default
 * drawables and turns each cell's click into a typed CoinsGridItemClickListener. The caller calls
 * showDistrict, which sets the labels, asks GSApiManager whether the district qualifies
 * (CoinsGridApiCallback receives the answer) and rewires the locate slot. showIcons swaps the
 * default drawables for server-supplied images by list position, and refreshShiMeiLInView toggles
 * the tip on the food slot.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import ctrip.foundation.util.StringUtil;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.newmodel.GetIconTargetListResponseModel;
import gs.business.utils.GSContextHolder;
import gs.business.utils.image.ImageLoaderHelper;

import java.util.Arrays;
import java.util.List;

public class GSHomeCoinsGridView extends RelativeLayout {

    public static final String TAG = GSHomeCoinsGridView.class.getCanonicalName();

    CoinsAreaHolder areaHolder;

    Activity activity;
    
    Animation rotateAnimation;
    LocateListener locateListener;
    private boolean locating = false;
    
    public GSHomeCoinsGridView(Context context) {
        super(context);
        // The holder and the animation must exist before initView, because initView binds and sets
        // up views through areaHolder.
        areaHolder = new CoinsAreaHolder();
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_infinite);
        initView(context);
    }

    public GSHomeCoinsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        areaHolder = new CoinsAreaHolder();
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_infinite);
        initView(context);
    }

    public GSHomeCoinsGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        areaHolder = new CoinsAreaHolder();
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_infinite);
        initView(context);
    }
    
    private void initView(Context context) {
        // The two-argument inflate with a non-null root attaches the layout to this view.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_coins_grid, this);
        areaHolder.bindViews(v);
        areaHolder.setupAreas();
    }

    public void showIcons(GetIconTargetListResponseModel iconList){
        areaHolder.showIcons(iconList);
    }

    private void loadIcons(int districtId,String cityId){
        Log.d(TAG, "requested");
        // The callback is given this view, the application context and both ids. The response is
        // handled in CoinsGridApiCallback, not here.
        GSApiManager.getInstance().isShiMeiLinDistrict(districtId, new CoinsGridApiCallback(this, GSContextHolder.context, cityId, districtId));
    }

    private OnClickListener areaClickListener(int type){
        // Builds a new listener on each click. type selects the target, and the numbering from
        // CoinsAreaHolder.onClick runs from 1 to 9.
        return new CoinsGridItemClickListener(this, type);
    }

    // 返回Icon图片
    private int getIconResource(int type, boolean located){
        // Maps slot positions to default drawables. Position 2 is the food logo, and any value
        // outside 0 to 7, such as 9, falls back to ic_sight.
        switch (type){
            case 0:
              return R.drawable.ic_circle_0;

            case 1:
                return R.drawable.ic_circle_1;

            case 2:
                return R.drawable.logo_meishilin;

            case 3:
                return R.drawable.ic_circle_3;

            case 4:
                return R.drawable.ic_circle_4;

            case 5:
                return R.drawable.ic_circle_5;

            case 6:
                return R.drawable.ic_circle_6;

            case 7:
                return R.drawable.ic_circle_7;
              default:
                return R.drawable.ic_sight;
        }
    }

    public void showDistrict(Activity activity, int districtId, boolean located,String districtName,String cityId) {
        Log.d(TAG, "districtId->" + districtId + " " + "districtName" + districtName + " " + "isLocated" + located);
        this.activity = activity;
        // The list holds exactly eight labels so that setAreaTexts applies them. The first label
        // depends on located: the district name with a prefix, or a prompt to locate again.
        areaHolder.setAreaTexts(Arrays.asList(located ? "在" + districtName : "重新定位", "目的地", "美食", "攻略", "机票", "酒店", "火车票", "其他预订"));
        setVisibility(VISIBLE);
        // 加载Icon
        loadIcons(districtId, cityId);
        // Runs after loadIcons starts the request, so the locate slot is rewired whether or not
        // the request succeeds.
        updateLocateButton(located, districtId);
    }
    
    private void setLocating(boolean locating) {
    }
    
    final void startRotation() {
        // With fillAfter false, the image goes back to its original orientation when the animation
        // ends or is cancelled.
        rotateAnimation.setFillAfter(false);
        areaHolder.locationImage.startAnimation(rotateAnimation);
    }
    
    public void stopRotation() {
        // Cancels the shared animation object that startRotation attached to the location image.
        rotateAnimation.cancel();
    }

    /**
     * A district on the food guide list marks the food slot with its tip; any other hides it.
     */
    void refreshShiMeiLInView(boolean isShiMeiLin) {
        areaHolder.foodTipView.setVisibility(isShiMeiLin ? VISIBLE : GONE);
    }


    // 根据是否定位更新第一个icon
    private void updateLocateButton(boolean located, int districtId) {
        // Until a district is located, tapping the first slot goes to CoinsGridClickListener.
        // After that, the spin is stopped and taps go to CoinsItemClickListener for that district.
        areaHolder.locationImage.setBackgroundResource(located ? R.drawable.ic_circle_0 : R.drawable.ic_locate_circle);
        if (!located) {
            areaHolder.locationArea.setOnClickListener(new CoinsGridClickListener(this));
        }
        else {
            stopRotation();

            areaHolder.locationArea.setOnClickListener(new CoinsItemClickListener(this, districtId));
        }
    }

    public void setLocateListener(LocateListener listener) {
        this.locateListener = listener;
    }

    public interface LocateListener {
        void onLocate();
    }

    /**
     * Holds the grid's views and routes their clicks. Each slot has an area (the click target),
     * and most also have a label and an icon; notes_area and gate_area have only an area here.
     */
    class CoinsAreaHolder implements OnClickListener {
        View locationArea;
        View destinationArea;
        View foodArea;
        View notesArea;
        View gateArea;
        View strategyArea;
        View flightArea;
        View hotelArea;
        View ticketArea;
        View othersArea;
        TextView locationText;
        TextView destinationText;
        TextView foodText;
        TextView strategyText;
        TextView flightText;
        TextView hotelText;
        TextView ticketText;
        TextView othersText;
        ImageView locationImage;
        ImageView destinationImage;
        ImageView strategyImage;
        ImageView flightImage;
        ImageView hotelImage;
        ImageView ticketImage;
        ImageView othersImage;
        ImageView foodImage;
        View newTipView;
        View foodTipView;

        private CoinsAreaHolder() {

        }

        private void bindViews(View v) {
            locationArea = v.findViewById(R.id.location_area);
            destinationArea = v.findViewById(R.id.destination_area);
            foodArea = v.findViewById(R.id.food_area);
            notesArea = v.findViewById(R.id.notes_area);
            gateArea = v.findViewById(R.id.gate_area);
            strategyArea = v.findViewById(R.id.strategy_area);
            flightArea = v.findViewById(R.id.flight_area);
            hotelArea = v.findViewById(R.id.hotel_area);
            ticketArea = v.findViewById(R.id.ticket_area);
            othersArea = v.findViewById(R.id.others_area);
            locationText = (TextView) v.findViewById(R.id.location_text);
            destinationText = (TextView) v.findViewById(R.id.destination_text);
            foodText = (TextView) v.findViewById(R.id.food_text);
            strategyText = (TextView) v.findViewById(R.id.strategy_text);
            flightText = (TextView) v.findViewById(R.id.flight_text);
            hotelText = (TextView) v.findViewById(R.id.hotel_text);
            ticketText = (TextView) v.findViewById(R.id.ticket_text);
            othersText = (TextView) v.findViewById(R.id.others_text);
            locationImage = (ImageView) v.findViewById(R.id.location_image);
            destinationImage = (ImageView) v.findViewById(R.id.destination_image);
            strategyImage = (ImageView) v.findViewById(R.id.strategy_image);
            flightImage = (ImageView) v.findViewById(R.id.flight_image);
            hotelImage = (ImageView) v.findViewById(R.id.hotel_image);
            ticketImage = (ImageView) v.findViewById(R.id.ticket_image);
            othersImage = (ImageView) v.findViewById(R.id.others_image);
            foodImage = (ImageView) v.findViewById(R.id.food_image);
            newTipView = v.findViewById(R.id.new_tip);
            foodTipView = v.findViewById(R.id.food_tip);
        }

        public void setupAreas() {
            // The positions passed to getIconResource are the same indices that showIcons reads
            // from the server list: 0 location, 1 destination, 2 food, 3 strategy, 4 flight, 5
            // hotel, 6 ticket, 7 others.
            locationImage.setImageResource(getIconResource(0, true));
            destinationImage.setImageResource(getIconResource(1, true));
            strategyImage.setImageResource(getIconResource(3, true));
            flightImage.setImageResource(getIconResource(4, true));
            hotelImage.setImageResource(getIconResource(5, true));
            ticketImage.setImageResource(getIconResource(6, true));
            othersImage.setImageResource(getIconResource(7, true));
            foodImage.setImageResource(getIconResource(2, true));
            // locationArea is left out here, because updateLocateButton sets its click listener.
            destinationArea.setOnClickListener(this);
            strategyArea.setOnClickListener(this);
            flightArea.setOnClickListener(this);
            hotelArea.setOnClickListener(this);
            ticketArea.setOnClickListener(this);
            othersArea.setOnClickListener(this);
            foodArea.setOnClickListener(this);
            notesArea.setOnClickListener(this);
            gateArea.setOnClickListener(this);
        }

        // 读取model，显示Icon
        public void showIcons(GetIconTargetListResponseModel iconList){
            // iconList must not be null. A non-empty list is expected to hold at least eight
            // entries, since indices 0 through 7 are read directly. A null entry or an empty Icon
            // keeps that slot's default drawable.
            if (iconList.IconTargetList != null && iconList.IconTargetList.size() != 0 ){
                if (iconList.IconTargetList.get(0) != null && !StringUtil.emptyOrNull(iconList.IconTargetList.get(0).Icon)){
                    ImageLoaderHelper.displayImage(locationImage, iconList.IconTargetList.get(0).Icon);
                }
                if (iconList.IconTargetList.get(1) != null && !StringUtil.emptyOrNull(iconList.IconTargetList.get(1).Icon)){
                    ImageLoaderHelper.displayImage(destinationImage, iconList.IconTargetList.get(1).Icon);
                }
                if (iconList.IconTargetList.get(2) != null && !StringUtil.emptyOrNull(iconList.IconTargetList.get(2).Icon)){
                    ImageLoaderHelper.displayImage(foodImage, iconList.IconTargetList.get(2).Icon);
                }
                if (iconList.IconTargetList.get(3) != null && !StringUtil.emptyOrNull(iconList.IconTargetList.get(3).Icon)){
                    ImageLoaderHelper.displayImage(strategyImage, iconList.IconTargetList.get(3).Icon);
                }
                if (iconList.IconTargetList.get(4) != null && !StringUtil.emptyOrNull(iconList.IconTargetList.get(4).Icon)){
                    ImageLoaderHelper.displayImage(flightImage, iconList.IconTargetList.get(4).Icon);
                }
                if (iconList.IconTargetList.get(5) != null && !StringUtil.emptyOrNull(iconList.IconTargetList.get(5).Icon)){
                    ImageLoaderHelper.displayImage(hotelImage, iconList.IconTargetList.get(5).Icon);
                }
                if (iconList.IconTargetList.get(6) != null && !StringUtil.emptyOrNull(iconList.IconTargetList.get(6).Icon)){
                    ImageLoaderHelper.displayImage(ticketImage, iconList.IconTargetList.get(6).Icon);
                }
                if (iconList.IconTargetList.get(7) != null && !StringUtil.emptyOrNull(iconList.IconTargetList.get(7).Icon)){
                    ImageLoaderHelper.displayImage(othersImage, iconList.IconTargetList.get(7).Icon);
                }
            }
        }

        public void setAreaTexts(List<String> items) {
            // Any list that is null or does not have exactly eight items is ignored, and the
            // previous labels stay.
            if (items != null && items.size() == 8) {
                locationText.setText(items.get(0));
                destinationText.setText(items.get(1));
                foodText.setText(items.get(2));
                strategyText.setText(items.get(3));
                flightText.setText(items.get(4));
                hotelText.setText(items.get(5));
                ticketText.setText(items.get(6));
                othersText.setText(items.get(7));
            }
        }

        @Override
        public void onClick(View v) {
            // The click types differ from the icon indices. Destination 1, food 2, strategy 3,
            // notes 4, gate 5, flight 6, hotel 7, ticket 8, others 9; for example, tapping
            // hotel_area passes 7. Ids not listed here are ignored.
            switch (v.getId()) {
                case R.id.destination_area:
                    areaClickListener(1).onClick(v);
                    break;

                case R.id.food_area:
                    areaClickListener(2).onClick(v);
                    break;

                case R.id.strategy_area:
                    areaClickListener(3).onClick(v);
                    break;

                case R.id.notes_area:
                    areaClickListener(4).onClick(v);
                    break;

                case R.id.gate_area:
                    areaClickListener(5).onClick(v);
                    break;

                case R.id.flight_area:
                    areaClickListener(6).onClick(v);
                    break;

                case R.id.hotel_area:
                    areaClickListener(7).onClick(v);
                    break;

                case R.id.ticket_area:
                    areaClickListener(8).onClick(v);
                    break;

                case R.id.others_area:
                    areaClickListener(9).onClick(v);
                    break;
            }
        }
    }

}
