/*
 * Reads and writes the user's sex, message count and location in one private preferences file.
 * getInstance builds a new wrapper on every call over the application context, so instances hold
 * no state of their own and all see the same stored values.
 */
package com.tellalor.hnq.metoo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

	private static final String PREFERENCE_NAME = "metoo_settings";
	private static final String SHARED_KEY_SETTING_USER_SEX = "shared_key_setting_user_sex";
	private static final String SHARED_KEY_SETTING_USER_MSGNUM = "shared_key_setting_user_msgnum";
	private static final String SHARED_KEY_SETTING_USER_LOC = "shared_key_setting_user_loc";

	private final SharedPreferences mSharedPreferences;

	private PreferenceUtils(Context cxt) {
		mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	public static PreferenceUtils getInstance(Context cxt) {
		return new PreferenceUtils(cxt.getApplicationContext());
	}

	public String getSettingUserSex() {
		// Until a value is set, the sex reads as "0".
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_SEX, "0");
	}

	public void setSettingUserSex(String sex) {
		// commit writes before returning, so a read right after, through any instance, sees the
		// new value.
		mSharedPreferences.edit().putString(SHARED_KEY_SETTING_USER_SEX, sex)
				.commit();
	}

	public int getSettingUserMsgnum() {
		// Until a value is set, the count reads as 0.
		return mSharedPreferences.getInt(SHARED_KEY_SETTING_USER_MSGNUM, 0);
	}

	public void setSettingUserMsgnum(int num) {
		mSharedPreferences.edit().putInt(SHARED_KEY_SETTING_USER_MSGNUM, num)
				.commit();
	}

	/** 用户位置 (经纬度); nothing sets it, so it reads empty. */
	public String getSettingUserloc() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_LOC, "");
	}
}
