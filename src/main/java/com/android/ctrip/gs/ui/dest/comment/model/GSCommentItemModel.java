/*
 * Holds one comment for display: its place, text, ratings, counts, like and selection flags, and
 * its images. Images from two source shapes are converted into the single Image___ type, either
 * with full details or with IDs only, and appended to a list that starts empty.
 */
package com.android.ctrip.gs.ui.dest.comment.model;

import gs.business.model.api.model.Image___;
import gs.business.model.api.model.Image____;
import gs.business.model.api.model.Image______;

import java.util.ArrayList;
import java.util.List;

public class GSCommentItemModel
{

	long publishStatus;
	String publishTime;
	/**
	 * poiId and itemId are boxed and may be null, unlike the other numeric fields.
	 */
	Long poiId;
	long usefulCount;
	String subRating;
	String poiName;
	boolean liked;
	long totalCount;
	Long itemId;
	String title;
	String address;
	String totalStar;
	String content;
	boolean selected = false;
	/**
	 * -1 until setPoiType is called.
	 */
	int poiType = -1;
	List<Image___> images = new ArrayList<Image___>();

	public long getPublishStatus()
	{
		return publishStatus;
	}

	public void setPublishStatus(long publishStatus)
	{
		this.publishStatus = publishStatus;
	}

	public Long getPoiId()
	{
		return poiId;
	}

	public void setPoiId(Long poiId)
	{
		this.poiId = poiId;
	}

	public String getSubRating()
	{
		return subRating;
	}

	public void setSubRating(String subRating)
	{
		this.subRating = subRating;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public int getPoiType()
	{
		return poiType;
	}

	/**
	 * Takes a long but stores an int by plain narrowing, which keeps the low 32 bits; for example,
	 * 4294967298L is stored as 2.
	 */
	public void setPoiType(long poiType)
	{
		this.poiType = (int) poiType;
	}

	public boolean isLiked()
	{
		return liked;
	}

	public void setLiked(boolean liked)
	{
		this.liked = liked;
	}

	public String getPoiName()
	{
		return poiName;
	}

	public void setPoiName(String poiName)
	{
		this.poiName = poiName;
	}

	public long getTotalCount()
	{
		return totalCount;
	}

	public void setTotalCount(long totalCount)
	{
		this.totalCount = totalCount;
	}

	public Long getItemId()
	{
		return itemId;
	}

	public void setItemId(Long itemId)
	{
		this.itemId = itemId;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getTotalStar()
	{
		return totalStar;
	}

	public void setTotalStar(String totalStar)
	{
		this.totalStar = totalStar;
	}

	public String getPublishTime()
	{
		return publishTime;
	}

	public void setPublishTime(String publishTime)
	{
		this.publishTime = publishTime;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public long getUsefulCount()
	{
		return usefulCount;
	}

	public void setUsefulCount(long usefulCount)
	{
		this.usefulCount = usefulCount;
	}

	public List<Image___> getImages()
	{
		return images;
	}

	/**
	 * Stores the given list itself, so later addImages or addImageIds calls append to the caller's
	 * list.
	 */
	public void setImages(List<Image___> images)
	{
		this.images = images;
	}

	/**
	 * Appends one new Image___ per source entry and copies five fields into it. Earlier entries
	 * stay, so calling it twice adds the images twice. An empty source adds nothing, and a null
	 * source throws NullPointerException.
	 */
	public void addImages(List<Image____> imagesSrouce)
	{
		Image___ image = new Image___();
		for (Image____ source : imagesSrouce)
		{
			image = new Image___();
			image.ImageId = source.ImageId;
			image.Name = source.Name;
			image.PhotoPath = source.PhotoPath;
			image.ThumbnailUrl = source.ThumbnailUrl;
			image.UploadTime = source.UploadTime;
			images.add(image);
		}
	}

	/**
	 * Works like addImages but copies only ImageId, so the other fields of each added Image___
	 * keep their defaults.
	 */
	public void addImageIds(List<Image______> imagesSrouce)
	{
		Image___ image = new Image___();
		for (Image______ source : imagesSrouce)
		{
			image = new Image___();
			image.ImageId = source.ImageId;
			images.add(image);
		}
	}

}
