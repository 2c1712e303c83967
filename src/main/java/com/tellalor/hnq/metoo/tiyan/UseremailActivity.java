/*
 * Takes an email address, rejects a blank one after trimming, and posts it with the "hid" extra as
 * id and the device id to USEREMAIL. A yes answer shows that the address was bound and closes the
 * screen. Otherwise YesHandler's toast shows and the text stays for another try. The address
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
 * 绑定邮箱: an email address for the user of the "hid" extra, sent to USEREMAIL.
 */
public class UseremailActivity extends BaseActivity {

	private EditText et_email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_email);
		et_email = (EditText) findViewById(R.id.et_email);
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = et_email.getText().toString().trim();
				if (CommonUtils.isNullOrEmpty(email)) {
					Toast.makeText(UseremailActivity.this, "请输入邮箱", Toast.LENGTH_SHORT).show();
					return;
				}
				RequestParams params = new RequestParams();
				// The id is the "hid" extra, not the saved login id, so the opening screen decides
				// which user is bound.
				params.add("id", getIntent().getStringExtra("hid"));
				params.add("email", email);
				params.add("uid", deviceUid());
				HttpRestClient.post(Constant.USEREMAIL, params, new YesHandler() {
					@Override
					protected void onYes(Map<String, Object> lm) {
						Toast.makeText(UseremailActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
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
