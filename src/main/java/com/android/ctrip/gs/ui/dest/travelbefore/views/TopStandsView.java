/*
 * Shows a grid of ranking tiles, each with a background image and a title, plus a check-all entry
 * whose label states the total count. setData stores the listener, rebuilds the grid from the list
 * and attaches a TopRankItemClickListener to each tile and a TopStandsAllClickListener to the
 * check-all entry; both read the stored listener at click time. The constructor inflates the
 * layout and caches the screen width used to size tiles.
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

import ctrip.android.strategy.download.DisplayHelper;
import gs.business.model.api.model.newmodel.TopRankList;
import gs.business.utils.image.ImageLoaderHelper;

import java.util.List;

public class TopStandsView extends LinearLayout {
    private View rootView;
    private GridLayout gridLayout;
    private Context context;
    private int screenWidth;
    private DisplayHelper displayHelper = new DisplayHelper();
    private View checkAllView;
    /**
     * Package-visible so the click listener classes can read it; it may be null, which they check.
     */
    TopStandsListener listener;

    public interface TopStandsListener{
        void onClick(TopRankList item);
        void onMoreClick();
    }

    private void resizeItem(View child){
        // Tile side is a third of the screen width minus dpToPxInt(20): if that returns 60 on a
        // 1080px screen, (1080 - 60) / 3 = 340, and the int cast drops any fraction.
        float tmpWidth = ((float) (screenWidth - displayHelper.dpToPxInt(20))) / 3;
        int itemWidth = (int) tmpWidth;
        // Both dimensions are overwritten with the same width, so each tile is square.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.width = itemWidth;
        params.height = itemWidth;
        child.setLayoutParams(params);
    }

    public void setData(List<TopRankList> list, int count, TopStandsListener listener){
        // Stored before the empty check, so the listener is replaced even when the view ends up
        // hidden.
        this.listener = listener;
        // A null or empty list hides the whole view and leaves the existing grid children and
        // check-all state as they were.
        if(list == null || list.size() == 0){
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Clearing first makes repeated calls replace the tiles instead of appending to them.
        gridLayout.removeAllViews();
        for(int i = 0; i < list.size(); i++){
            final TopRankList item = list.get(i);
            View child = LayoutInflater.from(context).inflate(R.layout.gs_top_stands_item, null);
            ImageView bgView = (ImageView) child.findViewById(R.id.gs_top_stands_item_bg);
            ImageLoaderHelper.displayImage(bgView, item.RankImgUrl);

            TextView title = (TextView) child.findViewById(R.id.gs_top_stands_item_tv);
            title.setText(item.Title);
            // The square params are set before addView, so the grid receives them with the child.
            resizeItem(child);
            final int position = i;
            child.setOnClickListener(new TopRankItemClickListener(this, item, position));
            gridLayout.addView(child);
        }
        // count is the caller's total, not necessarily list.size(); check-all shows only when it
        // exceeds six, so 6 hides it and 7 shows it.
        if(count <= 6){
            checkAllView.setVisibility(GONE);
        }
        else{
            checkAllView.setVisibility(VISIBLE);
            checkAllView.setOnClickListener(new TopStandsAllClickListener(this));
        }
        TextView moreTextView = (TextView) rootView.findViewById(R.id.more_tv);
        // The label uses count even when the check-all entry is hidden.
        moreTextView.setText("查看全部" + count + "个榜单");
    }

    public TopStandsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.gs_stands_layout, this);
        gridLayout = (GridLayout) rootView.findViewById(R.id.grid_layout);
        // Read once here; every later resizeItem call uses this cached width.
        screenWidth = displayHelper.getScreenWidth();
        checkAllView = rootView.findViewById(R.id.check_all);
    }
}
