/*
 * Builds a titled grid of entry cards, each with a fixed icon, a title and a subtitle. setData
 * clears the grid and inflates one card per model, mapping the model's ImageKeys value to a
 * bundled drawable. It wraps the caller's listener with the card's position, so a tap reports
 * which index was chosen. Each card is half as wide as the screen minus a margin. setData depends
 * on the layout and grid that the constructor taking attributes sets up.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.travelbefore.models.GSLogoTextSubTextModel;

import ctrip.android.strategy.download.DisplayHelper;

import java.util.ArrayList;

/**
 * 图+文字+子文本View
 */
public class GSLogoTextSubtextView extends LinearLayout {
    private Context context;
    private View rootView;
    private GridLayout gridLayout;
    private DisplayHelper displayUtil = new DisplayHelper();
    private int screenWidth;
    private LogoTextSubtextListener listener;

    public GSLogoTextSubtextView(Context context) {
        super(context);
    }

    public GSLogoTextSubtextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.gs_logo_sub_text, this);
        gridLayout = (GridLayout)rootView.findViewById(R.id.grid);
        screenWidth = displayUtil.getScreenWidth();
    }

    private void resizeItem(View view) {
        int width = screenWidth - displayUtil.dpToPxInt(20);
        float w = (float)width / 2;
        // Plain ViewGroup params are set before the card joins the grid; when it is added,
        // GridLayout converts params it does not accept into its own type and keeps the width.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: a 1080 px screen minus a 60 px margin is 1020 px, so each card is 510 px wide
        // while its height stays wrap content.
        params.width = (int)w;
        view.setLayoutParams(params);
    }

    public void setData(ArrayList<GSLogoTextSubTextModel> models, String title, LogoTextSubtextListener listener) {
        gridLayout.removeAllViews();
        // The loop index, not the model, is what the click listener later reports, so positions
        // follow the order of the given list.
        for (int i = 0; i < models.size(); i++) {
            GSLogoTextSubTextModel model = models.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.gs_home_friends_community, null);
            ImageView imageView = (ImageView)view.findViewById(R.id.gs_home_friends_community_item_icon);
            // Each enum constant maps to one drawable; SVG_FLIGHT uses the traffic image.
            switch (model.getIcon()) {
                case SVG_HOTEL:
                    imageView.setImageResource(R.drawable.gs_destination_png_hotel);
                    break;
                case SVG_VACATION:
                    imageView.setImageResource(R.drawable.gs_destination_png_vacation);
                    break;
                case SVG_FLIGHT:
                    imageView.setImageResource(R.drawable.gs_destination_png_traffic);
                    break;
                case SVG_SERVICE:
                    imageView.setImageResource(R.drawable.gs_destination_png_service);
                    break;
                case SVG_ASK:
                    imageView.setImageResource(R.drawable.gs_destination_png_ask);
                    break;
                case SVG_ACCOMPANY:
                    imageView.setImageResource(R.drawable.gs_destination_png_acompany);
                    break;
            }

            ((TextView)view.findViewById(R.id.gs_home_friends_community_item_title)).setText(model.getTitle());
            ((TextView)view.findViewById(R.id.gs_home_friends_community_item_sub_title)).setText(model.getSubtitle());
            // The caller's listener from this call is wrapped together with the index of this
            // card.
            view.setOnClickListener(new LogoTextSubtextClickListener(this, listener, i));
            resizeItem(view);
            gridLayout.addView(view);
        }

        ((TextView)rootView.findViewById(R.id.title)).setText(title);
    }

    /**
     * Callback for card taps; the argument is the card's position in the list passed to setData.
     */
    public interface LogoTextSubtextListener {
        void onItemClick(int i);
    }

    /**
     * Icon choices a model can carry; setData turns each one into a bundled image.
     */
    public enum ImageKeys {
        SVG_HOTEL, SVG_VACATION, SVG_FLIGHT, SVG_SERVICE, SVG_ASK, SVG_ACCOMPANY
    }
}
