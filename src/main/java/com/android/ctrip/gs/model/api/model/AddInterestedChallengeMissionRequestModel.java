/*
 * Request body marking a user's interest in a challenge mission, identified by the two ids, plus
 * the inherited head.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AddInterestedChallengeMissionRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 用户ID
     */
    public long UserId;
    /**
     * 待一起去的挑战ID
     */
    public long ChallengeMissionId;
}
