/*
 * Request body naming the chat entry by TodayChatId, plus the inherited request head.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AddTodayChatShareitRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 闲聊ID
     */
    public long TodayChatId;
}
