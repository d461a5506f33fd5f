package gs.business.model.api.model;

import java.io.Serializable;

public class Result implements Serializable
{
	/**
	 * Repeats the declared defaults; Image is set only here, so it starts non-null.
	 */
	public Result()
	{
		PoiType = "";
		Image = new Image_();
		PoiId = 0;
		SortNo = 0;
		IsPublish = false;
		LastUpdateTime = "";
	}
	
	private static final long serialVersionUID = 1L;
	public long PoiId;//交点Id
	/**
	 * The listed codes are held as text, so compare with strings such as "2".
	 */
	public String PoiType = "";//交点类型        0:无  <p> 1:攻略亮点    <p>  2:美食   <p>  3:娱乐 <p> 4:风俗            <p> 5:住宿       <p> 6:交通        <p> 7:用品     <p>  8:一般行政区划  <p> 9：自然地理灾害
	public Image_ Image;//图片地址  　
	public long SortNo;//景点顺序
	public boolean IsPublish;//是否在线    true：线上发布      false：未发布
	public String LastUpdateTime = "";//最后更新时间
}
