/*
 * Checks the home screen's tabs. Each tab click reloads the one shared list, and the test waits
 * for the adapter class that tab installs as the sign that its data arrived. Rows are built
 * through the adapter's getView with no recycled view, and taps on them are checked by the detail
 * intent they start.
 */
package com.tellalor.hnq.metoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tellalor.hnq.metoo.MetooTest;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.adapter.MetooacAdapter;
import com.tellalor.hnq.metoo.adapter.MetooindexAdapter;
import com.tellalor.hnq.metoo.adapter.MetoomsgAdapter;
import com.tellalor.hnq.metoo.tiyan.DetailActivity;
import com.tellalor.hnq.metoo.utils.PreferenceUtils;

import org.junit.Test;

public class MetooActivityTest extends MetooTest {

	/**
	 * The class check matters because lv_list is the same view under every tab, so a filled list
	 * alone could still belong to the previous tab.
	 */
	static ListView tab(MetooActivity a, int tab, Class<?> adapter) {
		click(a, tab);
		ListView lv = a.findViewById(R.id.lv_list);
		waitFor(() -> adapter.isInstance(lv.getAdapter()));
		return lv;
	}

	static void assertDetail(MetooActivity a, String hid, String isme) {
		Intent i = started(a, DetailActivity.class);
		assertEquals(hid, i.getStringExtra("hid"));
		assertEquals(isme, i.getStringExtra("isme"));
		// List rows always open the detail with hstatus -1; isme follows the story, here 0 for
		// story 1 and 3 for story 2.
		assertEquals("-1", i.getStringExtra("hstatus"));
	}

	@Test
	public void withoutLoginOpensLogin() {
		MetooActivity a = start(MetooActivity.class);
		// With no login id set, the screen sends the user to login and closes itself.
		started(a, LoginActivity.class);
		assertTrue(a.isFinishing());
	}

	/** Stories 1 (open) and 2 (matched) lead both lists. */
	@Test
	public void indexAndActivityTabsShowStories() {
		login("1");
		MetooActivity a = start(MetooActivity.class);
		ListView lv = tab(a, R.id.tab_index, MetooindexAdapter.class);
		View open = lv.getAdapter().getView(0, null, lv), matched = lv.getAdapter().getView(1, null, lv);
		assertEquals("正在为", text(open, R.id.f_name));
		assertEquals("王子1", text(open, R.id.f_namem1));
		// Only the matched story shows the l_top part.
		assertEquals(View.GONE, open.findViewById(R.id.l_top).getVisibility());
		assertEquals("成功匹配", text(matched, R.id.f_name1));
		assertEquals(View.VISIBLE, matched.findViewById(R.id.l_top).getVisibility());
		// In the index tab the avatar opens the detail, while in the activity tab the whole row
		// does.
		open.findViewById(R.id.zaina_avatar).performClick();
		assertDetail(a, "1", "0");
		matched.findViewById(R.id.zaina_avatar).performClick();
		assertDetail(a, "2", "3");

		lv = tab(a, R.id.tab_ac, MetooacAdapter.class);
		open = lv.getAdapter().getView(0, null, lv);
		matched = lv.getAdapter().getView(1, null, lv);
		assertEquals("人民路1号", text(open, R.id.zaina_city));
		// The activity tab marks status with mstatus views: an open story shows the no view, and a
		// matched one shows the ok view with its text hidden.
		assertEquals(View.VISIBLE, open.findViewById(R.id.mstatus_no).getVisibility());
		assertEquals(View.VISIBLE, matched.findViewById(R.id.mstatus_ok).getVisibility());
		assertEquals(View.GONE, matched.findViewById(R.id.mstatus_notext).getVisibility());
		open.performClick();
		assertDetail(a, "1", "0");
		matched.performClick();
		assertDetail(a, "2", "3");

		click(a, R.id.tab_me);
		started(a, MetoouserActivity.class);
	}

	@Test
	public void readingAMessageCountsItRead() {
		login("10");
		MetooActivity a = start(MetooActivity.class);
		ListView lv = tab(a, R.id.tab_msg, MetoomsgAdapter.class);
		// Loading the tab stores the unread count, which is 1 for user 10.
		assertEquals(1, PreferenceUtils.getInstance(a).getSettingUserMsgnum());
		View unread = lv.getAdapter().getView(0, null, lv);
		assertEquals(View.VISIBLE, unread.findViewById(R.id.m_tip).getVisibility());
		assertEquals(View.GONE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.m_tip).getVisibility());
		// The click marks the message read before the detail opens, so the stored count drops to
		// 0.
		unread.findViewById(R.id.m_item_layout).performClick();
		assertEquals(0, PreferenceUtils.getInstance(a).getSettingUserMsgnum());
		// The detail is started from the intent the list sent, and the test waits for the message
		// text to arrive.
		MsgdetailActivity detail = start(MsgdetailActivity.class, started(a, MsgdetailActivity.class));
		waitFor(() -> text(detail, R.id.tv_msg_info).equals("露西，您有一个新的预订"));

		// A fresh home screen shows the first message without its tip, so the read mark outlasts
		// the screen.
		ListView again = tab(start(MetooActivity.class), R.id.tab_msg, MetoomsgAdapter.class);
		assertEquals(View.GONE, again.getAdapter().getView(0, null, again).findViewById(R.id.m_tip).getVisibility());
	}
}
