/*
 * Shows the goods of one subscription in a grid, under a title built from the subscription's
 * departure and destination. show stores the subscription id and both addresses in the arguments
 * bundle and adds the fragment. onCreateView inflates the layout and wires the listeners;
 * onViewCreated then reads the arguments, sets the title, attaches the adapter and calls loadData.
 * loadData shows the loading state and requests the goods by subscribeId, and
 * GSMySubscribeDetailLoadCallback receives the reply. The adapter is bound to the fragment's own
 * goodsList.
 */
package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.BargainGoodsList____;
import gs.business.model.api.model.GetUserSubscribeByIdRequestModel;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import com.android.ctrip.gs.ui.util.GSFragmentManager;
import com.android.ctrip.gs.ui.util.GSStringHelper;

import java.util.ArrayList;

public class GSMySubscribeDetailFragment extends GSBaseFragment {

    /**
     * Bundle keys shared by show and onViewCreated; both must use the same constants.
     */
    private static final String KEY_ID_ARG = "SUB_KEY_ID";
    private static final String KEY_START_ARG = "SUB_STARTADDRESS";
    private static final String KEY_DEST_ARG = "SUB_DESTADDRESS";
    /**
     * The arguments are set before the fragment is added, so they are available when onViewCreated
     * runs.
     */
    public static void show(FragmentManager fragmentManager, String keyId, String startAddress, String destAddress) {
        GSMySubscribeDetailFragment fragment = new GSMySubscribeDetailFragment();
        Bundle arguments = new Bundle();
        /** 订阅的ID */
        arguments.putString(KEY_ID_ARG, keyId);
        arguments.putString(KEY_START_ARG, startAddress);
        arguments.putString(KEY_DEST_ARG, destAddress);
        fragment.setArguments(arguments);
        GSFragmentManager.addFragment(fragmentManager, fragment);
    }
    /**
     * Taken in onAttach; used as the adapter context and passed to the load callback.
     */
    private FragmentActivity activity;
    private ImageView backView;           // 返回
    private TextView titleView;           // 标题
    private GridView gridView;            // 表格
    /**
     * Package-private, so other classes in this package can reach the adapter, the goods list and
     * the loading layout.
     */
    GSMySubscribeDetailAdapter adapter;
    ArrayList<BargainGoodsList____> goodsList = new ArrayList<BargainGoodsList____>();
    GSFrameLayout4Loading loadingLayout;
    private String subscribeId = null;
    private String startAddress = null;
    private String destAddress = null;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // After super.onAttach, getActivity() returns the activity that was just attached.
        this.activity = getActivity();
    }
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pageName = "MySubscribeGoods";

        // Inflated with a null parent, so no container layout params are applied to the root.
        View contentView = inflater.inflate(R.layout.gs_fragment_specialprice_mysubscribe_detail, null);
        backView = (ImageView) contentView.findViewById(R.id.mBtnBack);
        titleView = (TextView) contentView.findViewById(R.id.mTitle);
        gridView = (GridView) contentView.findViewById(R.id.mGridView);
        loadingLayout = (GSFrameLayout4Loading) contentView.findViewById(R.id.mLoadingLayout);
        // The retry and click listeners are handed this fragment so they can act on it.
        loadingLayout.setRetryListener(new GSMySubscribeDetailRetryListener(this));
        loadingLayout.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        gridView.setOnItemClickListener(new GSMySubscribeDetailItemClickListener(this));
        return contentView;
    }
    /**
     * A field initializer runs when the fragment is constructed, so the listener is already
     * non-null when onCreateView registers it.
     */
    private View.OnClickListener clickListener = new GSMySubscribeDetailClickListener(this);

    /**
     * True for null, for empty text and for any text containing 全部; such an address counts as
     * "all" in the title.
     */
    private boolean isEmptyOrAll(String address) {
        return GSStringHelper.isNullOrEmpty(address) || address.contains("全部");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments all three fields stay null, which gives the 全部特价 title and a request
        // with a null id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            /** 订阅的ID */
            subscribeId = arguments.getString(KEY_ID_ARG);
            startAddress = arguments.getString(KEY_START_ARG);
            destAddress = arguments.getString(KEY_DEST_ARG);
        }

        // The four branches cover every combination of the two checks. For example, a start of 上海
        // with a null destination gives 上海-全部.
        if (isEmptyOrAll(startAddress) && !isEmptyOrAll(destAddress)) {
            titleView.setText("全部" + "-" + destAddress);
        } else if (!isEmptyOrAll(startAddress) && isEmptyOrAll(destAddress)) {
            titleView.setText(startAddress + "-" + "全部");
        } else if (isEmptyOrAll(startAddress) && isEmptyOrAll(destAddress)) {
            titleView.setText("全部特价");
        } else if (!isEmptyOrAll(startAddress) && !isEmptyOrAll(destAddress)) {
            titleView.setText(startAddress + "-" + destAddress);
        }

        // true selects the default cell background in the adapter.
        adapter = new GSMySubscribeDetailAdapter(activity, goodsList, true);
        gridView.setAdapter(adapter);
        loadData();
    }

    /**
     * 获取订阅的商品
     */
    final void loadData() {
        // The loading state is shown before the request is sent.
        loadingLayout.showLoading();
        GetUserSubscribeByIdRequestModel requestModel = new GetUserSubscribeByIdRequestModel();
        requestModel.UserSubscribeId = subscribeId;
        GSApiManager.getInstance().getUserSubscribeById(requestModel, new GSMySubscribeDetailLoadCallback(this, activity));
    }
}
