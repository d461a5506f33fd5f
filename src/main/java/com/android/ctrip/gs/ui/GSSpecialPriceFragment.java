/*
 * Shows a paged list of bargain goods that the user narrows with four filters, where each change
 * starts a fresh request. Launch arguments seed the filter fields. GSSpecialPriceSeletedWindow
 * selections overwrite them. requestGoods sends every field to GSApiManager and rewrites the
 * shared goods list that the adapter renders. Pull-down reloads page 1, pull-up fetches the next
 * page, and the retry action restarts page 1. The goods list ends with a footer sentinel row and
 * may start with a header sentinel row; the append path removes the last row on the assumption
 * that it is the footer. A one-time popup points at the subscribe button until a stored preference
 * marks it as seen.
 */
package com.android.ctrip.gs.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.GSAsyncHttpResponseHandler;
import gs.business.model.api.model.AdvertisementList;
import gs.business.model.api.model.BargainGoodsList_;
import gs.business.model.api.model.GetBargainGoodsListRequestModel;
import gs.business.model.api.model.GetBargainGoodsListResponseModel;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import gs.business.common.GSPreferencesHelper;
import com.android.ctrip.gs.ui.specialprice.GSSpecialPriceAdapter;
import com.android.ctrip.gs.ui.specialprice.GSSpecialPriceSubFragment;
import com.android.ctrip.gs.ui.specialprice.selwindow.GSSpecialPriceSeletedWindow;
import com.android.ctrip.gs.ui.specialprice.selwindow.GSSpecialPriceSeletedWindow.SelType;
import com.android.ctrip.gs.ui.util.GSCommonUtil;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;
import com.android.ctrip.gs.ui.util.GSFragmentManager;
import com.android.ctrip.gs.ui.util.GSStringHelper;
import gs.business.view.widget.pulltorefresh.PullToRefreshBase;
import gs.business.view.widget.pulltorefresh.PullToRefreshBase.OnPullDownRefreshListener;
import gs.business.view.widget.pulltorefresh.PullToRefreshBase.OnPullUpRefreshListener;
import com.android.ctrip.gs.ui.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click handler and its own pull-down and pull-up listener, so the
 * callbacks below share its filter and paging fields.
 */
public class GSSpecialPriceFragment extends GSBaseFragment implements OnClickListener,
		OnPullDownRefreshListener<ListView>, OnPullUpRefreshListener<ListView> {

	PullToRefreshListView listView;
	GSSpecialPriceAdapter adapter;
	/**
	 * The same list instance is handed to the adapter. It is only mutated in place (clear, add,
	 * remove) and followed by notifyDataSetChanged, never reassigned.
	 */
	List<BargainGoodsList_> goods = new ArrayList<BargainGoodsList_>();

	public final static String BARGAIN_TYPE_KEY = "BargainType";
	public final static String DEPARTURE_DISTRICT_ID_KEY = "DepartureDistrictId";
	public final static String DESTINATION_DISTRICT_ID_KEY = "DestinationDistrictId";
	public final static String DEPARTURE_TIME_KEY = "DepartureTime";
	public final static String BARGAIN_GOODS_LIST_DATA_TYPE_KEY = "BargainGoodsListDataType";

	private TextView subscribeButton;
	GSFrameLayout4Loading loadingLayout;

	TextView typeButton;
	TextView startAddressButton;
	TextView destAddressButton;
	TextView startTimeButton;

	// 条件选择窗口
	GSSpecialPriceSeletedWindow selectWindow = null;

	// 第一次进入本界面时显示的提示窗口
	PopupWindow toastWindow = null;

	/**
	 * These filter values are copied into each request. 0 is the default when an argument or
	 * selection is absent.
	 */
	long bargainType = 0;// 特价类型代码
	long departureDistrictId = 0;// 出发地区Id
	/**
	 * Set only by a destination selection in the filter window, while destinationDistrictId comes
	 * only from the launch arguments. Both are sent with every request.
	 */
	long destinationTag = 0;
	public long destinationDistrictId = 0;// 目的地区ID
	long departureTime;// 出发时间
	private long bargainGoodsListDataType;// 特价列表的数据类型

	/**
	 * 1-based page number. It is reset to 1 on a filter change, retry, pull-down or initial load,
	 * and incremented on pull-up.
	 */
	long pageIndex = 1;
	private long pageSize = 20;

	/**
	 * Replaced from the response whenever page 1 loads. addHeaderGoods reads it to fill the header
	 * row.
	 */
	List<AdvertisementList> advertisements = new ArrayList<AdvertisementList>();
	/**
	 * Single reused sentinel instances. Their ids are set each time they are added to goods.
	 */
	private BargainGoodsList_ headerGoods = new BargainGoodsList_();
	private BargainGoodsList_ footerGoods = new BargainGoodsList_();

	private ImageView startTimeArrow;
	private ImageView destAddressArrow;
	private ImageView startAddressArrow;
	private ImageView typeArrow;
	private RelativeLayout typeLayout;
	private RelativeLayout startAddressLayout;
	private RelativeLayout destAddressLayout;
	private RelativeLayout startTimeLayout;

	/**
	 * 入口
	 */
	public static void show(FragmentManager fm, long bargainType, long departureDistrictId,
			long destinationDistrictId, long departureTime, long bargainGoodsListDataType) {
		GSSpecialPriceFragment fragment = new GSSpecialPriceFragment();
		Bundle bundle = new Bundle();
		bundle.putLong(BARGAIN_TYPE_KEY, bargainType);
		bundle.putLong(DEPARTURE_DISTRICT_ID_KEY, departureDistrictId);
		bundle.putLong(DESTINATION_DISTRICT_ID_KEY, destinationDistrictId);
		bundle.putLong(DEPARTURE_TIME_KEY, departureTime);
		bundle.putLong(BARGAIN_GOODS_LIST_DATA_TYPE_KEY, bargainGoodsListDataType);
		fragment.setArguments(bundle);
		GSFragmentManager.addFragment(fm, fragment);
	}

	/**
	 * Builds the first-visit hint popup. Whatever closes it, whether a tap outside, the timer or
	 * code, runs the dismiss listener, which stores gs_specialprice_hadtoast = true so
	 * onActivityCreated never shows it again.
	 */
	private void initToastWindow() {
		toastWindow = new PopupWindow(getActivity());
		toastWindow.setFocusable(true);
		toastWindow.setOutsideTouchable(true);
		// Both a background drawable and outside touch are set so that taps outside the popup can
		// dismiss it.
		toastWindow.setBackgroundDrawable(new BitmapDrawable());
		toastWindow.setWidth(GSDeviceHelper.dip2px(176));
		toastWindow.setHeight(GSDeviceHelper.dip2px(87));
		toastWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				GSPreferencesHelper pf = GSPreferencesHelper.getInstance(getActivity());
				pf.putBoolean("gs_specialprice_hadtoast", true);
			}
		});
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LinearLayout ll = new LinearLayout(getActivity());
		ll.setLayoutParams(params);
		ll.setPadding(0, 0, GSDeviceHelper.dip2px(10), 0);

		TextView tv = new TextView(getActivity());

		// The span covers characters 3 and 4, the two characters inside the quotation marks, and
		// colours them yellow.
		SpannableStringBuilder spanbuilder = new SpannableStringBuilder("点击“订阅”\n及时获取特价提醒");
		spanbuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#f9e900")), 3, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(spanbuilder);
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(R.drawable.gs_strategy_detail_toast_bg);
		tv.setPadding(15, 15, 17, 17);
		tv.setTextColor(Color.parseColor("#FFFFFE"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
		ll.addView(tv);

		// Tapping the hint opens the subscription screen with the same current filters and button
		// labels as the subscribe button.
		ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GSSpecialPriceSubFragment.open(GSSpecialPriceFragment.this, departureDistrictId,
						startAddressButton.getText().toString(), destinationTag, destinationDistrictId,
						destAddressButton.getText().toString(), bargainType);
			}
		});

		toastWindow.setContentView(ll);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageName = "DiscountGoodsList";
		View view = inflater.inflate(R.layout.gs_fragment_specialprice, null);
		subscribeButton = (TextView) view.findViewById(R.id.mSubScribe);
		loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.mLoadingLayout);
		listView = (PullToRefreshListView) view.findViewById(R.id.mListView);

		typeButton = (TextView) view.findViewById(R.id.mBtnType);
		startAddressButton = (TextView) view.findViewById(R.id.mBtnStartAddress);
		destAddressButton = (TextView) view.findViewById(R.id.mBtnDestAddress);
		startTimeButton = (TextView) view.findViewById(R.id.mBtnStartTime);

		startTimeArrow = (ImageView) view.findViewById(R.id.mImgStartTime);
		destAddressArrow = (ImageView) view.findViewById(R.id.mImgDestAddress);
		startAddressArrow = (ImageView) view.findViewById(R.id.mImgStartAddress);
		typeArrow = (ImageView) view.findViewById(R.id.mImgType);

		typeLayout = (RelativeLayout) view.findViewById(R.id.mLayoutType);
		startAddressLayout = (RelativeLayout) view.findViewById(R.id.mLayoutStartAddress);
		destAddressLayout = (RelativeLayout) view.findViewById(R.id.mLayoutDestAddress);
		startTimeLayout = (RelativeLayout) view.findViewById(R.id.mLayoutStartTime);
		typeLayout.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		startAddressLayout.setOnClickListener(this);
		destAddressLayout.setOnClickListener(this);

		// The adapter receives the fragment and the shared goods list, so later list changes show
		// after notifyDataSetChanged.
		adapter = new GSSpecialPriceAdapter(this, goods);
		subscribeButton.setOnClickListener(this);

		initToastWindow();

		// A transparent 10dp footer view adds spacing below the last row. It is separate from the
		// footerGoods data row.
		View emptyView = new View(getActivity());
		emptyView.setBackgroundColor(Color.parseColor("#00000000"));
		emptyView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, GSDeviceHelper
				.dip2px(10)));

		ListView actualListView = listView.getRefreshableView();
		actualListView.addFooterView(emptyView);
		actualListView.setDividerHeight(0);

		listView.setAdapter(adapter);
		// The casts pick the listener overload, since this class implements both refresh
		// interfaces.
		listView.setOnPullDownRefreshListener((OnPullDownRefreshListener<ListView>) this);
		listView.setOnRefreshListener((OnPullUpRefreshListener<ListView>) this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any scroll that is not idle closes an open filter window so it does not float
				// over moving rows.
				if (scrollState != SCROLL_STATE_IDLE) {
					if (selectWindow != null)
						selectWindow.dismiss();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		selectWindow = new GSSpecialPriceSeletedWindow(getActivity(), (LinearLayout) view
				.findViewById(R.id.mSelWindowLayout), new GSSpecialPriceSeletedWindow.OnResponseListener() {
			@Override
			public void onResponse(GSSpecialPriceSeletedWindow.SelType type, long[] ids, String data) {
				pageIndex = 1;
				switch (type) {
				case TYPE:
					typeButton.setText(data);
					bargainType = Long.parseLong(selectWindow.getSelectValue(type));
					break;
				case START_ADDRESS:
					startAddressButton.setText(data);
					departureDistrictId = Long.parseLong(selectWindow.getSelectValue(type));
					break;
				case DEST_ADDRESS:
					destAddressButton.setText(data);
					// A destination choice changes destinationTag, not destinationDistrictId.
					destinationTag = Long.parseLong(selectWindow.getSelectValue(type));
					break;
				case START_TIME:
					startTimeButton.setText(data);
					departureTime = Long.parseLong(selectWindow.getSelectValue(type));
					break;
				}
				// Shows the loading state before the reload. A later request replaces the list
				// rather than appending to it.
				loadingLayout.showLoading();
				requestGoods(pageIndex, false);
			}
		});
		selectWindow.setOnDismissListener(new GSSpecialPriceSeletedWindow.OnDismissListener() {
			@Override
			public void onDismiss(GSSpecialPriceSeletedWindow.SelType v) {
				// On any dismiss, all four filter buttons go back to black text with the down
				// arrow, whichever one was open.
				hideArrows();
				setArrowState(typeButton, false);
				setArrowState(startTimeButton, false);
				setArrowState(startAddressButton, false);
				setArrowState(destAddressButton, false);
				typeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
						R.drawable.specialprice_arrow_down_normal), null);
				startTimeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
						.getDrawable(R.drawable.specialprice_arrow_down_normal), null);
				startAddressButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
						.getDrawable(R.drawable.specialprice_arrow_down_normal), null);
				destAddressButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
						.getDrawable(R.drawable.specialprice_arrow_down_normal), null);
			}
		});

		loadingLayout.setRetryListener(new GSFrameLayout4Loading.OnLoadingLayoutRetryListener() {
			@Override
			public void onRetry() {
				// Retry behaves like the initial load: page 1 with refreshType false.
				pageIndex = 1;
				loadingLayout.showLoading();
				requestGoods(pageIndex, false);
			}
		});
		return view;
	}

	// 追加HeaderView
	final void addHeaderGoods() {
		// The header row is added only once the filter window reports everything loaded. Its image
		// URLs are set only when there are exactly two advertisements with non-empty URLs: the
		// first goes into Title and the second into CoverImageUrl. With one or three ads, for
		// example, both are null. It is inserted at index 0.
		if (selectWindow.isAllLoaded()) {
			headerGoods.BargainGoodsId = GSSpecialPriceAdapter.HEADER_ID;
			if (advertisements.size() == 2 && !GSStringHelper.isNullOrEmpty(advertisements.get(0).ImageUrl)
					&& !GSStringHelper.isNullOrEmpty(advertisements.get(1).ImageUrl)) {
				headerGoods.Title = advertisements.get(0).ImageUrl;
				headerGoods.CoverImageUrl = advertisements.get(1).ImageUrl;
			} else {
				headerGoods.Title = null;
				headerGoods.CoverImageUrl = null;
			}
			goods.add(0, headerGoods);
		}
	}

	// 追加footerview
	final void addFooterGoods() {
		// FOOTER_ID is one above the header marker, so the two placeholder rows have distinct
		// ids. The same footerGoods instance is appended every time.
		footerGoods.BargainGoodsId = GSSpecialPriceAdapter.FOOTER_ID;
		// Appended at the end. Callers add the footer before inserting the header, so the footer
		// remains the last element, which later page appends depend on.
		goods.add(footerGoods);
	}

	@SuppressWarnings("deprecation")
	private void setArrowState(TextView tv, boolean highlight) {
		if (highlight) {
			tv.setTextColor(Color.parseColor("#3ab9fb"));
			tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
					R.drawable.specialprice_arrow_down_pressed), null);
		} else {
			tv.setTextColor(Color.parseColor("#000000"));
			tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
					R.drawable.specialprice_arrow_down_normal), null);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		GSPreferencesHelper pf = GSPreferencesHelper.getInstance(getActivity());
		// Shows the hint once, 5dp below the subscribe button. A CountDownTimer with equal total
		// and interval gives a single onFinish after 3000 ms, which dismisses the hint if it is
		// still open, and that stores the preference.
		if (!pf.getBoolean("gs_specialprice_hadtoast", false)) {
			toastWindow.showAsDropDown(subscribeButton, 0, GSDeviceHelper.dip2px(5));
			new CountDownTimer(3000, 3000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					if (toastWindow.isShowing())
						toastWindow.dismiss();
				}
			}.start();
		}

		// Arguments are read here, after onCreateView. Without a bundle the fields keep their
		// initial zeros, and missing keys also give 0.
		Bundle bundle = getArguments();
		if (null != bundle) {
			bargainType = bundle.getLong(BARGAIN_TYPE_KEY, 0);
			departureDistrictId = bundle.getLong(DEPARTURE_DISTRICT_ID_KEY, 0);
			destinationDistrictId = bundle.getLong(DESTINATION_DISTRICT_ID_KEY, 0);
			departureTime = bundle.getLong(DEPARTURE_TIME_KEY, 0);
			bargainGoodsListDataType = bundle.getLong(BARGAIN_GOODS_LIST_DATA_TYPE_KEY, 0);
		}
		loadingLayout.showLoading();
		pageIndex = 1;
		requestGoods(pageIndex, false);
	}

	@SuppressWarnings("deprecation")
	private void requestGoods(final long pageIndex, final boolean refreshType) {
		GetBargainGoodsListRequestModel requestModel = new GetBargainGoodsListRequestModel();
		requestModel.BargainType = bargainType;
		requestModel.PageIndex = pageIndex;
		requestModel.PageSize = pageSize;
		requestModel.DepartureTag = departureDistrictId; // 出发地区Id
		requestModel.DestinationTag = destinationTag;
		requestModel.DestinationDistrictId = destinationDistrictId;
		requestModel.DepartureTime = departureTime; // 出发时间
		requestModel.BargainGoodsListDataType = bargainGoodsListDataType;
		// The stored long-live city id goes with every request, or 0 if it was never saved.
		requestModel.DistrictId = GSPreferencesHelper.getInstance(getActivity()).getLong(
				"sp_long_live_city", 0L);
		GSApiManager.getInstance().getBargainGoodsList(requestModel,
				new GSAsyncHttpResponseHandler<GetBargainGoodsListResponseModel>(getActivity()) {

					@Override
					public void onSuccess(GetBargainGoodsListResponseModel obj) {
						// The pull-to-refresh indicator is stopped before Ack is checked, so it
						// stops on failure too.
						GSSpecialPriceFragment.this.listView.onRefreshComplete();
						if ("Success".equals(obj.ResponseStatus.Ack)) {
							if (pageIndex == 1) {
								// On page 1 the previous advertisement list is cleared before it
								// is replaced with the list from the response.
								if (advertisements != obj.AdvertisementList) {
									advertisements.clear();
									advertisements = obj.AdvertisementList;
								}
							}
							if (refreshType) {
								// A pull-down empties goods even when the response has no items,
								// so the adapter is notified and the list empties behind the
								// empty-state view.
								goods.clear();
								if (null != obj.BargainGoodsList && obj.BargainGoodsList.size() > 0) {
									goods.addAll(obj.BargainGoodsList);
									// The footer is appended first and the header then inserted at
									// 0, keeping the footer last.
									addFooterGoods();
									addHeaderGoods();
									adapter.notifyDataSetChanged();
									loadingLayout.setVisibility(View.GONE);
									listView.setVisibility(View.VISIBLE);
								} else {
									adapter.notifyDataSetChanged();
									loadingLayout.setVisibility(View.VISIBLE);
									loadingLayout.showEmpty();
									loadingLayout.setEmptyText("暂无特价信息");
								}
							} else {
								// A first-page load that is not a pull-down clears goods only when
								// items arrived. On an empty result the old rows stay in goods
								// while the empty state is shown.
								if (pageIndex == 1) {
									if (null != obj.BargainGoodsList && obj.BargainGoodsList.size() > 0) {
										goods.clear();
										goods.addAll(obj.BargainGoodsList);
										addFooterGoods();
										addHeaderGoods();
										adapter.notifyDataSetChanged();
										loadingLayout.setVisibility(View.GONE);
										listView.setVisibility(View.VISIBLE);
									} else {
										loadingLayout.setVisibility(View.VISIBLE);
										loadingLayout.showEmpty();
										loadingLayout.setEmptyText("暂无特价信息");
									}
								} else if (null != obj.BargainGoodsList && obj.BargainGoodsList.size() > 0) {
									// Appending a later page: remove the footer, add the new items
									// and re-add the footer. Example: header + 20 items + footer =
									// 22 rows; page 2 with 20 items gives 21, then 41, then 42
									// rows.
									if (goods.size() > 0) { // 删除footview
										goods.remove(goods.size() - 1);
									}
									goods.addAll(obj.BargainGoodsList);
									addFooterGoods();
									adapter.notifyDataSetChanged();
								} else {
									// An empty later page swaps the footer for a row whose
									// BargainGoodsId is 0. pageIndex keeps its incremented value.
									if (goods.size() > 0) {
										goods.remove(goods.size() - 1);
										BargainGoodsList_ noDataModel = new BargainGoodsList_();
										noDataModel.BargainGoodsId = 0;
										goods.add(noDataModel);
										adapter.notifyDataSetChanged();
									}
								}
							}
						} else {
							// A non-Success Ack switches the loading layout to its error view,
							// whose retry listener reloads page 1.
							listView.onRefreshComplete();
							loadingLayout.showError();
						}
					}
				});
	}

	// 设置箭头的显示状态
	final void hideArrows() {
		// INVISIBLE rather than GONE keeps each arrow's space, so the filter bar layout does not
		// shift.
		typeArrow.setVisibility(View.INVISIBLE);
		destAddressArrow.setVisibility(View.INVISIBLE);
		startTimeArrow.setVisibility(View.INVISIBLE);
		startAddressArrow.setVisibility(View.INVISIBLE);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// Each filter area highlights its own button, dims the other three, shows only its arrow,
		// gives its button an up arrow and toggles that section of the filter window. Dismissing
		// the window resets all of this.
		switch (v.getId()) {
		case R.id.mSubScribe:
			// The click is tracked before the subscription screen opens with the current filter
			// ids and button labels.
			GSCommonUtil.trackEvent("Discount_Entrance_Click", "订阅", "", "");
			GSSpecialPriceSubFragment.open(this, departureDistrictId, startAddressButton.getText()
					.toString(), destinationTag, destinationDistrictId, destAddressButton.getText()
					.toString(), bargainType);
			break;
		case R.id.mLayoutType:
			hideArrows();
			typeArrow.setVisibility(View.VISIBLE);
			setArrowState(typeButton, true);
			setArrowState(startAddressButton, false);
			setArrowState(destAddressButton, false);
			setArrowState(startTimeButton, false);
			typeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
					R.drawable.price_arrow_up_pressed), null);
			selectWindow.toggleType(SelType.TYPE);
			break;
		case R.id.mLayoutStartAddress:
			hideArrows();
			startAddressArrow.setVisibility(View.VISIBLE);
			setArrowState(startAddressButton, true);
			setArrowState(typeButton, false);
			setArrowState(destAddressButton, false);
			setArrowState(startTimeButton, false);
			startAddressButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
					.getDrawable(R.drawable.price_arrow_up_pressed), null);
			selectWindow.toggleType(SelType.START_ADDRESS);
			break;
		case R.id.mLayoutDestAddress:
			hideArrows();
			destAddressArrow.setVisibility(View.VISIBLE);
			setArrowState(destAddressButton, true);
			setArrowState(startAddressButton, false);
			setArrowState(typeButton, false);
			setArrowState(startTimeButton, false);
			destAddressButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
					.getDrawable(R.drawable.price_arrow_up_pressed), null);
			selectWindow.toggleType(SelType.DEST_ADDRESS);
			break;
		case R.id.mLayoutStartTime:
			hideArrows();
			startTimeArrow.setVisibility(View.VISIBLE);
			setArrowState(startTimeButton, true);
			setArrowState(destAddressButton, false);
			setArrowState(startAddressButton, false);
			setArrowState(typeButton, false);
			startTimeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
					.getDrawable(R.drawable.price_arrow_up_pressed), null);
			selectWindow.toggleType(SelType.START_TIME);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down always reloads page 1 in replace mode.
		pageIndex = 1;
		requestGoods(pageIndex, true);
	}

	@Override
	public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page number is incremented before the request, so the first pull-up after a page-1
		// load fetches page 2.
		pageIndex++;
		requestGoods(pageIndex, false);
	}

}
