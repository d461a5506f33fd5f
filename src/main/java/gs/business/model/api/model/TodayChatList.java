/*
 * Repeats the daily chat fields of TodayChat and adds scheduling data (effective week, plus
 * effective date and online time as text), the destination's id and URL, the source travel's id,
 * type, label, URL, name and nickname, and ShareitNumber. Every string starts empty and every
 * numeric field starts at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class TodayChatList implements Serializable{
	private static final long serialVersionUID = 1L;
	public String CoverImageUrl="";
	public String HeadImageUrl="";
	public String Travel="";
	public String Destination="";
	public String BriefIntroduction="";
	public String Recommendation="";
	public long TodayChatId;
	public long EffectiveWeek;
	public String EffectiveDate="";
	public String OnLineTime="";
	public long DestinationId;
	public String DestinationUrl="";
	public long SourceTravelId;
	public long SourceTravelType;
	public long SourceTravelLabel;
	public String SourceTravelUrl="";
	public long ShareitNumber;
	public String SourceTravelName="";
	public String SourceTravelNickname="";
}
