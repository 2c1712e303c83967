/*
 * Checks that name and password are filled in and posts them, with the device id, to LOGIN. On a
 * yes answer it reads the user id from the nested "result" object and saves that id and the typed
 * password in MetooApplication before opening MetooActivity. The home screen needs both values, or
 * it sends the user back here. Finishing removes login from the back stack.
 */
package com.tellalor.hnq.metoo.activity;

import android.content.Intent;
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
import com.tellalor.hnq.metoo.utils.JsonToMapList;

import java.util.Map;

/**
 * 登录: name and password to LOGIN; on success the application keeps the user's id and password
 * and the home screen opens.
 */
public class LoginActivity extends BaseActivity {

	private EditText et_name, et_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		et_name = (EditText) findViewById(R.id.et_name);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		// The name is trimmed but the password is kept exactly as typed.
		String name = et_name.getText().toString().trim();
		final String pwd = et_pwd.getText().toString();
		if (CommonUtils.isNullOrEmpty(name) || CommonUtils.isNullOrEmpty(pwd)) {
			Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.add("name", name);
		params.add("pwd", pwd);
		params.add("uid", deviceUid());
		HttpRestClient.post(Constant.LOGIN, params, new YesHandler() {
			@Override
			protected void onYes(Map<String, Object> lm) {
				// "result" is a nested object; its string form is parsed a second time to reach
				// "id".
				Map<String, Object> result = JsonToMapList.getMap(lm.get("result")
						.toString());
				MetooApplication.getInstance().setLoginUserId(result.get("id").toString());
				// Stored only after the server accepted it; ChangepwdActivity later overwrites the
				// same value.
				MetooApplication.getInstance().setPassword(pwd);
				startActivity(new Intent(LoginActivity.this, MetooActivity.class));
				finish();
			}
		});
	}
}
