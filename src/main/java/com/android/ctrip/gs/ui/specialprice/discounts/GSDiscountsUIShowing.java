/*
 * Maps API bargain-goods lists into GSDiscountsItemEntity values and binds them to a grid.
 * showData converts its list on the calling thread and calls refreshAdapter at once. fetchData
 * only stores the activity, grid, loading layout and list, then starts DataFetchRunnable on a new
 * thread. The handler, built with UiHandlerCallback, is available to pass work back to the thread
 * that created this object. refreshAdapter rebuilds the adapter from the accumulated entities each
 * time.
 */
package com.android.ctrip.gs.ui.specialprice.discounts;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import gs.business.model.api.model.BargainGoodsList_;
import gs.business.model.api.model.BargainGoodsList_____;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import com.android.ctrip.gs.ui.widget.GSGridView;

import java.util.ArrayList;
import java.util.List;

public class GSDiscountsUIShowing{

    private List<BargainGoodsList_____> goodsList;
    List<BargainGoodsList_> bargainGoods;
    /**
     * Nothing here clears this list, so every showData call adds to what earlier calls stored.
     */
    ArrayList<GSDiscountsItemEntity> entities = new ArrayList<>();
    FragmentActivity activity;
    private GSDiscountsItemAdapter adapter;
    /**
     * Handler(Callback) binds to the Looper of the constructing thread, so this object must be
     * created on a thread that has one.
     */
    Handler handler = new Handler(new UiHandlerCallback(this));
    private GSGridView gridView;
    private GSFrameLayout4Loading loadingLayout;

    public void showData(FragmentActivity mActivity, List<?> goodsList, View mGridHolder, GSGridView mGridView) {
        // An empty list only hides the holder; the grid, the adapter and the loading layout are
        // left untouched.
        if (goodsList.isEmpty()) {
            mGridHolder.setVisibility(View.GONE);
        } else {
            // The cast is unchecked, so a list of another element type fails with
            // ClassCastException inside the loop below, not here.
            this.goodsList = (List<BargainGoodsList_____>) goodsList;
            activity = mActivity;
            gridView = mGridView;
            for (BargainGoodsList_____ item : this.goodsList) {
                GSDiscountsItemEntity entity = new GSDiscountsItemEntity();
                entity.bargainGoodsId = item.BargainGoodsId;
                entity.bargainPrice = item.BargainPrice;
                entity.bargainType = item.BargainType;
                entity.bargainTypeName = item.BargainTypeName;
                entity.coverImageUrl = item.CoverImageUrl;
                entity.discount = item.Discount;
                entity.price = item.Price;
                entity.title = item.Title;
                entities.add(entity);
            }
            refreshAdapter();
        }
    }

    public void fetchData(FragmentActivity mActivity, List<BargainGoodsList_> goodsList,
                          GSGridView mGridView, GSFrameLayout4Loading mLoadingLayout) {
        loadingLayout = mLoadingLayout;
        bargainGoods = goodsList;
        activity = mActivity;
        gridView = mGridView;
        new Thread(new DataFetchRunnable(this)).start();
    }

    /**
     * Creates a new adapter on every call and attaches a new item listener that holds this object.
     */
    final void refreshAdapter()
    {
        adapter = new GSDiscountsItemAdapter(activity);
        adapter.addAll(entities);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ItemClickListener(this));
        // loadingLayout is set only by fetchData, so on a showData-only path it is null and the
        // check skips hiding.
        if (loadingLayout != null)
            loadingLayout.hideLoading();
    }

}
