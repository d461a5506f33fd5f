/*
 * Lists the signed-in user's subscriptions and lets the user open, delete or add them. start goes
 * through login first when no user is signed in; otherwise it adds the fragment directly.
 * onViewCreated binds GSMySubscribeAdapter to the subscribes list and calls loadSubscribes, whose
 * reply goes to GSMySubscribeLoadCallback. The listener and callback classes receive this
 * fragment, so they can reach its package-private helpers such as deleteSubscribe, addFooter and
 * showEmpty. When onActivityResult gets RESULT_SUBSCRIBE_CHANGED for REQUEST_SUBSCRIBE, it reloads
 * the list.
 */
package com.android.ctrip.gs.ui.specialprice.subscribe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.DelUserSubscribeRequestModel;
import gs.business.model.api.model.GetUserSubscribeByUserIdRequestModel;
import gs.business.model.api.model.UserSubscribeList;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import com.android.ctrip.gs.ui.specialprice.GSSpecialPriceSubFragment;
import com.android.ctrip.gs.ui.util.GSFragmentManager;
import com.android.ctrip.gs.ui.widget.GSButton;
import com.android.ctrip.gs.ui.widget.dialog.GSProcessDialog;

import java.util.ArrayList;

/**
 * 我的订阅
 */
public class GSMySubscribeFragment extends GSBaseFragment {

    /**
     * When logged out, the fragment is not added here; GSMySubscribeLoginCallback receives the
     * activity for use after the login.
     */
    public static void start(FragmentActivity activity) {
        if (!GSLoginManager.isLoggedIn()) {
            GSLoginUtil.login(activity, new GSMySubscribeLoginCallback(activity));
        } else {
            GSMySubscribeFragment fragment = new GSMySubscribeFragment();
            GSFragmentManager.addFragment(activity.getSupportFragmentManager(), fragment);
        }
    }

    /**
     * The request code is 100 and the result code derived from it is 101; only that pair triggers
     * a reload.
     */
    public static final int REQUEST_SUBSCRIBE = 100;
    /** 订阅有修改, 需刷新订阅内容 */
    public static final int RESULT_SUBSCRIBE_CHANGED = REQUEST_SUBSCRIBE + 1;

    /**
     * Stored in onAttach; used for the adapter context, the delete dialog and the callbacks.
     */
    private FragmentActivity activity;
    private ImageView backView;           // 返回
    private ListView listView;            // 列表
    GSMySubscribeAdapter adapter;
    /**
     * Shared with the adapter by reference; the footer entry appended by addFooter lives in this
     * same list as the real subscriptions.
     */
    ArrayList<UserSubscribeList> subscribes = new ArrayList<UserSubscribeList>();
    GSFrameLayout4Loading loadingLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pageName = "MySubscribe";

        View contentView = inflater.inflate(R.layout.gs_fragment_specialprice_mysubscribe, null);
        backView = (ImageView) contentView.findViewById(R.id.mBtnBack);
        listView = (ListView) contentView.findViewById(R.id.mListView);
        loadingLayout = (GSFrameLayout4Loading) contentView.findViewById(R.id.mLoadingLayout);
        // The retry listener and the click listeners are handed this fragment.
        loadingLayout.setRetryListener(new GSMySubscribeRetryListener(this));
        loadingLayout.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        listView.setOnItemClickListener(new GSMySubscribeItemClickListener(this));
        // Long clicks have their own listener, which also gets this fragment.
        listView.setOnItemLongClickListener(new GSMySubscribeItemLongClickListener(this));

        return contentView;
    }

    /**
     * Initialized when the fragment is constructed, so it is ready before onCreateView registers
     * it.
     */
    private View.OnClickListener clickListener = new GSMySubscribeClickListener(this);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new GSMySubscribeAdapter(activity, subscribes);
        listView.setAdapter(adapter);
        loadSubscribes();
    }

    /**
     * 删除订阅
     * @param position  订阅位置
     */
    void deleteSubscribe(final long position) {
        // The progress dialog is shown before the request, and the callback is handed it together
        // with the position.
        final GSProcessDialog dialog = GSProcessDialog.newInstance("正在删除", false);
        dialog.show(activity, "dialog");
        DelUserSubscribeRequestModel requestModel = new DelUserSubscribeRequestModel();
        // The position is cast to int to index subscribes. The id is read at call time, so the
        // list must still hold the entry at this position.
        requestModel.UserSubscribeId = subscribes.get((int) position).UserSubscribeId;
        GSApiManager.getInstance().delUserSubscribe(requestModel, new GSMySubscribeDeleteCallback(this, activity, position, dialog));
    }

    /**
     * 添加 footer
     */
    final void addFooter() {
        // The footer is an otherwise empty entry marked only by its DestinationId, which the
        // adapter checks in getItemViewType. It is appended at the end, after the entries already
        // in the list.
        UserSubscribeList footerItem = new UserSubscribeList();
        footerItem.DestinationId = GSMySubscribeAdapter.FOOTER_DESTINATION_ID;
        subscribes.add(footerItem);
    }

    /**
     * 增加订阅
     */
    final void openSpecialPriceSub() {
        GSSpecialPriceSubFragment.open(GSMySubscribeFragment.this, -1L, null, -1L, -1L, null, -1L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code leaves the list as it is.
        if (requestCode == REQUEST_SUBSCRIBE && resultCode == RESULT_SUBSCRIBE_CHANGED) {
            // 编辑订阅后, 刷新列表
            loadSubscribes();
        }
    }

    /**
     * 显示空页面及"添加订阅"按钮
     */
    final void showEmpty() {
        loadingLayout.showEmpty();
        loadingLayout.setEmptyText("暂无订阅");
        // Each call makes the empty view's button visible and wires it to
        // GSMySubscribeAddClickListener with this fragment.
        GSButton addButton = loadingLayout.getEmptyButton();
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new GSMySubscribeAddClickListener(this));
    }

    /**
     * 获取订阅
     */
    final void loadSubscribes() {
        // The loading state is shown before the request; GSMySubscribeLoadCallback gets this
        // fragment and the activity for the reply.
        loadingLayout.showLoading();
        GetUserSubscribeByUserIdRequestModel requestModel = new GetUserSubscribeByUserIdRequestModel();
        requestModel.UserId = null;
        GSApiManager.getInstance().getUserSubscribeByUserId(requestModel, new GSMySubscribeLoadCallback(this, activity));
    }
}
