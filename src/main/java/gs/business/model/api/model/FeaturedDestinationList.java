/*
 * Featured-destination record for a given month, with publication and editing metadata. IsChina
 * and PublishStatus are longs used as 0/1 flags, so any other value matches neither documented
 * meaning. Edit and change times are held as plain strings.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class FeaturedDestinationList implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 目的地ID */
	public long DestinationId;
	/** 特色目的地ID */
	public long FeaturedDestinationId;
	/** 是否在华,0不在华，1在华 */
	public long IsChina;
	/** 月份 */
	public long Month;
	/** 发布状态,0未发布，1已发布 */
	public long PublishStatus;
	/** 主题页URL */
	public String Url = "";
	/** 目的地名称 */
	public String Destination = "";
	/** 推荐文案 */
	public String Recommended = "";
	/** 创建者 */
	public String Creator = "";
	/** 编辑者 */
	public String Editor = "";
	/** 编辑时间 */
	public String EditedTime = "";
	/** 数据最后更改时间 */
	public String DataChangeLastTime = "";
	/** 数据创建时间 */
	public String DataChangeCreateTime = "";

}
