/*
 * Builds a rating card by inflating a fixed layout into this RelativeLayout and caching its text
 * views, rating bar and two sub-layouts. Callers fill the name, context text and rating through
 * thin setters and getters that read and write those child views directly. A colour type chosen
 * with setDekaronType swaps the background drawables of the main and rating areas and recolours
 * the rating_go text. DekaronType maps integer codes to the five colour variants.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

public class GSDekaronItem extends RelativeLayout {
    TextView nameView;
    TextView contextView;
    TextView ratingGoView;
    RatingBar ratingBar;
    /**
     * Protected so that subclasses can add their own children to these two regions of the inflated
     * layout; they are also the only two views whose backgrounds change with the type.
     */
    protected RelativeLayout mainLayout;
    protected RelativeLayout ratingLayout;
    public enum DekaronType {
        GREEN(0), PURPLE(1), YELLOW(2), ORANGE(3), CYAN(4);
        private final int code;

        private DekaronType(int code) {
            this.code = code;
        }

        /**
         * Linear search over the constants by code; any code without a match falls back to GREEN,
         * so for example getDekaronType(7) returns GREEN, not null.
         */
        public static DekaronType getDekaronType(int code) {
            for (DekaronType type : DekaronType.values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return GREEN;
        }
    }

    /**
     * Stays null until setDekaronType is first called, so getCurrentDekaronType returns null
     * before then.
     */
    DekaronType dekaronType;

    public GSDekaronItem(Context context) {
        this(context, null);
    }

    public GSDekaronItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views as children of this item;
        // the layout must contain every id looked up below, or the matching field is null and
        // later setters fail.
        inflater.inflate(R.layout.gs_dekaron_item, this);
        nameView = (TextView) findViewById(R.id.dekaron_name);
        contextView = (TextView) findViewById(R.id.dekaron_context);
        ratingGoView = (TextView) findViewById(R.id.rating_go);
        ratingBar = (RatingBar) findViewById(R.id.rating);
        mainLayout = (RelativeLayout) findViewById(R.id.dekaron_main);
        ratingLayout = (RelativeLayout) findViewById(R.id.rat_layout);
    }

    public void setDekaronType(DekaronType type) {  //0:green, 1:purple, 2:yellow, 3:orange, 4:cyan
         this.dekaronType = type;
         // Switching on a null enum throws NullPointerException, so type must not be null; each
         // branch sets both backgrounds and the rating_go text colour together.
         switch(type) {
             case GREEN :
                 mainLayout.setBackgroundResource(R.drawable.dekaron_bg_green);
                 ratingLayout.setBackgroundResource(R.drawable.dekaron_bg_green_bottom);
                 ratingGoView.setTextColor(Color.parseColor("#8ab75c"));
                 break;
             case PURPLE:
                 mainLayout.setBackgroundResource(R.drawable.dekaron_bg_purple);
                 ratingLayout.setBackgroundResource(R.drawable.dekaron_bg_purple_bottom);
                 ratingGoView.setTextColor(Color.parseColor("#9d77b3"));
                 break;
             case YELLOW:
                 mainLayout.setBackgroundResource(R.drawable.dekaron_bg_yellow);
                 ratingLayout.setBackgroundResource(R.drawable.dekaron_bg_yellow_bottom);
                 ratingGoView.setTextColor(Color.parseColor("#c1a354"));
                 break;
             case ORANGE:
                 mainLayout.setBackgroundResource(R.drawable.dekaron_bg_orange);
                 ratingLayout.setBackgroundResource(R.drawable.dekaron_bg_orange_bottom);
                 ratingGoView.setTextColor(Color.parseColor("#e08a60"));
                 break;
             case CYAN:
                 mainLayout.setBackgroundResource(R.drawable.dekaron_bg_cyan);
                 ratingLayout.setBackgroundResource(R.drawable.dekaron_bg_cyan_bottom);
                 ratingGoView.setTextColor(Color.parseColor("#6db89e"));
                 break;
             // No constant reaches this branch today; it repeats the GREEN styling.
             default:
                 mainLayout.setBackgroundResource(R.drawable.dekaron_bg_green);
                 ratingLayout.setBackgroundResource(R.drawable.dekaron_bg_green_bottom);
                 ratingGoView.setTextColor(Color.parseColor("#8ab75c"));
                 break;
         }
    }

    public DekaronType getCurrentDekaronType() {
        return this.dekaronType;
    }

    /**
     * Each of these accessors reads or writes the cached child view directly, so getName and
     * getContextText return whatever text the view currently holds.
     */
    public void setName(String name) {
        nameView.setText(name);
    }

    public CharSequence getName() {
        return nameView.getText();
    }

    public void setContextText(String text) {
        contextView.setText(text);
    }

    public CharSequence getContextText() {
        return contextView.getText();
    }

    public void setRating(float rating) {
        ratingBar.setRating(rating);
    }

    public float getRating() {
        return ratingBar.getRating();
    }
}
