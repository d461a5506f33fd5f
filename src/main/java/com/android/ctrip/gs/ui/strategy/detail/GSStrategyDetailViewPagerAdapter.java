/*
 * Supplies the pages of the detail pager: each OnePageEntity becomes a ListView with no dividers,
 * backed by a GSStrategyDetailListViewAdapter over the page's children and the shared cache
 * directory. The ListView itself is the key object, so isViewFromObject compares by equality and
 * destroyItem removes that same view.
 */
package com.android.ctrip.gs.ui.strategy.detail;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.ctrip.gs.ui.strategy.GSStrategyContentsFragment.OnePageEntity;

import java.util.ArrayList;

public class GSStrategyDetailViewPagerAdapter extends PagerAdapter{

    private Context context;
    private ArrayList<OnePageEntity> pages = new ArrayList<OnePageEntity>();

    private String cacheDir = null;

    public GSStrategyDetailViewPagerAdapter(Context context,ArrayList<OnePageEntity> pages,String cacheDir){
        super();
        this.context = context;
        this.cacheDir = cacheDir;
        // A null or empty list keeps the empty default, giving a count of 0.
        if (pages != null && pages.size() > 0) {
         this.pages = pages;
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(ViewGroup container,int positon,Object obj){
        if(container != null){
            container.removeView((View) obj);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container,int position){

        // A new ListView is built on each call; a page removed by destroyItem is rebuilt when it
        // is shown again.
        ListView listView = new ListView(context);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(new GSStrategyDetailListViewAdapter(context, pages.get(position).children, cacheDir));

        container.addView(listView);
        return listView;
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject) {
        return (paramView.equals(paramObject));
    }
}
