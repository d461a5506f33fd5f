/*
 * Holds a CommentInfo list of CommentInfo___ items, created empty, and a separate TotalCount.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCommentsInfo
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public List<CommentInfo___> CommentInfo = new ArrayList();
    public long TotalCount;
}
