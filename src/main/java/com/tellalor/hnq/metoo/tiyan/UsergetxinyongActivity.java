/*
 * Shows a fixed text layout and makes no request; apart from displaying it, the only behaviour is
 * back, which closes the screen.
 */
package com.tellalor.hnq.metoo.tiyan;

import android.os.Bundle;
import android.view.View;

import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.BaseActivity;

/**
 * 如何获得信用币: a text page on how credits are earned and bought.
 */
public class UsergetxinyongActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usergetxinyong);
	}

	public void back(View view) {
		finish();
	}
}
