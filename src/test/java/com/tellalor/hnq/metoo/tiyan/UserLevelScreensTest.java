/*
 * Robolectric tests of three user screens: the level table (UserdengjiActivity), the exchange
 * screen (UserduihuanActivity) and the credit-pack list (UserxinyongActivity). The first two get
 * the same extras from extras(), and cell() reads one text from the level table. Each test waits
 * for the loaded table or list, then checks the shown values and the Intents that the buttons
 * start.
 */
package com.tellalor.hnq.metoo.tiyan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tellalor.hnq.metoo.MetooTest;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.DoduihuanActivity;
import com.tellalor.hnq.metoo.activity.GetmoneyActivity;
import com.tellalor.hnq.metoo.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The level, exchange and credit screens. */
public class UserLevelScreensTest extends MetooTest {

	/**
	 * Shared extras: hid 9, level "dj" 2, points "jf" 120 and balance "fmn" 30. The exchange
	 * screen shows dj and fmn as given, and the level screen shows jf.
	 */
	static Intent extras() {
		return new Intent().putExtra("hid", "9").putExtra("dj", "2").putExtra("jf", "120").putExtra("fmn", "30");
	}

	/**
	 * This assumes every child of the table is a TableRow whose cells are TextViews. Row 0 is the
	 * header row.
	 */
	static String cell(TableLayout t, int row, int col) {
		return ((TextView) ((TableRow) t.getChildAt(row)).getChildAt(col)).getText().toString();
	}

	@Test
	public void levelTableFollowsSex() {
		UserdengjiActivity a = start(UserdengjiActivity.class, extras());
		TableLayout t = a.findViewById(R.id.dengji_list);
		// Four children means the header plus the three levels the stub returns.
		waitFor(() -> t.getChildCount() == 4);
		// With the default sex, column 2 is the daily rebate, so row 2 (level 2) reads "2%".
		assertEquals("今日返利", cell(t, 0, 2));
		assertEquals("2%", cell(t, 2, 2));
		assertEquals("120", text(a, R.id.tv_jfs));
		assertEquals(View.VISIBLE, a.findViewById(R.id.jebt).getVisibility());
		// The handler is called with a null view, so it must start DoduihuanActivity without
		// touching its argument.
		a.doduihuan(null);
		assertEquals("9", started(a, DoduihuanActivity.class).getStringExtra("hid"));

		// The sex is changed in preferences before the second start, so only the new activity sees
		// "1". Its column 2 switches to titles, and row 2 reads 达人, while the jebt button is
		// hidden.
		PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).setSettingUserSex("1");
		UserdengjiActivity b = start(UserdengjiActivity.class, extras());
		TableLayout t1 = b.findViewById(R.id.dengji_list);
		waitFor(() -> t1.getChildCount() == 4);
		assertEquals("头衔", cell(t1, 0, 2));
		assertEquals("达人", cell(t1, 2, 2));
		assertEquals(View.GONE, b.findViewById(R.id.jebt).getVisibility());
	}

	@Test
	public void exchangeScreenShowsExtras() {
		UserduihuanActivity a = start(UserduihuanActivity.class, extras());
		assertEquals("2", text(a, R.id.tv_djs));
		assertEquals("30", text(a, R.id.jine));
		a.doduihuan(null);
		assertEquals("9", started(a, DoduihuanActivity.class).getStringExtra("hid"));
	}

	@Test
	public void creditScreenListsPacks() {
		// As user "1" the stub reports kxyb 20, which the jine field shows. Its packs are b1, b2
		// and b3.
		login("1");
		UserxinyongActivity a = start(UserxinyongActivity.class);
		ListView packs = a.findViewById(R.id.dengji_list);
		waitFor(() -> packs.getAdapter() != null);
		assertEquals("20", text(a, R.id.jine));
		assertEquals(3, packs.getAdapter().getCount());
		// Row 1 is pack b2, 60 coins for 5. Clicking its price passes the pack id as "hid", the
		// coin count as "tnm" and the price as "tmy".
		View row = packs.getAdapter().getView(1, null, packs);
		assertEquals("60信用币", text(row, R.id.xingyongtext));
		row.findViewById(R.id.xingyongmoney).performClick();
		Intent pay = started(a, OrderpayActivity.class);
		assertEquals("b2", pay.getStringExtra("hid"));
		assertEquals("60", pay.getStringExtra("tnm"));
		assertEquals("5", pay.getStringExtra("tmy"));
		click(a, R.id.tv_jfwv);
		started(a, UsergetxinyongActivity.class);
		a.doduihuan(null);
		started(a, GetmoneyActivity.class);
	}
}
