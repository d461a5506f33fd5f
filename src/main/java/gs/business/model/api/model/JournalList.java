/*
 * Serializable journal summary row with type, id and label numbers, a double AveragePrice, love,
 * comment and look counters, and strings for title, cover, publish time and author; counters start
 * at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class JournalList implements Serializable {

    private static final long serialVersionUID = 1L;

    public long JournalType;

    public long JournalId;

    public String Title = "";

    public String CoverImg = "";

    public String PublishTime = "";

    public long DayCount;

    public long PicCount;

    public long Label;

    public double AveragePrice;

    public long LoveCount;

    public long CommentCount;

    public long LookCount;

    public long FromType;

    public String AuthorName = "";

}
