/*
 * One ranking entry: a numeric RankId, a title and an image URL.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class TopRankList implements Serializable {
    private static final long serialVersionUID = 1L;
    public long RankId;
    public String Title = "";
    public String RankImgUrl = "";
}
