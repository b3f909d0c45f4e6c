package com.evredex.doctor.choosepicture;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import com.evredex.doctor.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The picker's album list: the device's images (MediaStore) grouped by folder. A folder opens
 * ImageGridActivity; cancel returns to the inquiry form.
 */
public class TestPicActivity extends Activity {
	/** Thumbnail shown when an image cannot be decoded. */
	static Bitmap defaultBitmap;
	BucketAdapter bucketAdapter;
	List<ImageBucket> buckets = new ArrayList<ImageBucket>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_photo_add);
		// Opened from the inquiry form, which closed itself: confirming a selection reopens it.
		ImageSelection.openInquiry = true;
		Map<String, ImageBucket> byName = new LinkedHashMap<String, ImageBucket>();
		Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME }, null, null, null);
		while (c != null && c.moveToNext()) {
			ImageBucket bucket = byName.get(c.getString(0));
			if (bucket == null) {
				bucket = new ImageBucket();
				bucket.bucketName = c.getString(0);
				bucket.images = new ArrayList<ImageItem>();
				byName.put(bucket.bucketName, bucket);
			}
			ImageItem item = new ImageItem();
			item.path = c.getString(1);
			item.displayName = c.getString(2);
			bucket.images.add(item);
			bucket.count++;
		}
		if (c != null) c.close();
		buckets.addAll(byName.values());
		bucketAdapter = new BucketAdapter(this, buckets);
		ListView list = (ListView) findViewById(R.id.listview_bucket);
		list.setAdapter(bucketAdapter);
		list.setOnItemClickListener(new TestPicItemClickListener(this));
		findViewById(R.id.btn_bucket_cancel).setOnClickListener(new TestPicNextListener(this));
	}
}
