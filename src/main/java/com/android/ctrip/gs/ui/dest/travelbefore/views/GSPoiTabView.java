/*
 * Shows a row of point-of-interest tabs with counts, three more travel tabs, an optional promoted
 * food block with a flipping badge, and eight ball views that scale in. The constructor caches
 * every block, text and ball, and sets up the FlipView that is also the second ball. setData
 * writes five numbers from the model into the tab texts and attaches the five caller listeners
 * plus three built here. It reveals the promoted block when the model's flag is set, and starts
 * the ball animation only while it has not yet run. The animated flag is the state that links
 * setData and startBallAnimation.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.view.AnimationUtil;
import com.android.ctrip.gs.ui.dest.travelbefore.GSAnimationUtil;
import com.android.ctrip.gs.ui.dest.travelbefore.models.GSNewPoiModel;

import java.util.ArrayList;

public class GSPoiTabView extends LinearLayout {
    private LinearLayout root;
    /**
     * Balls in layout order 1 to 8; each one's position in this list is used to build its
     * animation.
     */
    private ArrayList<View> ballViews = new ArrayList<>();
    private TextView sightText;
    private TextView hotelText;
    private TextView foodText;
    private TextView shopText;
    private TextView playText;
    /**
     * Set by startBallAnimation so that later setData calls do not start the animation again.
     */
    private boolean animated = false;

    private View sightBlock;
    private View hotelBlock;
    private View foodBlock;
    private View shopBlock;
    private View playBlock;
    private FlipView flipView;
    private View meishilinBlock;
    private View meishilinNew;


    private View flightBlock;
    private View vacationBlock;
    private View tranBlock;

    public GSPoiTabView(Context context) {
        this(context, null);
    }

    public GSPoiTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.gs_poi_tab_layout, this);
        sightText = (TextView)root.findViewById(R.id.sight_text);
        hotelText = (TextView)root.findViewById(R.id.hotel_text);
        foodText = (TextView)root.findViewById(R.id.food_text);
        shopText = (TextView)root.findViewById(R.id.shop_text);
        playText = (TextView)root.findViewById(R.id.play_text);
        meishilinBlock = root.findViewById(R.id.mei_shi_lin);
        meishilinNew = root.findViewById(R.id.meishilin_new);

        sightBlock = root.findViewById(R.id.sight_block);
        hotelBlock = root.findViewById(R.id.hotel_block);
        foodBlock = root.findViewById(R.id.food_block);
        shopBlock = root.findViewById(R.id.shop_block);
        playBlock = root.findViewById(R.id.play_block);

        flightBlock = root.findViewById(R.id.flight_block);
        vacationBlock = root.findViewById(R.id.vacation_block);
        tranBlock = root.findViewById(R.id.tran_block);

        ballViews.add(root.findViewById(R.id.ball_1));
        ballViews.add(root.findViewById(R.id.ball_2));
        ballViews.add(root.findViewById(R.id.ball_3));
        ballViews.add(root.findViewById(R.id.ball_4));
        ballViews.add(root.findViewById(R.id.ball_5));
        ballViews.add(root.findViewById(R.id.ball_6));
        ballViews.add(root.findViewById(R.id.ball_7));
        ballViews.add(root.findViewById(R.id.ball_8));
        // ball_2 is both in ballViews and this FlipView, so it scales in with the others and also
        // carries the two flip images.
        flipView = (FlipView)(root.findViewById(R.id.ball_2));
        flipView.setFrontBackground(R.drawable.logo_meishilin);
        flipView.setBackBackground(R.drawable.ic_red_food);
    }

    public void setData(GSNewPoiModel model, OnClickListener sightOnClickListerner, OnClickListener hotelOnClickListener, OnClickListener foodOnClickListener,
            OnClickListener shopOnClickListerner, OnClickListener localPlayOnClickListerner) {
        setVisibility(VISIBLE);
        // The pairs are fixed: the sight text gets poiId, hotel gets rating, food gets comment
        // count, shop gets photo count and play gets distance.
        sightText.setText(String.valueOf(model.getPoiId()));
        hotelText.setText(String.valueOf(model.getRating()));
        foodText.setText(String.valueOf(model.getCommentCount()));
        shopText.setText(String.valueOf(model.getPhotoCount()));
        playText.setText(String.valueOf(model.getDistance()));

        sightBlock.setOnClickListener(sightOnClickListerner);
        hotelBlock.setOnClickListener(hotelOnClickListener);
        foodBlock.setOnClickListener(foodOnClickListener);
        shopBlock.setOnClickListener(shopOnClickListerner);
        playBlock.setOnClickListener(localPlayOnClickListerner);
        // These three tabs always use listeners built here, each given this view.
        flightBlock.setOnClickListener(new FlightTabClickListener(this));
        vacationBlock.setOnClickListener(new VacationTabClickListener(this));
        tranBlock.setOnClickListener(new TrainTabClickListener(this));
        // When the flag is off, the promoted block's visibility is left as it was, so a block
        // shown by an earlier call stays shown.
        if (model.getVisible()) {
            flipView.applyCameraDistance();
            meishilinNew.setVisibility(GONE);
            meishilinBlock.setVisibility(VISIBLE);
            AnimationUtil.playEntryAnimation(meishilinBlock);
        }

        if (!animated) {
            startBallAnimation();
        }
    }

    public void startBallAnimation() {
        for (int i = 0; i < ballViews.size(); i++) {
            View ball = ballViews.get(i);
            // Each ball gets an animation built from its index in the list.
            ball.startAnimation(GSAnimationUtil.createScaleInAnimation(i));
        }
        // Set after all eight have started; calling this method directly also keeps setData from
        // starting the animation again.
        animated = true;
    }
}
