/*
 * Lists image buckets as rows that show a cover thumbnail, the bucket name and the image count.
 * getView reuses each row through a BucketViewHolder stored in the view tag. It tags the thumbnail
 * with the first image's path and hands loading to ImageLoader with one shared
 * BucketImageCallback, which sets the bitmap only if that tag still matches when loading ends.
 */
package com.evredex.doctor.choosepicture;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.List;

public class BucketAdapter extends BaseAdapter {
	
	final String logTag = getClass().getSimpleName();

	Activity activity;
	List<ImageBucket> buckets;	// data
	/**
	 * One callback instance serves every row; it tells rows apart only by the thumbnail tag set in
	 * getView.
	 */
	ImageLoader.ImageLoadCallback callback = new BucketImageCallback(this);
	ImageLoader loader;
	
	public BucketAdapter(Activity activity, List<ImageBucket> buckets) {
		this.activity = activity;
		this.buckets = buckets;
		this.loader = new ImageLoader();
	}
	
	@Override
	public int getCount() {
		// A null list yields an empty adapter rather than an exception.
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they stay meaningful only while the list order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketViewHolder holder;

		if (convertView == null) {
			holder = new BucketViewHolder();
			convertView = View.inflate(this.activity, R.layout.item_image_bucket, null);
			holder.thumbnail = (ImageView)convertView.findViewById(R.id.image);
			holder.selectedIcon = (ImageView)convertView.findViewById(R.id.isselected);
			holder.nameText = (TextView)convertView.findViewById(R.id.name);
			holder.countText = (TextView)convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (BucketViewHolder)convertView.getTag();
		}
		
		ImageBucket bucket = buckets.get(position);
		// Appending an empty string passes text, because TextView.setText(int) would treat the
		// count as a string resource id.
		holder.countText.setText(bucket.count + "");
		holder.nameText.setText(bucket.bucketName);
		holder.selectedIcon.setVisibility(View.GONE);
		if (bucket.images != null && bucket.images.size() > 0) {
			String url = bucket.images.get(0).thumbnailUrl;
			String path = bucket.images.get(0).path;
			// The tag is set before display so that a recycled row now showing another bucket
			// rejects a late bitmap meant for its old one.
			holder.thumbnail.setTag(path);
			loader.display(holder.thumbnail, url, path, this.callback);
		} else {
			// Clears any thumbnail left over from the row's previous bucket.
			holder.thumbnail.setImageBitmap(null);
			Log.e(logTag, "no images in bucket " + bucket.bucketName);
		}
		
		return convertView;
	}

	class BucketViewHolder {
		private ImageView selectedIcon;	// if bucket or image is selected
		private TextView nameText;	// name
		private TextView countText;	// amount of images
		private ImageView thumbnail;
	}

}
