/*
 * Lists bargain goods in a ListView and opens the detail page for a tapped row. The fragment and
 * its adapter share one goods list object, so whatever is put into goods is what the rows show
 * once the adapter is notified. onActivityCreated shows the loading state and then calls
 * loadGoods, whose response handler receives this fragment and the activity.
 */
package com.android.ctrip.gs.ui.specialprice.qingbao;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.BargainGoodsInfoList;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import com.android.ctrip.gs.ui.util.GSCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class GSSpecialPriceQingbaoFragment extends GSBaseFragment {


	GSFrameLayout4Loading loadingLayout;
	private ListView listView;
	long pageIndex = 1;
	GSSpecialPriceQingbaoAdapter adapter = null;
	/**
	 * Given to the adapter, which keeps this exact list, so it has to stay the same object rather
	 * than be replaced.
	 */
	List<BargainGoodsInfoList> goods = new ArrayList<BargainGoodsInfoList>();
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        pageName = "DiscountInfoList";
		View view = inflater.inflate(R.layout.gs_fragment_specialprice_qingbao, null);
		loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.mLoadingLayout);
		listView = (ListView) view.findViewById(R.id.mListView);
		
		view.findViewById(R.id.mBtnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
			}
		});
		view.findViewById(R.id.mShare).setVisibility(View.INVISIBLE);
		view.findViewById(R.id.mCollect).setVisibility(View.INVISIBLE);
		TextView title = (TextView) view.findViewById(R.id.mTitlebarText);
		title.setText("特价情报");
		
		loadingLayout.setRetryListener(new QingbaoListRetryListener(this));
		
		adapter = new GSSpecialPriceQingbaoAdapter(getActivity(), goods);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// Positions outside the current list are ignored, so a tap that no longer matches
				// an entry cannot throw.
				if(position>=0 && position<goods.size()) {
					GSCommonUtil.trackEvent("DiscountInfolList_Click", null, "", "");
					BargainGoodsInfoList item = goods.get(position);
					// Only the entry id goes to the detail page, which requests the full entry
					// itself.
					GSSpecialPriceQingbaoDetailFragment.show(getFragmentManager(), item.BargainGoodsInfoId);
				}
			}
		});
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadingLayout.showLoading();
		loadGoods();
	}
	
	/**
	 * Package-visible, so other classes in this package can call it again. Each call requests the
	 * list anew.
	 */
	final void loadGoods() {
		GSApiManager.getInstance().getBargainGoodsInfoList(new QingbaoListResponseHandler(this, getActivity()));
	}

}
