/*
 * Carries one daily chat item: cover and head image URLs, several text fields and a long id, with
 * every string starting empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class TodayChat implements Serializable{
	private static final long serialVersionUID = 1L;
	public String CoverImageUrl="";
	public String HeadImageUrl="";
	public String Travel="";
	public String Destination="";
	public String BriefIntroduction="";
	public String Recommendation="";
	public long TodayChatId;
}
