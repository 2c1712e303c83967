/*
 * Follows a refund from the booking detail through the confirm screen to the result screen. It
 * then checks that the profile lists the booking as pending refund and that a second confirm is
 * refused. The other two tests check the picture pager's counter and the map screen's text.
 */
package com.tellalor.hnq.metoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tellalor.hnq.metoo.MetooTest;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.gushi.ImagePagerActivity;
import com.tellalor.hnq.metoo.tiyan.TuikuanActivity;
import com.tellalor.hnq.metoo.tiyan.TuikuanshActivity;

import org.junit.Test;

/** The refund detail's three taps: refund, pictures, map. */
public class RefundFlowTest extends MetooTest {

	@Test
	public void refundsABookingOnce() {
		login("2");
		TuikuanActivity detail = start(TuikuanActivity.class, new Intent().putExtra("hid", "8"));
		click(detail, R.id.btn_do);
		// The confirm intent is kept so that a second confirm screen can be started from it at the
		// end.
		Intent confirm = started(detail, DotuikuanActivity.class);
		DotuikuanActivity a = start(DotuikuanActivity.class, confirm);
		click(a, R.id.btn_ok);
		waitFor(a::isFinishing);
		TuikuanshActivity done = start(TuikuanshActivity.class, started(a, TuikuanshActivity.class));
		// Calling back directly closes the result screen.
		done.back(null);
		assertTrue(done.isFinishing());

		MetoouserActivity profile = MetoouserActivityTest.profile("2");
		// contains rather than equals, so the other rows do not matter.
		assertTrue(MetoouserActivityTest.rows(profile).contains("咖啡之约:退款中"));

		click(start(DotuikuanActivity.class, confirm), R.id.btn_ok);
		// The same booking cannot be refunded twice.
		waitToast("没有可退款的预订");
	}

	@Test
	public void pagerStartsAtIndexAndMovesOnTap() {
		ImagePagerActivity a = start(ImagePagerActivity.class, new Intent()
				.putExtra("image_urls", new String[] { "u1", "u2", "u3" }).putExtra("image_index", 1));
		// image_index counts from zero and the label from one, so index 1 shows 2/3.
		assertEquals("2/3", text(a, R.id.tv_pager_index));
		click(a, R.id.iv_pager);
		assertEquals("3/3", text(a, R.id.tv_pager_index));
		click(a, R.id.iv_pager);
		// A tap moves to the next image and wraps from the last one to the first.
		assertEquals("1/3", text(a, R.id.tv_pager_index));
	}

	@Test
	public void mapShowsCoordinates() {
		BaiduMapActivity a = start(BaiduMapActivity.class, new Intent().putExtra("latitude", "39.908")
				.putExtra("longitude", "116.408"));
		// This only checks that both given coordinates appear in the text.
		assertTrue(text(a, R.id.tv_map).contains("39.908"));
		assertTrue(text(a, R.id.tv_map).contains("116.408"));
	}
}
