/*
 * Checks the password change and email binding screens against the server's answers; a finishing
 * screen is taken as the sign of success.
 */
package com.tellalor.hnq.metoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.tellalor.hnq.metoo.MetooApplication;
import com.tellalor.hnq.metoo.MetooTest;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.tiyan.UseremailActivity;

import org.junit.Test;

/** Password and email, as opened from the profile. */
public class AccountScreensTest extends MetooTest {

	@Test
	public void changesPasswordOnlyWithTheRightOldOne() {
		login("6");
		ChangepwdActivity a = start(ChangepwdActivity.class);
		type(a, R.id.et_oldpwd, "000000");
		type(a, R.id.et_newpwd, "654321");
		click(a, R.id.btn_ok);
		waitToast("原密码错误");
		assertFalse(a.isFinishing());
		assertEquals("123456", MetooApplication.getInstance().getPassword());
		// Only the old password is retyped; the new-password field still holds its earlier value.
		type(a, R.id.et_oldpwd, "123456");
		click(a, R.id.btn_ok);
		waitFor(a::isFinishing);
		// After success the application holds the new password.
		assertEquals("654321", MetooApplication.getInstance().getPassword());
	}

	@Test
	public void bindsEmail() {
		// The user id goes in as the hid extra, and no login is set.
		UseremailActivity a = start(UseremailActivity.class, new Intent().putExtra("hid", "8"));
		type(a, R.id.et_email, "anna@example.com");
		click(a, R.id.btn_ok);
		waitFor(a::isFinishing);
	}
}
