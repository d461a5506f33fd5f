/*
 * Shows the detail page for one bargain item and handles its collect, share, back and booking
 * actions. show() puts the item id and flags into the arguments. onCreateView shows a loading
 * state and posts InitViewRunnable until the fragment transition ends. loadDetail asks
 * GSApiManager for the item, adding the saved city id, and the collection calls send the same
 * goods id with business type 5. parseHighlight turns [text] and {url} markup into styled and
 * clickable spans, and setResult posts the collected flag on the EventBus.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.common.eventbus.EventBus;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.BargainGoods;
import gs.business.model.api.model.BargainGoodsList____;
import gs.business.model.api.model.DestinationList;
import gs.business.model.api.model.GSCollectionCancelRequestModel;
import gs.business.model.api.model.GSCollectionInsertRequestModel;
import gs.business.model.api.model.GetBargainGoodsDetailRequestModel;
import gs.business.model.api.model.RecommendBargainGood;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import gs.business.common.GSPreferencesHelper;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import com.android.ctrip.gs.ui.specialprice.subscribe.GSMySubscribeDetailAdapter;
import com.android.ctrip.gs.ui.util.CheckDoubleClick;
import com.android.ctrip.gs.ui.util.GSCommonUtil;
import com.android.ctrip.gs.ui.util.GSFragmentManager;
import gs.business.utils.GSShareHelper;
import com.android.ctrip.gs.ui.util.GSStringHelper;
import com.android.ctrip.gs.ui.widget.GSButton;
import com.android.ctrip.gs.ui.widget.GSGridView;
import com.android.ctrip.gs.ui.widget.dialog.GSNormalDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GSSpecialPriceDetailFragment extends GSBaseFragment implements
		View.OnClickListener {

	/**
	 * Bundle keys for the arguments. EXTRA_IS_COLLECT is also the key of the Intent extra that
	 * setResult posts.
	 */
	public static final String EXTRA_BARGAIN_GOODS_ID = "BargainGoodsId";

	public static final String EXTRA_DATA_TYPE = "GetBargainGoodsDetailDataType";

	public static final String EXTRA_IS_EXPIRED = "IsExpired";

	public static final String EXTRA_IS_COLLECT = "IsCollect";

	FragmentActivity activity;

	GSFrameLayout4Loading loadingLayout;

	LinearLayout recommendLayout;

	ImageView jingXuanImage;

	ImageView qingbaoImage;

	ImageView headerImage;

	ImageView coverImage;

	TextView oldPriceTv;

	TextView newPriceTv;

	TextView discountTv;

	TextView titleTv;

	TextView addressTv;

	TextView destinationTv;

	TextView contentTv;

	TextView expiredTv;

	RelativeLayout bottomLayout;

	GSMySubscribeDetailAdapter recommendAdapter;

	/**
	 * Each onClick branch that reads goods first checks it for null, so taps before it is set do
	 * nothing.
	 */
	BargainGoods goods;

	long bargainGoodsId = 0;

	long dataType = 0;

	boolean isExpired = false;

	/**
	 * showRecommend refills this list in place and then notifies recommendAdapter. The grid only
	 * changes if that adapter reads this same list.
	 */
	ArrayList<BargainGoodsList____> recommendList = new ArrayList<>();

	GSGridView recommendGridView;

	/**
	 * Picks between addCollection and cancelCollection on a collect tap.
	 */
	boolean isCollected = false;

	/**
	 * 显示详情，dataType默认为0.
	 * 
	 * @param bargainGoodsId
	 *            goods的ID
	 */
	public static void show(FragmentManager fragmentManager,
			long bargainGoodsId, long dataType, boolean isExpired) {
		GSSpecialPriceDetailFragment fragment = new GSSpecialPriceDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putLong(EXTRA_BARGAIN_GOODS_ID, bargainGoodsId);
		bundle.putLong(EXTRA_DATA_TYPE, 0);
		bundle.putBoolean(EXTRA_IS_EXPIRED, isExpired);
		fragment.setArguments(bundle);
		GSFragmentManager.showFragment(fragmentManager, fragment);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onCreateView, which needs activity for its resources.
		this.activity = getActivity();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageName = "DiscountGoodsDetail";
		View rootView = inflater.inflate(
				R.layout.gs_fragment_specialprice_detaillayout, null);
		loadingLayout = (GSFrameLayout4Loading) rootView
				.findViewById(R.id.mLoadingLayout);
		loadingLayout.showLoading();
		// 等待转场动画结束后再初始化页面
		new Handler().postDelayed(new InitViewRunnable(this, rootView),
				activity.getResources().getInteger(R.integer.anim_fragment) + 50l);
		return rootView;
	}

	final void jumpToSupplier() {
		// goods must be non-null here; both callers reach this only inside a goods != null check.
		if (activity != null && !activity.isFinishing()) {
			GSNormalDialog dialog = new GSNormalDialog(activity, "正在跳转到"
					+ goods.SupplierName);
			// The countdown dialog runs for 4000 ms and then calls DialogTimeoutListener.
			dialog.showWithCountDown(4000l, new DialogTimeoutListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mCollect:
			if (goods != null) {
				if (!GSLoginManager.isLoggedIn()) {
					// A logged-out user is sent to login first, and this tap does not change the
					// collection.
					GSLoginUtil.login(activity, new LoginCallback(this));
				} else {
					GSCommonUtil.trackEvent("Discount_Detail_Click", "收藏", "",
							"");
					if (!isCollected) {
						addCollection();
					} else {
						cancelCollection();
					}
				}
			}
			break;
		case R.id.mBtnBack:
			getFragmentManager().popBackStack();
			break;
		case R.id.mShare:
			if (goods != null) {
				GSCommonUtil.trackEvent("Discount_Detail_Click", "分享", "", "");
				String url = GSSpecialPriceShareUrl.bargainShareUrl(goods.BargainGoodsId);
				GSShareHelper.showShareDialog(activity,
						goods.Title,
						GSShareHelper.buildSpecialPriceShareContents(goods.Title,
								goods.Discount, (int)goods.BargainPrice, url),
						goods.CoverImageUrl, url);
			}
			break;
		case R.id.mBootomLayout:
			// A second tap in quick succession is ignored, so one booking opens only one dialog or
			// page.
			if (CheckDoubleClick.isFastDoubleClick()) {
				break;
			}
			if (goods != null) {
				GSCommonUtil.trackEvent("Discount_Detail_Click", "在线预订",
						goods.SupplierName, "");
				if (goods.SupplierName != null) {
					// The supplier name is trimmed before comparing. On a match the web page opens
					// at once, skipping both the one-time toast and the countdown.
					if ("示例旅行".equals(goods.SupplierName.trim())) {
						GSWebFragment.start(activity, goods.Url, goods.Title);
						break;
					}
				}
				// A true result means the toast dialog is on screen. Control then goes to the
				// dismiss listener attached to it, not straight to jumpToSupplier.
				if (!showToastIfNeeded(activity, new ToastDismissListener(this))) {
					jumpToSupplier();
				}
			}
			break;
		default:
			break;
		}
	}

	final void addCollection() {
		GSCollectionInsertRequestModel model = new GSCollectionInsertRequestModel();
		model.CollectionTypeId = 5L;
		model.BusinessId = goods.BargainGoodsId;
		// DistrictIds is left unset when the goods have no destinations.
		if (goods.DestinationList != null && goods.DestinationList.size() > 0) {
			List<Long> districtIds = new ArrayList<Long>();
			for (DestinationList destination : goods.DestinationList) {
				districtIds.add(Long.valueOf(destination.DistrictId));
			}
			model.DistrictIds = districtIds;
		}
		GSApiManager.getInstance().addCollection(model,
				new CollectInsertCallback(this, activity));
	}

	final void cancelCollection() {
		GSCollectionCancelRequestModel model = new GSCollectionCancelRequestModel();
		model.BusinessTypeId = 5L;
		model.BusinessId = goods.BargainGoodsId;
		GSApiManager.getInstance().cancelCollection(model,
				new CollectCancelCallback(this, activity));
	}

	final void loadDetail() {
		GetBargainGoodsDetailRequestModel model = new GetBargainGoodsDetailRequestModel();
		model.BargainGoodsId = bargainGoodsId;
		model.GetBargainGoodsDetailDataType = dataType;
		// Uses the city id saved under sp_long_live_city, or 0 when none is stored.
		model.DistrictId = GSPreferencesHelper.getInstance(activity).getLong(
				"sp_long_live_city", 0L);
		GSApiManager.getInstance().getBargainGoodsDetail(model,
				new DetailLoadCallback(this, activity));
	}

	void showRecommend(List<RecommendBargainGood> recommendBargainGoods) {
		if (activity != null && !activity.isFinishing()) {
			if (recommendBargainGoods == null
					|| recommendBargainGoods.size() == 0) {
				recommendLayout.setVisibility(View.GONE);
				recommendGridView.setVisibility(View.GONE);
			} else {
				recommendList.clear();
				for (RecommendBargainGood recommend : recommendBargainGoods) {
					BargainGoodsList____ t = new BargainGoodsList____();
					t.BargainGoodsId = recommend.BargainGoodsId;
					t.Title = recommend.Title;
					t.CoverImageUrl = recommend.CoverImageUrl;
					t.DepartureIdList = new ArrayList<>();
					t.DestinationList = new ArrayList<>();
					t.BargainType = recommend.BargainType;
					t.BargainTypeName = recommend.BargainTypeName;
					// Recommendations carry only the bargain price, so Price and BargainPrice get
					// the same value. Every entry is marked not expired and gets empty departure
					// and destination lists.
					t.Price = recommend.BargainPrice;
					t.BargainPrice = recommend.BargainPrice;
					t.Discount = recommend.Discount;
					t.IsExpired = false;
					recommendList.add(t);
				}
				recommendAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns null for null or empty input. Each match is styled and its delimiters deleted, then
	 * scanning starts again from the beginning of the shortened text. The lazy .*? makes [a][b]
	 * two separate matches.
	 */
	public static SpannableStringBuilder parseHighlight(String s) {
		SpannableStringBuilder spannableStringBuilder = null;
		if (!GSStringHelper.isNullOrEmpty(s)) {
			final String colorString = "#f6793c";
			spannableStringBuilder = new SpannableStringBuilder(s);
			Pattern pattern = Pattern.compile("\\[(.*?)\\]");
			Matcher matcher = pattern.matcher(spannableStringBuilder
					.toString());

			while (matcher.find()) {
				try {
					// get the match position, replace the bracket part and
					// then search
					// again.
					int start = matcher.start();
					int end = matcher.end();

					// For ab[cd]e the match is 2..6 and the span covers cd at 3..5. Deleting '['
					// at 2 moves the span to 2..4 and the ']' to index 4, which the second delete
					// removes, leaving abcde.
					spannableStringBuilder.setSpan(new TextAppearanceSpan(
							null, Typeface.BOLD, -1, ColorStateList
									.valueOf(Color.parseColor(colorString)),
							null), start + 1, end - 1,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableStringBuilder.delete(start, start + 1);
					spannableStringBuilder.delete(end - 2, end - 1);
					matcher.reset();
					matcher = pattern.matcher(spannableStringBuilder
							.toString());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Pattern pattern1 = Pattern.compile("\\{(.*?)\\}");
			matcher.reset();
			matcher = pattern1.matcher(spannableStringBuilder.toString());
			while (matcher.find()) {
				try {
					// get the match position, replace the bracket part and
					// then search
					// again.
					int start = matcher.start();
					int end = matcher.end();
					String string = spannableStringBuilder.subSequence(
							start + 1, end - 1).toString();
					if (!string.startsWith("http")) {
						string = "http://" + string;
					}
					spannableStringBuilder.setSpan(new UrlClickSpan(string),
							start + 1, end - 1,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableStringBuilder.delete(start, start + 1);
					spannableStringBuilder.delete(end - 2, end - 1);
					matcher.reset();
					matcher = pattern1.matcher(spannableStringBuilder
							.toString());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return spannableStringBuilder;
	}

	@SuppressLint("InflateParams")
	public boolean showToastIfNeeded(Context context,
			DialogInterface.OnDismissListener listener) {
		// Once sp_specialprice_detail_toast is true the dialog is skipped, and the caller goes
		// straight on.
		if (GSPreferencesHelper.getInstance(activity).getBoolean(
				"sp_specialprice_detail_toast", false)) {
			return false;
		}
		final Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
		View view = LayoutInflater.from(context).inflate(
				R.layout.gs_specialprice_detail_toast, null);
		TextView textView = (TextView) view.findViewById(R.id.text1);
		TextView textView1 = (TextView) view.findViewById(R.id.text2);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
				textView.getText().toString());
		// The offsets 9–14 and 18–27 are fixed positions in the layout's own text. If those
		// strings are shorter, setSpan throws.
		spannableStringBuilder.setSpan(new ForegroundColorSpan(Color
				.parseColor("#f6793c")), 9, 14,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableStringBuilder);
		SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(
				textView1.getText().toString());
		spannableStringBuilder1.setSpan(new ForegroundColorSpan(Color
				.parseColor("#f6793c")), 18, 27,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView1.setText(spannableStringBuilder1);
		GSButton button = (GSButton) view.findViewById(R.id.btnKnow);
		button.setOnClickListener(new KnowClickListener(this, dialog));
		dialog.setOnDismissListener(listener);
		dialog.setCanceledOnTouchOutside(false);
		// The dialog cannot be cancelled by back or by an outside touch, so only the button wired
		// to KnowClickListener can close it.
		dialog.setCancelable(false);
		dialog.setContentView(view);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.gravity = Gravity.LEFT | Gravity.BOTTOM;
		dialog.show();
		return true;
	}

	public void setResult() {
		// An Intent is used only as a carrier for the collected flag on the EventBus.
		Intent data = new Intent();
		data.putExtra(EXTRA_IS_COLLECT, isCollected);
		EventBus.getDefault().post(data);
	}

}
