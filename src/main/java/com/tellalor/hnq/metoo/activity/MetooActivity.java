/*
 * Sends the user to LoginActivity when no id or password is saved; otherwise wires three tab
 * buttons to showTab and a fourth to the profile screen. showTab records the chosen tab, fetches
 * MSGS for the message tab or INDEX for the other two, and fills the single list with the matching
 * adapter. The field tab is shared by clicks and replies: each reply compares it with the tab it
 * was fetched for and is dropped if the user has moved on. onResume reloads the current tab, so
 * returning from another screen shows fresh data.
 */
package com.tellalor.hnq.metoo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.MetooApplication;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.adapter.MetooacAdapter;
import com.tellalor.hnq.metoo.adapter.MetooindexAdapter;
import com.tellalor.hnq.metoo.adapter.MetoomsgAdapter;
import com.tellalor.hnq.metoo.domain.Msgs;
import com.tellalor.hnq.metoo.domain.User;
import com.tellalor.hnq.metoo.utils.HttpRestClient;
import com.tellalor.hnq.metoo.utils.JsonToMapList;
import com.tellalor.hnq.metoo.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页: one list under the tabs index (0), activity (1) and messages (2); the fourth tab opens
 * the profile. Without a logged-in user the login screen opens instead.
 */
public class MetooActivity extends BaseActivity {

	/**
	 * These numbers only choose the request and the adapter in showTab; the profile tab has none
	 * because it opens another screen.
	 */
	private static final int TAB_INDEX = 0, TAB_AC = 1, TAB_MSG = 2;
	private ListView lv_list;
	/**
	 * Starts at the index tab; onResume reloads whichever tab was shown last.
	 */
	private int tab = TAB_INDEX;
	/**
	 * Stays null when onCreate sends the user to login, and onResume tests it so no request goes
	 * out for that screen.
	 */
	private String muid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both values are required, matching what LoginActivity saves and what logout clears.
		if (MetooApplication.getInstance().getLoginUserId() == null
				|| MetooApplication.getInstance().getPassword() == null) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			// Returning here skips setContentView, so no views are looked up for a screen that is
			// closing.
			return;
		}
		muid = MetooApplication.getInstance().getLoginUserId();
		setContentView(R.layout.metoo_main);
		lv_list = (ListView) findViewById(R.id.lv_list);
		setTab(R.id.tab_index, TAB_INDEX);
		setTab(R.id.tab_ac, TAB_AC);
		setTab(R.id.tab_msg, TAB_MSG);
		findViewById(R.id.tab_me).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MetooActivity.this, MetoouserActivity.class));
			}
		});
	}

	/**
	 * t is final so each listener keeps its own tab number.
	 */
	private void setTab(int viewId, final int t) {
		findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTab(t);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (muid != null)
			showTab(tab);
	}

	private void showTab(final int t) {
		// Set before the request goes out, so an older reply finds tab changed and drops itself.
		tab = t;
		RequestParams params = new RequestParams();
		params.add("uid", deviceUid());
		if (t == TAB_MSG) {
			// Only the message list is per user; the index request carries just the device uid.
			params.add("id", muid);
			HttpRestClient.get(Constant.MSGS, params, new YesHandler() {
				@Override
				protected void onYes(Map<String, Object> lm) {
					List<Msgs> msgs = new ArrayList<Msgs>();
					int unread = 0;
					for (Map<String, Object> m : JsonToMapList.getList(lm.get("result")
							.toString())) {
						Msgs msg = new Msgs(m);
						// Status "0" counts as unread; for example, statuses "0", "1", "0" give
						// unread 2.
						if (msg.getStatus().equals("0"))
							unread++;
						msgs.add(msg);
					}
					// Example: the user taps messages, then index, before the reply comes. The
					// messages reply arrives with tab 0 and t 2 and is discarded, and the stored
					// unread count is left alone too.
					if (tab != t)
						return;
					PreferenceUtils.getInstance(MetooActivity.this).setSettingUserMsgnum(unread);
					lv_list.setAdapter(new MetoomsgAdapter(MetooActivity.this,
							R.layout.msglist_item, msgs));
				}
			});
			return;
		}
		// The index and activity tabs send the same request and build the same User rows; only the
		// adapter differs.
		HttpRestClient.get(Constant.INDEX, params, new YesHandler() {
			@Override
			protected void onYes(Map<String, Object> lm) {
				List<User> users = new ArrayList<User>();
				for (Map<String, Object> m : JsonToMapList.getList(lm.get("result")
						.toString())) {
					users.add(new User(m));
				}
				if (tab != t)
					return;
				if (t == TAB_INDEX) {
					// Only the index adapter is given the screen width in pixels.
					lv_list.setAdapter(new MetooindexAdapter(MetooActivity.this,
							R.layout.metoo_index_list, users, getResources()
									.getDisplayMetrics().widthPixels));
				} else {
					lv_list.setAdapter(new MetooacAdapter(MetooActivity.this,
							R.layout.metoo_activity_list, users));
				}
			}
		});
	}
}
