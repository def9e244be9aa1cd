package com.example.personkaoqi.enity;

import java.io.Serializable;

/**
 * An ability tag or course content item (imageId = ability id, imagePath = name,
 * thumbnailPath = parent id or minutes), or a picture picked from the gallery.
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
