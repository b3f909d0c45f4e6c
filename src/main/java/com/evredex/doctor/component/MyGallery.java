package com.evredex.doctor.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Gallery whose item clicks can go to a callback that takes just the position.
 */
public class MyGallery extends Gallery {
	public interface OnGalleryItemClickListener {
		void onItemClick(int position);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(final OnGalleryItemClickListener listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(position);
			}
		});
	}
}
