/*
 * Flattens a challenge mission detail response into list rows: buildEntities emits a name row, a
 * description row and a count row, then one row per comment. Every row is the same class, tagged
 * with its viewType. Each factory fills only the fields that row type carries and leaves the rest
 * at their defaults.
 */
package com.android.ctrip.gs.ui.challenge.entity;

import gs.business.model.api.model.ChallengeCommentList;
import gs.business.model.api.model.GetChallengeMissionDetailResponseModel;
import com.android.ctrip.gs.ui.challenge.util.GSChallengeDetailViewType;

import java.util.ArrayList;
import java.util.List;

public class GSChallengeDetailViewEntity {
	public GSChallengeDetailViewType viewType;

	public String missionName = "";
	public String title = "";
	public String subtitle = "";
	public String description = "";

	public String coverImageUrl = "";
	/**
	 * selected, progress, the rating fields, sortOrder, createdTime and entityId are set by none
	 * of the factories here, so they keep their defaults.
	 */
	public boolean selected;

	public double progress;

	public long challengeCount;

	public boolean interested;
	public long interestedCount;

	public boolean challenged;

	public double averageRating;
	public double rating;
	public double maxRating;

	public long commentId;
	public String comment = "";
	public long userId;
	public String userName = "";
	public String userImageUrl = "";
	public String commentTime = "";
	public long supportCount;

	public long sortOrder;
	public long createdTime;

	public long entityId;

	/**
	 * Private, so outside code gets rows only through buildEntities.
	 */
	private GSChallengeDetailViewEntity(GSChallengeDetailViewType viewType) {
		this.viewType = viewType;
	}

	/**
	 * The name row carries the interested flag alongside the mission name.
	 */
	private static GSChallengeDetailViewEntity createNameEntity(GetChallengeMissionDetailResponseModel model) {
		GSChallengeDetailViewEntity result = new GSChallengeDetailViewEntity(
				GSChallengeDetailViewType.CHALLENG_NAME);
		result.missionName = model.ChallengeMission.ChallengeMissionName;
		result.interested = model.ChallengeMission.IsInterested;
		return result;
	}

	/**
	 * The description row also carries the challenged flag and the interested count.
	 */
	private static GSChallengeDetailViewEntity createDescriptionEntity(GetChallengeMissionDetailResponseModel model) {
		GSChallengeDetailViewEntity result = new GSChallengeDetailViewEntity(
				GSChallengeDetailViewType.CHALLENG_DESCRIPTION);
		result.challenged = model.ChallengeMission.IsChallenged;
		result.interestedCount = model.ChallengeMission.InterestedCount;
		result.description = model.ChallengeMission.Description;
		return result;
	}

	private static GSChallengeDetailViewEntity createCountEntity(GetChallengeMissionDetailResponseModel model) {
		GSChallengeDetailViewEntity result = new GSChallengeDetailViewEntity(
				GSChallengeDetailViewType.CHALLENG_COUNT);
		result.challengeCount = model.ChallengeMission.ChallengeCount;
		return result;
	}

	/**
	 * Copies one comment's id, author, text, time, cover image and support count.
	 */
	private static GSChallengeDetailViewEntity createCommentEntity(
			ChallengeCommentList model) {
		GSChallengeDetailViewEntity result = new GSChallengeDetailViewEntity(
				GSChallengeDetailViewType.CHALLENG_COMMENT);
		result.commentId = model.ChallengeCommentId;
		result.coverImageUrl = model.CoverImageUrl;
		result.comment = model.Comment;
		result.userId = model.UserId;
		result.userName = model.UserName;
		result.userImageUrl = model.UserImageUrl;
		result.commentTime = model.CommentTime;
		result.supportCount = model.SupportCount;
		return result;
	}
	
	/**
	 * A null model yields null rather than an empty list. Example: a response with two comments
	 * gives five rows: name, description, count, then the two comments in response order.
	 */
	public static List<GSChallengeDetailViewEntity> buildEntities(GetChallengeMissionDetailResponseModel model){
		if(model==null)
			return null;
		
		List<GSChallengeDetailViewEntity> result = new ArrayList<GSChallengeDetailViewEntity>();
		result.clear();
		
		result.add(createNameEntity(model));
		result.add(createDescriptionEntity(model));
		result.add(createCountEntity(model));
		
		for (ChallengeCommentList item : model.ChallengeCommentList) {
			result.add(createCommentEntity(item));
		}
		return result;
	}
}
