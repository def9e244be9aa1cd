/*
 * Serializable value passed back as an intent extra, holding either one image's thumbnail and file
 * path or, through the map constructor, a map of selected images.
 */
package com.example.personkaoqi.chosepic;

import java.io.Serializable;
import java.util.Map;

public class ImageItem implements Serializable{
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
	public Map<String, String> map;
	
	public ImageItem(){}
	
	public ImageItem(String mthumbnailPath, String mimagePath) {
		this.thumbnailPath = mthumbnailPath;
		this.imagePath = mimagePath;
	}

	public ImageItem(Map<String, String> map) {
		this.map = map;
	}
}
