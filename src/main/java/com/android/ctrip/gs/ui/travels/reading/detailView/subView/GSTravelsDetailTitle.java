/*
 * Handles the detail page title bar's back, collect and share buttons for one travel note. The
 * constructor wires the back button and immediately asks the server whether the note is collected,
 * using only the note id, because the note object arrives later in bindData. bindData sets the
 * collect icon from the collected flag and attaches the share and collect listeners. A collect tap
 * calls addCollection or removeCollection depending on collected, going through login with
 * TitleLoginCallback when signed out. Each request hands this instance to its response callback.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.travels.type.GSTravelsLabelType;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GSCollectionCancelRequestModel;
import gs.business.model.api.model.GSCollectionInsertRequestModel;
import gs.business.model.api.model.GSCollectionJudgeRequestModel;
import gs.business.model.api.model.Result_;
import gs.business.utils.GSShareHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.widget.GSTitleView;

/**
 *
 * 通用标题栏的收藏、分享相关
 *
 */
public class GSTravelsDetailTitle implements View.OnClickListener {
    private Result_ note;
    private FragmentActivity activity;
    ImageView collectIcon;
    private ImageView shareIcon;
    private GSTitleView titleView;
    private String coverImageUrl;
    private String noteUrl;

    private ImageView backButton;
    /**
     * Starts false and is read by bindData and by the collect tap. Package visibility lets the
     * collection and login callbacks in this package reach it.
     */
    boolean collected = false;

    public GSTravelsDetailTitle(FragmentActivity activity, long noteId) {
        this.activity = activity;
        initViews();
        // The collection check needs only the id, so it runs before the note is bound.
        checkCollection(noteId);
    }

    private void initViews() {
        collectIcon = (ImageView) activity.findViewById(R.id.mCollect);
        shareIcon = (ImageView) activity.findViewById(R.id.mShare);
        backButton = (ImageView)activity.findViewById(R.id.mBtnBack);
        // Only the back button works before bindData; share and collect both read note, so their
        // listeners are attached there.
        backButton.setOnClickListener(this);
    }

    public void bindData(Result_ note) {
        this.note = note;
        this.coverImageUrl = this.note.CoverImageUrl;
        this.noteUrl = this.note.Url;
        // The icon reflects collected as it stands when bindData runs.
        if (collected) {
            collectIcon.setImageResource(R.drawable.poi_title_collected);
        } else {
            collectIcon.setImageResource(R.drawable.poi_title_not_collect);
        }
        shareIcon.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
    }

    /**
     * Four label types get their name wrapped in 【】; any other type yields an empty prefix, so the
     * share title then starts directly with the note title.
     */
    private String getLabelPrefix(long label) {
        String prefix = "";
        GSTravelsLabelType lableType = GSTravelsLabelType.getTravelsDetailLabelByType(label);
        switch (lableType) {
            case HIGH_QUALITY:
            case BEAUTIFUL_PIC:
            case PRACTICAL:
            case CLASSIC:
                prefix = "【" + lableType.name + "】";
                break;
            default:
                break;
        }
        return prefix;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnBack:
                activity.finish();
                break;
            case R.id.mCollect:
                // Signed-in users toggle at once; others log in first, and TitleLoginCallback
                // repeats the same toggle.
                if (GSLoginManager.isLoggedIn()) {
                    if (collected) {
                        removeCollection();
                    } else {
                        addCollection();
                    }
                } else {
                    GSLoginUtil.loginWithMember(activity, new TitleLoginCallback(this));
                }
                break;
            case R.id.mShare:
                GSCommonUtil.trackEventWithParams("Travelnotes_Detail", "分享", "", "");
                // Example: a CLASSIC note gives "【" + label name + "】" + title + "|旅行指南"; an
                // unlabelled one gives title + "|旅行指南".
                String title = getLabelPrefix(note.Label) + note.Title + "|旅行指南";
                String[] content = GSShareHelper.buildTravelsShareContents(note.Title, note
                        .Nickname, noteUrl);
                GSShareHelper.showShareDialog(activity, title, content, coverImageUrl, noteUrl);
                break;
        }
    }

    final void addCollection() {
        GSCollectionInsertRequestModel request = new GSCollectionInsertRequestModel();
        // Add, cancel and check requests all send the same type code 7 with the note id.
        request.CollectionTypeId = 7L;
        request.BusinessId = note.Id;
        // Only the add request also carries the note's district id.
        request.DistrictId = note.DistrictId;
        GSApiManager.getInstance().addCollection(request, new CollectionInsertCallback(this, activity));
    }

    final void removeCollection() {
        GSCollectionCancelRequestModel requestModel = new GSCollectionCancelRequestModel();
        requestModel.BusinessTypeId = 7L;
        requestModel.BusinessId = note.Id;
        GSApiManager.getInstance().cancelCollection(requestModel, new CollectionCancelCallback
                (this, activity));
    }

    private void checkCollection(long noteId) {
        GSCollectionJudgeRequestModel requestModel = new GSCollectionJudgeRequestModel();
        requestModel.BusinessTypeId = 7L;
        requestModel.BusinessId = noteId;
        GSApiManager.getInstance().getCollectionJudge(requestModel, new CollectionJudgeCallback
                (this, activity));
    }
}
