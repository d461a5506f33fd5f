/*
 * Shows the comments on one travel note, whose id arrives as the "KEY_ID" extra, and lets the user
 * post a comment or reply to one. Pages of 20 are fetched through GSApiManager into the shared
 * replies list, which CommentAdapter renders; ReplyListCallback replaces the list for page 1 and
 * appends later pages. The helper listeners and callbacks in this package hold the activity and
 * read or write its package-private fields, such as pageIndex, totalCount, isReplying and
 * replyToId, directly. A successful top-level post is reported to the launching screen through
 * setResult under NEW_COUNT_KEY.
 */
package com.android.ctrip.gs.ui.travels.reading;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.AddTravelReplyByUidRequestModel;
import gs.business.model.api.model.GetTravelReplyListByUidRequestModel;
import gs.business.model.api.model.Result___;
import gs.business.model.db.GSDBManager;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSDateHelper;
import gs.business.utils.GSDialogHelper;
import gs.business.utils.GSKeyBoardHelper;
import gs.business.utils.image.GSImageHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.GSBaseActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.CircleImageView;
import gs.business.view.widget.dialog.GSProcessDialog;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Recycle")
public class GSTravelsCommentListActivity extends GSBaseActivity {

    /**
     * Renders replies by position; it holds no data of its own, so it must be notified after
     * replies changes.
     */
    class CommentAdapter extends  BaseAdapter{

        private CommentAdapter() {
        }

        @Override
        public int getCount() {
            return replies.size();
        }

        @Override
        public Object getItem(int position) {
            return replies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up once per inflated row and kept in the view's tag for
            // reuse.
            if(null == convertView){
                holder=new ViewHolder();
                convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_travels_note_comment_item,null);
                holder.username = (TextView)convertView.findViewById(R.id.username);
                holder.commentDate = (TextView)convertView.findViewById(R.id.comment_date);
                holder.commentContent = (TextView)convertView.findViewById(R.id.comment_content);
                holder.replyButton = (TextView)convertView.findViewById(R.id.reply_tv);
                holder.replyNameText = (TextView)convertView.findViewById(R.id.name_reply_tv);
                holder.authorIcon = (CircleImageView)convertView.findViewById(R.id.iv_author_icon);
                holder.replyLayout = (LinearLayout)convertView.findViewById(R.id.reply_layout);
                convertView.setTag(holder);
            }
            else{
                holder= (ViewHolder) convertView.getTag();
            }

            final Result___ reply = replies.get(position);
            // Overwrites the item's ReplyDate with the formatted text, so the list keeps the
            // display form rather than the raw value.
            reply.ReplyDate = GSDateHelper.convertMsDate(reply.ReplyDate,"yyyy-MM-dd HH:mm");
            holder.username.setText(reply.Nickname);
            holder.commentDate.setText(reply.ReplyDate);
            // A quoted reply shows a label naming only the first quote's nickname; otherwise the
            // label row is hidden.
            if (reply.Quotes.isEmpty()){
                holder.commentContent.setText(reply.Content);
                holder.replyLayout.setVisibility(View.GONE);
            }else{
                holder.replyNameText.setText("回复" + reply.Quotes.get(0).Nickname + " :");
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.commentContent.setText(reply.Content);
            }
            // The current user cannot reply to their own comment
            if (GSLoginManager.isLoggedIn()){
                String uid = GSDBManager.getInstance().getUser().getUid();
                // The uid is compared case-insensitively with UserId cast to int and printed; for
                // example, UserId 12345 gives "12345". Both branches set visibility because a
                // recycled row may carry the other state.
                if (uid.equalsIgnoreCase(Integer.toString((int)reply.UserId))){
                    holder.replyButton.setVisibility(View.GONE);
                }else{
                    holder.replyButton.setVisibility(View.VISIBLE);
                }
            }else {
                holder.replyButton.setVisibility(View.VISIBLE);
            }
            loadAvatar(holder.authorIcon,reply.HeadPhotoSize180,reply.Auth);
            // New listeners are bound on every call, and the reply button's tag carries this row's
            // reply for ReplyClickListener.
            holder.authorIcon.setOnClickListener(new AuthorClickListener(this));
            holder.replyButton.setTag(reply);
            holder.replyButton.setOnClickListener(new ReplyClickListener(this));
            return convertView;
        }
        /**
         * Caches in memory only and uses 8888 colour; the view is reset before loading, so a
         * recycled row does not briefly show the previous picture.
         */
        private void loadAvatar(CircleImageView avatarView, String avatarUrl, String userAuth){
            DisplayImageOptions.Builder gsImageDisplayOptionsBuilder = new DisplayImageOptions.Builder();
            gsImageDisplayOptionsBuilder.cacheOnDisk(false);
            gsImageDisplayOptionsBuilder.cacheInMemory(true);
            gsImageDisplayOptionsBuilder.resetViewBeforeLoading(true);
            gsImageDisplayOptionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
            GSImageHelper.displayImageWithOptions(avatarUrl, avatarView,
                    gsImageDisplayOptionsBuilder.build(), null);
        }
        /**
         * The enclosing activity, which AuthorClickListener and ReplyClickListener read to reach
         * shared state.
         */
        GSTravelsCommentListActivity activity = GSTravelsCommentListActivity.this;
    }

    /**
     * Caches one row's child views so getView skips findViewById on reused rows.
     */
    static class ViewHolder{

        TextView username;
        TextView commentDate;
        TextView commentContent;
        TextView replyButton;
        TextView replyNameText;
        CircleImageView authorIcon;
        LinearLayout replyLayout;
    }


    protected PullToRefreshListView listView;

    GSFrameLayout4Loading loadingLayout;
    CommentAdapter adapter;
    /**
     * The last page requested; PullUpLoadListener increments it before each load and
     * RefreshClickListener resets it to 1.
     */
    int pageIndex = 1;

    /**
     * The server's TotalCount from the latest successful list load; AddReplyCallback adds one to
     * it when reporting a new comment.
     */
    int totalCount = 0;
    /**
     * When true, the next post is a reply to replyToId rather than a top-level comment; it is
     * cleared after a successful post.
     */
    boolean isReplying = false;

    /**
     * Rows of every page loaded since the last page-1 success; the adapter reads this list
     * directly.
     */
    List<Result___> replies = new ArrayList<Result___>();

    private int travelId;
    protected EditText commentEdit;
    /**
     * The id of the reply being targeted while isReplying is true.
     */
    long replyToId;
    public static  final int REQUEST_CODE = 1;
    public static final String COMMENT_COUNT_KEY = "CMT_COUNT";
    /**
     * Result extra that holds the updated comment count.
     */
    public static final String NEW_COUNT_KEY = "NEW_COMMENT_COUNT";

    /**
     * Starts the screen for a result with REQUEST_CODE, so the caller's onActivityResult can read
     * NEW_COUNT_KEY after a top-level comment is posted.
     */
    public static void launch(FragmentActivity context,int id){
        Intent it = new Intent(context,GSTravelsCommentListActivity.class);
        it.putExtra("KEY_ID",id);
        context.startActivityForResult(it,REQUEST_CODE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent getIntent = getIntent();
        // A missing extra yields travel id 0.
        travelId = getIntent.getIntExtra("KEY_ID",0);
        setContentView(R.layout.gs_travels_note_comment_layout);
        listView = (PullToRefreshListView) findViewById(R.id.comment_listview);
        listView.setOnPullUpRefreshListener(new PullUpLoadListener(this));
        loadingLayout = (GSFrameLayout4Loading) findViewById(R.id.partlayout);
        loadingLayout.setRefreshListener(new RefreshClickListener(this));
        // The list view, loading layout and adapter are all set before loadReplies, because its
        // callback writes to each of them.
        adapter = new CommentAdapter();
        listView.setAdapter(adapter);
        TextView submit = (TextView) findViewById(R.id.dest_comm_submit);
        // submitClickListener is a field initializer, so it is already built when onCreate runs.
        submit.setOnClickListener(submitClickListener);
        commentEdit = (EditText) findViewById(R.id.dest_comm_edit);
        commentEdit.addTextChangedListener(new SubmitTextWatcher(this,submit));
        // commentEdit must be assigned first; the button starts disabled because the field is
        // empty.
        updateSubmitButton(submit);
        loadReplies(pageIndex);
    }

    protected View.OnClickListener submitClickListener = new ClickHandler(this);


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back with blank or whitespace-only text leaves normally. Otherwise a confirm dialog
            // appears and the event is consumed, and LeaveDialogListener replays it on confirm.
            if(TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                return super.onKeyDown(keyCode, event);
            }
            GSDialogHelper.showConfirmDialog(GSTravelsCommentListActivity.this,
                    "您的评论尚未发表，确定要离开当前页？", "确定", "取消", new LeaveDialogListener(this,keyCode,event),
                    false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void loadReplies(int pageNum){
        // Only the first page covers the screen with the loading view; later pages use the list's
        // pull-up indicator.
        if (pageNum == 1) {
            loadingLayout.showLoadingView();
        }
        GetTravelReplyListByUidRequestModel requestModel = new GetTravelReplyListByUidRequestModel();
        requestModel.PageIndex = pageNum;
        requestModel.PageSize = 20;
        requestModel.Id = this.travelId;
        // The callback carries pageNum so it can tell whether to replace or append.
        GSApiManager.getInstance().getTravelReplyList(requestModel,new ReplyListCallback(this,this,pageNum));
    }

    public void submitReply(){
        GSKeyBoardHelper.hideKeyboard(this, commentEdit);
        // A trimmed length above 999 is rejected, so 999 characters pass and 1000 show the
        // message.
        if (commentEdit.getText().toString().trim().length() > 999){
            GSDialogHelper.showMessage(this, "评论内容最多不超过1000个字符");
            return;
        }
        // Without a login the text stays in the field, and LoginCallback calls this method again
        // after a successful login.
        if (!GSLoginManager.isLoggedIn()){
            GSLoginUtil.loginWithMember(this, new LoginCallback(this));
        }else{
            postReply(commentEdit.getText().toString().trim(),travelId);
        }
    }

    private void postReply(String content,int travelId) {
        GSCommonUtil.trackEventWithParams("Travelnotes_Detail", "评论_发表评论", "", "");
        // The dialog is handed to AddReplyCallback, which dismisses it on both success and error.
        final GSProcessDialog dialog = GSProcessDialog.newInstanceWithCancelFlag("正在提交中", false);
        dialog.showDialog(this, getClass().getName());
        AddTravelReplyByUidRequestModel requestModel = new AddTravelReplyByUidRequestModel();
        requestModel.TravelId = travelId;
        requestModel.Content = content;
        requestModel.Platform = 4;
        requestModel.Lat = CTLocatManager.getLatitude();
        requestModel.Lon = CTLocatManager.getLongitude();
        // ReplyIds is set only in reply mode, and then to exactly one id; a top-level comment
        // sends it as the model built it.
        if (isReplying){
            requestModel.ReplyIds.clear();
            requestModel.ReplyIds.add(replyToId);
        }
        GSApiManager.getInstance().addTravelReplyByUid(requestModel, new AddReplyCallback(this,this,dialog));
    }
    /**
     * The parameter shadows the totalCount field. Each call replaces the previous result, so the
     * caller sees the count from the latest top-level post.
     */
    final void setNewCommentCount(int totalCount){
        Intent intent = new Intent();
        intent.putExtra(NEW_COUNT_KEY, totalCount);
        this.setResult(RESULT_OK, intent);
    }

     void updateSubmitButton(TextView submit) {
        // Whitespace-only text counts as empty and keeps the button grey and disabled;
        // SubmitTextWatcher calls this method after every edit.
        if (commentEdit.getText().toString().trim().length() > 0) {
            submit.setTextColor(Color.parseColor("#3ab9fb"));
            submit.setEnabled(true);
        } else {
            submit.setTextColor(Color.parseColor("#999999"));
            submit.setEnabled(false);
        }
    }

    // Runs the default key handling once leaving is confirmed
    boolean superOnKeyDown(int keyCode, KeyEvent event) {
        // Skips the unsent-text check in onKeyDown, so replaying the key from the dialog does not
        // reopen it.
        return super.onKeyDown(keyCode, event);
    }
}
