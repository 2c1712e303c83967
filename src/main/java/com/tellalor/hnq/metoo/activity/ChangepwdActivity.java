/*
 * Reads the old and new passwords and refuses to send if either is empty. Otherwise it posts both,
 * with the saved user id and the device id, to CHANGEPWD. Only a yes answer writes the new
 * password into MetooApplication, so on a refusal or network failure the stored password stays the
 * old one. On success the screen closes.
 */
package com.tellalor.hnq.metoo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.MetooApplication;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.utils.CommonUtils;
import com.tellalor.hnq.metoo.utils.HttpRestClient;

import java.util.Map;

/**
 * 修改密码: the old and the new password to CHANGEPWD; on success the stored password follows.
 */
public class ChangepwdActivity extends BaseActivity {

	private EditText et_oldpwd, et_newpwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwd);
		et_oldpwd = (EditText) findViewById(R.id.et_oldpwd);
		et_newpwd = (EditText) findViewById(R.id.et_newpwd);
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changepwd();
			}
		});
	}

	private void changepwd() {
		// Final because onYes, which runs later, stores exactly this value.
		final String npwd = et_newpwd.getText().toString();
		// Neither password is trimmed, unlike the name at login, so spaces count as characters.
		String pwd = et_oldpwd.getText().toString();
		if (CommonUtils.isNullOrEmpty(pwd) || CommonUtils.isNullOrEmpty(npwd)) {
			Toast.makeText(this, "请输入原密码和新密码", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		// The user id comes from the saved login, not from this screen.
		params.add("user", MetooApplication.getInstance().getLoginUserId());
		params.add("pwd", pwd);
		params.add("npwd", npwd);
		params.add("uid", deviceUid());
		HttpRestClient.post(Constant.CHANGEPWD, params, new YesHandler() {
			@Override
			protected void onYes(Map<String, Object> lm) {
				MetooApplication.getInstance().setPassword(npwd);
				Toast.makeText(ChangepwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	public void back(View view) {
		finish();
	}
}
