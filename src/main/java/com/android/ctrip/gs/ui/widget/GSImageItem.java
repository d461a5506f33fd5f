/*
 * Lays out an image tile whose height equals half the screen width minus margins, with a
 * background strip one third as tall. The two-argument constructor inflates the layout and sizes
 * both areas from getItemWidth. The setters fill the image URL, name and distance, and hide a
 * label whenever its text is empty. The static width helpers let callers size neighbouring views
 * to match.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;
import gs.business.utils.GSStringHelper;
import gs.business.view.widget.GSImageView;

public class GSImageItem extends RelativeLayout {
    GSImageView imageView;
    TextView nameView;
    TextView distanceView;
    RelativeLayout mainLayout;
    View backgroundLayout;

    /**
     * Converted from dp once when the class is loaded, and used by both width helpers.
     */
    public static final int ITEM_MARGIN = GSDeviceHelper.dipToPx(10);

    /**
     * Only the two-argument constructor inflates the layout; an item built this way has null child
     * fields, so the setters need the other constructor.
     */
    public GSImageItem(Context context) {
        super(context);
    }

    public GSImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gs_home_imageitem, this);
        imageView = (GSImageView) findViewById(R.id.dest_img);
        distanceView = (TextView) findViewById(R.id.dest_distance);
        nameView = (TextView) findViewById(R.id.dest_name);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        backgroundLayout = findViewById(R.id.bgLayout);

        // Makes the tile square: for a 1080px-wide screen with a 30px margin, the width is (1080 -
        // 60) / 2 = 510, so mainLayout is 510px tall and the background strip is 170px.
        int itemWidth = getItemWidth();
        LayoutParams lp = (LayoutParams) mainLayout.getLayoutParams();
        lp.height = itemWidth;
        mainLayout.setLayoutParams(lp);

        lp = (LayoutParams) backgroundLayout.getLayoutParams();
        lp.height = itemWidth / 3;
        backgroundLayout.setLayoutParams(lp);
    }

    public void setBackgroundVisible(boolean visible) {
        backgroundLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Integer division drops the remainder, so an odd result loses a pixel.
     */
    public static int getItemWidth() {
        int itemWidth =
                (GSApplication.getInstance().getResources().getDisplayMetrics().widthPixels - (2 * ITEM_MARGIN)) / 2;
        return itemWidth;
    }

    /**
     * itemCount must be positive, because 0 divides by zero; for 3 items on a 1080px screen with a
     * 30px margin, the result is (1080 - 90) / 3 = 330.
     */
    public static int getItemWidthForCount(int itemCount) {
        int itemWidth =
                (GSApplication.getInstance().getResources().getDisplayMetrics().widthPixels - (itemCount * ITEM_MARGIN)) / itemCount;
        return itemWidth;
    }

    public void setName(String name) {
        if (GSStringHelper.isEmpty(name)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(name);
        }
    }
    /**
     * The size is applied only when the name is non-empty; an empty name just hides the view.
     */
    public void setNameAndSize(String name, float textSize) {
        if (GSStringHelper.isEmpty(name)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(name);
            nameView.setTextSize(textSize);
        }
    }

    public CharSequence getName() {
        return nameView.getText();
    }

    public void setDistance(String distance) {
        if (GSStringHelper.isEmpty(distance)) {
            distanceView.setVisibility(View.GONE);
        } else {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(distance);
        }
    }
    /**
     * As with the name, an empty distance hides the view and leaves its text size unchanged.
     */
    public void setDistanceAndSize(String distance, float textSize) {
        if (GSStringHelper.isEmpty(distance)) {
            distanceView.setVisibility(View.GONE);
        } else {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(distance);
            distanceView.setTextSize(textSize);
        }
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getDistanceView() {
        return distanceView;
    }

    public CharSequence getDistance() {
        return distanceView.getText();
    }

    /**
     * Passes the URL straight to GSImageView, which does the loading.
     */
    public void setImageUrl(String url) {
        imageView.setImageUrl(url);
    }
}
