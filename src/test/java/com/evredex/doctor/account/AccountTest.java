/*
 * Drives the account screens end to end under Robolectric: each step opens an activity with open,
 * fills its fields through type, clicks a button and then waits with await until the screen
 * finishes or a toast appears. It then reads what AppPrefs holds. register and login are the
 * shared steps that the tests chain together, and login clears AppPrefs first so its result
 * reflects only that attempt. tapOffline is called before a real click to show that a screen stays
 * open when the server can't be reached. server supplies the SMS codes that the screens would
 * otherwise send by text.
 */
package com.evredex.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.evredex.doctor.CropImageActivity;
import com.evredex.doctor.CropImageView;
import com.evredex.doctor.HPDSAccountInformationActivity;
import com.evredex.doctor.HPDSBindingMailboxActivity;
import com.evredex.doctor.HPDSChangePasswordActivity;
import com.evredex.doctor.HPDSForgetPasswordActivity;
import com.evredex.doctor.HPDSRegisterLoginCodeActivity;
import com.evredex.doctor.HPDSUserChangePasswordActivity;
import com.evredex.doctor.HYDSLoginActivity;
import com.evredex.doctor.HYDSRegisterActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.ServerTestBase;
import com.evredex.doctor.app.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The account jobs through their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTestBase {

	/**
	 * Casts the found view to EditText, so an id that names another kind of view throws
	 * ClassCastException and an id missing from the layout throws NullPointerException.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Registers with phone and password, then the texted code; returns the stored user id. */
	String register(String mobile, String password) throws InterruptedException {
		HYDSRegisterActivity form = open(HYDSRegisterActivity.class, null);
		type(form, R.id.edt_phone, mobile);
		type(form, R.id.edt_password, password);
		type(form, R.id.edt_password_again, password);
		form.findViewById(R.id.btn_submit_register).performClick();
		// Peeking leaves the started intent queued, so the next line can still take it with
		// getNextStartedActivity and open the code screen with its extras.
		await(() -> shadowOf(form).peekNextStartedActivity() != null);
		HPDSRegisterLoginCodeActivity code = open(HPDSRegisterLoginCodeActivity.class, shadowOf(form).getNextStartedActivity());
		// The code is read from the server for this mobile, which works only after the register
		// click has made the server issue one.
		type(code, R.id.edt_get_code, server.smsCode(mobile));
		code.findViewById(R.id.btn_submit_register).performClick();
		// user_id is read only after the code screen finishes, so the id returned belongs to this
		// registration and not to an earlier one.
		await(code::isFinishing);
		return AppPrefs.getString(app(), "user_id");
	}

	/** Logs in with account and password; returns the stored user id, "" if the login failed. */
	public static String login(String account, String password) throws InterruptedException {
		// Clearing first means a rejected login leaves user_id as "", not the previous user's id,
		// and that empty value is how callers detect failure.
		AppPrefs.clear(app());
		HYDSLoginActivity login = open(HYDSLoginActivity.class, null);
		type(login, R.id.edt_phone, account);
		type(login, R.id.edt_password, password);
		login.findViewById(R.id.btn_submit_login).performClick();
		// Either outcome ends the wait: success finishes the screen, and a wrong password shows
		// the account-or-password error toast; any other result keeps the condition false.
		await(() -> login.isFinishing() || "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		return AppPrefs.getString(app(), "user_id");
	}

	@Test
	public void registerThenLogInWithThatPassword() throws Exception {
		String id = register("13800138000", "secret1");
		assertFalse(id.isEmpty());
		assertEquals("13800138000", AppPrefs.getString(app(), "mobile"));
		// Logging in with the registered password must return the same id that register stored.
		assertEquals(id, login("13800138000", "secret1"));
		// A wrong password gives "" only because login cleared AppPrefs before trying.
		assertEquals("", login("13800138000", "wrong"));
		// With the server out of reach, the wait dialog goes and the screen stays.
		HYDSLoginActivity offline = open(HYDSLoginActivity.class, null);
		type(offline, R.id.edt_phone, "13800138000");
		type(offline, R.id.edt_password, "secret1");
		tapOffline(offline.findViewById(R.id.btn_submit_login));
		assertFalse(offline.isFinishing());
	}

	@Test
	public void resetForgottenPasswordBySms() throws Exception {
		String id = register("13900139000", "old-pw");
		HPDSForgetPasswordActivity forget = open(HPDSForgetPasswordActivity.class, null);
		type(forget, R.id.ev_forget_paw_phone_number, "13900139000");
		// The server has no code to return for this phone until the code request succeeds, so the
		// test waits for the success toast.
		forget.findViewById(R.id.img_getcode).performClick();
		await(() -> "发送短信验证码成功".equals(ShadowToast.getTextOfLatestToast()));
		type(forget, R.id.edt_getcode, server.smsCode("13900139000"));
		// The first tap runs with the server unreachable, and the assertion shows the screen
		// stays; the same button is then clicked again with the server reachable.
		tapOffline(forget.findViewById(R.id.btn_the_next_step));
		assertFalse(forget.isFinishing());
		forget.findViewById(R.id.btn_the_next_step).performClick();
		await(forget::isFinishing);
		// The reset screen is built from the intent the forget screen started, so it gets whatever
		// extras that screen put on it.
		HPDSChangePasswordActivity reset = open(HPDSChangePasswordActivity.class, shadowOf(forget).getNextStartedActivity());
		type(reset, R.id.ev_paw_number_one, "new-pw");
		type(reset, R.id.ev_paw_number_two, "new-pw");
		tapOffline(reset.findViewById(R.id.btn_sure));
		assertFalse(reset.isFinishing());
		reset.findViewById(R.id.btn_sure).performClick();
		await(reset::isFinishing);
		// Both directions are checked: the new password logs in to the same id, and the old one
		// now fails.
		assertEquals(id, login("13900139000", "new-pw"));
		assertEquals("", login("13900139000", "old-pw"));
	}

	@Test
	public void changePasswordAndBindEmailWhileLoggedIn() throws Exception {
		String id = register("13700137000", "old-pw");
		HPDSUserChangePasswordActivity change = open(HPDSUserChangePasswordActivity.class, null);
		type(change, R.id.ev_old_password, "old-pw");
		type(change, R.id.ev_new_password, "new-pw");
		type(change, R.id.ev_new_password_again, "new-pw");
		tapOffline(change.findViewById(R.id.btn_sure));
		assertFalse(change.isFinishing());
		change.findViewById(R.id.btn_sure).performClick();
		await(change::isFinishing);
		// The success toast is read after the screen has finished, so it must still be the latest
		// toast at that point.
		assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());

		HPDSBindingMailboxActivity mail = open(HPDSBindingMailboxActivity.class, null);
		// The email bound here is later used as the login account, together with the changed
		// password.
		type(mail, R.id.edt_email, "me@mail.example");
		// With the server out of reach, the wait dialog goes and the screen stays for another try.
		tapOffline(mail.findViewById(R.id.btn_the_next_step));
		assertEquals("修改失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(mail.isFinishing());
		mail.findViewById(R.id.btn_the_next_step).performClick();
		await(mail::isFinishing);
		// Logging in with the email and the changed password proves that both updates reached the
		// same account id.
		assertEquals("邮箱绑定成功", ShadowToast.getTextOfLatestToast());
		// Both reach the account: the new password and the email log in.
		assertEquals(id, login("me@mail.example", "new-pw"));
	}

	@Test
	public void qqWeiboAndWechatLoginStoreTheirUsers() throws Exception {
		// The two arrays line up by index: clicking buttons[i] must store names[i] as the alias.
		String[] names = { "QQ用户", "SINA用户", "WEIXIN用户" };
		int[] buttons = { R.id.lay_login_qq, R.id.lay_login_sina, R.id.lay_login_weixin };
		String last = "";
		for (int i = 0; i < 3; i++) {
			// Prefs are cleared before each provider, so alias and user_id come only from that
			// login.
			AppPrefs.clear(app());
			HYDSLoginActivity login = open(HYDSLoginActivity.class, null);
			login.findViewById(buttons[i]).performClick();
			await(login::isFinishing);
			assertEquals(names[i], AppPrefs.getString(app(), "alias"));
			// Each provider's id must differ from the previous one; on the first pass it is
			// compared with "", so it must also be non-empty.
			assertNotEquals(last, AppPrefs.getString(app(), "user_id"));
			last = AppPrefs.getString(app(), "user_id");
		}
	}

	/** Account info and a new avatar, then logging out. */
	@Test
	public void accountInfoShowsUserUploadsAvatarAndLogsOut() throws Exception {
		register("13600136000", "pw");
		Activity info = open(HPDSAccountInformationActivity.class, null);
		assertEquals("13600136000", ((TextView) info.findViewById(R.id.tv_user_name)).getText().toString());

		// A 40 x 30 picture from the gallery goes through the crop step, comes back as a file of the
		// crop area's size and is uploaded.
		info.findViewById(R.id.img_user).performClick();
		// The avatar click opens a chooser dialog, and its choose-image button starts the gallery
		// pick.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
		// Taking the for-result request keeps its intent, and receiveResult later needs that same
		// intent to deliver the answer.
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = new File(app().getCacheDir(), "pick.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// PNG is lossless, so the quality value of 100 is ignored, and the file decodes back
			// to exactly 40 x 30.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Answering the pick with the file's Uri makes the info screen start the crop step for
		// result.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent cut = shadowOf(info).getNextStartedActivityForResult().intent;
		CropImageActivity crop = open(CropImageActivity.class, cut);
		CropImageView view = crop.findViewById(R.id.crop_image);
		// The crop view fills regions after it loads the image, so the test waits for at least one
		// region before reading it.
		await(() -> !view.regions.isEmpty());
		Rect area = view.regions.get(0).drawRect;
		crop.findViewById(R.id.btn_save).performClick();
		Intent cropped = shadowOf(crop).getResultIntent();
		Bitmap avatar = BitmapFactory.decodeFile(cropped.getStringExtra("path"));
		// The saved file must match the first region's drawRect in both width and height, not the
		// 40 x 30 source.
		assertEquals(area.width(), avatar.getWidth());
		assertEquals(area.height(), avatar.getHeight());
		// Returning the crop result to the info screen starts the upload, and the screen finishes
		// once it is done.
		shadowOf(info).receiveResult(cut, Activity.RESULT_OK, cropped);
		await(info::isFinishing);
		// For a base URL ending in ".../index.php", the avatar URL must start with
		// ".../img/avatar/".
		assertTrue(AppPrefs.getString(app(), "avatar").startsWith(server.baseUrl().replace("index.php", "img/avatar/")));

		Activity again = open(HPDSAccountInformationActivity.class, null);
		// There is no await here, so logging out must finish the screen and clear user_id within
		// the confirm click itself.
		again.findViewById(R.id.btn_remove).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_unbind_ok).performClick();
		assertTrue(again.isFinishing());
		assertEquals("", AppPrefs.getString(app(), "user_id"));
	}
}
