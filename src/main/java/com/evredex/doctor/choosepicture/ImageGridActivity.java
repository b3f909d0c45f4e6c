/*
 * Builds the grid for one album from the serialized "imagelist" extra. Each control is handed to a
 * separate listener object that is given this activity. The adapter also gets a MaxSelectHandler
 * and reports its pick count to a SelectCountUpdater.
 */
package com.evredex.doctor.choosepicture;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import com.evredex.doctor.R;

import java.util.List;

/**
 * The images of one album ("imagelist" extra, a list of ImageItem) to pick from; "完成(n)" adds
 * the picks to ImageSelection, cancel drops them.
 */
public class ImageGridActivity extends Activity {
	/**
	 * These two fields are package-private, so listener classes in this package that hold the
	 * activity can read them.
	 */
	ImageGridAdapter gridAdapter;
	Button finishButton;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		// The cast is unchecked, which is why the warning is suppressed. The extra must be a List,
		// and a wrong element type fails only later, when the elements are read as ImageItem.
		List<ImageItem> items = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
		gridAdapter = new ImageGridAdapter(this, items, new MaxSelectHandler(this));
		gridAdapter.setSelectCountListener(new SelectCountUpdater(this));
		GridView grid = (GridView) findViewById(R.id.gridview_images);
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(new BucketItemClickListener(this));
		finishButton = (Button) findViewById(R.id.btn_grid_finish);
		finishButton.setOnClickListener(new ConfirmSelectListener(this));
		findViewById(R.id.btn_grid_cancel).setOnClickListener(new CancelClickListener(this));
	}
}
