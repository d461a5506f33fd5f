/*
 * Shows a speciality goods detail screen: a header with name, cover image and collapsible
 * introduction, above a list. onCreate reads the district, goods id and coordinates from the
 * arguments that start packs. onViewCreated adds the header and a new adapter to the list, then
 * calls loadData. loadData shows the loading view and sends the request with a
 * GoodsDetailApiCallback. showGoodsDetail fills the header from a response, and adjustHeader crops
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDModel;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;
import com.android.ctrip.gs.ui.widget.ExtendTextViewUtil;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetSpecialGoodsResponseModel;
import gs.business.utils.GSStringHelper;
import gs.business.utils.ViewCompat;
import gs.business.utils.image.GSImageHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;
import gs.business.view.widget.GSTitleView;

public class GSGoodsDetailFragment extends GSBaseFragment {

    // 所属目的地Id
    private long districtId;
    private long id;
    private double latitude;
    private double longitude;

    /**
     * title控件
     */
    GSTitleView titleView;
    /**
     * 头部控件_标题
     */
    TextView titleText;
    /**
     * 头部控件_图片
     */
    GSImageView headImage;
    /**
     * 头部控件_介绍
     */
    private GSAutoLineTextView contentText;
    /**
     * 头部控件_商铺
     */
    TextView storesText;
    /**
     * 头部控件_布局
     */
    View headView;
    /**
     * 头部控件_背景布局
     */
    RelativeLayout headLayout;
    private TextView descText;

    CompatArrayAdapter<GSTTDModel> adapter;
    GSFrameLayout4Loading loadingLayout;
    /**
     * listView
     */
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            districtId = bundle.getLong("KEY_DISTRICT_ID");
            id = bundle.getLong("KEY_ID");
            latitude = bundle.getDouble("KEY_LATITUDE");
            // Bundle.getDouble returns 0.0 for a missing key, so missing coordinates are sent as
            // 0.0.
            longitude = bundle.getDouble("KEY_LONGITUDE");
        }
        PageCode = "SpecialityDeatail";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_poi_goods_detail, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (GSTitleView) view.findViewById(R.id.poi_title_goods);
        loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.poi_detail_loadinglayout);
        listView = (ListView) view.findViewById(R.id.goods_list);
        headView = createHeadView();
        // The header is always added, before setAdapter as ListView needs before Android 4.4;
        // showGoodsDetail hides it if there is nothing to show.
        listView.addHeaderView(headView);
        // Unlike the food screen, the adapter exists before the request is sent.
        adapter = new GSGuideListAdapter<GSTTDModel>(getActivity());
        listView.setAdapter(adapter);
        loadingLayout.setRefreshListener(new GoodsRetryClickListener(this));
        loadData();

        listView.setOnScrollListener(new GoodsDetailScrollListener(this));
    }

    private View createHeadView() {
        View headView = getActivity().getLayoutInflater()
                .inflate(R.layout.gs_poi_goods_detail_head_view, null);
        titleText = (TextView) headView
                .findViewById(R.id.image_titie);
        contentText = (GSAutoLineTextView) headView
                .findViewById(R.id.content_tv);
        headImage = (GSImageView) headView.findViewById(R.id.img_iv);
        storesText = (TextView) headView
                .findViewById(R.id.department_stores);
        headLayout = (RelativeLayout) headView.findViewById(R.id.head_layout);
        descText = (TextView) headView.findViewById(R.id.desc_op_tv);
        return headView;
    }

    final void loadData() {
        loadingLayout.showLoadingView();
        GSTTDSevice.requestSpecialGoods(districtId, id, latitude, longitude, createCallback());
    }

    //region WebService Callback
    private GSApiCallback<GetSpecialGoodsResponseModel> createCallback() {
        // Each call makes a new callback tied to this fragment and the current activity.
        return new GoodsDetailApiCallback(this, getActivity());
    }
    //endregion

    /**
     * 页面刷新，填充ListView头部内容
     *
     * @param responseModel
     */
    final void showGoodsDetail(GetSpecialGoodsResponseModel responseModel) {
        // The header is filled if any of name, cover URL or introduction is non-empty, and hidden
        // otherwise. responseModel and its GoodsDetail must not be null.
        if (!GSStringHelper.isEmpty(responseModel.GoodsDetail.Name) || !GSStringHelper.isEmpty(responseModel.GoodsDetail.GoodsCoverImageUrl) || !GSStringHelper.isEmpty(responseModel.GoodsDetail.Introduction)) {
            titleText.setText(responseModel.GoodsDetail.Name);
            // The width is element 0 of GSDeviceHelper.getScreenSize on the application's display
            // metrics, less 30dp; the food screen uses widthPixels instead.
            int descWidth =  GSDeviceHelper.getScreenSize(GSApplication.getInstance().getResources().getDisplayMetrics())[0]- GSDeviceHelper.dpToPx(30.0F);
            // A null introduction is replaced by an empty string before Html.fromHtml, and only
            // the parsed text is wrapped.
            contentText.wrapTextToWidth(Html.fromHtml(responseModel.GoodsDetail.Introduction == null ? "" : responseModel.GoodsDetail.Introduction).toString(), descWidth);
            ExtendTextViewUtil extendTextViewUtil = new ExtendTextViewUtil(contentText, descText);
            // contentText and descText are linked through ExtendTextViewUtil, with the collapsed
            // length set to 8 lines.
            extendTextViewUtil.setCollapsedLines(8);
            headImage.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GSImageHelper.displayImageWithOptions(responseModel.GoodsDetail.GoodsCoverImageUrl, headImage.imageView,
                    GSImageHelper.cachedDisplayOptions, new GoodsCoverLoadingListener(this));
        } else {
            headView.setVisibility(View.GONE);
        }
    }

    final void adjustHeader(){
        headLayout.setBackgroundResource(R.drawable.default_pic);
        titleView.setBackButtonIcon(R.drawable.icon_back_white_drawable);

        // Before the first layout pass this is 0, so the header is then measured at most screen
        // width and with unbounded height.
        int headViewHeight = headLayout.getHeight();

        if (headViewHeight == 0) {
            headLayout.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headViewHeight = headLayout.getMeasuredHeight();
        }
        // A zero height skips the crop and so avoids dividing by zero.
        if (headViewHeight > 0) {
            Bitmap bitmap = GSImageHelper.decodeResource(headLayout.getContext(), R.drawable.default_pic);
            // h is the picture height times the 50dp title height over the header height. Example
            // at 2x density: 800 × 100 / 400 = 200 rows from the top of the picture.
            int h = (int) ((float) (bitmap.getHeight() * GSDeviceHelper.dpToPx(50.0F)) / headViewHeight);
            Bitmap bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), h);
            ViewCompat.setBackground(titleView, new BitmapDrawable(titleView.getResources(), bitmapNew));
        }
    }

    /**
     * Writes the four values under the keys onCreate reads back, then opens this fragment inside
     * GSCommonActivity.
     */
    public static void start(Activity activity, long districtId, long id, double latitude, double longitude) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_DISTRICT_ID", districtId);
        bundle.putLong("KEY_ID", id);
        bundle.putDouble("KEY_LATITUDE", latitude);
        bundle.putDouble("KEY_LONGITUDE", longitude);
        GSCommonActivity.start(activity, GSGoodsDetailFragment.class, bundle);
    }
}
