/*
 * Extends the rating card by adding three views in code after the parent constructor has inflated
 * its layout. It hides the inherited rating_go view and places two white labels side by side at
 * the right of the rating area. It also pins a fixed-text badge to the top-right of the main area.
 * Only the two labels can be changed afterwards, through setPrimaryText and setSecondaryText.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;

public class GSDekaronListItem extends GSDekaronItem {
    /**
     * Ids for the added views, needed so RelativeLayout rules can refer to them; secondaryText is
     * placed with LEFT_OF FIRST_VIEW_ID.
     */
    private static final int FIRST_VIEW_ID = 1;
    private static final int SECOND_VIEW_ID = 2;
    private static final int THIRD_VIEW_ID = 3;

    /**
     * Converted from dp once when the class is loaded, using whatever density dipToPx reads at
     * that time.
     */
    private static final int HORIZONTAL_MARGIN = GSDeviceHelper.dipToPx(10);
    private static final int VERTICAL_PADDING = GSDeviceHelper.dipToPx(5);
    private static final int HORIZONTAL_PADDING = GSDeviceHelper.dipToPx(10);
    private static final int ITEM_HEIGHT = GSDeviceHelper.dipToPx(50);

    private TextView primaryText;
    private TextView secondaryText;
    private TextView challengeText;

    public GSDekaronListItem(Context context) {
        this(context, null);
    }

    public GSDekaronListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super has inflated the layout, so ratingLayout and mainLayout are already set
        // when views are added to them.
        initLayout();
    }

    private void initLayout() {
        // Hidden rather than removed, so the inherited ratingGoView still exists and
        // setDekaronType can still recolour it.
        ratingLayout.findViewById(R.id.rating_go).setVisibility(View.GONE);
        // first text view
        primaryText = new TextView(getContext());
        primaryText.setId(FIRST_VIEW_ID);
        primaryText.setTextColor(getResources().getColor(R.color.white));
        primaryText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        // Fixed ITEM_HEIGHT (50dp) with vertical centring keeps both labels vertically centred in
        // the same band; a 10dp right margin separates them.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ITEM_HEIGHT);
        params.rightMargin = HORIZONTAL_MARGIN;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ratingLayout.addView(primaryText, params);

        // second text view
        secondaryText = new TextView(getContext());
        secondaryText.setId(SECOND_VIEW_ID);
        secondaryText.setTextColor(getResources().getColor(R.color.white));
        secondaryText.setGravity(Gravity.CENTER);

        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ITEM_HEIGHT);
        params.rightMargin = HORIZONTAL_MARGIN;
        // Anchoring to the first label means that the second label moves left as the primary text
        // grows.
        params.addRule(RelativeLayout.LEFT_OF, FIRST_VIEW_ID);
        ratingLayout.addView(secondaryText, params);

        // third text view
        challengeText = new TextView(getContext());
        challengeText.setId(THIRD_VIEW_ID);
        challengeText.setTextAppearance(getContext(), R.style.text_14_ffffff_b);
        challengeText.setGravity(Gravity.RIGHT);
        challengeText.setPadding(HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING, VERTICAL_PADDING);
        challengeText.setBackgroundResource(R.drawable.dekaron_list_bg_red);
        challengeText.setText("可挑战");

        // The badge wraps its content and sits in mainLayout, not ratingLayout, with 10dp margins
        // from the top and right edges.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = HORIZONTAL_MARGIN;
        params.topMargin = HORIZONTAL_MARGIN;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mainLayout.addView(challengeText, params);

    }

    /**
     * Both setters accept any CharSequence, so styled text passes through to the label unchanged.
     */
    public void setPrimaryText(CharSequence text) {
        primaryText.setText(text);
    }

    public void setSecondaryText(CharSequence text) {
        secondaryText.setText(text);
    }
}
