/*
 * Shows one bargain goods entry. The id given to show() travels in the fragment arguments, is read
 * back in onActivityCreated, and loadDetail sends it in a detail request whose response handler
 * receives this fragment and the activity. Until goodsInfo is set, the share button and bottom bar
 * do nothing, because onClick checks it first. The bottom bar opens the entry's URL in an in-app
 * web page for one fixed supplier name and shows a countdown dialog for any other supplier. The
 * share button builds a share link from the entry id.
 */
package com.android.ctrip.gs.ui.specialprice.qingbao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.BargainGoodsInfo;
import gs.business.model.api.model.GetBargainGoodsInfoDetailRequestModel;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.specialprice.GSSpecialPriceShareUrl;
import com.android.ctrip.gs.ui.util.GSCommonUtil;
import com.android.ctrip.gs.ui.util.GSFragmentManager;
import gs.business.utils.GSShareHelper;
import com.android.ctrip.gs.ui.widget.dialog.GSNormalDialog;

public class GSSpecialPriceQingbaoDetailFragment extends GSBaseFragment implements View.OnClickListener {

	GSFrameLayout4Loading loadingLayout;
	TextView titleView;
	TextView descriptionView;
	ImageView image;
	private RelativeLayout bottomLayout;
	
	BargainGoodsInfo goodsInfo;
	
	FragmentActivity activity;
	
	public static final String BARGAIN_GOODS_INFO_ID = "BargainGoodsInfoId";
	
	private ImageView backButton;
	private ImageView shareButton;
	
	/**
	 * Stays 0 when there are no arguments or the id key is absent.
	 */
	private long goodsInfoId = 0;
	
	/**
	 * The id goes into the arguments Bundle, which the framework keeps with the fragment. It is
	 * read back in onActivityCreated, after the view exists.
	 */
	public static void show(FragmentManager fm, long id) {
		GSSpecialPriceQingbaoDetailFragment f = new GSSpecialPriceQingbaoDetailFragment();
		Bundle args = new Bundle();
		args.putLong(BARGAIN_GOODS_INFO_ID, id);
		f.setArguments(args);
		GSFragmentManager.addFragment(fm, f);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept so that onClick can open the dialog, web page and share dialog, and so it can be
		// passed to the response handler.
		this.activity = getActivity();
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        pageName = "DiscountInfoDetail";
		View view = inflater.inflate(R.layout.gs_fragment_specialprice_qingbao_detail, null);
		loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.mLoadingLayout);
		titleView = (TextView) view.findViewById(R.id.mTitleTv);
		descriptionView = (TextView) view.findViewById(R.id.mDescriptionTv);
		image = (ImageView) view.findViewById(R.id.mImage);
		bottomLayout = (RelativeLayout) view.findViewById(R.id.mBootomLayout);
		
		backButton = (ImageView) view.findViewById(R.id.mBtnBack);
		shareButton = (ImageView) view.findViewById(R.id.mShare);
		view.findViewById(R.id.mCollect).setVisibility(View.INVISIBLE);
		TextView title = (TextView) view.findViewById(R.id.mTitlebarText);
		title.setText("特价情报详情");
		
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
		
		loadingLayout.setRetryListener(new QingbaoDetailRetryListener(this));
		// Cover image keeps a 640x320 aspect ratio across the screen width
		int w = getResources().getDisplayMetrics().widthPixels;
		int h = w * 320 / 640;
		image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		if(args!=null) {
			goodsInfoId = args.getLong(BARGAIN_GOODS_INFO_ID, 0);
		}
		
		// The loading state is shown before the request is sent, using the layout found in
		// onCreateView, which has run by this point.
		loadingLayout.showLoading();
		loadDetail();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.mBootomLayout:
			if(goodsInfo!=null) {
				GSCommonUtil.trackEvent("DiscountInfo_Detail_Click", "去看看", "", "");
				// The name is trimmed, so surrounding spaces still match. A null supplier name
				// skips the in-app page and takes the dialog branch.
				if(goodsInfo.SupplierName!=null && "携程".equals(goodsInfo.SupplierName.trim())) {
					GSWebFragment.start(activity, goodsInfo.Url, goodsInfo.Title);
				} else {
					// Other suppliers get a short countdown notice before the jump
					GSNormalDialog dialog = new GSNormalDialog(activity, "正在跳转到"+goodsInfo.SupplierName);
					// The 4000 ms countdown and a callback that receives this fragment are both
					// handed to the dialog.
					dialog.showWithCountDown(4000L, new SupplierRedirectCallback(this));
				}
			}
			break;
		case R.id.mBtnBack:
			getFragmentManager().popBackStack();
			break;
		case R.id.mShare:
			if(goodsInfo!=null) {
				GSCommonUtil.trackEvent("DiscountInfo_Detail_Click", "分享", "", "");
				// The share link is built from the entry id and used twice: inside the share text
				// and as the link itself, with the cover image URL as the picture.
				String url = GSSpecialPriceShareUrl.intelligenceShareUrl(goodsInfo.BargainGoodsInfoId);
				GSShareHelper.showShareDialogWithTexts(activity, "【携程攻略特价情报】" + goodsInfo.Title, GSShareHelper.buildSpecialPriceInfoShareContents(goodsInfo.Title, url), goodsInfo.CoverImageUrl, url);
			}
			break;
		}
	}

	/**
	 * Package-visible, so other classes in this package can call it again. Each call sends a new
	 * request carrying the current goodsInfoId.
	 */
	final void loadDetail() {
		GetBargainGoodsInfoDetailRequestModel request = new GetBargainGoodsInfoDetailRequestModel();
		request.BargainGoodsInfoId = goodsInfoId;
		GSApiManager.getInstance().getBargainGoodsInfoDetail(request, new QingbaoDetailResponseHandler(this, activity));
	}
	
}
