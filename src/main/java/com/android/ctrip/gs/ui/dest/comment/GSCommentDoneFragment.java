/*
 * Shows the screen reached after a comment is saved, loads lottery data for that comment and lets
 * the user share it. start packs the comment id, business id and type, place name, star score and
 * comment text into fragment arguments. onCreateView unpacks them, inflates the layout, wires
 * listeners in initViews and calls loadData, which shows the loading view and asks GSApiManager
 * for the lottery preset of commentId. startLuckyDraw takes a preset response and requests prize
 * info with it. share builds the title, link and shortened texts and passes them to
 * showShareDialog, which fills six share models for GSShareHelper's sheet.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.comment.view.GSShaderCard;

import gs.business.common.GSH5Url;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawPresetResponseModel;
import gs.business.model.api.model.newmodel.Result____;
import gs.business.utils.GSContextHolder;
import gs.business.utils.GSShareHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.dialog.GSProcessDialog;
import java.util.Locale;

/**
 * 编辑结束，到点评结束活动
 */
public class GSCommentDoneFragment extends GSBaseFragment {
    GSTitleView titleView;
    GSShaderCard shaderCard;
    Button doneButton;
    GSFrameLayout4Loading loadingLayout;


    GSProcessDialog processDialog;
    /**
     * Stays 0 when the arguments carry no "CommentId", and loadData still sends that value.
     */
    long commentId = 0;
    int businessId;
    int businessType;
    Result____ luckyDrawResult;

    boolean shareEnabled = false;
    String poiName = "";
    int star = 0;
    String commentContent = "";

    int loadState = 0;
    boolean hasLoaded = false;

    /**
     * Created along with the fragment and given this fragment.
     */
    Handler handler = new ProgressDialogHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "MyComment";
        // Retaining the instance keeps fields such as commentId across configuration changes.
        // onCreateView still runs again on the new view and calls loadData again.
        setRetainInstance(true);
    }

    /**
     * The keys written here must match those read in onCreateView; "CommentId" is also the key
     * that decides whether any argument is read.
     */
    public static void start(FragmentActivity activity, long commentId, int businessId, int businessType, String poiName, int star, String commentContent) {

        Bundle arguments = new Bundle();
        arguments.putLong("CommentId", commentId);
        arguments.putInt("businessId", businessId);
        arguments.putInt("businessType", businessType);
        arguments.putString("poiName", poiName);
        arguments.putInt("star", star);
        arguments.putString("commentContent", commentContent);
        GSCommonActivity.start(activity, GSCommentDoneFragment.class, arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resizes the window when the soft keyboard appears instead of letting it cover the
        // layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Bundle bundle = getArguments();
        // Arguments are read only when "CommentId" is present. Otherwise the fields keep their
        // current values: the defaults on first creation, or the retained ones after a
        // configuration change.
        if (null != bundle && bundle.containsKey("CommentId")) {
            commentId = bundle.getLong("CommentId");
            businessId = bundle.getInt("businessId");
            businessType = bundle.getInt("businessType");
            poiName = bundle.getString("poiName");
            star = bundle.getInt("star");
            commentContent = bundle.getString("commentContent");
        }
        View view = inflater.inflate(R.layout.gs_comment_done, container, false);
        initViews(view);
        // Reset before every load, because onCreateView can run more than once on a retained
        // instance.
        loadState = 0;
        loadData();
        return view;
    }

    void loadData() {
        // loadingLayout is assigned in initViews, so initViews has to run before loadData.
        loadingLayout.showLoadingView();
        GSApiManager.getInstance().lotteryLuckyDrawPreset(commentId, new LuckyDrawCallback(this, getActivity()));
    }

    void startLuckyDraw(LotteryLuckyDrawPresetResponseModel response) {
        // The prize request receives the preset response along with this fragment and the
        // activity, so its callback can use both.
        GSApiManager.getInstance().prizeGetPrizeInfoForActivity(new CommentPrizeCallback(this, getActivity(), response));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void initViews(View v) {
        titleView = (GSTitleView) v.findViewById(R.id.titleview);
        shaderCard = (GSShaderCard) v.findViewById(R.id.shaderCard);
        doneButton = (Button) v.findViewById(R.id.btn_done);
        shaderCard.setActivity(getActivity());
        titleView.setOnTitleClickListener(new CloseClickListener(this));
        doneButton.setOnClickListener(new SubmitClickListener(this));
        loadingLayout = (GSFrameLayout4Loading) v.findViewById(R.id.gs_loading);
        loadingLayout.setRefreshListener(new RetryClickListener(this));
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The link path puts the business id and comment id in as strings and the type through %d. Any
     * exception inside, for example a null commentContent reaching shortenText, shows a "无法分享"
     * toast and no sheet opens.
     */
    final void share(int businessId, int businessType, int commentId) {
        try {
            String title = "我给" + poiName + "打了" + star + "分，快来看看吧！";
            // Locale.US keeps the %d digits in ASCII whatever the device locale is.
            String shareUrl = GSH5Url.getFullUrl(String.format(Locale.US, "/webapp/you/comment/lottery/detail/%s/%d/%s.html", String.valueOf(businessId), businessType, String.valueOf(commentId)));
            String shareContent = shortenText(commentContent, 15);
            // The longer mail text is cut at 50 characters and ends with the link after ">>>>> ";
            // the general share text is cut at 15.
            String mailContent = shortenText(commentContent, 50) + ">>>>> " + shareUrl;
            String imageUrl = "http://pages.host.example/destination/destination/logo02.png";
            showShareDialog(title, shareContent, mailContent, shareUrl, imageUrl);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "无法分享", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void showShareDialog(String title, String content, String detailSummary, String detailUrl, String imageUrl) {
        // All six models are created before any setter runs, so none is null when passed on, even
        // if filling them fails.
        GSShareHelper.ShareModel[] models = new GSShareHelper.ShareModel[6];
        for (int i = 0; i < models.length; i++) {
            models[i] = new GSShareHelper.ShareModel();
        }
        Context context = GSContextHolder.context;
        try {
            // Model 0 carries the long mail text, model 1 repeats the title as content, and models
            // 2 to 4 carry the 15-character text.
            models[0].setTitle(title);
            models[0].setContent(detailSummary);
            models[1].setTitle(title);
            models[1].setContent(title);
            models[2].setTitle(title);
            models[2].setContent(content);
            models[3].setTitle(title);
            models[3].setContent(content);
            models[4].setTitle(title);
            models[4].setContent(content);
            // The last model has an empty title and puts the title and link together in its
            // content.
            models[5].setTitle("");
            models[5].setContent(title + "请戳：" + detailUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sheet receives the image and link alongside the models; its result goes to
        // CouponRequestCallBack, which holds this fragment.
        GSShareHelper.showShareSheetWithCallback(getActivity(), models, imageUrl, detailUrl, new CouponRequestCallBack(this));
    }

    /**
     * A 20-character text with maxLength 15 returns its first 15 characters plus "...", 18 in
     * total; text of 15 or fewer characters comes back unchanged. Lengths count UTF-16 chars, and
     * a null text throws.
     */
    private String shortenText(String text, int maxLength) {
        if (text.length() > maxLength) {
            return text.substring(0, maxLength) + "...";
        }
        return text;
    }
}
