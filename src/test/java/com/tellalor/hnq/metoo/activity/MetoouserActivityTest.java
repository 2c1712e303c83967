/*
 * Checks the profile screen: the values and story rows it shows for seeded users, where its rows
 * lead, how it reacts to a restricted or unknown account, and the phone and video flows. profile()
 * logs in and waits until the nickname text is filled, which is the sign that the profile answer
 * arrived.
 */
package com.tellalor.hnq.metoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tellalor.hnq.metoo.MetooApplication;
import com.tellalor.hnq.metoo.MetooTest;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.tiyan.DetailActivity;
import com.tellalor.hnq.metoo.tiyan.UserdengjiActivity;
import com.tellalor.hnq.metoo.tiyan.UsertelActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class MetoouserActivityTest extends MetooTest {

	static MetoouserActivity profile(String id) {
		login(id);
		MetoouserActivity a = start(MetoouserActivity.class);
		waitFor(() -> text(a, R.id.tv_user_nicheng).length() > 0);
		return a;
	}

	/** The name and status label of each story row. */
	static String rows(Activity a) {
		// Child 0 of each row is the story name and child 2 is its status; they are joined as
		// name:status, rows are separated by spaces, and the trailing space is trimmed.
		TableLayout t = a.findViewById(R.id.ty_list);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < t.getChildCount(); i++) {
			TableRow r = (TableRow) t.getChildAt(i);
			b.append(((TextView) r.getChildAt(0)).getText()).append(':')
					.append(((TextView) r.getChildAt(2)).getText()).append(' ');
		}
		return b.toString().trim();
	}

	@Test
	public void withoutLoginOpensLogin() {
		// Same rule as the home screen: with no login id the screen opens login and finishes.
		MetoouserActivity a = start(MetoouserActivity.class);
		started(a, LoginActivity.class);
		assertTrue(a.isFinishing());
	}

	@Test
	public void showsProfileAndStoryRows() {
		MetoouserActivity a = profile("1");
		assertEquals("女", text(a, R.id.tv_user_xingbie));
		assertEquals("未验证", text(a, R.id.tv_user_shouji));
		assertEquals("51>", text(a, R.id.tv_user_dengji));
		assertEquals("未认证", text(a, R.id.tv_user_video));
		// Seven stories in server order, each with its status label; two of them share the same
		// label.
		assertEquals("故事1:在匹配 故事2:已匹配 故事3:已预订 故事4:已退款 故事5:已取消 故事6:已到期 故事7:已取消",
				rows(a));
		((TableLayout) a.findViewById(R.id.ty_list)).getChildAt(2).performClick();
		// The third row, story 3, opens the detail as owner with isme 1 and its own status 3,
		// unlike list rows, which send -1.
		Intent i = started(a, DetailActivity.class);
		assertEquals("3", i.getStringExtra("hid"));
		assertEquals("1", i.getStringExtra("isme"));
		assertEquals("3", i.getStringExtra("hstatus"));
	}

	@Test
	public void levelRowOpensLevelScreen() {
		MetoouserActivity a = profile("1");
		click(a, R.id.rl_user_level);
		Intent i = started(a, UserdengjiActivity.class);
		assertEquals("1", i.getStringExtra("hid"));
		// dj, jf and fmn pass from the loaded profile into the level screen's extras.
		assertEquals("2", i.getStringExtra("dj"));
		assertEquals("100", i.getStringExtra("jf"));
		assertEquals("30", i.getStringExtra("fmn"));
	}

	@Test
	public void restrictedAccountIsLoggedOut() {
		login("3");
		MetoouserActivity a = start(MetoouserActivity.class);
		// Along with the restriction toast, the stored id is cleared and the user is sent to
		// login.
		waitToast("您被限制登陆！");
		assertNull(MetooApplication.getInstance().getLoginUserId());
		started(a, LoginActivity.class);
		assertTrue(a.isFinishing());
	}

	/** A profile the server refuses says why, instead of leaving dead rows in silence. */
	@Test
	public void refusedProfileShowsMessage() {
		login("99");
		// Id 99 has no seeded user, and the server's refusal reaches the user as a toast.
		start(MetoouserActivity.class);
		waitToast("用户不存在");
	}

	/** A sex "1" user's first load follows the server's sex, not the stored default "0". */
	@Test
	public void followsServerSexAtOnce() {
		MetoouserActivity a = profile("2");
		// If the label is missing, the failure message is the row list itself.
		assertTrue(rows(a), rows(a).contains("电影之夜:退款中"));
		// Unlike user 1, this user's video row is hidden and own story rows open with isme 2.
		assertEquals(View.GONE, a.findViewById(R.id.rl_user_video).getVisibility());
		((TableLayout) a.findViewById(R.id.ty_list)).getChildAt(0).performClick();
		assertEquals("2", next(a).getStringExtra("isme"));
	}

	@Test
	public void bindsPhone() {
		MetoouserActivity a = profile("8");
		click(a, R.id.rl_user_shouji);
		Intent i = started(a, UsertelActivity.class);
		assertEquals("8", i.getStringExtra("hid"));
		// The phone screen is started from the intent the profile sent, which carries hid 8.
		UsertelActivity tel = start(UsertelActivity.class, i);
		type(tel, R.id.et_tel, "13800000008");
		click(tel, R.id.btn_ok);
		waitFor(tel::isFinishing);
		// A new profile screen reads the number back, so the number was stored and not only shown.
		MetoouserActivity again = start(MetoouserActivity.class);
		waitFor(() -> text(again, R.id.tv_user_shouji).equals("13800000008"));
	}

	/**
	 * Answers every query with one fixed row; its values fill the requested columns by position,
	 * so a query must ask for exactly five columns or addRow throws.
	 */
	public static class Videos extends ContentProvider {
		static String path;

		@Override
		public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(cols);
			// 15500 is the duration the picker hands back as dur, and path points at the temp
			// file.
			c.addRow(new Object[] { 1, "clip", 4, 15500, path });
			return c;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void uploadsPickedVideo() throws Exception {
		// A real four-byte file, so a file exists at the path the picker returns.
		File video = File.createTempFile("clip", ".mp4");
		Files.write(video.toPath(), new byte[] { 1, 2, 3, 4 });
		// The path is static and is set before the provider answers any query.
		Videos.path = video.getPath();
		// Registered under the media authority, so MediaStore queries reach Videos.
		Robolectric.buildContentProvider(Videos.class).create("media");
		MetoouserActivity a = profile("4");
		click(a, R.id.rl_user_video);
		// The video row starts the picker for a result, using the profile's video request code.
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MetoouserActivity.REQUEST_CODE_SELECT_VIDEO, pick.requestCode);
		ValidateImageActivity picker = start(ValidateImageActivity.class, pick.intent);
		((ListView) picker.findViewById(R.id.lv_video)).performItemClick(null, 0, 0);
		// Tapping item 0 makes the picked path and duration the picker's result.
		Intent data = shadowOf(picker).getResultIntent();
		assertEquals(video.getPath(), data.getStringExtra("path"));
		assertEquals(15500, data.getIntExtra("dur", 0));
		// Handing the result back to the profile starts the submission, and its toast follows.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, data);
		waitToast("提交成功,等待审核");
		// The label changes at once and a new profile screen shows the same, so the state outlasts
		// the screen.
		assertEquals("审核中", text(a, R.id.tv_user_video));
		MetoouserActivity again = start(MetoouserActivity.class);
		waitFor(() -> text(again, R.id.tv_user_video).equals("审核中"));
	}
}
