/*
 * Walks a logged-in user through asking a doctor online. The user types a description, opens the
 * album picker, taps photos in the grid, returns to a rebuilt form, picks a department and sex,
 * and submits. The album picker reads from Media, which is registered as the media store. The
 * question is then read back from the server through call. ImageSelection's static lists carry the
 * chosen photos between activities. The second test asks twice in one run, so photos left over
 * from the first question would show up in the second's count.
 */
package com.evredex.doctor.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.evredex.doctor.HPDSInquiryConsultingActivity;
import com.evredex.doctor.HPDSOnlineConsultingSuccessActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.choosepicture.ImageGridActivity;
import com.evredex.doctor.choosepicture.ImageSelection;
import com.evredex.doctor.choosepicture.TestPicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ask a doctor online: the description kept over the album picker, photos, department, upload, success page. */
@RunWith(RobolectricTestRunner.class)
public class AskOnlineTest extends ConsultTestBase {

	/** The device's media store, holding three pictures. */
	public static class Media extends ContentProvider {
		/**
		 * Static, because Robolectric creates the provider itself and the before-test step sets
		 * the folder first.
		 */
		static File dir;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The columns are whatever the caller asks for, and each row supplies three values in
			// a fixed order (bucket, path, name); MatrixCursor.addRow throws if the projection has
			// a different number of columns.
			MatrixCursor c = new MatrixCursor(projection);
			// All three files fall in one bucket, "Camera", so the first bucket holds every
			// picture.
			for (int i = 1; i <= 3; i++) c.addRow(new Object[] { "Camera", new File(dir, "p" + i + ".jpg").getPath(), "p" + i + ".jpg" });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// The remaining provider operations do nothing: type and insert return null, and
			// delete and update report 0 rows.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void pictures() throws Exception {
		logIn("13800000001");
		Media.dir = context.getFilesDir();
		for (int i = 1; i <= 3; i++) {
			try (FileOutputStream out = new FileOutputStream(new File(Media.dir, "p" + i + ".jpg"))) {
				// Real 40 x 30 JPEGs are written at the paths the cursor reports, so the picker
				// can decode them.
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
		// Registering under MediaStore.AUTHORITY routes the app's media queries to Media.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		// Clearing the shared selection makes each test start with no chosen photos and the index
		// at 0.
		ImageSelection.paths.clear();
		ImageSelection.bitmaps.clear();
		ImageSelection.index = 0;
	}

	/**
	 * Asks as a user does: types the description, waits, picks the first photos of the album (the form
	 * comes back with the description kept), a department and sex, submits; returns the success page's intent.
	 */
	Intent ask(String description, int photos) throws Exception {
		HPDSInquiryConsultingActivity inquiry = Robolectric.buildActivity(HPDSInquiryConsultingActivity.class).setup().get();
		// The form's views may appear only after the looper runs, so the test waits until the
		// description field exists.
		waitFor(() -> inquiry.findViewById(R.id.edt_description) != null);
		((EditText) inquiry.findViewById(R.id.edt_description)).setText(description);
		// Advancing the looper 3 seconds lets any delayed work the form posted after typing run
		// before the picker opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		inquiry.findViewById(R.id.rel_upload_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
		TestPicActivity albums = Robolectric.buildActivity(TestPicActivity.class, shadowOf(inquiry).getNextStartedActivity()).setup().get();
		((ListView) albums.findViewById(R.id.listview_bucket)).performItemClick(null, 0, 0);
		ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
		GridView images = (GridView) grid.findViewById(R.id.gridview_images);
		// Each row is built through the adapter and its image clicked, selecting photos 0 to
		// photos-1 in turn.
		for (int i = 0; i < photos; i++) images.getAdapter().getView(i, null, images).findViewById(R.id.image).performClick();
		Button done = (Button) grid.findViewById(R.id.btn_grid_finish);
		// The finish button shows the running count, for example "完成(3)" after three taps.
		assertEquals("完成(" + photos + ")", done.getText().toString());
		done.performClick();

		HPDSInquiryConsultingActivity form = Robolectric.buildActivity(HPDSInquiryConsultingActivity.class,
				shadowOf(grid).getNextStartedActivity()).setup().get();
		// The chosen photos are decoded after the form opens, so the test waits until the bitmap
		// count matches the number picked.
		waitFor(() -> ImageSelection.bitmaps.size() == photos && form.findViewById(R.id.edt_description) != null);
		assertEquals(description, ((EditText) form.findViewById(R.id.edt_description)).getText().toString());
		form.findViewById(R.id.rel_department).performClick();
		ListView departments = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.department_listview);
		// The department list fills from the server, so the test waits before clicking its first
		// row.
		waitFor(() -> departments.getAdapter().getCount() > 0);
		departments.performItemClick(null, 0, 0);
		((RadioButton) form.findViewById(R.id.edit_sex_man)).setChecked(true);
		// With the server out of reach, the upload dialog closes and the form stays.
		tapOffline(form.findViewById(R.id.btn_subit));
		assertFalse(form.isFinishing());
		form.findViewById(R.id.btn_subit).performClick();
		// Submitting starts the success page only after the upload answers, so the test waits for
		// the started intent.
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		return shadowOf(form).getNextStartedActivity();
	}

	/** The question as the server keeps it, by the id on the success page's intent. */
	JSONObject question(Intent success) throws Exception {
		// The success intent's "result" extra is a map whose id names the question; askDetails
		// returns it under "question".
		return call("evredex.ask.askDetails", "id=" + ((Map) success.getSerializableExtra("result")).get("id")).getJSONObject("question");
	}

	@Test
	public void questionTypedBeforePickingAPhotoIsUploadedWithIt() throws Exception {
		Intent success = ask("头痛两天，伴有低烧", 1);
		JSONObject question = question(success);
		// Description, sex and photo count are joined with "|" so one comparison covers all three;
		// the checked male button must be stored as sex 1.
		assertEquals("头痛两天，伴有低烧|1|1", question.getString("description") + "|" + question.get("sex") + "|" + question.get("photos"));
		HPDSOnlineConsultingSuccessActivity page = Robolectric.buildActivity(HPDSOnlineConsultingSuccessActivity.class, success).setup().get();
		// The success page lists related questions, including one that the server holds.
		assertTrue(rows((ListView) page.findViewById(R.id.listview)).contains("感冒三天了还流鼻涕怎么办"));
	}

	@Test
	public void secondQuestionPicksAndSendsOnlyItsOwnPhotos() throws Exception {
		ask("头痛两天，伴有低烧", 3);
		// The second question also picks three photos and must report 3, not the 6 it would report
		// if the first question's photos were still selected.
		JSONObject second = question(ask("咳嗽一周，夜里更重", 3));
		assertEquals("咳嗽一周，夜里更重|3", second.getString("description") + "|" + second.get("photos"));
	}
}
