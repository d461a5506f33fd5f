/*
 * Shows the user's collected places and travel notes in two tabbed pull-to-refresh lists, each
 * with its own adapter. The launch arguments read in onAttach choose single-page mode and the
 * layout. onViewCreated wires the views and listeners, then starts both collection queries, and
 * each query's results go to a callback object that is given this fragment. Tapping a row opens a
 * place detail, a native note detail or a web page. A long press opens a confirmation dialog, and
 * cancelCollection and cancelTravelsNote send the removal requests. selectedTab is the shared
 * switch: onClick sets it, and the item handlers read it.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;
import com.android.ctrip.gs.ui.profile.util.GSMyCollectionProductType;
import com.android.ctrip.gs.ui.travels.reading.detailView.GSTravelsOldDetailFragment;
import com.android.ctrip.gs.ui.travels.type.GSTravelsLabelType;
import com.android.ctrip.gs.ui.util.GSFragmentManager;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GSCollectionCancelRequestModel;
import gs.business.model.api.model.GSCollectionQueryRequestModel;
import gs.business.model.api.model.ResultsList;
import gs.business.utils.GSDialogHelper;
import gs.business.utils.GSStringHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

public class MyCollection extends GSBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Serves as the end offset for both queries, so with start 1 each request covers offsets 1
     * through 1000.
     */
    private static final int PAGE_SIZE = 1000;

    private GSTitleView titleView;
    PullToRefreshListView placeListView, noteListView;
    CollectionAdapter placeAdapter;
    MyCollectionTravelsNoteListAdapter noteAdapter;
    GSFrameLayout4Loading loadingLayout;
    private TextView placeTab, noteTab;
    View placeEmptyView, noteEmptyView;
    /**
     * Offset windows sent as StartOffset and EndOffset. With these defaults, both the place query
     * and the note query ask for 1 to 1000.
     */
    int
            placeStartOffset = 1,
            placeEndOffset = PAGE_SIZE,
            noteStartOffset = 1,
            noteEndOffset = PAGE_SIZE;
    long queryCursor = 0;
    /**
     * A load mode of 1 makes loadPlaces or loadNotes show the loading view before querying. Any
     * other value queries without it.
     */
    int placeLoadMode = 1;
    int noteLoadMode = 1;
    /**
     * 1 means the place tab is active, and any other value means the note tab. onClick sets it to
     * 1 or 2, and onItemClick and onItemLongClick read it to decide how to treat the tapped row.
     */
    private int selectedTab = 1;
    /**
     * Comes from the isSinglePage argument and decides whether the title bar is shown.
     */
    private boolean singlePage = false;
    /**
     * Comes from the fromOutside argument. It picks the alternative layout and makes
     * showLoadingView receive 0 rather than 9.
     */
    boolean fromOutside = false;
    boolean isLoaded = false;

    /**
     * Opens this page in its own activity with isSinglePage and fromOutside both true, which
     * onAttach reads back. clientAuth is bundled alongside them.
     */
    public static void startFromOutside(Activity activity, String clientAuth) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSinglePage", true);
        bundle.putString("clientAuth", clientAuth);
        bundle.putBoolean("fromOutside", true);
        GSCommonActivity.start(activity, MyCollection.class, bundle);
    }

    @Override
    public void onAttach(Context context) {
        // Arguments are read here because onAttach runs before onCreateView, which needs
        // fromOutside to choose the layout. With no arguments, both flags stay false.
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            singlePage = bundle.getBoolean("isSinglePage", singlePage);
            fromOutside = bundle.getBoolean("fromOutside", false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageCode = "Favorite";
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, which the lint suppression acknowledges. As a result, the
        // root's XML layout params are not resolved against the container.
        return inflater.inflate(fromOutside ? R.layout.my_collection_layout_ext : R.layout.my_collection_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (GSTitleView) view.findViewById(R.id.titleView);
        titleView.setTitle("我的收藏");
        // The title bar appears only in single-page mode and is GONE otherwise.
        if (singlePage) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        loadingLayout = (GSFrameLayout4Loading)
                view.findViewById(R.id.profile_collection_loading);
        placeEmptyView = view.findViewById(R.id.place_collection_empty_view);
        noteEmptyView = view.findViewById(R.id.note_collection_empty_view);

        noteTab = (TextView) view.findViewById(R.id.collection_trNote);
        placeTab = (TextView) view.findViewById(R.id.collection_place);

        noteTab.setOnClickListener(this);
        placeTab.setOnClickListener(this);

        placeListView = (PullToRefreshListView) view.findViewById(R.id.collection_pull_refresh_list);
        noteListView = (PullToRefreshListView) view.findViewById(R.id.collection_trNote_pull_refresh_list);

        placeAdapter = new CollectionAdapter(getActivity());
        placeListView.setAdapter(placeAdapter);

        noteAdapter = new MyCollectionTravelsNoteListAdapter(getActivity());
        noteListView.setAdapter(noteAdapter);


        loadingLayout.setRefreshListener(new CollectionTabClickListener(this));

        placeListView.setOnRefreshListener(new CollectionRefreshListener(this));
        noteListView.setOnRefreshListener(new CollectionLoadMoreListener(this));

        // The casts are redundant because this class implements both interfaces. One handler
        // serves both lists and relies on selectedTab to tell them apart.
        placeListView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        placeListView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener) this);
        noteListView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        noteListView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener) this);

        // Only the place-tab start state is set up here. selectedTab starts at 1, so this branch
        // runs on first creation.
        if (selectedTab == 1) {
            placeListView.setVisibility(View.VISIBLE);
            noteEmptyView.setVisibility(View.GONE);
            noteListView.setVisibility(View.GONE);
            placeTab.setSelected(true);
            noteTab.setSelected(false);
        }

        // Both queries start at once, each with its own callback. onClick later makes no request
        // and only reads the adapter counts.
        loadPlaces(queryCursor, placeLoadMode);
        loadNotes(noteLoadMode);
    }



    /**
     * Sends a place query with destination 0, product type 1 and the place offset window, and
     * hands the response to a CollectionQueryCallback.
     */
    void loadPlaces(long queryCursor, int loadMode) {
        if (loadMode == 1)
            loadingLayout.showLoadingView(fromOutside ? 0 : 9);
        GSCollectionQueryRequestModel query = new GSCollectionQueryRequestModel();

        query.DestinationID = 0;
        query.ProductTypeList = 1L;

        query.StartOffset = placeStartOffset;
        query.EndOffset = placeEndOffset;

        GSApiManager.getInstance().getCollectionList(query, new CollectionQueryCallback(this, getActivity()));
    }

    /**
     * Works like loadPlaces but sends product type 3 with the note offsets, leaves DestinationID
     * unset, and uses a CollectionPagedCallback.
     */
    void loadNotes(int loadMode) {
        if (loadMode == 1)
            loadingLayout.showLoadingView(fromOutside ? 0 : 9);

        GSCollectionQueryRequestModel query = new GSCollectionQueryRequestModel();

        query.ProductTypeList = 3L;

        query.StartOffset = noteStartOffset;
        query.EndOffset = noteEndOffset;

        GSApiManager.getInstance().getCollectionList(query, new CollectionPagedCallback(this, getActivity()));
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        GSCommonUtil.trackEventWithParams("FavoriteClick", "编辑", "", "");
        ResultsList item = (ResultsList) parent.getItemAtPosition(position);
        // Passes type 1 for the place tab and 2 for the note tab to the dialog listener, together
        // with the pressed item.
        if (selectedTab == 1) {
            confirmDelete(item, 1);
        } else {
            confirmDelete(item, 2);
        }

        // Returning true consumes the long press, so the ordinary item click does not also fire.
        return true;
    }

    /**
     * The type and item travel with the listener rather than with fragment state, so switching
     * tabs while the dialog is open does not change what it refers to.
     */
    private void confirmDelete(ResultsList item, int type) {
        GSDialogHelper.showConfirmDialog(getActivity(), "确认要删除这条收藏吗？", "确认", "取消", new CollectionDeleteDialogListener(this, type, item), true);
    }

    /**
     * Removes a place. The business id is the item's ProductID, and the business type comes from
     * mapping its ProductType string through GSMyCollectionProductType.getProductDeleteId.
     */
    void cancelCollection(final ResultsList item) {
        GSCollectionCancelRequestModel request = new GSCollectionCancelRequestModel();
        request.BusinessId = item.ProductID;
        request.BusinessTypeId = GSMyCollectionProductType.getProductDeleteId(item.ProductType);

        GSApiManager.getInstance().cancelCollection(request, new CancelCollectionCallback(this, getActivity(), item));
    }

    /**
     * Maps the note's TravelTypeName to a business type id: "微游记2.0" gives 8, "微游记" gives 7, and
     * anything else gives 6, a missing name included. CollectionTravelDto must be non-null.
     */
    final void cancelTravelsNote(final ResultsList item) {

        GSCollectionCancelRequestModel request = new GSCollectionCancelRequestModel();
        request.BusinessId = item.ProductID;
        if ("微游记2.0".equals(item.CollectionTravelDto.TravelTypeName)) {
            request.BusinessTypeId = 8;
        } else if ("微游记".equals(item.CollectionTravelDto.TravelTypeName)) {
            request.BusinessTypeId = 7;
        } else {
            request.BusinessTypeId = 6;
        }
        // Notes use CancelCollectionRefreshCallback, whereas places use CancelCollectionCallback.
        GSApiManager.getInstance().cancelCollection(request, new CancelCollectionRefreshCallback(this, getActivity(), item));
    }

    /**
     * Looks up a gs_ttd_item row's views once so that bind can refill them each time the row is
     * reused.
     */
    private class CollectionItemHolder {
        private TextView titleText;
        private TextView starValue;
        private TextView priceText;
        private TextView ticketLabel, playLabel, groupLabel, sightHotelLabel, highLabel, giftLabel, comboLabel, returnCashLabel;//标签
        private TextView poiTypeText, commentCountText;
        private GSImageView image;

        public CollectionItemHolder(View view) {
            image = (GSImageView) view.findViewById(R.id.img_iv);
            titleText = (TextView) view.findViewById(R.id.title_tv);
            starValue = (TextView) view.findViewById(R.id.tvStarValue);
            priceText = (TextView) view.findViewById(R.id.sales_price_tv);

            ticketLabel = (TextView) view.findViewById(R.id.tvIsTicket);
            playLabel = (TextView) view.findViewById(R.id.tvHasPlay);
            groupLabel = (TextView) view.findViewById(R.id.tvIsGroup);
            sightHotelLabel = (TextView) view.findViewById(R.id.tvIsSightHotel);
            highLabel = (TextView) view.findViewById(R.id.tvIsHigh);
            giftLabel = (TextView) view.findViewById(R.id.tvIsGift);
            comboLabel = (TextView) view.findViewById(R.id.tvIsCombo);
            returnCashLabel = (TextView) view.findViewById(R.id.tvIsReturnCashPoint);
            poiTypeText = (TextView) view.findViewById(R.id.tv_poi_type);
            commentCountText = (TextView) view.findViewById(R.id.comment_count_tv);
            // The distance field of the shared row layout is always hidden on this page.
            view.findViewById(R.id.distance_tv).setVisibility(View.GONE);
        }

        private void bind(Context context, ResultsList item) {

            // A positive score is split into two spans: the number in the larger style and the
            // trailing " 分" in the smaller one. For a score whose text is 4.5, the builder holds
            // "4.5 分" with spans 0-3 and 3-5. A score of zero or below shows the no-rating text in
            // grey instead.
            if (item.CommentScore > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(item.CommentScore + " 分");
                builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_3ab9fb), 0, (item.CommentScore + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_13_3ab9fb), (item.CommentScore + "").length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                starValue.setText(builder);
            } else {
                starValue.setText("暂无评分");
                starValue.setTextAppearance(context, R.style.text_16_999999);
            }

            setTextOrHide(titleText, item.ProductName);

            image.loadImage(item.PicURL);
            // Restaurants and shopping hide the price only when it is exactly 0. Every other type
            // keeps the view visible and shows whatever buildPriceText returns, which is null for
            // a non-positive price outside ViewSpot and Entertainment.
            if (GSMyCollectionProductType.Restaurant.name.equals(item.ProductType)
                    || GSMyCollectionProductType.Shopping.name.equals(item.ProductType)) {
                if (item.Price == 0) {
                    priceText.setVisibility(View.GONE);
                } else {
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText(buildPriceText(item));
                }
            } else {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(buildPriceText(item));
            }

            if (!TextUtils.isEmpty(item.DestinationName)) {
                poiTypeText.setText(item.DestinationName);
            }

            // A count of 0 shows the no-reviews text; otherwise, for example, 12 becomes "12条点评".
            String commentCount = item.CommentCount != 0 ? item.CommentCount + "条点评" : "暂无点评";
            commentCountText.setText(commentCount);
            // BusinessLabel must be non-null. Each flag switches one label between VISIBLE and
            // GONE.
            ticketLabel.setVisibility(item.BusinessLabel.HasTicket ? View.VISIBLE : View.GONE);
            playLabel.setVisibility(item.BusinessLabel.HasPlay ? View.VISIBLE : View.GONE);
            groupLabel.setVisibility(item.BusinessLabel.HasGroup ? View.VISIBLE : View.GONE);
            highLabel.setVisibility(item.BusinessLabel.HasHighMerchant ? View.VISIBLE : View.GONE);
            sightHotelLabel.setVisibility(item.BusinessLabel.HasSightHotel ? View.VISIBLE : View.GONE);
            giftLabel.setVisibility(item.BusinessLabel.HasGift ? View.VISIBLE : View.GONE);
            comboLabel.setVisibility(item.BusinessLabel.HasPackage ? View.VISIBLE : View.GONE);
            // ReturnPercent is treated as a fraction. For example, 0.125 times 100 is 12.5, which
            // roundToInt turns into 13, giving "返13%".
            if (item.BusinessLabel.ReturnPercent > 0) {
                String returnCashPercent = "返" + roundToInt(item.BusinessLabel.ReturnPercent * 100) + "%";
                returnCashLabel.setVisibility(View.VISIBLE);
                returnCashLabel.setText(returnCashPercent);
            } else {
                returnCashLabel.setVisibility(View.GONE);
            }

        }

        /**
         * Empty or null text makes the view INVISIBLE, so it keeps its space in the row, unlike
         * GONE. The text is still set, which clears a recycled row's old value.
         */
        private void setTextOrHide(TextView text, CharSequence value) {
            if (TextUtils.isEmpty(value))
                text.setVisibility(View.INVISIBLE);
            else
                text.setVisibility(View.VISIBLE);
            text.setText(value);
        }
    }

    /**
     * Adapter for the place list. Rows are inflated from gs_ttd_item in getView and filled through
     * CollectionItemHolder.
     */
    class CollectionAdapter extends CompatArrayAdapter<ResultsList> {
        /**
         * Kept for bind, which passes it to setTextAppearance.
         */
        private Context context;

        CollectionAdapter(FragmentActivity activity) {
            super(activity, -1);
            this.context = activity;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View view;
            CollectionItemHolder holder;
            // A new row stores its holder as the view tag, and a recycled row gets the holder back
            // from that tag. Every row this adapter receives must therefore have been created by
            // this branch.
            if (convertView == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_ttd_item, parent, false);
                holder = new CollectionItemHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (CollectionItemHolder) view.getTag();
            }
            ResultsList item = getItem(position);
            holder.bind(context, item);

            return view;
        }
    }

    @Override
    public void onClick(View v) {
        // Shows the chosen tab's list, or its empty view when the adapter has no items, and hides
        // both views of the other tab. No data is reloaded.
        if (v.getId() == R.id.collection_place) {
            selectedTab = 1;
            if (placeAdapter.getCount() == 0) {
                placeEmptyView.setVisibility(View.VISIBLE);
                placeListView.setVisibility(View.GONE);
            } else {
                placeEmptyView.setVisibility(View.GONE);
                placeListView.setVisibility(View.VISIBLE);
            }
            noteEmptyView.setVisibility(View.GONE);
            noteListView.setVisibility(View.GONE);
            placeTab.setSelected(true);
            noteTab.setSelected(false);
        } else if (v.getId() == R.id.collection_trNote) {
            selectedTab = 2;
            if (noteAdapter.getCount() == 0) {
                noteEmptyView.setVisibility(View.VISIBLE);
                noteListView.setVisibility(View.GONE);
            } else {
                noteEmptyView.setVisibility(View.GONE);
                noteListView.setVisibility(View.VISIBLE);
            }
            placeEmptyView.setVisibility(View.GONE);
            placeListView.setVisibility(View.GONE);
            placeTab.setSelected(false);
            noteTab.setSelected(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // On the place tab, a row with an empty ProductType is ignored. Otherwise the type is
        // mapped to a POI type, and the detail page opens with the destination name and product
        // id.
        if (selectedTab == 1) {
            ResultsList item = (ResultsList) parent.getItemAtPosition(position);
            if (!TextUtils.isEmpty(item.ProductType)) {
                GSCommonUtil.trackEventWithParams("FavoriteClick", "旅行地点", "type", item.ProductType);
                GSPOIDetailFragment.openPoiDetail(getActivity(), GSMyCollectionProductType.getProductTypePoi(item.ProductType), item.DestinationName, item.ProductID);
            }
        } else {
            ResultsList item = (ResultsList) parent.getItemAtPosition(position);
            // A null row is skipped, but CollectionTravelDto must be non-null for the checks
            // below.
            if (item != null) {

                // Classic notes and 微游记 open the native detail fragment. Every other type name,
                // including 微游记2.0, opens the travel web page for ProductID cast to int.
                if ("经典游记".equals(item.CollectionTravelDto.TravelTypeName) || "微游记".equals(item.CollectionTravelDto.TravelTypeName)) {
                    GSTravelsOldDetailFragment fragment = GSTravelsOldDetailFragment.newInstance(item.ProductID, null, item.CollectionTravelDto.ImgSrc, item.CollectionTravelDto.TravelTitle, GSTravelsLabelType.getTravelsListTypeByLabel(item.CollectionTravelDto.TravelRecommendType), item
                            .CollectionTravelDto
                            .Creater);
                    GSFragmentManager.showFragment(getFragmentManager(), fragment, fragment.getTag());
                } else {
                    GSWebFragment.start(getActivity(),
                            GSH5Url.getFullUrl(
                                    GSH5Url.getTravelUrl("", 0, (int) item.ProductID)), "");
                }
            }
        }
    }

    /**
     * 处理收藏页面的子项目所显示价格的逻辑
     */
    private SpannableStringBuilder buildPriceText(ResultsList model) {
        // For a non-positive price, ViewSpot and Entertainment get the free text and every other
        // type gets null. A positive price for a type not matched below yields an empty builder.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (model.Price <= 0) {
            if ("ViewSpot".equals(model.ProductType) || "Entertainment".equals(model.ProductType)) {
                String text = "免费";
                builder = builder.append(text);
            } else {
                // 为0就不显示
                builder = null;
            }

        } else if (GSMyCollectionProductType.ViewSpot.name.equals(model.ProductType) || GSMyCollectionProductType.Entertainment.name.equals(model.ProductType)) {//如果是景点或者娱乐,多了个起字
            String currencySign = GSStringHelper.normalizeCurrency("RMB");
            builder.append(currencySign);
            String numColor = currencySign + model.Price;
            builder.append(model.Price + " 起");
            builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_16_ff7b6c_normal), 0, currencySign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_ff7b6c), currencySign.length(), numColor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_13_ff7b6c), numColor.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (GSMyCollectionProductType.Restaurant.name.equals(model.ProductType)) {
            String currencySign = GSStringHelper.normalizeCurrency("RMB");
            String unit = "人均 " + currencySign;
            builder.append(unit);
            builder.append("" + model.Price);
            builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_13_ff7b6c), 0, unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_ff7b6c), unit.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    //四舍五入
    public int roundToInt(double value) {
        // Math.round rounds halves upward, so 12.5 gives 13 and -12.5 gives -12. The long result
        // is narrowed to int.
        return (int) Math.round(value);
    }
}
