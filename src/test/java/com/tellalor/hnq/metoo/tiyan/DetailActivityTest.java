/*
 * Checks that the detail screen's action button follows the isme and hstatus extras: it books
 * another user's open story, refunds a booked one, and is hidden for status 7.
 */
package com.tellalor.hnq.metoo.tiyan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.tellalor.hnq.metoo.MetooTest;
import com.tellalor.hnq.metoo.R;

import org.junit.Test;

public class DetailActivityTest extends MetooTest {

	static DetailActivity detail(String isme, String hstatus) {
		return start(DetailActivity.class, new Intent().putExtra("hid", "11").putExtra("isme", isme)
				.putExtra("hstatus", hstatus));
	}

	@Test
	public void actionFollowsIsmeAndStatus() {
		DetailActivity book = detail("0", "-1");
		// Waits for the story text, so the tap comes after the detail has loaded.
		waitFor(() -> text(book, R.id.tv_tysj).equals("周六下午 书店相遇"));
		click(book, R.id.btn_do);
		assertEquals("11", started(book, OrderActivity.class).getStringExtra("hid"));

		DetailActivity refund = detail("2", "3");
		click(refund, R.id.btn_do);
		assertEquals("11", started(refund, TuikuanActivity.class).getStringExtra("hid"));

		assertEquals(View.GONE, detail("2", "7").findViewById(R.id.btn_do).getVisibility());
	}
}
