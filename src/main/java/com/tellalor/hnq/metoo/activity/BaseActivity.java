/*
 * Gives every screen a shared logger, the device id sent as "uid", and YesHandler, which every
 * request here uses. A screen creates a YesHandler with its own onYes. The handler logs the raw
 * text, parses it into a map and calls onYes only when status is "yes", so onYes code may assume
 * success and read "result". Empty bodies and failed requests end in a toast instead.
 */
package com.tellalor.hnq.metoo.activity;

import android.app.Activity;
import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.tellalor.hnq.metoo.utils.CommonUtils;
import com.tellalor.hnq.metoo.utils.DeviceUuidFactory;
import com.tellalor.hnq.metoo.utils.JsonToMapList;
import com.tellalor.hnq.metoo.utils.MyLogger;

import java.util.Map;

import org.apache.http.Header;

/**
 * Base of every screen.
 */
public class BaseActivity extends Activity {

	/**
	 * Static, so one logger is shared by every screen and every handler.
	 */
	protected static MyLogger Log = MyLogger.yLog();

	/** 设备的uid, sent as "uid" with every request. */
	protected String deviceUid() {
		// Builds a new factory on each call instead of keeping the id in a field.
		return new DeviceUuidFactory(this).getDeviceUuid().toString();
	}

	/**
	 * A server answer: status "yes" goes to onYes; another status shows the server's message;
	 * an empty answer or a failed request shows the network message.
	 */
	protected abstract class YesHandler extends BaseJsonHttpResponseHandler {

		protected abstract void onYes(Map<String, Object> lm);

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawJsonResponse, Object response) {
			Log.d(rawJsonResponse);
			// An empty body with an HTTP success code gets the same kind of network toast as a
			// failed request.
			if (CommonUtils.isNullOrEmpty(rawJsonResponse)) {
				Toast.makeText(BaseActivity.this, "您的网络不稳定,请检查网络！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Parsing happens here from the raw string because parseResponse returns null, so the
			// parsed-object argument carries nothing.
			Map<String, Object> lm = JsonToMapList.getMap(rawJsonResponse);
			// A non-yes answer must carry "message", since its toString supplies the toast text.
			if (lm.get("status").toString().equals("yes")) {
				onYes(lm);
			} else {
				Toast.makeText(BaseActivity.this, lm.get("message").toString(),
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String rawJsonData, Object errorResponse) {
			Toast.makeText(BaseActivity.this, "您的网络不稳定，请稍后再试",
					Toast.LENGTH_SHORT).show();
		}

		/**
		 * Returning null means the library passes null as the parsed response; rawJsonResponse is
		 * the only data used.
		 */
		@Override
		protected Object parseResponse(String rawJsonData, boolean isFailure)
				throws Throwable {
			return null;
		}
	}
}
