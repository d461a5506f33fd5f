/*
 * Holds one search keyword, which the constructor starts as the empty string.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class CyWikiDetailSearchHistoryModel implements Serializable {
     public String keyWord;

    public CyWikiDetailSearchHistoryModel() {
        this.keyWord = "";
    }
}
