/*
 * Shows the message center: one row per message service, with an icon, title, latest content, time
 * and an unread dot. onViewCreated builds the views and a MsgCenterPresenter, and the presenter
 * fetches the home list. showLoading, hideLoading, showError, showMessages and finishRefresh let
 * that loading flow update the screen. Pull-down loads again with typePullRefresh, and the error
 * view's reload loads again with typeInitialLoad. A tap logs a tracking event for the row's
 * service, opens MessageDetailView for that service id and hides the row's dot. The adapter reads
 * the shared response field, so showMessages has to store it before the list asks for rows.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.databinding.MessageCenterLayoutBinding;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.model.msgmodel.HomeMessageListResponseModel;
import gs.business.model.api.model.msgmodel.HomeMessageModel;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;

public class MessageCenterView extends GSBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Service ids as carried in HomeMessageModel.MsgServiceId; each one picks the row icon, the
     * tap tracking event and the detail screen's title.
     */
    public static final int systemServiceId = 3;
    public static final int accountServiceId = 4;
    public static final int orderServiceId = 5;
    public static final int communityServiceId = 6;
    public static final int saleServiceId = 100;

    /**
     * Load types passed to the presenter; only typeInitialLoad makes it show the full loading view
     * first.
     */
    public static final int typeInitialLoad = 8;
    public static final int typePullRefresh = 9;

    /**
     * MessageDetailView compares its title with this string to turn on sale mode, so it has to
     * match the title that MessageDetailView.start gives the sale service.
     */
    public static final String saleTitle = "活动·特惠";

    /**
     * Latest home list, set only by showMessages and read by MessageAdapter for every row.
     */
    private HomeMessageListResponseModel response;
    private MessageAdapter adapter;
    private MessageCenterLayoutBinding binding;

    MsgCenterPresenter presenter;
    private View emptyView;

    /**
     * Opens the message center with KEY_BOOLEAN set to true, which makes its back button visible.
     * When no member is logged in, it starts the login flow instead, and LoginResultListener opens
     * the screen with the same arguments after a successful login.
     */
    public static void startWithLogin(Activity activity) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_BOOLEAN", true);

        if (!GSLoginManager.isLoggedIn()) {
            GSLoginUtil.loginWithMember(activity, new LoginResultListener(activity, args));
            return;
        }

        GSCommonActivity.start(activity, MessageCenterView.class, args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept as a field because every later method reaches the title, list and loading views
        // through it, so none of them may run before this.
        binding = DataBindingUtil.inflate(inflater, R.layout.message_center_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // KEY_BOOLEAN is false when no arguments are passed, which hides the title bar's left
        // button.
        boolean dark = false;
        Bundle args = getArguments();
        if (args != null) {
            dark = args.getBoolean("KEY_BOOLEAN");
        }

        // Inflated once with no parent and handed to the list as its empty view in showMessages.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.message_center_empty_view, null);

        int statusVisibility = dark ? View.VISIBLE : View.GONE;
        binding.titleView.setLeftBtnVisibility(statusVisibility);
        binding.titleView.setTitle("消息");

        // Created before the listeners below are attached, because they reach the presenter
        // through this field when they fire.
        presenter = new MsgCenterPresenter(this);

        binding.messageList.setOnItemClickListener(this);
        binding.messageList.initRefreshMode();

        // The adapter is attached to the list only when a response with rows arrives, in
        // showMessages.
        adapter = new MessageAdapter();
        binding.messageList.setOnPullDownRefreshListener(new PullDownRefreshListener(this));

        binding.loadingLayout.setRefreshListener(new ReloadClickListener(this));

        // Without a logged-in member nothing is requested, so the list stays empty until a pull or
        // a reload.
        if (GSLoginManager.isLoggedIn()) {
            presenter.loadHomeMessages(typeInitialLoad);
        }
    }

    /**
     * Does nothing while the presenter is null, that is, before onViewCreated has run.
     */
    public void requestMessages(int type) {
        if (presenter != null) {
            presenter.loadHomeMessages(type);
        }
    }

    /**
     * Skipped while a refresh is already running. Otherwise a SwipeAnimationTask runs 200 ms later
     * on a Handler bound to the calling thread's looper.
     */
    public void scheduleSwipeAnimation() {
        if (binding.messageList.isRefreshing()) {
            return;
        }

        new Handler().postDelayed(new SwipeAnimationTask(this), 200);
    }

    protected void finishRefresh() {
        binding.messageList.onRefreshComplete();
    }

    protected void showLoading() {
        binding.loadingLayout.showLoadingView();
    }

    protected void hideLoading() {
        binding.loadingLayout.hideLoadingView();
    }

    protected void showError() {
        binding.loadingLayout.showExceptionView();
    }

    /**
     * Stores the response before notifying, because the adapter reads it. The adapter is attached
     * only for a non-empty list. The empty view is set afterwards whenever the fragment is still
     * attached, and AdapterView shows it only when the adapter is missing or empty.
     */
    protected void showMessages(HomeMessageListResponseModel response) {
        this.response = response;
        adapter.notifyDataSetChanged();
        if (response.HomeMessageList.size() > 0) {
            binding.messageList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            binding.messageList.setEmptyView((View) null);
        }

        try {
            if (getActivity() != null) {
                binding.messageList.setEmptyView(emptyView);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only the rows shown on screen are changed (item i is the list's row at i after its headers).
     * Every row redraws its dot from IsRead when getView binds it again.
     */
    public void hideRedPointByServiceId(int serviceId) {
        for (int i = 0; i < adapter.getCount(); i++) {
            final HomeMessageModel item = (HomeMessageModel) adapter.getItem(i);
            if (item.MsgServiceId != serviceId) {
                continue;
            }

            // Example: with one header and first visible position 3, item 5 is child 5 + 1 - 3 =
            // 3. A row scrolled off screen gives a null child and is skipped.
            View item_view = binding.messageList.getChildAt(i + binding.messageList.getHeaderViewsCount()
                    - binding.messageList.getFirstVisiblePosition());
            if (item_view != null) {
                hideRedPoint(item_view);
            }
        }
    }

    private void hideRedPoint(View v) {
        // Expects the row to contain a MessageItemView with id msg_center_item, as getView
        // inflates it.
        MessageItemView itemView = (MessageItemView) v.findViewById(R.id.msg_center_item);
        itemView.setRedPointVisibility(View.GONE);
    }

    /**
     * Counts no rows until a response is kept, so a link may ask for the rows before the list loads.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return response == null ? 0 : response.HomeMessageList.size();
        }

        @Override
        public Object getItem(int position) {
            // Assumes a stored response; the list asks only for positions below getCount.
            return response.HomeMessageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final HomeMessageModel item = (HomeMessageModel) getItem(position);
            View v;
            ItemViewHolder holder;
            // Rows are recycled: a new row is inflated only when no convertView is given, and its
            // holder is kept in the view tag for later reuse.
            if (convertView == null) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_center_item_layout, null);
                holder = new ItemViewHolder();
                holder.itemView = (MessageItemView) v.findViewById(R.id.msg_center_item);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ItemViewHolder) v.getTag();
            }

            // MsgServiceId is cast to int for the switch; an id outside the five constants leaves
            // the icon the recycled row already had.
            switch ((int) item.MsgServiceId) {
                case systemServiceId:
                    holder.itemView.setIconResource(R.drawable.icon_message_sys);
                    break;
                case accountServiceId:
                    holder.itemView.setIconResource(R.drawable.icon_message_account);
                    break;
                case orderServiceId:
                    holder.itemView.setIconResource(R.drawable.icon_message_order);
                    break;
                case communityServiceId:
                    holder.itemView.setIconResource(R.drawable.icon_message_community);
                    break;
                case saleServiceId:
                    holder.itemView.setIconResource(R.drawable.icon_message_sale);
                    break;
            }
            // Set on every bind, so a recycled row never keeps the dot of its previous message.
            if (item.IsRead) {
                holder.itemView.setRedPointVisibility(View.GONE);
            } else {
                holder.itemView.setRedPointVisibility(View.VISIBLE);
            }

            holder.itemView.setContent(item.Content);
            holder.itemView.setName(item.Title);
            holder.itemView.setTime(item.SendTime);

            // Only the last row hides its separator line.
            if (position == response.HomeMessageList.size() - 1) {
                holder.itemView.setSeparatorVisibility(View.GONE);
            }

            return v;
        }
    }

    /**
     * Holds the row's MessageItemView so that recycled rows skip findViewById.
     */
    static class ItemViewHolder {
        public MessageItemView itemView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeMessageModel message = (HomeMessageModel) parent.getItemAtPosition(position);
        // Unknown ids log no tracking event but still open the detail screen.
        switch ((int) message.MsgServiceId) {
            case systemServiceId:
                GSCommonUtil.trackEventWithParams("c_system", "系统消息", "", "");
                break;
            case accountServiceId:
                GSCommonUtil.trackEventWithParams("c_accounts", "账号变动", "", "");
                break;
            case orderServiceId:
                GSCommonUtil.trackEventWithParams("c_order", "订单通知", "", "");
                break;
            case communityServiceId:
                GSCommonUtil.trackEventWithParams("c_community", "社区消息", "", "");
                break;
            case saleServiceId:
                GSCommonUtil.trackEventWithParams("c_lowprice", "活动特惠", "", "");
                break;
        }
        openDetail(view, (int) message.MsgServiceId);
    }

    /**
     * Starts the detail screen, then hides the dot on the tapped row's view only.
     */
    private void openDetail(View itemView, int serviceId) {
        MessageDetailView.start(getActivity(), serviceId);
        hideRedPoint(itemView);
    }
}
