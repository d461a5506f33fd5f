/*
 * Builds the footer row under a note's detail list and drives its comment, like, edit and
 * reading-type buttons. The constructor inflates and attaches the footer at once. setNote must
 * then run before any button works, because it stores the note in model and attaches
 * clickListener. That one listener dispatches on view id: comments open the comment list, like
 * goes through login and the like APIs, edit turns the note's nodes into story edit models, and
 * reading type opens a chooser. Like responses update model's LikeCount and IsLike in place, so
 * each later toggle reads the new state.
 */
package com.ctrip.gs.note.features.reading;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.gs.note.GSStoryActivity;
import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;
import com.ctrip.gs.note.features.reading.type.NoteReadingType;
import com.ctrip.gs.note.widget.NoteImageTypeSwitchDialog;
import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.AddLikeRequestModel;
import gs.business.model.api.model.AddLikeResponseModel;
import gs.business.model.api.model.Node;
import gs.business.model.api.model.Result_;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteCancelLikeRequestModel;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteCancelLikeResponseModel;
import gs.business.utils.CheckDoubleClick;
import gs.business.utils.GSAnimationHelper;
import gs.business.utils.GSStringHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteDetailFooter {
    NoteDetailActivity activity;
    private ListView listView;
    private LayoutInflater inflater;
    private View footerView;
    private NoteDetailHeader titleHeader;
    /**
     * All four buttons share this listener. It returns early on a double click, so a quick second
     * tap fires neither a tracking event nor an action. Edit is ignored when the note has no
     * nodes, even if the edit view is visible.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (CheckDoubleClick.isDoubleClick())
                return;
            if (R.id.comment_view == view.getId()) {
                GSCommonUtil.trackEventWithParams("c_comments", "", "", "");
                // The note Id is narrowed to int for the comment list, which is started for a
                // result on this activity.
                NoteCommentListActivity.startForResult(activity, (int) model.Id);
            } else if (R.id.fucking_view == view.getId()) {
                GSCommonUtil.trackEventWithParams("c_good", "", "", "");
                toggleLike();
            } else if (R.id.edit_view == view.getId() && model.Nodes.size() > 0) {
                GSCommonUtil.trackEventWithParams("c_edit", "", "", "");
                GSStoryActivity.goToStoryActivityUsingData(activity, buildStoryModel());
            } else if (R.id.reading_type_view == view.getId()) {
                // The chooser opens on the stored reading type. A selection persists the new
                // value, updates the footer label and asks the activity to reInit so the content
                // is rebuilt in that mode.
                new NoteImageTypeSwitchDialog(activity, NoteReadingType.getReadingTypeByValue(GSPreferencesHelper.getNoteReadingType()), new NoteImageTypeSwitchDialog.switchImageTypeCallback() {
                    @Override
                    public void onTypeSelected(NoteReadingType type) {
                        GSPreferencesHelper.setNoteReadingType(type.type);
                        readingTypeText.setText(type.typeName);
                        activity.reInit();
                        // Only type values 0, 1 and 2 are tracked; any other value is saved
                        // without an event.
                        switch (type.type) {
                            case 0:
                                GSCommonUtil.trackEventWithParams("c_more_word", "", "", "");
                                break;
                            case 1:
                                GSCommonUtil.trackEventWithParams("c_highpic", "", "", "");
                                break;
                            case 2:
                                GSCommonUtil.trackEventWithParams("c_nomarlpic", "", "", "");
                                break;
                        }
                    }
                }).show();
            }
        }
    };
    ImageView likeIcon;
    TextView likeCountText;
    TextView readingTypeText;
    /**
     * This is the note bound by setNote and is null until then; the like callbacks change its
     * LikeCount and IsLike in place.
     */
    Result_ model;
    View likeView;
    private View editView;
    private View commentView;
    private View readingTypeView;
    private TextView commentCountText;


    public NoteDetailFooter(NoteDetailActivity activity, ListView listView, NoteDetailHeader titleHeader) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.listView = listView;
        this.titleHeader = titleHeader;
        // The footer is attached as soon as the object is built, before any note is bound.
        addFooter();
    }

    private void addFooter() {
        // The footer is inflated with no parent, and addFooterView supplies the list's layout
        // params.
        footerView = inflater.inflate(R.layout.note_detail_footer, null);
        listView.addFooterView(footerView);

        commentView = footerView.findViewById(R.id.comment_view);
        commentCountText = (TextView) footerView.findViewById(R.id.comment_count_tv);
        likeView = footerView.findViewById(R.id.fucking_view);
        likeIcon = (ImageView) footerView.findViewById(R.id.fucking_iv);
        likeCountText = (TextView) footerView.findViewById(R.id.fucking_count_tv);
        editView = footerView.findViewById(R.id.edit_view);
        readingTypeView = footerView.findViewById(R.id.reading_type_view);
        readingTypeText = (TextView) footerView.findViewById(R.id.reading_type_tv);
    }

    /**
     * setNote can be called again for a new note, since each bind re-reads model and re-sets the
     * listeners.
     */
    public void setNote(Result_ note) {
        this.model = note;
        bindCommentButton();
        bindLikeButton();
        bindEditAndType();
    }

    private void bindCommentButton() {
        commentView.setOnClickListener(clickListener);
        // A zero count shows the bare label; otherwise the raw count follows it, so 12 gives "评论
        // 12".
        if (model.ReplyCount == 0)
            commentCountText.setText("评论");
        else commentCountText.setText("评论 " + model.ReplyCount);
    }

    private void bindLikeButton() {
        // The icon is re-enabled on every bind, so each newly bound note starts clickable.
        likeIcon.setEnabled(true);
        likeView.setOnClickListener(clickListener);
        if (model.LikeCount == 0)
            likeCountText.setText("赞");
        else likeCountText.setText("赞 " + model.LikeCount);
        // The icon follows IsLike, using the pressed drawable when the note is liked.
        if (model.IsLike)
            likeIcon.setImageResource(R.drawable.note_fucking_pressed);
        else likeIcon.setImageResource(R.drawable.note_fucking);
    }

    private void bindEditAndType() {
        // Only the owner sees the edit view, and a GONE view receives no taps even though its
        // listener is attached.
        editView.setVisibility(model.IsOwner ? View.VISIBLE : View.GONE);
        editView.setOnClickListener(clickListener);
        readingTypeView.setOnClickListener(clickListener);
        // The label comes from the stored preference, not the note, so it matches what the chooser
        // last saved.
        readingTypeText.setText(NoteReadingType.getReadingTypeByValue(GSPreferencesHelper.getNoteReadingType()).typeName);


    }

    /**
     * Unlike the initial bind, this passes the count through GSStringHelper.formatCount; zero
     * still shows the bare label.
     */
    public void updateCommentCount(int commentCount) {
        if (commentCount == 0)
            commentCountText.setText("评论");
        else {
            String commString = GSStringHelper.formatCount(commentCount);
            commentCountText.setText("评论 " + commString);
        }
    }

    /**
     * Packs the note's id, title, district and nodes into the model the story editor opens with;
     * DistrictId is narrowed to int.
     */
    final StoryCommunicateModel buildStoryModel() {
        StoryCommunicateModel model = new StoryCommunicateModel();
        model.setStoryId(this.model.Id);
        model.setTitle(this.model.Title);
        model.setDistrictId((int) this.model.DistrictId);
        model.setDistrictName(this.model.DistrictName);
        model.setData(buildStoryEditModels());
        return model;

    }

    @NonNull
    private List<StoryEditModel> buildStoryEditModels() {
        List<StoryEditModel> story = new ArrayList<>();
        for (Node noteNodes : this.model.Nodes) {
            StoryEditModel editModel = new StoryEditModel();
            ImageInfo imageInfo = new ImageInfo();
            if (noteNodes.Picture == null || noteNodes.Picture.Picture == null || TextUtils.isEmpty(noteNodes.Picture.Picture.DynamicUrl)) {
                editModel.setText(noteNodes.Text);
                editModel.setType(StoryEditModel.TYPE_TEXT);
                editModel.setImageInfo(imageInfo);
            } else {
                editModel.setText(noteNodes.Text);
                editModel.setType(StoryEditModel.TYPE_IMAGE);

                // A picture whose id equals the note's CoverImageId is flagged as the cover.
                if (this.model.CoverImageId == noteNodes.Picture.Picture.Id) {
                    editModel.setIsCover(true);
                }

                imageInfo.id = noteNodes.Picture.Picture.Id;
                imageInfo.description = noteNodes.Picture.Picture.Description;
                imageInfo.createTime = noteNodes.Picture.Picture.ShootTime;
                imageInfo.imgPath = noteNodes.Picture.Picture.DynamicUrl;
                imageInfo.nickName = noteNodes.Picture.Picture.Nickname;
                imageInfo.imgName = noteNodes.Picture.Picture.Title;
                imageInfo.lon = String.valueOf(noteNodes.Picture.Picture.Lon);
                imageInfo.lat = String.valueOf(noteNodes.Picture.Picture.Lat);
                editModel.setImageInfo(imageInfo);
                editModel.setImageId(noteNodes.Picture.Picture.Id);
            }
            story.add(editModel);
        }
        return story;
    }

    /**
     * A logged-in user toggles at once; otherwise the login flow runs first, and the same toggle
     * follows only on RESULT_OK. IsLike is read when the toggle actually runs, so the
     * add-or-cancel choice uses the state at that moment.
     */
    final void toggleLike() {
        if (GSLoginManager.isLoggedIn()) {
            // The icon blinks as feedback before the request answers.
            GSAnimationHelper.blinkView(likeIcon);
            if (this.model.IsLike) {
                cancelLike();
            } else {
                addLike();
            }
        } else {
            GSLoginUtil.loginWithMember(activity, new GSLoginManager.loginCallback() {
                @Override
                public void onLoginResult(int result) {
                    if (result == Activity.RESULT_OK) {
                        GSAnimationHelper.blinkView(likeIcon);
                        if (NoteDetailFooter.this.model.IsLike) {
                            cancelLike();
                        } else {
                            addLike();
                        }
                    }
                }
            });

        }
    }

    final void addLike() {

        // Further taps on the like view are blocked until the add request answers, and both
        // callbacks restore clickability.
        likeView.setClickable(false);
        AddLikeRequestModel model = new AddLikeRequestModel();
        // cancelLike sends the same BusinessType, BusinessId and Platform values, so both calls
        // address the same note.
        model.BusinessType = 0;
        model.BusinessId = this.model.Id;
        model.Platform = 1;
        GSApiManager.getInstance().addTravelLike(model, new GSApiCallback<AddLikeResponseModel>(activity) {

            @Override
            protected void onSuccess(AddLikeResponseModel addLikeResponseModel) {
                likeView.setClickable(true);
                // A null body counts as failure and leaves the count alone. Otherwise the count
                // and state update locally without a refetch, so 4 likes become "赞 5".
                if (addLikeResponseModel != null) {
                    NoteDetailFooter.this.model.LikeCount += 1;
                    NoteDetailFooter.this.model.IsLike = true;
                    likeIcon.setImageResource(R.drawable.note_fucking_pressed);
                    likeCountText.setText("赞 " + NoteDetailFooter.this.model.LikeCount);
                    Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show();
                    GSAnimationHelper.pulseView(likeIcon);
                } else {
                    Toast.makeText(activity, "点赞失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onError(final int code, String message) {
                likeView.setClickable(true);
                // The server's already-liked message is treated as liked state: IsLike becomes
                // true and the icon switches, but the count is not changed.
                if ("已喜欢过".equals(message)) {
                    NoteDetailFooter.this.model.IsLike = true;
                    likeIcon.setImageResource(R.drawable.note_fucking_pressed);
                } else {
                    Toast.makeText(activity, "点赞失败，请重新尝试", Toast.LENGTH_SHORT).show();
                }
                // This clears any animation left on the icon from the tap.
                likeIcon.setAnimation(null);
            }
        });
    }

    final void cancelLike() {
        // The icon's animation is cleared before the request is sent. Unlike addLike, the like
        // view stays clickable while the request is pending.
        likeIcon.setAnimation(null);
        GSTinyTravelNoteCancelLikeRequestModel model = new GSTinyTravelNoteCancelLikeRequestModel();
        model.BusinessType = 0;
        model.BusinessId = this.model.Id;
        model.Platform = 1;
        GSApiManager.getInstance().cancelLike(model, new GSApiCallback<GSTinyTravelNoteCancelLikeResponseModel>(activity) {

            @Override
            protected void onSuccess(GSTinyTravelNoteCancelLikeResponseModel cancelLikeResponseModel) {
                // A non-null body drops the count by one and sets IsLike to false; a null body
                // only shows the failure toast.
                if (cancelLikeResponseModel != null) {
                    NoteDetailFooter.this.model.LikeCount -= 1;
                    likeIcon.setImageResource(R.drawable.note_fucking);
                    NoteDetailFooter.this.model.IsLike = false;
                    likeCountText.setText("赞 " + NoteDetailFooter.this.model.LikeCount);
                    Toast.makeText(activity, "已取消", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "取消点赞失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onError(final int code, String message) {
                // On error the model, icon and count are left as they were.
                Toast.makeText(activity, "取消点赞失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
