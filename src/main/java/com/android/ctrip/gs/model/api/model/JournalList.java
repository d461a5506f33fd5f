/*
 * Journal summary of long ids, type codes and counts, a double AveragePrice, and title, author,
 * cover and PublishTime strings; the numbers start at 0 and the strings empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class JournalList
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public double AveragePrice;
    public String AuthorName = "";
    public long CommentCount;
    public String CoverImg = "";
    public long DayCount;
    public long FromType;
    public long JournalId;
    public long JournalType;
    public long Label;
    public long LookCount;
    public long LoveCount;
    public long PicCount;
    public String PublishTime = "";
    public String Title = "";
}
