/*
 * Lets a logged-in user write a review of one point of interest and submit it. The user gives an
 * overall rating and three sub-ratings, review text, optional photos and, depending on the point's
 * type, a trip type, a month or an average price. start and checkAndOpen run the login and
 * "already reviewed" checks before the fragment is shown, and onCreateView reads the point from
 * its arguments. imageInfos holds the photos, with an "addpic" entry kept last, and the adapter is
 * rebuilt from it after every change. On submit, validateInput reads the form, then uploadNext
 * uploads the photos one index at a time and finally calls saveCommentWriting.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.comment.model.GSImageInfo;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.widget.GSDropdownListView;
import com.android.ctrip.gs.ui.widget.HorizontalListView;

import gs.business.common.CacheBean;
import gs.business.common.GSCommonUtil;
import gs.business.common.imagepicker.GSImagePickerFragment;
import gs.business.common.imageviewer.GSImageInfoModel;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.Result;
import gs.business.utils.CTLocatManager;
import gs.business.utils.CheckDoubleClick;
import gs.business.utils.GSDialogHelper;
import gs.business.utils.GSKeyBoardHelper;
import gs.business.utils.GSStringHelper;
import gs.business.utils.GSToastHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.GSBaseFragment;
import gs.business.view.OnBackFragmentListener;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.dialog.GSListDialog;
import gs.business.view.widget.dialog.GSProcessDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Handles clicks on the trip type and trip month rows itself, and handles the back key so it can
 * ask before leaving.
 */
public class GSCommentAddFragment extends GSBaseFragment
        implements View.OnClickListener, OnBackFragmentListener
{

    HorizontalListView imageListView;
    GSTitleView titleView;
    RatingBar ratingMaster, ratingSub1, ratingSub2, ratingSub3;
    LinearLayout moreLayout;
    RelativeLayout playTypeLayout, playTimeLayout, avgPriceLayout;
    TextView ratingLabel, sizeText, playTypeText, playTimeText;
    EditText contentEdit, avgPriceEdit;
    /**
     * Both come from the fragment arguments and are sent unchanged to the "already reviewed" check
     * and to the final submission.
     */
    long poiId, poiValue;
    GSTTDPoiType poiType;
    String poiName;
    /**
     * selectedTypeIndex is -1 until a trip type is picked and is submitted as is.
     * selectedTimeIndex 0 is the current month, which matches the text initViews first puts in the
     * month row.
     */
    int selectedTypeIndex = -1, selectedTimeIndex = 0;
    /**
     * Stay 0 until validateInput copies them from the rating bars on submit, so they never reflect
     * a rating made after the last submit tap.
     */
    double scoreMaster = 0, scoreSub1 = 0, scoreSub2 = 0, scoreSub3 = 0;
    /**
     * Kept trimmed by the text watcher and by validateInput. It starts empty so that updateHint
     * can run before anything is typed.
     */
    String content = "";
    List<Long> selectedIds = new ArrayList<Long>();
    /**
     * Source of truth for the photo strip. The entry whose path is "addpic" is the add button. New
     * photos are inserted at size()-1, so that entry always stays last, e.g. [add] becomes [p1,
     * add] and then [p1, p2, add].
     */
    ArrayList<GSImageInfo> imageInfos = new ArrayList<GSImageInfo>();
    ArrayList<Result> uploadResults = new ArrayList<Result>();
    /**
     * Index in imageInfos of the next item to upload. It is set back to 0 once every item has been
     * handled.
     */
    int uploadIndex = 0;
    GSUploadPicAdapter picAdapter;
    GSProcessDialog processDialog = GSProcessDialog.newInstance("正在提交点评...");
    /**
     * Html.fromHtml renders this, so the %1$d number, the first int argument, appears in red
     * inside the hint.
     */
    final String hintFormat = "<font color='red'>%1$d</font>";
    /**
     * updateHint uses the first set of messages while this is below 20 and the second set
     * otherwise.
     */
    int hintCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        PageCode = "MyComment";
        // Keeps the instance across configuration changes, so imageInfos, scores and indices
        // survive. This is why initViews only adds the add button when imageInfos is empty.
        setRetainInstance(true);
    }

    public static void start(final FragmentActivity activity, final long poiId, final long poiValue, final GSTTDPoiType poiType, final String poiName)
    {
        // A user who is not logged in is sent to member login first. All point details travel in
        // CommentLoginCallback so the flow can resume afterwards.
        if (!GSLoginManager.isLoggedIn())
        {
            GSLoginUtil.loginWithMember(activity, new CommentLoginCallback(activity, poiId, poiValue, poiType, poiName));
        }
        else
        {
            checkAndOpen(activity, poiId, poiValue, poiType, poiName);
        }
    }

    static void checkAndOpen(final FragmentActivity activity, final long poiId,
            final long poiValue, final GSTTDPoiType poiType, final String poiName)
    {
        // Created with its cancel flag false. It covers the screen while the server is asked
        // whether this user already reviewed the point.
        final GSProcessDialog dialog = GSProcessDialog.newInstanceWithCancelFlag("正在加载点评...", false);
        dialog.show(activity.getSupportFragmentManager(), "");
        // Passes poiType.poiType, so poiType must not be null. What happens next is decided by
        // CommentCheckCallback, which holds the dialog and the activity.
        GSCommentController.isUserCommentedPoi(activity, poiId, poiValue, poiType.poiType, new CommentCheckCallback(dialog, poiId, poiValue, poiType, poiName, activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        FragmentActivity activity = getActivity();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the text box and photo
        // strip can stay on screen instead of being covered.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Bundle args = getArguments();
        // These keys must match the ones the opener put in the arguments. poiName must be non-null
        // because initViews calls length() on it.
        poiId = args.getLong("KEY_ID");
        poiValue = args.getLong("KEY_VALUE");
        poiType = (GSTTDPoiType) args.getSerializable("KEY_TYPE");
        poiName = args.getString("KEY_NAME");
        View root = inflater.inflate(R.layout.gs_comment_add, container, false);
        initViews(root);
        return root;
    }

    @Override
    public boolean onBackPressed()
    {
        GSDialogHelper.showTwoButtonDialog(getActivity(), "退出写点评？", "取消", "退出", new CommentExitDialogListener(this));

        // Returning true consumes the back key. The fragment only closes if
        // CommentExitDialogListener acts on the confirmation.
        return true;
    }

    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Trimming means leading and trailing spaces count toward neither the limits nor the
            // hint.
            content = s.toString().trim();
            updateHint(content, hintFormat);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void afterTextChanged(Editable s)
        {
        }
    };

    @Override
    public void onResume()
    {
        super.onResume();
        // A list under this cache key replaces the current photos. This is how removals made in
        // the image viewer opened from gridClickListener come back.
        ArrayList<GSImageInfoModel> imageList = (ArrayList<GSImageInfoModel>) CacheBean.getValue(
                "ctrip.android.view.destination.ImageDisplayActivity", "all_image_list");
        if (null != imageList)
        {
            imageInfos.clear();

            // The strip is rebuilt from scratch. The add button goes in first, and each photo is
            // inserted before it, which keeps the viewer's order. For example [a, b] gives [add],
            // then [a, add], then [a, b, add].
            GSImageInfo addButton = new GSImageInfo();
            addButton.setType("2");
            addButton.setLat(String.valueOf(CTLocatManager.getLatitude()));
            addButton.setLng(String.valueOf(CTLocatManager.getLongitude()));
            addButton.setFilePath("addpic");

            imageInfos.add(addButton);

            for (GSImageInfoModel model : imageList)
            {
                GSImageInfo gsImageInfo = new GSImageInfo();

                gsImageInfo.setType("2");
                gsImageInfo.setLat(String.valueOf(CTLocatManager.getLatitude()));
                gsImageInfo.setLng(String.valueOf(CTLocatManager.getLongitude()));
                // The viewer's URLs carry a file scheme prefix that gridClickListener added. It is
                // stripped here because imageInfos stores plain paths.
                gsImageInfo.setFilePath(model.url.replace("file:///", ""));

                imageInfos.add(imageInfos.size() - 1, gsImageInfo);
            }

            picAdapter = new GSUploadPicAdapter(getActivity(), true);
            picAdapter.addAll(imageInfos);
            imageListView.setAdapter(picAdapter);

            // The entry is removed so the list is applied once. Without this, every later onResume
            // would rebuild the strip from a stale list and undo new picks.
            CacheBean.remove("ctrip.android.view.destination.ImageDisplayActivity");
            updateHint(content, hintFormat);
        }
    }

    public void initViews(View root)
    {

        // Requests the user's lottery count as soon as the view is built. LotteryTimesCallback
        // receives this fragment.
        GSApiManager.getInstance().lotteryGetUserTimes(new LotteryTimesCallback(this, getActivity()));

        titleView = (GSTitleView) root.findViewById(R.id.titleview);
        ratingMaster = (RatingBar) root.findViewById(R.id.ratingBar_master);
        ratingSub1 = (RatingBar) root.findViewById(R.id.ratingBar_sub1);
        ratingSub2 = (RatingBar) root.findViewById(R.id.ratingBar_sub2);
        ratingSub3 = (RatingBar) root.findViewById(R.id.ratingBar_sub3);
        moreLayout = (LinearLayout) root.findViewById(R.id.more_layout);
        ratingLabel = (TextView) root.findViewById(R.id.commentText);

        contentEdit = (EditText) root.findViewById(R.id.et_context);
        sizeText = (TextView) root.findViewById(R.id.et_size);
        avgPriceEdit = (EditText) root.findViewById(R.id.txt_avgprice);
        imageListView = (HorizontalListView) root.findViewById(R.id.lv_cmt_images);

        // Always built, but only added when imageInfos is empty. On a retained instance the
        // existing list, which already ends with the add button, is reused.
        GSImageInfo addButton = new GSImageInfo();
        addButton.setType("2");
        addButton.setLat(String.valueOf(CTLocatManager.getLatitude()));
        addButton.setLng(String.valueOf(CTLocatManager.getLongitude()));
        addButton.setFilePath("addpic");

        if (imageInfos.isEmpty())
        {
            imageInfos.add(addButton);
        }
        picAdapter = new GSUploadPicAdapter(getActivity(), true);
        picAdapter.addAll(imageInfos);
        imageListView.setAdapter(picAdapter);
        imageListView.setOnItemClickListener(gridClickListener);

        contentEdit.addTextChangedListener(textWatcher);
        ratingMaster.setOnRatingBarChangeListener(ratingChangeListener);
        ratingSub1.setOnRatingBarChangeListener(ratingChangeListener);
        ratingSub2.setOnRatingBarChangeListener(ratingChangeListener);
        ratingSub3.setOnRatingBarChangeListener(ratingChangeListener);
        playTypeLayout = (RelativeLayout) root.findViewById(R.id.playtype);
        playTimeLayout = (RelativeLayout) root.findViewById(R.id.playtime);
        avgPriceLayout = (RelativeLayout) root.findViewById(R.id.avgprice);
        playTypeText = (TextView) root.findViewById(R.id.txt_playtype);
        playTimeText = (TextView) root.findViewById(R.id.txt_playtime);
        // Shows index 0, the current month, to match the default selectedTimeIndex.
        playTimeText.setText(getPlayTimeOptions()[0]);

        // Names longer than 12 characters are cut to their first 12 plus "...". A 15-character
        // name therefore shows 12 characters and the ellipsis.
        titleView.setTitle(poiName.length() > 12 ? poiName.substring(0, 12) + "..." : poiName);
        titleView.setRightButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Nothing is uploaded unless validation passes. The progress dialog stays up while
                // the upload chain runs, starting from the current uploadIndex.
                if (validateInput())
                {
                    processDialog.show(getActivity().getSupportFragmentManager(), "");
                    uploadNext(uploadIndex);
                }
            }
        });

        playTypeLayout.setOnClickListener(this);
        playTimeLayout.setOnClickListener(this);
        avgPriceLayout.setOnClickListener(this);

        // poiType must be non-null here. RESTAURANT shows only the price row, SIGHT and FUNNY show
        // type and month, SHOPPING hides all three rows, and other types keep the layout's
        // defaults.
        switch (poiType)
        {
        case RESTAURANT:
            playTypeLayout.setVisibility(View.GONE);
            playTimeLayout.setVisibility(View.GONE);
            avgPriceLayout.setVisibility(View.VISIBLE);
            setSubRatingLabels(root, "口味", "环境", "服务");
            break;
        case SIGHT:
        case FUNNY:
            playTypeLayout.setVisibility(View.VISIBLE);
            playTimeLayout.setVisibility(View.VISIBLE);
            avgPriceLayout.setVisibility(View.GONE);
            break;
        case SHOPPING:
            playTypeLayout.setVisibility(View.GONE);
            playTimeLayout.setVisibility(View.GONE);
            avgPriceLayout.setVisibility(View.GONE);
            setSubRatingLabels(root, "商品", "环境", "服务");
            break;
        default:
            break;
        }
    }

    /**
     * The sub ratings are saved as the type's own scores (GSCommentController.saveCommentWriting);
     * the layout names the sight's.
     */
    private void setSubRatingLabels(View root, String... labels)
    {
        // labels must have at least three entries, one per sub-rating text view. Any extra entries
        // are ignored.
        int[] ids = { R.id.txt_sub1, R.id.txt_sub2, R.id.txt_sub3 };
        for (int i = 0; i < ids.length; i++)
        {
            ((TextView) root.findViewById(ids[i])).setText(labels[i]);
        }
    }

    AdapterView.OnItemClickListener gridClickListener = new AdapterView.OnItemClickListener()
    {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Positions match imageInfos because the adapter is always filled from it. A tap on
            // the last item is therefore the add button.
            GSImageInfo info = picAdapter.getItem(position);
            if ("addpic".equals(info.getFilePath()))
            {

                final GSListDialog listDialog = new GSListDialog();
                GSDropdownListView dropDialog = new GSDropdownListView(getActivity());
                dropDialog.setSelectedPosition(1);
                dropDialog.setItemsArray(new String[] { "拍摄", "从手机相册选择" });
                dropDialog.setMaxVisibleRows(2);
                dropDialog.setItemClickListener(new GSDropdownListView.OnDropdownItemClickListener()
                {

                    @Override
                    public void onItemClick(int arg2, Object arg1)
                    {
                        // Item 0 opens the camera and item 1 opens the multi-picture picker,
                        // matching the order of the two menu entries.
                        if (arg2 == 0)
                        {
                            GSCommentPicPickerFragment.openCameraPicker(getActivity());
                        }
                        else
                        {
                            // Photos already in the strip are passed to the picker as file URLs,
                            // skipping the add button and empty paths.
                            ArrayList<String> availableUrls = new ArrayList<String>();
                            for (GSImageInfo image : imageInfos)
                            {
                                if (!GSStringHelper.isEmpty(image.getFilePath())
                                        && !"addpic".equals(image.getFilePath()))
                                {
                                    availableUrls.add("file://" + image.getFilePath());
                                }
                            }
                            // The count passed is imageInfos.size(), which includes the add
                            // button. Two photos give 3.
                            GSCommentPicPickerFragment.openMulipicPicker(getActivity(),
                                    imageInfos.size(), null, availableUrls);
                        }
                        listDialog.dismiss();
                    }

                });
                listDialog.setContent(dropDialog, 2);
                listDialog.showDialog(getActivity(), GSCommentPicPickerFragment.class.getName());
            }
            else
            {
                // Opens the viewer on every real photo. Since the add button is last, a photo's
                // strip position equals its index in displayList. Tapping p2 in [p1, p2, add]
                // opens at index 1.
                ArrayList<GSImageInfoModel> displayList = new ArrayList<GSImageInfoModel>();
                for (GSImageInfo i : imageInfos)
                {
                    if (!i.getFilePath().equals("addpic"))
                    {
                        GSImageInfoModel model = new GSImageInfoModel();
                        model.url = "file://" + i.getFilePath();
                        displayList.add(model);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(GSCommentPicPickerFragment.CURRENT_ALL_IMGS, displayList);
                bundle.putInt(GSCommentPicPickerFragment.CURRENT_IMG_INDEX, position);
                // Deleting is allowed in the viewer. onResume reloads whatever list is left under
                // the cache key.
                bundle.putBoolean(GSCommentPicPickerFragment.SHOW_DELETE_BUTTON, true);
                bundle.putSerializable(GSCommentPicPickerFragment.SHOW_BUTTON_BAR, Boolean.valueOf(true));
                GSCommentPicPickerFragment.openImageDisplay(getActivity(), bundle);
            }

        }
    };

    @Override
    public void onPause()
    {
        // Hides the keyboard tied to contentEdit before the fragment stops being active.
        GSKeyBoardHelper.hideKeyboard(getActivity(), new View[] { contentEdit });
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            // Request 9998 returns a list of paths under "KEY_URL". Each path is inserted before
            // the add button in the order received.
            if (requestCode == 9998 && data != null)
            {
                ArrayList<String> resultUrls = data.getStringArrayListExtra("KEY_URL");
                if (null != resultUrls && resultUrls.size() > 0)
                {
                    for (String url : resultUrls)
                    {
                        GSImageInfo gsImageInfo = new GSImageInfo();
                        gsImageInfo.setType("2");
                        gsImageInfo.setLat(String.valueOf(CTLocatManager.getLatitude()));
                        gsImageInfo.setLng(String.valueOf(CTLocatManager.getLongitude()));
                        gsImageInfo.setFilePath(url);
                        imageInfos.add(imageInfos.size() - 1, gsImageInfo);
                    }
                    picAdapter = new GSUploadPicAdapter(getActivity(), true);
                    picAdapter.addAll(imageInfos);
                    imageListView.setAdapter(picAdapter);

                }
            }
            else if (requestCode == 9999)
            {
                // Request 9999 carries no data. The path of the captured image is obtained from
                // scanCapture instead.
                String url = GSImagePickerFragment.scanCapture(getActivity());
                GSImageInfo gsImageInfo = new GSImageInfo();
                gsImageInfo.setType("2");
                gsImageInfo.setLat(String.valueOf(CTLocatManager.getLatitude()));
                gsImageInfo.setLng(String.valueOf(CTLocatManager.getLongitude()));
                gsImageInfo.setFilePath(url);
                imageInfos.add(imageInfos.size() - 1, gsImageInfo);
                picAdapter = new GSUploadPicAdapter(getActivity(), true);
                picAdapter.addAll(imageInfos);
                imageListView.setAdapter(picAdapter);
            }
            // Runs after any successful result, because whether a photo exists changes which hint
            // updateHint shows.
            updateHint(content, hintFormat);
        }
    }

    void uploadNext(int uploadIndex)
    {
        // The adapter count equals imageInfos.size(), so reaching it means every item has been
        // handled. For [p1, add], index 0 uploads p1, index 1 skips the add button, and index 2
        // submits.
        if (picAdapter.getCount() == uploadIndex)
        {
            // 图片上传完成了，可以提交点评的主要内容了。
            this.uploadIndex = 0;
            // An empty price field is submitted as 0. Anything else goes through
            // parseDoubleOrDefault.
            double avgPrice = avgPriceEdit.getText().length() > 0 ? GSStringHelper.parseDoubleOrDefault(avgPriceEdit.getText().toString())
                    : 0d;
            GSCommonUtil.trackEventWithParams("c_comment_msgSubmitStart", "提交点评开始", "", "");
            // Month options are rebuilt at submit time, and the label at selectedTimeIndex is sent
            // rather than the index.
            GSCommentController.saveCommentWriting(getActivity(), poiId, poiValue, poiType.poiType,
                    scoreMaster, scoreSub1, scoreSub2, scoreSub3, content, selectedTypeIndex,
                    getPlayTimeOptions()[selectedTimeIndex], avgPrice, selectedIds,
                    new CommentSubmitCallback(this));
        }
        else
        {
            if (imageInfos.get(uploadIndex).getFilePath().equals("addpic"))
            {
                // Pre-increments the field and passes the new value, so the parameter and the
                // field agree for the next step.
                uploadNext(++this.uploadIndex);
            }
            else
            {
                // 异步上传单张图片
                GSCommonUtil.trackEventWithParams("c_comment_uploadPhotoStart", "上传图片开始", "", "");
                // Starts one upload for the item at uploadIndex and returns. This fragment is
                // handed to ImageUploadCallback together with the activity.
                GSApiManager.getInstance().uploadImage(imageInfos.get(uploadIndex).getType(), imageInfos.get(uploadIndex).getFilePath(), imageInfos.get(uploadIndex).getLat(), imageInfos.get(uploadIndex).getLng(), imageInfos.get(uploadIndex).getPicDate(), new ImageUploadCallback(this, getActivity()));
            }
        }
    }

    boolean validateInput()
    {
        boolean input = true;
        // Copies the current bar values, so the scores used at submit are always the ones on
        // screen at the time of the tap.
        scoreMaster = ratingMaster.getRating();
        scoreSub1 = ratingSub1.getRating();
        scoreSub2 = ratingSub2.getRating();
        scoreSub3 = ratingSub3.getRating();
        content = contentEdit.getText().toString().trim();

        // A 0 overall rating means the user never rated. The sub-ratings are not checked.
        if (scoreMaster == 0)
        {
            input = false;
            GSToastHelper.showToastCenter("请填写所有必填信息以完成点评");
        }
        else if (GSStringHelper.isEmpty(content))
        {
            input = false;
            GSToastHelper.showToastCenter("请填写所有必填信息以完成点评");
        }
        else if (content.length() < 15)
        {
            input = false;
            GSToastHelper.showToastCenter("点评内容至少要写15个字");
        }
        else if (content.length() > 1000)
        {
            input = false;
            GSToastHelper.showToastCenter("点评内容最多写1000字");
        }
        return input;
    }

    void updateHint(String content, String hintFormat)
    {

        // Both branches use the same length ranges and differ only in wording.
        if (hintCounter < 20)
        {
            // Covers lengths 0 to 14 and shows 15 minus the length. Empty text shows 15 and 9
            // characters show 6.
            if (content.length() < 15 && (content.length() >= 0))
            {
                sizeText.setVisibility(View.VISIBLE);
                sizeText.setText(Html.fromHtml("还差"
                        + String.format(hintFormat, 15 - content.length()) + "字，即可发表并获得刮刮卡1张。"));
            }
            else if (content.length() < 60 && content.length() > 0)
            {
                // Item 0 is the add button only when there are no photos, since the button is kept
                // last. This tells whether a photo has been attached.
                if (picAdapter.getItem(0).getFilePath().equals("addpic"))
                {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeText.setText(Html.fromHtml("再加"
                            + String.format(hintFormat, 60 - content.length()) + "字，1张图，中奖概率翻倍。"));
                }
                else
                {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeText.setText(Html.fromHtml("加把劲！再加"
                            + String.format(hintFormat, 60 - content.length()) + "字，中奖概率翻倍。"));

                }
            }
            else if (content.length() >= 60 && content.length() <= 1000 && content.length() > 0)
            {
                if (picAdapter.getItem(0).getFilePath().equals("addpic"))
                {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeText.setText(Html.fromHtml("再加1张图，中奖概率翻倍。"));
                }
                else
                {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeText.setText(Html.fromHtml("太赞了，你完成了1条优质点评。"));
                }
            }
            else if (content.length() > 1000 && content.length() > 0)
            {
                sizeText.setVisibility(View.VISIBLE);
                sizeText.setText(Html.fromHtml("超出"
                        + String.format(hintFormat, content.length() - 1000) + "个字"));
            }
            else
            {
                sizeText.setVisibility(View.GONE);
            }
        }
        else
        {
            if (content.length() < 15 && (content.length() >= 0))
            {
                sizeText.setVisibility(View.VISIBLE);
                sizeText.setText(Html.fromHtml("还差"
                        + String.format(hintFormat, 15 - content.length()) + "字，即可发表。"));
            }
            else if (content.length() < 60 && content.length() > 0)
            {
                if (picAdapter.getItem(0).getFilePath().equals("addpic"))
                {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeText.setText(Html.fromHtml("再加"
                            + String.format(hintFormat, 60 - content.length()) + "字，1张图即为优质点评。"));
                }
                else
                {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeText.setText(Html.fromHtml("加把劲！再加"
                            + String.format(hintFormat, 60 - content.length()) + "字，即为优质点评。"));
                }
            }
            else if (content.length() >= 60 && content.length() <= 1000 && content.length() > 0)
            {
                if (picAdapter.getItem(0).getFilePath().equals("addpic"))
                {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeText.setText(Html.fromHtml("再加1张图，即为优质点评。"));
                }
                else
                {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeText.setText(Html.fromHtml("太赞了，你完成了1条优质点评。"));
                }
            }
            else if (content.length() > 1000 && content.length() > 0)
            {
                sizeText.setVisibility(View.VISIBLE);
                sizeText.setText(Html.fromHtml("超出"
                        + String.format(hintFormat, content.length() - 1000) + "个字"));
            }
            else
            {
                sizeText.setVisibility(View.GONE);
            }
        }

    }

    RatingBar.OnRatingBarChangeListener ratingChangeListener = new RatingBar.OnRatingBarChangeListener()
    {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
        {
            // Only the overall bar drives the label. The sub-ratings are read solely in
            // validateInput.
            if (ratingBar.getId() == R.id.ratingBar_master)
            {
                updateRatingLabel(rating);
            }
        }
    };

    void updateRatingLabel(float v)
    {
        // The cast truncates half stars, so 3.5 shows the label for 3. Values outside 0 to 5 leave
        // the label unchanged.
        switch ((int) v)
        {
        case 0:
            ratingLabel.setText("点击来评分");
            break;
        case 1:
            ratingLabel.setText("很差");
            break;
        case 2:
            ratingLabel.setText("差");
            break;
        case 3:
            ratingLabel.setText("一般");
            break;
        case 4:
            ratingLabel.setText("好");
            break;
        case 5:
            ratingLabel.setText("很好");
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Ignores a click that CheckDoubleClick reports as a double click, so two dialogs do not
        // stack.
        if (CheckDoubleClick.isDoubleClick())
        {
            return;
        }
        final GSListDialog listDialog = new GSListDialog();
        final GSDropdownListView dropDialog = new GSDropdownListView(getActivity());
        switch (v.getId())
        {
        case R.id.playtype:
            GSCommonUtil.trackEventWithParams("Comments", "出游类型", "", "");
            dropDialog.setTitle("出游类型");
            dropDialog.setItemsArray(getPlayTypeOptions());
            if (getPlayTypeOptions() != null)
            {
                dropDialog.setMaxVisibleRows(getPlayTypeOptions().length);
            }
            // Before any pick, -1 is passed as the selected position.
            dropDialog.setSelectedPosition(selectedTypeIndex);
            dropDialog.setItemClickListener(new GSDropdownListView.OnDropdownItemClickListener() {

                @Override
                public void onItemClick(int arg2, Object arg1)
                {
                    // The dropdown index is stored directly. It indexes getPlayTypeOptions both
                    // here and when submitted.
                    selectedTypeIndex = arg2;
                    playTypeText.setText(String.valueOf(getPlayTypeOptions()[selectedTypeIndex]));
                    listDialog.dismiss();

                }
            });

            listDialog.setContent(dropDialog, getPlayTypeOptions().length);
            listDialog.showDialog(getActivity(), GSCommentAddFragment.class.getName());
            break;
        case R.id.playtime:
            GSCommonUtil.trackEventWithParams("Comments", "游玩时间", "", "");
            dropDialog.setTitle("出游时间");
            dropDialog.setItemsArray(getPlayTimeOptions());
            if (getPlayTimeOptions() != null)
            {
                dropDialog.setMaxVisibleRows(getPlayTimeOptions().length);
            }
            dropDialog.setSelectedPosition(selectedTimeIndex);
            dropDialog.setItemClickListener(new GSDropdownListView.OnDropdownItemClickListener() {

                @Override
                public void onItemClick(int arg2, Object arg1)
                {
                    // The index is kept, and the month text is looked up again from a freshly
                    // built list.
                    selectedTimeIndex = arg2;
                    playTimeText.setText(getPlayTimeOptions()[selectedTimeIndex]);
                    listDialog.dismiss();
                }

            });

            listDialog.setContent(dropDialog, getPlayTimeOptions().length);
            listDialog.showDialog(getActivity(), GSCommentAddFragment.class.getName());
            break;
        default:
            break;
        }
    }

    String[] getPlayTimeOptions()
    {
        // Builds 36 month labels, newest first, with index 0 as the current month. The list is
        // recomputed on every call.
        String[] TimeList = new String[36];
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        TimeList[0] = df.format(c.getTime()).replace("-", "年") + "月";
        for (int i = 1; i < 36; i++)
        {
            // Calendar.add moves the year back when it steps past January, so the labels stay
            // continuous across years.
            c.add(Calendar.MONTH, -1);
            // Each "yyyy-MM" string has its dash replaced with the year character, and the month
            // character is appended.
            TimeList[i] = df.format(c.getTime()).replace("-", "年") + "月";
        }
        return TimeList;

    }

    String[] getPlayTypeOptions()
    {
        // Five fixed trip types. A pick is stored by its index, which is what gets submitted.
        return new String[] { "情侣出游", "家庭亲子", "朋友旅行", "商务旅行", "单身旅行" };
    }
}
