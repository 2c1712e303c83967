/*
 * Drives the login screen by typing a name and a password and tapping the button, then checks the
 * session stored on the application and the screen started next.
 */
package com.tellalor.hnq.metoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tellalor.hnq.metoo.MetooApplication;
import com.tellalor.hnq.metoo.MetooTest;
import com.tellalor.hnq.metoo.R;

import org.junit.Test;

public class LoginActivityTest extends MetooTest {

	/**
	 * Unlike the base login(id), this goes through the screen and the server.
	 */
	static LoginActivity login(String name, String pwd) {
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.et_name, name);
		type(a, R.id.et_pwd, pwd);
		click(a, R.id.btn_login);
		return a;
	}

	@Test
	public void goodLoginOpensHome() {
		LoginActivity a = login("lily", "123456");
		waitFor(a::isFinishing);
		started(a, MetooActivity.class);
		// The server's answer maps that name to user id 1.
		assertEquals("1", MetooApplication.getInstance().getLoginUserId());
		assertEquals("123456", MetooApplication.getInstance().getPassword());
	}

	@Test
	public void emptyFieldOrWrongPasswordIsRefused() {
		login("lily", "");
		// Read without waiting, so the empty-field refusal comes before any request.
		assertEquals("请输入用户名和密码", toast());
		LoginActivity a = login("lily", "000000");
		waitToast("用户名或密码错误");
		assertNull(MetooApplication.getInstance().getLoginUserId());
		// After a refusal, no session is stored and no screen is started.
		assertNull(next(a));
	}

	@Test
	public void logoutThenLoginAgain() {
		MetoouserActivity profile = MetoouserActivityTest.profile("1");
		click(profile, R.id.btn_logout);
		// Logout clears the id at once, before any waiting.
		assertNull(MetooApplication.getInstance().getLoginUserId());
		started(profile, LoginActivity.class);
		LoginActivity a = login("lily", "123456");
		waitFor(a::isFinishing);
		assertEquals("1", MetooApplication.getInstance().getLoginUserId());
	}
}
