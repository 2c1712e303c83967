/*
 * Robolectric tests of TuikuanActivity's detail screen, driven through helpers inherited from
 * MetooTest. detail() logs in as user "2", starts the activity with an "hid" extra and blocks
 * until tv_tyto has text, so each test sees a filled screen. The first test checks the shown
 * fields, then clicks the map row, a picture cell and the refund button, reading the Intent each
 * one starts. The second test checks where the colour span for the "to" name is placed.
 */
package com.tellalor.hnq.metoo.tiyan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.GridView;
import android.widget.TextView;

import com.tellalor.hnq.metoo.MetooTest;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.BaiduMapActivity;
import com.tellalor.hnq.metoo.activity.DotuikuanActivity;
import com.tellalor.hnq.metoo.gushi.ImagePagerActivity;

import org.junit.Test;

public class TuikuanActivityTest extends MetooTest {

	/**
	 * Logging in before start matters: the refund Intent later carries this user's id as "muid",
	 * which is why the first test expects "2".
	 */
	static TuikuanActivity detail(String hid) {
		login("2");
		TuikuanActivity a = start(TuikuanActivity.class, new Intent().putExtra("hid", hid));
		waitFor(() -> text(a, R.id.tv_tyto).length() > 0);
		return a;
	}

	@Test
	public void fillsDetailAndStartsItsScreens() {
		// The expected values match what stubs/MetooServer seeds for story 9: jme 小美, jtoo 阿杰,
		// name 电影之夜, and 2 + 9 % 2 = 3 pictures.
		TuikuanActivity a = detail("9");
		// The whole string is pinned, including the quote marks and the double spaces between the
		// parts.
		assertEquals("“小美”  正在等待  ”阿杰“", text(a, R.id.tv_tyfrom));
		assertEquals("周六下午 电影之夜", text(a, R.id.tv_tysj));
		assertEquals("城市咖啡馆9", text(a, R.id.tv_typlace));
		assertEquals("人民路9号", text(a, R.id.tv_tymap));
		GridView grid = a.findViewById(R.id.noScrollgridview);
		assertEquals(3, grid.getAdapter().getCount());

		click(a, R.id.rl_tymap);
		Intent map = started(a, BaiduMapActivity.class);
		// The stub builds coordinates as "39.90" + hid and "116.40" + hid, so hid 9 gives "39.909"
		// and "116.409", passed on as strings.
		assertEquals("39.909", map.getStringExtra("latitude"));
		assertEquals("116.409", map.getStringExtra("longitude"));

		// getView builds a fresh cell for position 1, and clicking its image should open the pager
		// at index 1 with the activity's own url array.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_grida_image).performClick();
		Intent pics = started(a, ImagePagerActivity.class);
		assertEquals(1, pics.getIntExtra("image_index", -1));
		assertArrayEquals(a.urls, pics.getStringArrayExtra("image_urls"));
		assertEquals(3, a.urls.length);

		click(a, R.id.btn_do);
		Intent refund = started(a, DotuikuanActivity.class);
		assertEquals("9", refund.getStringExtra("hid"));
		assertEquals("2", refund.getStringExtra("muid"));
		// The refund button hands off to DotuikuanActivity and also finishes this screen.
		assertTrue(a.isFinishing());
	}

	/** The "to" name is coloured where it stands, though the "from" name holds it too. */
	@Test
	public void coloursToNameWhereItStands() {
		// Story 12 has the from name 阿明 and the to name 明, so 明 also occurs inside the from name.
		// The span must sit on the last occurrence, two characters from the end, just before the
		// closing quote.
		TuikuanActivity a = detail("12");
		Spanned s = (Spanned) ((TextView) a.findViewById(R.id.tv_tyfrom)).getText();
		for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
			// Spans are told apart by colour, so spans of any other colour are skipped.
			if (span.getForegroundColor() == 0xFF38A1B7) {
				assertEquals(s.length() - 2, s.getSpanStart(span));
				return;
			}
		}
		throw new AssertionError("no span for the to name");
	}
}
