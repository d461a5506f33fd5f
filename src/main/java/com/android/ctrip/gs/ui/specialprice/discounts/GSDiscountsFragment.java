/*
 * Shows special-price goods for one destination in a grid. onViewCreated reads the destination id
 * and name from the arguments, looks up the grid, title and loading layout, and gives the loading
 * layout a retry listener holding this fragment. It then calls loadData, which shows the loading
 * state and requests the first page of up to 10 items of data type 2 for that district. The
 * response goes to BargainListCallback together with this fragment and its activity.
 */
package com.android.ctrip.gs.ui.specialprice.discounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetBargainGoodsListRequestModel;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import com.android.ctrip.gs.ui.widget.GSGridView;
import com.android.ctrip.gs.ui.widget.GSTitleView;

public class GSDiscountsFragment extends GSBaseFragment{

    private long destinationId;
    private String destinationName;
    private GSTitleView titleView;
    GSGridView gridView;

    GSFrameLayout4Loading loadingLayout;

    GSDiscountsUIShowing uiShowing;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state){
         return inflater.inflate(R.layout.gs_discount_fragment_layout,null);
    }

    @Override
    public void onViewCreated(View view,Bundle bundle){
        super.onViewCreated(view,bundle);
        // Without arguments the id stays 0 and the name stays null, and the title is still set
        // from the name.
        Bundle args = getArguments();
        if (args != null) {
            destinationId = args.getLong("KEY_ID");
            destinationName = args.getString("KEY_NAME");
        }
        gridView = (GSGridView) view.findViewById(R.id.specialprice_gridView);
        titleView = (GSTitleView) view.findViewById(R.id.discounts_title);
        titleView.setTitle(destinationName + "特价");
        loadingLayout = (GSFrameLayout4Loading)view.findViewById(R.id.mLoadingLayout);
        loadingLayout.setRetryListener(new LoadingRetryListener(this));
        loadData();

    }

    /**
     * Needs loadingLayout to be assigned first, which onViewCreated does before calling it.
     */
    final void loadData()
    {
        loadingLayout.showLoading();
        GetBargainGoodsListRequestModel requestModel = new GetBargainGoodsListRequestModel();

        requestModel.BargainGoodsListDataType = 2;
        requestModel.PageIndex=1;
        requestModel.PageSize=10;
        requestModel.DestinationDistrictId=destinationId;
        GSApiManager.getInstance().getBargainGoodsList(requestModel,
                new BargainListCallback(this,getActivity()));
    }
}
