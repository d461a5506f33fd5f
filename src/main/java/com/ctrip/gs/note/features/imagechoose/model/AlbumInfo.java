/*
 * An ImageInfo that also holds a list of ImageInfo entries.
 */
package com.ctrip.gs.note.features.imagechoose.model;

import java.util.ArrayList;

public class AlbumInfo extends ImageInfo{

	public ArrayList<ImageInfo> images;
	
}
