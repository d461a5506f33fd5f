/*
 * Shows the user's collected sale products in a pull-to-refresh list and loads them a page at a
 * time. onViewCreated wires the views and listeners, then requests the first page. Each pull-up
 * moves a 1-based offset window forward by PAGE_SIZE and requests the next page through
 * loadSaleList, which hands the query to GSApiManager with a SaleQueryCallback. The destination
 * header opens a popup built from the locations list, with selectedIndex as the highlighted entry.
 * cancelCollection removes an item from the adapter before it sends the cancel request.
 */
package com.android.ctrip.gs.ui.profile.mygs.myCollection;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.model.api.GSApiManager;
import com.android.ctrip.gs.model.api.model.GSCollectionCancelRequestModel;
import com.android.ctrip.gs.model.api.model.GSCollectionQueryRequestModel;
import com.android.ctrip.gs.model.api.model.ResultsList;
import gs.business.view.widget.CompatArrayAdapter;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import com.android.ctrip.gs.ui.profile.base.GSProfileBaseFragment;
import com.android.ctrip.gs.ui.profile.util.GSMyCollectionProductType;
import com.android.ctrip.gs.ui.profile.util.GSProfileUtil;
import com.android.ctrip.gs.ui.util.GSStringHelper;
import com.android.ctrip.gs.ui.widget.GSImageView;
import com.android.ctrip.gs.ui.widget.GSPopupWindow;
import gs.business.view.widget.pulltorefresh.PullToRefreshBase;
import com.android.ctrip.gs.ui.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class GSMyCollectionSaleFragment extends GSProfileBaseFragment implements View.OnClickListener, PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    /**
     * Starting value of destinationId; 0 is also the id that GSProfileUtil.buildLocationList gives
     * its leading "all destinations" entry.
     */
    private static final int DEFAULT_TYPE = 0;
    private LinearLayout destinationLayout;
    /**
     * Items shown in the destination popup; selectedIndex is an index into this list.
     */
    private ArrayList<GSProfileUtil.Loaction> locations = new ArrayList<GSProfileUtil.Loaction>();
    /**
     * startOffset and endOffset form an inclusive, 1-based window sent with each query: 1..20
     * first, then 21..40, and so on.
     */
    private int startOffset = 1;
    private int endOffset = 20;
    private static final int PAGE_SIZE = 20;
    SaleAdapter mAdapter;
    TextView destinationText;
    ImageView arrowImage;
    PullToRefreshListView listView;
    GSFrameLayout4Loading loadingLayout;

    /**
     * Page counter passed to loadSaleList; only page 1 brings up the full loading overlay.
     */
    int page = 1;
    long destinationId = DEFAULT_TYPE;
    int selectedIndex = 0;

    int unusedCount;

    /**
     * Does nothing beyond the base class; all view setup waits for onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gs_profile_collection_sale_layout, null);
        return root;
    }

    /**
     * Listeners and the adapter must be attached before the first loadSaleList call, so the
     * initial results land in a list that is ready to show them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arrowImage = (ImageView) view.findViewById(R.id.down_arrow);
        destinationLayout = (LinearLayout) view.findViewById(R.id.sale_all_destination);
        destinationText = (TextView) view.findViewById(R.id.sale_all_destination_tv);
        loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.profile_collection_sale_loading);
        destinationLayout.setOnClickListener(this);
        loadingLayout.setRetryListener(new RetryLoadingListener(this));
        listView = (PullToRefreshListView) view.findViewById(R.id.sale_listView);
        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));
        listView.setOnPullUpRefreshListener(this);
        mAdapter = new SaleAdapter(getActivity());
        listView.setAdapter(mAdapter);
        // The first request uses the starting destination, page 1 and the window 1..20.
        loadSaleList(destinationId, page);
    }

    /**
     * destinationLayout is the only view in this class registered with this listener, which is why
     * the type check below picks out the destination header.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof LinearLayout) {
            Drawable down_arrow = getResources().getDrawable(R.drawable.ttd_arrow_down);
            destinationText.setCompoundDrawablesWithIntrinsicBounds(null, null, down_arrow, null);
            GSPopupWindow popupWindow = new GSPopupWindow<GSProfileUtil.Loaction>(locations);
            popupWindow.setOnSelectListener(new PopupSelectListener(this));
            arrowImage.setVisibility(View.VISIBLE);
            // Highlights the entry that matches the current selectedIndex when the popup opens.
            popupWindow.setSelection(selectedIndex);
            popupWindow.setDismissCallback(new PopupDismissListener(this));
            popupWindow.show(v);
        }
    }

    static class SaleItemViewHolder {
        GSImageView image;
        TextView oldPriceText;
        TextView newPriceText;
        TextView discountText;
        TextView addressText;
        TextView destinationText;
        TextView contentText;
        TextView pastText;

    }

    /**
     * Binds ResultsList items to recycled rows; getView restyles every row it returns, so reused
     * rows take on the state of their new item.
     */
    class SaleAdapter extends CompatArrayAdapter<ResultsList> {
        private Context context;

        public SaleAdapter(FragmentActivity context) {
            // The layout resource argument is -1 because getView inflates its own row layout.
            super(context, -1);
            this.context = context;
        }

        /**
         * A new row gets its child views looked up once and stored in a SaleItemViewHolder tag; a
         * recycled row reuses that holder.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            SaleItemViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.gs_specialprice_listview_item, null);
                viewHolder = new SaleItemViewHolder();
                viewHolder.image = (GSImageView) convertView.findViewById(R.id.image);
                viewHolder.oldPriceText = (TextView) convertView.findViewById(R.id.priceOldTv);
                viewHolder.newPriceText = (TextView) convertView.findViewById(R.id.priceNewTv);
                viewHolder.discountText = (TextView) convertView.findViewById(R.id.priceDiscountTv);
                viewHolder.addressText = (TextView) convertView.findViewById(R.id.addressTv);
                viewHolder.destinationText = (TextView) convertView.findViewById(R.id.destinationTv);
                viewHolder.contentText = (TextView) convertView.findViewById(R.id.contentTv);
                viewHolder.pastText = (TextView) convertView.findViewById(R.id.pastTv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SaleItemViewHolder) convertView.getTag();
            }
            ResultsList resultsList = getItem(position);

            //设置图片高度为屏幕的1/4
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels / 4);
            // A new LayoutParams is set on each bind, so the image height follows the current
            // display height.
            viewHolder.image.setLayoutParams(param);
            viewHolder.contentText.setText(resultsList.ProductName);
            // 设置原价
            SpannableString oldPriceSpannableString = new SpannableString("\uffe5" + String.valueOf((int) resultsList.OriginalPrice));
            // The price is cast to int before formatting, which truncates decimals: 199.9 becomes
            // "199". Span 0..1 shrinks only the currency sign, and the strikethrough covers only
            // the digits after it.
            oldPriceSpannableString.setSpan(new RelativeSizeSpan((float) 0.8), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            oldPriceSpannableString.setSpan(new StrikethroughSpan(), 1, oldPriceSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.oldPriceText.setText(oldPriceSpannableString);
            // 设置现价
            SpannableString priceSpannableString = new SpannableString("\uffe5" + String.valueOf((int) resultsList.Price));
            // Only the currency sign is shrunk here, to 60%, and the current price has no
            // strikethrough.
            priceSpannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.newPriceText.setText(priceSpannableString);
            // 设置优惠
            if (resultsList.Price > 0 && resultsList.OriginalPrice > 0) {
                // This branch runs only when both prices are positive, so calculateDiscount never
                // divides by zero. INVISIBLE keeps the badge's space in the row.
                viewHolder.discountText.setVisibility(View.VISIBLE);
                double discount = calculateDiscount(resultsList.Price, resultsList.OriginalPrice);
                viewHolder.discountText.setText(String.valueOf(discount) + "折");
            } else {
                viewHolder.discountText.setVisibility(View.INVISIBLE);
            }

            if (GSStringHelper.isNullOrEmpty(resultsList.DestinationName) && GSStringHelper.isNullOrEmpty(resultsList.ProductType)) {
                // The address is hidden only when both DestinationName and ProductType are empty.
                // If only ProductType is set, the view stays visible with DestinationName as its
                // text.
                viewHolder.addressText.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.addressText.setVisibility(View.VISIBLE);
                viewHolder.addressText.setText(resultsList.DestinationName);
            }
            viewHolder.destinationText.setText(resultsList.BusinessDetailsType);
            // StatusID 0 gives a greyed row with the past label and a grey badge. Any other value
            // gives the normal colours, a fit-XY image and a hidden label.
            if (resultsList.StatusID == 0) {
                viewHolder.image.showImageWithProgressCallback(resultsList.PicURL);
                viewHolder.pastText.setVisibility(View.VISIBLE);
                viewHolder.contentText.setTextColor(Color.parseColor("#999999"));
                viewHolder.discountText.setBackgroundResource(R.drawable.specialprice_roundgrayshape);
                viewHolder.newPriceText.setTextColor(Color.parseColor("#999999"));
                viewHolder.addressText.setTextColor(Color.parseColor("#999999"));
                viewHolder.destinationText.setTextColor(Color.parseColor("#999999"));
            } else {
                viewHolder.image.showImageProgressFitXY(resultsList.PicURL);
                viewHolder.discountText.setBackgroundResource(R.drawable.specialprice_roundshape);
                viewHolder.newPriceText.setTextColor(Color.parseColor("#ff7b6c"));
                viewHolder.pastText.setVisibility(View.GONE);
                viewHolder.addressText.setTextColor(Color.parseColor("#666666"));
                viewHolder.destinationText.setTextColor(Color.parseColor("#666666"));
            }
            return convertView;
        }
    }


    /**
     * Trace from the first window: startOffset becomes 21, endOffset becomes 40 and page becomes
     * 2.
     */
    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        startOffset = endOffset + 1;
        endOffset += PAGE_SIZE;
        // Pre-increment, so the request carries the new page number.
        loadSaleList(destinationId, ++page);
    }

    /**
     * Builds the query from the current offset window, not from the page argument. The page
     * argument only decides whether the loading overlay is shown.
     */
    private void loadSaleList(long destinationId, int page) {
        if (page == 1) {
            loadingLayout.showLoading();
        }
        GSCollectionQueryRequestModel model = new GSCollectionQueryRequestModel();
        model.DestinationID = destinationId;
        model.ProductTypeList = 2;
        model.StartOffset = startOffset;
        model.EndOffset = endOffset;
        // The destination id goes to the callback along with the request.
        GSApiManager.getInstance().queryCollection(model, new SaleQueryCallback(this, getActivity(), destinationId));
    }

    /**
     * Turns the price ratio into a one-decimal "折" value. For 75 / 120: 62.5 rounds to 63, and 63
     * / 10 gives 6.3. For 68 / 100 the result is 6.8.
     */
    private double calculateDiscount(double price, double originalPrice) {
        double result = price / originalPrice * 100;
        return Math.round(result) / (double) 10;
    }

    /**
     * Restores only the first offset window; the page field keeps its value.
     */
    final void resetPaging() {
        startOffset = 1;
        endOffset = 20;
    }

    /**
     * The item leaves the list at once, before the server replies, and the reply goes to
     * SaleCancelCallback. The request is sent with the Bargain business type.
     */
    private void cancelCollection(ResultsList item) {
        mAdapter.remove(item);
        mAdapter.notifyDataSetChanged();
        GSCollectionCancelRequestModel model = new GSCollectionCancelRequestModel();
        model.BusinessId = item.ProductID;
        model.BusinessTypeId = GSMyCollectionProductType.Bargain.typeId;
        GSApiManager.getInstance().cancelCollection(model, new SaleCancelCallback(this, getActivity()));
    }
}
