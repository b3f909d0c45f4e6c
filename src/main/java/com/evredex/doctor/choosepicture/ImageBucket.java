package com.evredex.doctor.choosepicture;

import java.util.List;

/**
 * One album of images shown as a row in BucketAdapter.
 */
public class ImageBucket {
	/**
	 * Set separately from images, not derived from it.
	 */
	public int count = 0;	// amount of image in bucket
	public String bucketName;	// bucket name
	/**
	 * May be null or empty; the row then shows no thumbnail.
	 */
	public List<ImageItem> images;
}
