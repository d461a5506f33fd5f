/*
 * Shows a food detail screen: a header with name, introduction and image, above a list of
 * restaurants. onCreate reads the district and food ids from the arguments that start packs.
 * onViewCreated builds the header views and calls loadData, which shows the loading view and sends
 * the request with a FoodDetailCallback. bindContent then fills the header and list from food. The
 * list adapter is created only in bindContent, so adapter is null until then. adjustHeader crops
 * the default picture into a title bar background.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDModel;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;
import com.android.ctrip.gs.ui.widget.ExtendTextViewUtil;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.SpecialFood;
import gs.business.utils.GSStringHelper;
import gs.business.utils.ViewCompat;
import gs.business.utils.image.GSImageHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;
import gs.business.view.widget.GSTitleView;

public class GSFoodDetailFragment extends GSBaseFragment {

    // 所属目的地Id
    long districtId;
    private long id;
    /**
     * Starts as an empty SpecialFood; bindContent reads its fields, so it must hold the loaded
     * food before that call.
     */
    SpecialFood food = new SpecialFood();

    /**
     * title控件
     */
    GSTitleView titleView;
    /**
     * 头部id_标题
     */
    TextView titleText;
    /**
     * 头部id_图片
     */
    GSImageView foodImage;
    /**
     * 头部id_介绍
     */
    private GSAutoLineTextView contentText;
    /**
     * 头部id_商铺
     */
    private TextView storesText;
    /**
     * 头部id
     */
    private View headView;
    /**
     * 头部id
     */
    View headLayout;
    ListView listView;
    private CompatArrayAdapter<GSTTDModel> adapter;
    private TextView descText;
    GSFrameLayout4Loading loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            districtId = bundle.getLong("KEY_DISTRICT_ID");
            id = bundle.getLong("KEY_ID");
        }
        PageCode = "CuisineDetail";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the XML root view are ignored.
        View view = inflater.inflate(R.layout.gs_poi_food_detail, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (GSTitleView) view.findViewById(R.id.title_view);
        loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.loadinglayout_food);

        listView = (ListView) view.findViewById(R.id.detail_list);
        // The head view is built now, but fillHeader adds it to the list only when there is
        // content to show.
        headView = createHeadView();
        loadingLayout.setRefreshListener(new FoodDetailClickListener(this));
        loadData();

        listView.setOnScrollListener(new FoodDetailScrollListener(this));
    }

    final void bindContent() {
        storesText.setText("去哪儿吃");
        fillHeader();
        setupList();
        // With no restaurants, the stores label is hidden and no rows are added below the header.
        if (food.RestaurantViewModels.size() == 0) {
            storesText.setVisibility(View.GONE);
        } else {
            adapter.addAll(GSTTDSevice.toFoodModels(food.RestaurantViewModels));
        }
        titleView.setOnButtonClickListener(new FoodShareClickListener(this));
    }

    /**
     * 填充头布局
     */
    private void fillHeader() {

        // The header is added if at least one of name, introduction or image URL is non-empty; if
        // all are empty, the list has no header at all.
        if (!GSStringHelper.isEmpty(food.FoodName) || !GSStringHelper.isEmpty(food.Introduction) || !GSStringHelper.isEmpty(food.ImageUrl)) {
            listView.addHeaderView(headView);
            titleText.setText(food.FoodName);
            // Text width is the screen width less 30dp; for example, 1080px at 3x density gives
            // 1080 − 90 = 990px.
            int descWidth = getResources().getDisplayMetrics().widthPixels - GSDeviceHelper.dpToPx(30.0F);
            // A null introduction becomes an empty string; otherwise HTML is parsed and only its
            // text is wrapped.
            contentText.wrapTextToWidth(food.Introduction == null ? "" : Html.fromHtml(food.Introduction).toString(), descWidth);
            ExtendTextViewUtil extendTextViewUtil = new ExtendTextViewUtil(contentText, descText);
            // contentText and descText are linked through ExtendTextViewUtil, with the collapsed
            // length set to 8 lines.
            extendTextViewUtil.setCollapsedLines(8);

            foodImage.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GSImageHelper.displayImageWithOptions(food.ImageUrl, foodImage.imageView,
                    GSImageHelper.cachedDisplayOptions, new FoodImageLoadingListener(this));
        }
    }

    private void setupList() {
        // Each bindContent call makes a new adapter and replaces any earlier one on the list.
        adapter = new GSGuideListAdapter<GSTTDModel>(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FoodRecommendItemClickListener(this));
    }


    private View createHeadView() {
        View headView = getActivity().getLayoutInflater()
                .inflate(R.layout.gs_poi_goods_detail_head_view, null);
        titleText = (TextView) headView
                .findViewById(R.id.image_titie);
        contentText = (GSAutoLineTextView) headView.findViewById(R.id.content_tv);
        foodImage = (GSImageView) headView.findViewById(R.id.img_iv);
        storesText = (TextView) headView.findViewById(R.id.department_stores);
        descText = (TextView) headView.findViewById(R.id.desc_op_tv);
        headLayout = headView.findViewById(R.id.head_layout);
        return headView;
    }

    final void adjustHeader() {
        headLayout.setBackgroundResource(R.drawable.default_pic);
        titleView.setBackButtonIcon(R.drawable.icon_back_white_drawable);

        // Before the first layout pass, getHeight returns 0, so the header is then measured at
        // most screen width and with unbounded height.
        int headViewHeight = headLayout.getHeight();

        if (headViewHeight == 0) {
            headLayout.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headViewHeight = headLayout.getMeasuredHeight();
        }
        // A header that still measures 0 is skipped, which avoids dividing by zero below.
        if (headViewHeight > 0) {
            Bitmap bitmap = GSImageHelper.decodeResource(headLayout.getContext(), R.drawable.default_pic);
            // h scales the picture's height by the 50dp title bar over the header height, giving
            // the top strip that sits behind the title bar. Example: a 600px picture, 150px title
            // at 3x and a 450px header give 600 × 150 / 450 = 200 rows.
            int h = (int) ((float) (bitmap.getHeight() * GSDeviceHelper.dpToPx(50.0F)) / headViewHeight);
            Bitmap bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), h);
            ViewCompat.setBackground(titleView, new BitmapDrawable(titleView.getResources(), bitmapNew));
        }
    }

    /**
     * Stores the ids under the keys onCreate reads back, then opens this fragment inside
     * GSCommonActivity.
     */
    public static void start(Activity activity, long districtId, long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_DISTRICT_ID", districtId);
        bundle.putLong("KEY_ID", id);
        GSCommonActivity.start(activity, GSFoodDetailFragment.class, bundle);
    }

    public void loadData() {
        loadingLayout.showLoadingView();
        // The callback is given this fragment and the current activity.
        GSTTDSevice.requestSpecialFood(districtId, id, new FoodDetailCallback(this, getActivity()));
    }
}
