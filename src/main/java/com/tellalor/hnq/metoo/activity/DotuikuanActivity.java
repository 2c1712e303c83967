/*
 * One button posts a refund request to TUIKUAN with the "muid" extra as id, the "hid" extra, the
 * device id, and a location from PreferenceUtils as jwd. A yes answer opens TuikuanshActivity and
 * finishes this screen, so going back from there skips the confirmation. Other answers leave this
 * screen open.
 */
package com.tellalor.hnq.metoo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.tiyan.TuikuanshActivity;
import com.tellalor.hnq.metoo.utils.HttpRestClient;
import com.tellalor.hnq.metoo.utils.PreferenceUtils;

import java.util.Map;

/**
 * 确认退款: the confirm button sends TUIKUAN for story "hid" of user "muid"; once the server takes
 * it the refund-submitted screen replaces this one.
 */
public class DotuikuanActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dotuikuan);
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RequestParams params = new RequestParams();
				params.add("id", getIntent().getStringExtra("muid"));
				params.add("uid", deviceUid());
				params.add("hid", getIntent().getStringExtra("hid"));
				// The location is whatever PreferenceUtils returns from getSettingUserloc; this
				// screen does not look it up itself.
				params.add("jwd", PreferenceUtils.getInstance(DotuikuanActivity.this)
						.getSettingUserloc());
				HttpRestClient.post(Constant.TUIKUAN, params, new YesHandler() {
					@Override
					protected void onYes(Map<String, Object> lm) {
						startActivity(new Intent(DotuikuanActivity.this,
								TuikuanshActivity.class));
						// Finishing after startActivity makes the new screen replace this one in
						// the back stack.
						finish();
					}
				});
			}
		});
	}

	public void back(View view) {
		finish();
	}
}
