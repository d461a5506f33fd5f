/*
 * Shows the paged comments of one travel note and lets the user post a comment or a reply.
 * loadComments fetches comments in pages of 20 for mReplyItemList, which CommentAdapter renders.
 * PAGE_INDEX is shared with the pull-up and retry listeners, which advance or reset it. Submitting
 * goes through doSubmit, which checks the length and the login state before doComment sends the
 * request behind a non-cancelable progress dialog. A new count is reported both as the activity
 * result and to a callback that startForCallBack parks in the global cache and onDestroy removes.
 */
package com.ctrip.gs.note.features.reading;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.ctrip.gs.note.R;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.AddTravelReplyByUidRequestModel;
import gs.business.model.api.model.GetTravelReplyListByUidRequestModel;
import gs.business.model.api.model.Result___;
import gs.business.model.db.GSDBManager;
import gs.business.utils.GSDateHelper;
import gs.business.utils.GSDialogHelper;
import gs.business.utils.GSKeyBoardHelper;
import gs.business.utils.global.GSGlobalCacheManager;
import gs.business.utils.global.OnCacheCallBack;
import gs.business.utils.image.AsyncImageLoaderHelper;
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

/**
 * 游记评论列表
 */
@SuppressLint("Recycle")
public class NoteCommentListActivity extends GSBaseActivity {


    /**
     * Request code used by startForResult, which callers match when the result comes back.
     */
    public static final int REQ_CODE_COMMENT_LIST = 0x01;
    /**
     * Fixed key passed as both key arguments of the global cache. startForCallBack stores the
     * callback under it, changeResultCount reads it and onDestroy removes it.
     */
    private static final String KEY_CACHE_CALLBACK = "KEY_CACHE_CALLBACK";
    public static final String CMT_COUNT = "CMT_COUNT";
    public static final String NEW_COMMENT_COUNT = "NEW_COMMENT_COUNT";
    /**
     * Page last requested, counting from 1. It is package-visible so the load-more and reload
     * listeners can change it.
     */
    int PAGE_INDEX = 1;

    // view
    protected PullToRefreshListView mRefreshListView;
    protected EditText mEditText;
    GSFrameLayout4Loading mProcessLayout;

    // data
    private int mNoteId;
    int mTotalCount = 0;
    /**
     * When true, doComment puts mReplyId into the request's ReplyIds; otherwise the post is a
     * plain comment.
     */
    boolean isReply = false;
    long mReplyId; // to be replied id
    List<Result___> mReplyItemList = new ArrayList<>();

    CommentAdapter myAdapter;

    public static void startForResult(FragmentActivity activity, int noteId) {
        Intent intent = new Intent(activity, NoteCommentListActivity.class);
        intent.putExtra("KEY_ID", noteId);
        activity.startActivityForResult(intent, REQ_CODE_COMMENT_LIST);
    }

    public static void startForCallBack(FragmentActivity activity, int noteId, @NonNull OnCacheCallBack<Integer> callBack) {
        GSGlobalCacheManager.getInstance().put(KEY_CACHE_CALLBACK, KEY_CACHE_CALLBACK, callBack);
        Intent intent = new Intent(activity, NoteCommentListActivity.class);
        intent.putExtra("KEY_ID", noteId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves mNoteId at 0.
        mNoteId = getIntent().getIntExtra("KEY_ID", 0);
        setContentView(R.layout.note_comment_layout);

        // 评论部分布局
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.comment_listview);
        mRefreshListView.setOnPullUpRefreshListener(new CommentListLoadMoreListener(this));
        mProcessLayout = (GSFrameLayout4Loading) findViewById(R.id.partlayout);
        mProcessLayout.setRefreshListener(new CommentReloadClickListener(this));
        myAdapter = new CommentAdapter();
        mRefreshListView.setAdapter(myAdapter);
        final TextView submitView = (TextView) findViewById(R.id.dest_comm_submit);
        submitView.setOnClickListener(mOnClickListener);
        mEditText = (EditText) findViewById(R.id.dest_comm_edit);
        mEditText.addTextChangedListener(new CommentTextWatcher(this, submitView));
        // Sets the submit button's initial state, since the watcher fires only on later edits.
        checkEdit(submitView);
        loadComments(PAGE_INDEX);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while the box holds non-blank text; in every
        // other case default handling runs.
        if (KeyEvent.KEYCODE_BACK != keyCode) {
            return super.onKeyDown(keyCode, event);
        }

        String input = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            return super.onKeyDown(keyCode, event);
        }

        // Returning true consumes the back press. The activity stays open unless the dialog's
        // positive button replays the event through BackPressConfirmListener.
        GSDialogHelper.showConfirmDialog(this, "您的评论尚未发表，确定要离开当前页？",
                "确定", "取消", new BackPressConfirmListener(this, keyCode, event), false);
        return true;
    }

    // 跳过未发表评论的确认，按默认方式处理按键
    boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    final void loadComments(int index) {
        // The full loading view is shown only for the first page, so loading later pages leaves
        // the list on screen.
        if (index == 1) {
            mProcessLayout.showLoadingView();
        }

        GetTravelReplyListByUidRequestModel requestModel = new GetTravelReplyListByUidRequestModel();
        requestModel.PageIndex = index;
        requestModel.PageSize = 20L;
        requestModel.Id = mNoteId;

        GSApiManager.getInstance().getTravelReplyList(requestModel, new CommentListCallback(this, this, index));
    }

    /**
     * Caches each row's child views in the row's tag, so recycled rows skip findViewById.
     */
    static class CommentViewHolder {
        TextView usernameView;
        CircleImageView authorIconView;
        TextView replyView;
        TextView commentDateView;
        TextView commentContentView;
        LinearLayout replyLayout;
        TextView nameReplyView;
    }


    /**
     * Adapter that reads mReplyItemList directly. Item ids are row positions, so they shift
     * whenever the list changes.
     */
    class CommentAdapter extends BaseAdapter {
        final NoteCommentListActivity activity = NoteCommentListActivity.this;

        @Override
        public int getCount() {
            return mReplyItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return mReplyItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CommentViewHolder holder;

            // A new row is inflated, and its holder stored as the tag, only when no recycled view
            // is offered. Otherwise the holder comes back from the tag.
            if (convertView == null) {

                holder = new CommentViewHolder();

                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_comment_item, null);

                holder.usernameView = (TextView) convertView.findViewById(R.id.username);
                holder.commentDateView = (TextView) convertView.findViewById(R.id.comment_date);
                holder.commentContentView = (TextView) convertView.findViewById(R.id.comment_content);
                holder.replyView = (TextView) convertView.findViewById(R.id.reply_tv);
                holder.nameReplyView = (TextView) convertView.findViewById(R.id.name_reply_tv);
                holder.authorIconView = (CircleImageView) convertView.findViewById(R.id.iv_author_icon);
                holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.reply_layout);

                convertView.setTag(holder);
            } else {
                holder = (CommentViewHolder) convertView.getTag();
            }

            Result___ model = mReplyItemList.get(position);
            model.ReplyDate = GSDateHelper.convertMsDate(model.ReplyDate, "yyyy-MM-dd HH:mm");
            holder.usernameView.setText(model.Nickname);
            holder.commentDateView.setText(model.ReplyDate);
            // With no quotes the reply header is hidden. Otherwise it names only the first quoted
            // comment's nickname, even when Quotes holds more.
            if(model.Quotes.isEmpty()) {
                holder.commentContentView.setText(model.Content);
                holder.replyLayout.setVisibility(View.GONE);
            }else{
                holder.nameReplyView.setText("回复" + model.Quotes.get(0).Nickname + " :");
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.commentContentView.setText(model.Content);
            }

            // The reply button is hidden only on the signed-in user's own comments. These are
            // found by comparing the stored uid text, ignoring case, with UserId cast to int.
            // Signed-out users see the button on every row.
            if (GSLoginManager.isLoggedIn()) {
                if (GSDBManager.getInstance().getUser().getUid().equalsIgnoreCase(Integer.toString((int) model.UserId))) {
                    holder.replyView.setVisibility(View.GONE);
                } else {
                    holder.replyView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.replyView.setVisibility(View.VISIBLE);
            }

            // 加载头像
            loadAuthorIcon(holder.authorIconView, model.HeadPhotoSize180, model.Auth);
            // Click listeners are set on every bind, replacing those left from the row's earlier
            // position.
            holder.authorIconView.setOnClickListener(new NoteListClickListener(this));

            // The comment is attached as the reply view's tag, so it can be read back from the
            // clicked view.
            holder.replyView.setTag(model);
            holder.replyView.setOnClickListener(new ReplyClickListener(this));

            return convertView;
        }

        // 头像,头像处V
        private void loadAuthorIcon(CircleImageView authorIconView, String headPhotoSize180, String auth) {
            GSImageHelper.displayImageWithOptions(headPhotoSize180, authorIconView, AsyncImageLoaderHelper.defaultOptions(), null);
        }
    }

    /**
     * Created at field initialization, before onCreate runs, so it exists when the submit view is
     * wired up.
     */
    protected View.OnClickListener mOnClickListener = new CommentClickListener(this);

    public void doSubmit() {
        // The keyboard is hidden before any branch, so it closes even when the length check fails.
        GSKeyBoardHelper.hideKeyboard(this, new View[]{mEditText});
        // 评论字数上限
        if (mEditText.getText().toString().trim().length() > 999) {
            // A trimmed length of 999 passes and 1000 is refused with this message. Leading and
            // trailing whitespace does not count.
            GSDialogHelper.showMessage(this, "评论内容最多不超过1000个字符");
        } else {
            if (GSLoginManager.isLoggedIn()) {
                doComment(mEditText.getText().toString().trim(), mNoteId);
            } else {
                // A signed-out user is sent to login with CommentLoginCallback, and nothing is
                // posted in this call.
                GSLoginUtil.loginWithMember(this, new CommentLoginCallback(this));
            }
        }
    }

    private void doComment(final String content, final int noteId) {
        GSCommonUtil.trackEventWithParams("Travelnotes_Detail", "评论_发表评论", "", "");

        // 弹窗 不可以取消
        final GSProcessDialog dialog = GSProcessDialog.newInstanceWithCancelFlag("正在提交中", false);
        dialog.show(getSupportFragmentManager(), this.getClass().getName());

        AddTravelReplyByUidRequestModel requestModel = new AddTravelReplyByUidRequestModel();
        requestModel.TravelId = noteId;
        requestModel.Content = content;
        requestModel.Platform = 4L;
        // ReplyIds is cleared first, so a reply carries exactly one id, mReplyId.
        if (isReply) {
            requestModel.ReplyIds.clear();
            requestModel.ReplyIds.add(mReplyId);
        }
        GSApiManager.getInstance().addTravelReplyByUid(requestModel, new ReplySubmitCallback(this, this, dialog));
    }


    final void changeResultCount(int count) {
        // NEW_COMMENT_COUNT is set as the result for startForResult callers, and the same count
        // goes to the cached callback for startForCallBack callers. A screen opened either way
        // gets the count.
        final Intent successIntent = new Intent();
        successIntent.putExtra(NEW_COMMENT_COUNT, count);
        setResult(RESULT_OK, successIntent);
        // Any exception from the lookup or the callback is printed and swallowed, so the result
        // set above still stands.
        try {
            Object callBack = GSGlobalCacheManager.getInstance().get(KEY_CACHE_CALLBACK, KEY_CACHE_CALLBACK);
            if (callBack != null && callBack instanceof OnCacheCallBack) {
                ((OnCacheCallBack) callBack).onFailure(count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the parked callback together with this screen, so it is not kept for a later
        // launch.
        GSGlobalCacheManager.getInstance().remove(KEY_CACHE_CALLBACK);
    }

    final void checkEdit(TextView submitView) {
        // The button is enabled with one color when trimmed text exists, and disabled with the
        // other when the box is empty or only whitespace.
        if (mEditText.getText().toString().trim().length() > 0) {
            submitView.setTextColor(Color.parseColor("#3ab9fb"));
            submitView.setEnabled(true);
        } else {
            submitView.setTextColor(Color.parseColor("#999999"));
            submitView.setEnabled(false);
        }
    }
}
