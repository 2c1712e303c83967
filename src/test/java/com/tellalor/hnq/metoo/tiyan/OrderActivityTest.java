/*
 * Checks the order screen. order() logs in, opens a story and waits until its package buttons fill
 * bt_list. The tests pick a package and order it, run short of credit, try to book their own
 * story, and open a story that has no packages.
 */
package com.tellalor.hnq.metoo.tiyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.tellalor.hnq.metoo.MetooTest;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.MetoouserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class OrderActivityTest extends MetooTest {

	static OrderActivity order(String user, String hid) {
		login(user);
		OrderActivity a = start(OrderActivity.class, new Intent().putExtra("hid", hid));
		waitFor(() -> ((TableLayout) a.findViewById(R.id.bt_list)).getChildCount() > 0);
		return a;
	}

	@Test
	public void choosesPackageAndOrders() {
		OrderActivity a = order("5", "10");
		TableRow row = (TableRow) ((TableLayout) a.findViewById(R.id.bt_list)).getChildAt(0);
		// Story 10 has two packages in one row, and the first is chosen at the start.
		assertEquals(2, row.getChildCount());
		assertEquals("套餐A：咖啡一杯，聊一小时", text(a, R.id.tv_taocan));
		// The price text starts with a space.
		assertEquals(" 10", text(a, R.id.yinfu_money));
		row.getChildAt(1).performClick();
		assertEquals("套餐B：晚餐一份，看一场电影", text(a, R.id.tv_taocan));
		assertEquals(" 30", text(a, R.id.yinfu_money));
		click(a, R.id.ok_do);
		// A successful order closes the screen and opens the profile.
		waitFor(a::isFinishing);
		started(a, MetoouserActivity.class);
	}

	@Test
	public void shortOfCreditAsksToBuy() {
		OrderActivity a = order("2", "11");
		click(a, R.id.ok_do);
		// The dialog follows the server's answer, so the test waits for it.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您信用币不足10个,需充值", shadowOf(d).getTitle().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the button's click work before the started screen is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		started(a, UserxinyongActivity.class);
		assertTrue(a.isFinishing());
	}

	@Test
	public void ownStoryIsRefused() {
		// User 7 owns story 11.
		OrderActivity a = order("7", "11");
		click(a, R.id.ok_do);
		waitToast("不能预订自己的故事");
	}

	/** A story whose package list is empty offers none, and nothing can be ordered. */
	@Test
	public void storyWithoutPackagesOffersNone() {
		login("5");
		OrderActivity a = start(OrderActivity.class, new Intent().putExtra("hid", "13"));
		// An empty package list changes no view, so the test waits for the answer among the metoo
		// log lines instead.
		waitFor(() -> ShadowLog.getLogsForTag("metoo").stream().anyMatch(l -> l.msg.contains("\"result\":[]")));
		assertEquals(0, ((TableLayout) a.findViewById(R.id.bt_list)).getChildCount());
		// With no package, the order button gets no click listener at all.
		assertFalse(a.findViewById(R.id.ok_do).hasOnClickListeners());
	}
}
