/*
 * Takes a phone number, rejects a blank one after trimming, and posts it with the "hid" extra as
 * id and the device id to USERTEL. A yes answer shows that the number was bound and closes the
 * screen. Otherwise YesHandler's toast shows and the number stays for another try. The number
 * format is not checked here.
 */
package com.tellalor.hnq.metoo.tiyan;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.BaseActivity;
import com.tellalor.hnq.metoo.utils.CommonUtils;
import com.tellalor.hnq.metoo.utils.HttpRestClient;

import java.util.Map;

/**
 * 绑定手机: a phone number for the user of the "hid" extra, sent to USERTEL.
 */
public class UsertelActivity extends BaseActivity {

	private EditText et_tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_tel);
		et_tel = (EditText) findViewById(R.id.et_tel);
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tel = et_tel.getText().toString().trim();
				if (CommonUtils.isNullOrEmpty(tel)) {
					Toast.makeText(UsertelActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				RequestParams params = new RequestParams();
				// The id is the "hid" extra, not the saved login id, so the opening screen decides
				// which user is bound.
				params.add("id", getIntent().getStringExtra("hid"));
				params.add("tel", tel);
				params.add("uid", deviceUid());
				HttpRestClient.post(Constant.USERTEL, params, new YesHandler() {
					@Override
					protected void onYes(Map<String, Object> lm) {
						Toast.makeText(UsertelActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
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
