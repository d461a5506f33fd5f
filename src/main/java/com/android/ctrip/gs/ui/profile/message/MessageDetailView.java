/*
 * Shows the messages of one service as a paged list, opened by start with a title and a service
 * id. onViewCreated reads those arguments and switches to the sale layout when the title matches
 * MessageCenterView.saleTitle. It then wires the back, pull-up, reload and long-press listeners
 * and asks a MsgCenterPresenter for the first page. showMessages appends each page and moves
 * endTime to the last message's send time. pageIndex and endTime are package fields that
 * PullUpRefreshListener and ResetClickListener read and change. DetailAdapter binds each row
 * either as a sale card with an optional cover image or as a plain event message, and makes rows
 * with a redirect url clickable.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.util.GSHtmlMgr;

import gs.business.model.api.model.msgmodel.MessageDetailModel;
import gs.business.model.api.model.msgmodel.UserMsgListResponseModel;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.CompatArrayAdapter;
import gs.business.view.widget.GSImageView;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

public class MessageDetailView extends GSBaseFragment {

    /**
     * Package-visible so the listeners in this package can issue loads through it.
     */
    MsgCenterPresenter presenter;
    private PullToRefreshListView listView;

    DetailAdapter adapter;
    private GSFrameLayout4Loading loadingLayout;
    /**
     * True only for the sale service's title; it decides the row layout and turns off long press.
     */
    private boolean saleMode = false;

    /**
     * Rows per request; it also turns pageIndex into a start index on pull-up, so page 2 starts at
     * 20.
     */
    public static int pageSize = 10;

    /**
     * Read from KEY_ID; stays 0 when no arguments are passed.
     */
    int msgServiceId = 0;
    /**
     * Page counter, raised by pull-up and reset to 0 by the reload button.
     */
    int pageIndex = 0;

    /**
     * Empty for the first request.
     */
    String endTime = "";

    /**
     * Maps the service id to its title. An unknown id gives a null title, which keeps sale mode
     * off. The title is passed as KEY_NAME and the id as KEY_ID.
     */
    public static void start(FragmentActivity activity, int msgServiceId) {
        String title = null;
        switch (msgServiceId) {
            case MessageCenterView.systemServiceId:
                title = "系统消息";
                break;
            case MessageCenterView.accountServiceId:
                title = "账号变动";
                break;
            case MessageCenterView.orderServiceId:
                title = "订单通知";
                break;
            case MessageCenterView.communityServiceId:
                title = "社区消息";
                break;
            case MessageCenterView.saleServiceId:
                // Has to equal MessageCenterView.saleTitle, because sale mode is detected by
                // comparing titles, not ids.
                title = "活动·特惠";
                break;
        }

        Bundle args = new Bundle();
        args.putString("KEY_NAME", title);
        args.putInt("KEY_ID", msgServiceId);
        GSCommonActivity.start(activity, MessageDetailView.class, args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container.
        return inflater.inflate(R.layout.message_center_detail_layout, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = null;

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("KEY_NAME");
            msgServiceId = args.getInt("KEY_ID");

            // An empty or missing title keeps the default event layout.
            if (!TextUtils.isEmpty(title) && title.equals(MessageCenterView.saleTitle)) {
                saleMode = true;
            }
        }

        GSTitleView titleView = (GSTitleView) view.findViewById(R.id.msg_detail_titleView);
        titleView.setTitle(title);
        titleView.setOnLeftBtnClickListener(new BackClickListener(this));
        loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.loading);

        listView = (PullToRefreshListView) view.findViewById(R.id.message_detail_lv);

        presenter = new MsgCenterPresenter(this);

        // The adapter is attached before the first load, so showMessages can append to it as pages
        // arrive.
        adapter = new DetailAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnPullUpRefreshListener(new PullUpRefreshListener(this));

        loadingLayout.setRefreshListener(new ResetClickListener(this));

        // Long press is wired only outside sale mode.
        if (!saleMode) {
            listView.setOnItemLongClickListener(new MessageLongClickListener(this));
        }

        // First request: pageIndex 0 makes the presenter show the loading view, and endTime is
        // still empty.
        presenter.loadDetailMessages(msgServiceId, pageIndex, pageSize, endTime);
    }

    protected void showLoading() {
        loadingLayout.showLoadingView();
    }

    protected void hideLoading() {
        loadingLayout.hideLoadingView();
    }

    protected void showError() {
        loadingLayout.showExceptionView();
    }

    /**
     * Appends rather than replaces, so each pull-up page extends the list. A null or empty
     * response changes nothing, and endTime keeps its value.
     */
    protected void showMessages(UserMsgListResponseModel response) {
        if (response != null && response.SystemMessageList.size() > 0) {
            adapter.addAll(response.SystemMessageList);
            // The send time of the last message is the cursor for the next page
            endTime = response.SystemMessageList.get(response.SystemMessageList.size() - 1).SendTime;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives other code in the package access to the pull-to-refresh list.
     */
    protected PullToRefreshListView getListView() {
        return listView;
    }

    /**
     * Binds MessageDetailModel rows into one shared row layout and switches between its sale
     * section and its event section.
     */
    class DetailAdapter extends CompatArrayAdapter<MessageDetailModel> {
        /**
         * Reference to the enclosing fragment, reachable by whatever holds this adapter, including
         * the listeners that getView creates.
         */
        final MessageDetailView detailView = MessageDetailView.this;

        public DetailAdapter(Activity context) {
            // -1 is passed as the resource id; getView inflates its own layout instead.
            super(context, -1);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MessageDetailModel model = getItem(position);
            View v;
            DetailViewHolder holder;
            // New rows look up every sub-view once into a DetailViewHolder; recycled rows get it
            // back from the tag.
            if (convertView == null) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_detail_content_view, null);
                holder = new DetailViewHolder();
                holder.timeView = (TextView) v.findViewById(R.id.msg_time);
                holder.eventNameView = (TextView) v.findViewById(R.id.event_name);
                holder.saleNameView = (TextView) v.findViewById(R.id.sale_name);
                holder.eventLayout = (LinearLayout) v.findViewById(R.id.event_view);
                holder.eventContentView = (TextView) v.findViewById(R.id.event_msg_content);
                holder.eventDetailView = v.findViewById(R.id.event_msg_detail_view);
                holder.saleLayout = (LinearLayout) v.findViewById(R.id.sale_view);
                holder.saleCoverView = (GSImageView) v.findViewById(R.id.sale_event_cover);
                holder.saleContentView = (TextView) v.findViewById(R.id.sale_msg_content);
                holder.saleDetailView = v.findViewById(R.id.sale_msg_detail_view);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (DetailViewHolder) v.getTag();
            }

            holder.timeView.setText(model.SendTime);

            // Each branch sets the visibility of both sections, because a recycled row may have
            // shown the other one.
            if (saleMode) {
                holder.eventLayout.setVisibility(View.GONE);
                holder.saleLayout.setVisibility(View.VISIBLE);

                holder.saleNameView.setText(model.Title);

                // Empty content hides the text. Visible content is set as plain text for TEXT, or
                // parsed with clickable links for HTML. Any other type leaves the text from the
                // row's previous use.
                holder.saleContentView.setVisibility(TextUtils.isEmpty(model.Content) ? View.GONE : View.VISIBLE);
                if (holder.saleContentView.getVisibility() == View.VISIBLE) {
                    // Assumes ContentType is set whenever Content is non-empty.
                    if (model.ContentType.equals("TEXT")) {
                        holder.saleContentView.setText(model.Content);
                    } else if (model.ContentType.equals("HTML")) {
                        holder.saleContentView.setText(GSHtmlMgr.getInstance().fromHtml(model.Content, new MessageTextClickListener(this)));
                        // LinkMovementMethod is what makes the link spans from fromHtml respond to
                        // taps.
                        holder.saleContentView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
                // Whether the cover is shown depends on RedirectUrl, not on CoverImage.
                if (!TextUtils.isEmpty(model.RedirectUrl)) {
                    holder.saleCoverView.setVisibility(View.VISIBLE);
                    holder.saleCoverView.displayImage(model.CoverImage, ImageView.ScaleType.CENTER_CROP);
                } else {
                    holder.saleCoverView.setVisibility(View.GONE);
                }
                holder.saleDetailView.setVisibility(TextUtils.isEmpty(model.RedirectUrl) ? View.GONE : View.VISIBLE);
                // setOnClickListener marks a view clickable even when the listener is null, so
                // clickable is turned off again. Setting or clearing the listener on each bind
                // keeps a recycled row from holding the previous message's redirect.
                if (!TextUtils.isEmpty(model.RedirectUrl)) {
                    v.setOnClickListener(new MessageRedirectClickListener(this, model));
                } else {
                    v.setOnClickListener(null);
                    v.setClickable(false);
                }
            } else {
                // Event rows follow the same content rules as sale rows, but have no cover image
                // and send link taps to MessageLinkClickListener.
                holder.eventLayout.setVisibility(View.VISIBLE);
                holder.saleLayout.setVisibility(View.GONE);

                holder.eventNameView.setText(model.Title);

                holder.eventContentView.setVisibility(TextUtils.isEmpty(model.Content) ? View.GONE : View.VISIBLE);
                if (holder.eventContentView.getVisibility() == View.VISIBLE) {
                    if (model.ContentType.equals("TEXT")) {
                        holder.eventContentView.setText(model.Content);
                    } else if (model.ContentType.equals("HTML")) {
                        holder.eventContentView.setText(GSHtmlMgr.getInstance().fromHtml(model.Content, new MessageLinkClickListener(this)));
                        holder.eventContentView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
                holder.eventDetailView.setVisibility(TextUtils.isEmpty(model.RedirectUrl) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(model.RedirectUrl)) {
                    v.setOnClickListener(new MessageDetailRedirectListener(this, model));
                } else {
                    v.setOnClickListener(null);
                    v.setClickable(false);
                }
            }
            return v;
        }
    }

    /**
     * Caches every sub-view of a detail row; each bind shows only one of the two sections.
     */
    static class DetailViewHolder {
        public TextView timeView;

        public LinearLayout eventLayout;
        public TextView eventNameView;
        public TextView eventContentView;
        public View eventDetailView;

        public TextView saleNameView;
        public GSImageView saleCoverView;
        public TextView saleContentView;
        public View saleDetailView;
        public LinearLayout saleLayout;
    }
}
