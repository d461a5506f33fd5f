/*
 * Serializable, cloneable record of one media file: its file fields, name, author, description,
 * location, capture time and rotation. All of these are public and read or written directly. An
 * instance comes from the constructor or from obtain.
 */
package com.ctrip.gs.note.features.imagechoose.model;

import java.io.Serializable;

public class MediaInfo implements Serializable, Cloneable{

	/**
	 * 文件的名字
	 */
	public String fileName;

	public long fileId;

	public int mediaType;
	/**
	 * 专辑/视频名字
	 */
	public String name;
	/**
	 * 视频作者
	 */
	public String author;
	/**
	 * 专辑描述
	 */
	public String description;
	/**
	 * 照片/视频地址
	 */
	public String filePath;
	/**
	 * 缩略图地址
	 */
	public String thumbPath;
	/**
	 * 经度
	 */
	public String lon;
	/**
	 * 纬度
	 */
	public String lat;

	/**
	 * 拍摄时间
	 */
	public String createTime;


	public int rotate;

	/**
	 * name, author and description start as empty strings; fileName, filePath, thumbPath, lon, lat
	 * and createTime stay null until assigned.
	 */
	public MediaInfo(){
		name = "";
		author = "";
		description = "";
	}

	/**
	 * Sets only fileName; fileId, mediaType and rotate keep their default of 0.
	 */
	public static MediaInfo obtain(String fileName) {
		MediaInfo mediaInfo = new MediaInfo();
		mediaInfo.fileName = fileName;
		return mediaInfo;
	}


	public static MediaInfo buildOneImage(String cameraPhotoPath) {
        return null;
	}




}
