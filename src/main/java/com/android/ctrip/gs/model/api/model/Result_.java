/*
 * Full travel note record: identity, type, label, days, departure date, companion type, spend,
 * district, platform, counters, status, title, times, source, author data, content, cover images,
 * tags, visited districts, classic pictures and nodes. All strings and lists start empty, and the
 * counters start at 0. PictureCount and ImageCount are two separate image counters, and TravelDays
 * and DayCount two separate day counts, and the class does not keep either pair in agreement.
 * IsLike and IsCollection are documented as 1 or 0 but declared boolean, so they carry true or
 * false.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Consume is a double here while Result______ declares it as a long, so copying a value from this
 * class to that one would drop any fraction; for example 1500.5 becomes 1500.
 */
public class Result_ implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 游记Id
	 */
	public long Id;

	/**
	 * 游记赞数量
	 */
	public long LikeCount;

	/**
	 * 游记收藏数量
	 */
	public long CollectionCount;

	/**
	 * 互动区未读回复消息数量(个)
	 */
	public long UnReadRelplyCount;

	/**
	 * 游记类型(个人/结伴)1个人，2结伴游
	 */
	public long TravelType;

	/**
	 * 后台配置，标签，（1=限时优惠,2=热门出行季,3=超低价格,4=趣玩,5=轻享,6=国内,优选电子画册所使用的数据）
	 */
	public long Label;

	/**
	 * 出行天数
	 */
	public long TravelDays;

	/**
	 * 出游时间
	 */
	public String DepartureDate = "";

	/**
	 * 同行人类型（默认为0）0=默认，1=我独自，2=情侣，3=夫妻，4=亲友，5=家庭，6=同事
	 * ，7=同学/同好，8=其他人数较少 20以上=结伴多人
	 */
	public long CompanionType;

	/**
	 * 消费，0-1000，1000-3000
	 */
	public double Consume;

	/**
	 * 地点
	 */
	public long DistrictId;

	/**
	 * 平台类型：iPhone=1,Android=2,Others=3
	 */
	public long PlatForm;

	/**
	 * 图片数量
	 */
	public long PictureCount;

	/**
	 * 图片数量
	 */
	public long ImageCount;

	/**
	 * 天数
	 */
	public long DayCount;

	/**
	 * 回复数量
	 */
	public long ReplyCount;

	/**
	 * 游记状态
	 */
	public long TravelStatus;

	/**
	 * 浏览数量
	 */
	public long VisitCount;
	
	/**
	 * 游记标题
	 */
	public String Title = "";

	/**
	 * 发布时间，显示游记刷新时间
	 */
	public String PublishTime = "";

	/**
	 * 更新时间
	 */
	public String UpdateTime = "";

	/**
	 * 来源类型，官方：1,UGC:2，由内容组给出具体的来源类型说明
	 */
	public long SourceType;

	/**
	 * 目的地名称
	 */
	public String DistrictName = "";

	/**
	 * 版本号
	 */
	public long Version;

	/**
	 * 游记封面图url
	 */
	public String CoverImageUrl = "";
	
	/**
	 * 是否是作者
	 */
	public boolean IsOwner;

	/**
	 * 作者昵称
	 */
	public String Nickname = "";

	/**
	 * TS修改时间（系统更新时间，数据处理时间,游记、攻略通用）
	 */
	public String SystemUpdateTime = "";

	/**
	 * 游记标签（去掉判断逻辑，直接返回给终端）
	 */
	public List<Tag> Tags = new ArrayList<Tag>();

	/**
	 * 用户个人介绍地址
	 */
	public String UserUrl = "";

	/**
	 * 足迹
	 */
	public List<TravelDistrict> TravelDistricts = new ArrayList<TravelDistrict>();

	/**
	 * 用户头像地址
	 */
	public String UserHeadPhoto = "";

	/**
	 * 用户id
	 */
	public long UserId;

	/**
	 * 游记内容
	 */
	public String Content = "";

	/**
	 * 主图列表URL
	 */
	public List<ClassicTravelPicture> ClassicTravelPictures = new ArrayList<ClassicTravelPicture>();

	/**
	 * 游记简介
	 */
	public String Brief = "";

	/**
	 * 游记url
	 */
	public String Url = "";

	/**
	 * 游记节点
	 */
	public List<Node> Nodes = new ArrayList<Node>();

	/**
	 * 封面小图url
	 */
	public String CoverSmallImageUrl = "";

	/**
	 * 用户CtripUid
	 */
	public String CtripUid = "";

	/**
	 * 封面图Id
	 */
	public long CoverImageId;

	/**
	 * 用户微锐认证类型
	 */
	public String Auth = "";

	/**
	 * 动图URL
	 */
	public String CoverDynamicImageUrl = "";

	/**
	 * 游记是否被该用户赞过(1-赞过，0-没有赞过)
	 */
	public boolean IsLike;

	/**
	 * 游记是否被该用户收藏(1-收藏过，0-没有收藏)
	 */
	public boolean IsCollection;

	/**
	 * 封面图的基本URL，用于拼接成业务需要的各种规格
	 */
	public String CoverImageBaseUrl = "";

}
