/*
 * Shows the user's collected trip locations as a pull-to-refresh list, loaded in slices of 20,
 * which can be filtered by destination through a dropdown popup. Once the view exists,
 * loadCollections sends a collection query for the current destination and offset window. Pulling
 * up moves that window forward and asks for the next page. Rows are drawn by TripLocationAdapter
 * through TripLocationViewHolder, which formats score, price, comment count and business tags,
 * with buildPriceText supplying the price. Tapping a row opens its POI detail, and a long press
 * asks for confirmation to delete it.
 */
package com.android.ctrip.gs.ui.profile.mygs.myCollection;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;
import com.android.ctrip.gs.ui.profile.base.GSProfileBaseFragment;
import com.android.ctrip.gs.ui.profile.util.GSMyCollectionProductType;
import com.android.ctrip.gs.ui.widget.GSPopupWindow;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GSCollectionCancelRequestModel;
import gs.business.model.api.model.GSCollectionQueryRequestModel;
import gs.business.model.api.model.ResultsList;
import gs.business.utils.CheckDoubleClick;
import gs.business.utils.GSDialogHelper;
import gs.business.utils.GSProfileUtil;
import gs.business.utils.GSStringHelper;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;
import gs.business.view.widget.pulltorefresh.PullToRefreshBase;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Acts as its own listener for the destination bar, row taps, long presses and pull-up paging, so
 * every user action here routes into the methods below.
 */
public class GSMyCollectionTripLocationFragment extends GSProfileBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PullToRefreshBase.OnPullUpRefreshListener<ListView> {

	ImageView arrowView;
	TextView destinationTextView;
	LinearLayout destinationLayout;
	GSFrameLayout4Loading loadingView;
	PullToRefreshListView listView;
	TripLocationAdapter adapter;

	/**
	 * Destination choices handed to each new GSPopupWindow when the destination bar is clicked.
	 */
	private ArrayList<GSProfileUtil.Loaction> locations = new ArrayList<GSProfileUtil.Loaction>();
	/**
	 * Page counter that starts at 1 and grows by one per pull-up; loadCollections shows the full
	 * loading view only for page 1.
	 */
	int page = 1;
	/**
	 * Destination filter sent with every query; 0 is the value used for the first load.
	 */
	long destinationId = 0;
	/**
	 * Position the popup highlights when it opens.
	 */
	int selectedIndex = 0;
	private static final int PAGE_SIZE = 20;
	/**
	 * Together, startOffset and endOffset bound the requested slice, 1 to 20 at first; each
	 * pull-up moves both by PAGE_SIZE so slices follow on without overlap, and resetPaging
	 * restores them.
	 */
	private int startOffset = 1;
	private int endOffset = PAGE_SIZE;
	int pendingPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the fragment manager attaches the returned view.
		return inflater.inflate(R.layout.gs_profile_collection_trip_loction_layout, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		arrowView = (ImageView) view.findViewById(R.id.down_arrow);
		destinationLayout = (LinearLayout) view.findViewById(R.id.tripLocation_all_destination);
		destinationTextView = (TextView) view.findViewById(R.id.tripLocation_all_destination_tv);
		destinationLayout.setOnClickListener(this);
		loadingView = (GSFrameLayout4Loading) view.findViewById(R.id.profile_collection_tripLocation_loading);
		// Retry from the loading view goes through RetryRefreshListener, which holds this
		// fragment.
		loadingView.setRefreshListener(new RetryRefreshListener(this));

		listView = (PullToRefreshListView) view.findViewById(R.id.tripLocation_listView);
		listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
		listView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener) this);
		listView.setOnPullUpRefreshListener((PullToRefreshBase.OnPullUpRefreshListener<ListView>) this);
		adapter = new TripLocationAdapter(getActivity());
		listView.setAdapter(adapter);
		// First load uses destination 0 and page 1, so the full loading view covers the list while
		// the query runs.
		loadCollections(destinationId, page);

	}

	@Override
	public void onClick(View v) {
		// In the code here only destinationLayout registers this as a click listener, so the
		// LinearLayout check picks out the destination bar.
		if (v instanceof LinearLayout) {
			destinationTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ttd_arrow_down), null);
			// A fresh popup is built on every click from the current locations list and opened at
			// the last selected index.
			GSPopupWindow window = new GSPopupWindow(locations);
			window.setOnItemSelectListener(new DestinationSelectListener(this));
			arrowView.setVisibility(View.VISIBLE);
			window.setSelectedIndex(selectedIndex);
			window.setOnDismissListener(new PopupDismissListener(this));
			window.showAsDropDown(v);
		}
	}

	@Override
	public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
		// endOffset is read before it grows, so the new start follows the old end: window 1–20
		// becomes 21–40 and page goes from 1 to 2.
		startOffset = endOffset + 1;
		endOffset += PAGE_SIZE;

		// Pre-increment stores the new page number before it is passed on.
		loadCollections(destinationId, ++page);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		GSCommonUtil.trackEvent("FavoriteClick","编辑","","");
		final ResultsList item = (ResultsList) parent.getItemAtPosition(position);
		// 长按，删除
		GSDialogHelper.showConfirmDialog(getActivity(), "确认要删除这条收藏吗？", "确认", "取消", new DeleteConfirmListener(this,item), true);
		// Returning true consumes the long press so the item click does not also fire.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ignores a tap that comes too soon after the previous one, so one gesture does not open
		// the detail page twice.
		if (CheckDoubleClick.isFastDoubleClick())
			return;
		ResultsList item = (ResultsList) parent.getItemAtPosition(position);
		// Rows without a product type are skipped, because the type is needed to pick the POI kind
		// for the detail page.
		if (TextUtils.isEmpty(item.ProductType))
			return;
		GSCommonUtil.trackEvent("FavoriteClick","旅行地点","type",item.ProductType);
		GSPOIDetailFragment.start(getActivity(), GSMyCollectionProductType.getProductTypePoi(item.ProductType), item.DestinationName, item.ProductID);
	}

	/**
	 * The page parameter shadows the field. Its only effect is that the value 1 shows the full
	 * loading view; the slice actually requested comes from startOffset and endOffset.
	 */
	final void loadCollections(long destinationId, int page) {
		if (page == 1) {
			loadingView.showLoadingView();
		}
		GSCollectionQueryRequestModel model = new GSCollectionQueryRequestModel();
		model.DestinationID = destinationId;
		model.ProductTypeList = 1;
		model.StartOffset = startOffset;
		model.EndOffset = endOffset;
		// The callback receives the destination id used for this request along with the fragment
		// and activity.
		GSApiManager.getInstance().queryCollection(model, new CollectionQueryCallback2(this,getActivity(), destinationId));

	}

	/**
	 * Puts the slice back to 1–20; the page field is not touched here.
	 */
	final void resetPaging() {
		this.startOffset = 1;
		this.endOffset = PAGE_SIZE;
	}

	/**
	 * The row leaves the list before the cancel request is sent, so the list updates at once
	 * whatever the server answers. The request names the item by ProductID and by a type id mapped
	 * from ProductType.
	 */
	private void deleteCollection(ResultsList item) {
		adapter.remove(item);
		adapter.notifyDataSetChanged();
		GSCollectionCancelRequestModel model = new GSCollectionCancelRequestModel();
		model.BusinessId = item.ProductID;
		model.BusinessTypeId = GSMyCollectionProductType.getProductDeleteId(item.ProductType);
		GSApiManager.getInstance().cancelCollection(model,new CollectionCancelCallback2(this,getActivity()));
	}

	/**
	 * Caches the child views of one gs_ttd_item row so recycled rows skip the findViewById
	 * lookups.
	 */
	private class TripLocationViewHolder {

		private GSImageView imageView;
		private TextView titleView;
		private TextView scoreView;
		private TextView priceView;
		private TextView ticketTag;
		private TextView playTag;
		private TextView groupTag;
		private TextView sightHotelTag;
		private TextView highTag;
		private TextView giftTag;
		private TextView comboTag;
		private TextView returnCashView;// 返现
		private TextView typeView;
		private TextView commentCountView;

		public TripLocationViewHolder(View view) {
			imageView = (GSImageView) view.findViewById(R.id.img_iv);
			titleView = (TextView) view.findViewById(R.id.title_tv);
			scoreView = (TextView) view.findViewById(R.id.tvStarValue);// 星级分数值
			priceView = (TextView) view.findViewById(R.id.sales_price_tv);
			ticketTag = (TextView) view.findViewById(R.id.tvIsTicket);
			playTag = (TextView) view.findViewById(R.id.tvHasPlay);
			groupTag = (TextView) view.findViewById(R.id.tvIsGroup);
			sightHotelTag = (TextView) view.findViewById(R.id.tvIsSightHotel);
			highTag = (TextView) view.findViewById(R.id.tvIsHigh);
			giftTag = (TextView) view.findViewById(R.id.tvIsGift);
			comboTag = (TextView) view.findViewById(R.id.tvIsCombo);
			returnCashView = (TextView) view.findViewById(R.id.tvIsReturnCashPoint);
			typeView = (TextView) view.findViewById(R.id.tv_poi_type);
			commentCountView = (TextView) view.findViewById(R.id.comment_count_tv);
			// The shared row layout has a distance field that this list always hides.
			view.findViewById(R.id.distance_tv).setVisibility(View.GONE);
		}

		public void bindItem(Context context, ResultsList result) {

			// 点评情况
			if (result.CommentScore > 0.0) {
				SpannableStringBuilder ssb = new SpannableStringBuilder();
				ssb.append(result.CommentScore + " 分");
				// For score 4.5 the text is "4.5 分": its first 3 characters, the number, get the
				// 18 style and the remaining " 分" gets the 13 style.
				ssb.setSpan(new TextAppearanceSpan(GSApplication.getContext(), R.style.text_18_3ab9fb), 0, String.valueOf(result.CommentScore).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.setSpan(new TextAppearanceSpan(GSApplication.getContext(), R.style.text_13_3ab9fb), String.valueOf(result.CommentScore).length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				scoreView.setText(ssb);
			} else {
				scoreView.setText("暂无评分");
				scoreView.setTextAppearance(context, R.style.text_16_999999);
			}
			// 标题
			setTextOrHide(titleView, result.ProductName);
			imageView.loadImage(result.PicURL);
			// 价格
			if ((GSMyCollectionProductType.Restaurant.name.equals(result.ProductType) || GSMyCollectionProductType.Shopping.name.equals(result.ProductType)) && result.Price == 0) {
				// 餐厅，价格为0的时候隐藏， 购物目前也是这种表现
				priceView.setVisibility(View.GONE);
			} else {
				priceView.setVisibility(View.VISIBLE);
				// 价格
				priceView.setText(buildPriceText(result));
			}

			if (!TextUtils.isEmpty(result.DestinationName)) {
				typeView.setText(result.DestinationName);
			}
			String commentString = "";
			if (result.CommentCount == 0) {
				commentString = "暂无点评";
			} else {
				commentString = result.CommentCount + "条点评";
			}
			commentCountView.setText(commentString);
			// BusinessLabel is read without a null check, so every result must carry one.
			ticketTag.setVisibility(result.BusinessLabel.HasTicket ? View.VISIBLE : View.GONE);
			playTag.setVisibility(result.BusinessLabel.HasPlay ? View.VISIBLE : View.GONE);
			groupTag.setVisibility(result.BusinessLabel.HasGroup ? View.VISIBLE : View.GONE);
			highTag.setVisibility(result.BusinessLabel.HasHighMerchant ? View.VISIBLE : View.GONE);
			sightHotelTag.setVisibility(result.BusinessLabel.HasSightHotel ? View.VISIBLE : View.GONE);
			giftTag.setVisibility(result.BusinessLabel.HasGift ? View.VISIBLE : View.GONE);
			comboTag.setVisibility(result.BusinessLabel.HasPackage ? View.VISIBLE : View.GONE);
			if (result.BusinessLabel.ReturnPercent > 0) {
				// ReturnPercent is a fraction: 0.05 times 100 gives 5.0, which rounds to 5 and
				// displays as 返5%.
				String str = "返" + toRoundedInt(result.BusinessLabel.ReturnPercent * 100) + "%";
				returnCashView.setVisibility(View.VISIBLE);
				returnCashView.setText(str);
			} else {
				returnCashView.setVisibility(View.GONE);
			}
		}

		/**
		 * Uses INVISIBLE rather than GONE so an empty title still keeps its space in the row; the
		 * text is set either way, so a recycled row drops its old title.
		 */
		private void setTextOrHide(TextView view, CharSequence value) {
			if (TextUtils.isEmpty(value)) {
				view.setVisibility(View.INVISIBLE);
			} else {
				view.setVisibility(View.VISIBLE);
			}
			view.setText(value);
		}
	}

	// 我的旅行地点的adapter
	class TripLocationAdapter extends CompatArrayAdapter<ResultsList> {

		private Context context;

		public TripLocationAdapter(FragmentActivity activity) {
			// getView below inflates gs_ttd_item itself, so the -1 layout id is not used for this
			// adapter's rows.
			super(activity, -1);
			context = activity;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TripLocationViewHolder holder = null;
			// A new row is inflated and given a holder only when no view is offered for recycling;
			// otherwise the holder stored in its tag is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_ttd_item, parent, false);
				holder = new TripLocationViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (TripLocationViewHolder) convertView.getTag();
			}

			ResultsList result = getItem(position);
			holder.bindItem(context, result);

			return convertView;
		}
	}

	// 构建Price字符串
	private SpannableStringBuilder buildPriceText(ResultsList item) {
		// A price of zero or less returns null unless the type is the literal ViewSpot or
		// Entertainment, which show 免费. A positive price for any type other than ViewSpot,
		// Entertainment or Restaurant yields an empty builder.
		SpannableStringBuilder ssb = new SpannableStringBuilder();

		if (item.Price <= 0) {
			if ("ViewSpot".equals(item.ProductType) || "Entertainment".equals(item.ProductType)) {
				ssb.append("免费");
			} else {
				ssb = null;
			}
		} else {
			if (GSMyCollectionProductType.ViewSpot.name.equals(item.ProductType) || GSMyCollectionProductType.Entertainment.name.equals(item.ProductType)) {
				// 景点和娱乐的价格
				String rmb = GSStringHelper.getCurrencySymbol("RMB");
				ssb.append(rmb);

				// price is used only for its length, which marks where the number ends, so the
				// three spans cover the currency symbol, the number, and the trailing " 起" in
				// turn.
				String price = rmb + item.Price;
				ssb.append(item.Price + " 起");

				ssb.setSpan(new TextAppearanceSpan(GSApplication.getContext(), R.style.text_16_ff7b6c_normal), 0, rmb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				ssb.setSpan(new TextAppearanceSpan(GSApplication.getContext(), R.style.text_18_ff7b6c), rmb.length(), price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				ssb.setSpan(new TextAppearanceSpan(GSApplication.getContext(), R.style.text_13_ff7b6c), price.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (GSMyCollectionProductType.Restaurant.name.equals(item.ProductType)) {
				// 餐厅，显示人均
				String rmb = "人均 " + GSStringHelper.getCurrencySymbol("RMB");
				ssb.append(rmb);
				ssb.append("" + item.Price);

				// The label "人均 " plus the symbol gets the small style, and the number after it
				// gets the large one.
				ssb.setSpan(new TextAppearanceSpan(GSApplication.getContext(), R.style.text_13_ff7b6c), 0, rmb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				ssb.setSpan(new TextAppearanceSpan(GSApplication.getContext(), R.style.text_18_ff7b6c), rmb.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		return ssb;
	}

	/**
	 * Math.round on a double returns a long, which the cast narrows to int; halves round up, so
	 * 2.5 gives 3.
	 */
	public int toRoundedInt(double d) {
		return (int) Math.round(d);
	}
}
