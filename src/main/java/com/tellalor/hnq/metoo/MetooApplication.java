/*
 * Exposes the application object through a static accessor, starts the shared image loader and
 * keeps the logged-in user's id and password in the private "login" preferences. LoginActivity
 * writes both values, MetooActivity requires both before showing anything, and logout removes
 * both.
 */
package com.tellalor.hnq.metoo;

import android.app.Application;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the logged-in user's id and password, kept across starts in the "login" preferences.
 */
public class MetooApplication extends Application {

	/**
	 * Set only in onCreate, which Android runs before any activity is created, so screens can call
	 * getInstance without a null check.
	 */
	private static MetooApplication instance;

	public static MetooApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The image loader must be initialised before displayImage is called, as the picture pager
		// does.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
	}

	private SharedPreferences login() {
		return getSharedPreferences("login", MODE_PRIVATE);
	}

	/** 当前登录用户的id */
	public String getLoginUserId() {
		return login().getString("user", null);
	}

	public void setLoginUserId(String user) {
		// commit writes synchronously, so a read right after it returns the new value.
		login().edit().putString("user", user).commit();
	}

	public String getPassword() {
		return login().getString("pwd", null);
	}

	public void setPassword(String password) {
		login().edit().putString("pwd", password).commit();
	}

	/** 退出登录: forgets the id and the password. */
	public void logout() {
		// clear removes every key in this preferences file, user and pwd alike. Both getters then
		// return null, and the home screen sends the user to login.
		login().edit().clear().commit();
	}
}
