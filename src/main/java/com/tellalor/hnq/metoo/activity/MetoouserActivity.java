/*
 * Shows the logged-in user's profile page and lets the user start phone, password, level and video
 * checks from it. onCreate requires a stored login id and password; without them it goes to the
 * login screen. With them it builds the layout and fetches the profile with inidata. The success
 * handler fills the text views, saves the message count and sex to preferences, adds one table row
 * per "tiyan" entry, and only then calls setViewListener, because the listeners read the ish, isj
 * and sex fields the response just set. A video chosen in ValidateImageActivity comes back through
 * onActivityResult, which writes a JPEG thumbnail and uploads both files with sendVideo.
 */
package com.tellalor.hnq.metoo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.MetooApplication;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.tiyan.DetailActivity;
import com.tellalor.hnq.metoo.tiyan.UserdengjiActivity;
import com.tellalor.hnq.metoo.tiyan.UseremailActivity;
import com.tellalor.hnq.metoo.tiyan.UsertelActivity;
import com.tellalor.hnq.metoo.tiyan.UserxinyongActivity;
import com.tellalor.hnq.metoo.utils.CommonUtils;
import com.tellalor.hnq.metoo.utils.DeviceUuidFactory;
import com.tellalor.hnq.metoo.utils.HttpRestClient;
import com.tellalor.hnq.metoo.utils.JsonToMapList;
import com.tellalor.hnq.metoo.utils.PreferenceUtils;
import com.tellalor.hnq.metoo.widget.PopMenu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Holds server values as strings in fields shared by the response handler and the click listeners.
 * Those listeners are attached only after a successful profile fetch.
 */
public class MetoouserActivity extends BaseActivity {
	private TextView nicheng, xingbie, dengjinm, dengji, shouji, tvideo;
	private Button logoutBtn;
	/**
	 * The status flags start at "0", but setViewListener reads them only after inidata's handler
	 * has overwritten them. dj and jf stay null until then.
	 */
	private String ish = "0", isj = "0", fmn = "0", xyb = "0", sex = "0", jf,
			dj, muid;
	private RelativeLayout rshouji, rdengji, rvideo, rpwd, rlevel;
	/**
	 * Device UUID set in onCreate and sent as "uid" by doCance and sendVideo. Being static, the
	 * value is shared by every instance of this activity.
	 */
	private static String uid = null;
	private PopMenu popMenu;
	private ImageView topmore;
	private TableLayout ty_list;
	/**
	 * Request code passed to ValidateImageActivity. onActivityResult handles a result only when it
	 * comes back with this code and RESULT_OK.
	 */
	public static final int REQUEST_CODE_SELECT_VIDEO = 23;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both the login id and the password must be stored. Otherwise the else branch opens the
		// login screen and finishes, so no view or request is set up.
		if (MetooApplication.getInstance().getLoginUserId() != null
				&& MetooApplication.getInstance().getPassword() != null) {
			// muid is the user id sent as "id" in the profile request and as "hid" to the screens
			// opened from here.
			muid = "0";
			if (MetooApplication.getInstance().getLoginUserId() != null)
				muid = MetooApplication.getInstance().getLoginUserId();
			setContentView(R.layout.metoo_user);
			// Sex from preferences is the value until the profile response replaces it and writes
			// the new one back.
			sex = PreferenceUtils.getInstance(getBaseContext())
					.getSettingUserSex();
			// findView must run after setContentView and before inidata, because the response
			// handler writes straight into the view fields it fills.
			findView();
			inidata();
			popMenu = new PopMenu(this);
			popMenu.addItems(new String[] { getString(R.string.account),
					getString(R.string.about), getString(R.string.set),
					getString(R.string.helps) });
			popMenu.setOnItemClickListener(popmenuItemClickListener);
			topmore = (ImageView) findViewById(R.id.top_more);
			topmore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popMenu.showAsDropDown(v);
				}
			});
			DeviceUuidFactory uuid = new DeviceUuidFactory(this);
			uid = uuid.getDeviceUuid().toString();
		} else {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	/**
	 * Each popup item only closes the menu. The clicked position is not used.
	 */
	AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			popMenu.dismiss();
		}
	};

	/**
	 * Every id is looked up in the metoo_user layout, so this only works once that layout is set.
	 */
	private void findView() {
		ty_list = (TableLayout) this.findViewById(R.id.ty_list);
		nicheng = (TextView) findViewById(R.id.tv_user_nicheng);
		xingbie = (TextView) findViewById(R.id.tv_user_xingbie);
		shouji = (TextView) findViewById(R.id.tv_user_shouji);
		dengjinm = (TextView) findViewById(R.id.tv_user_dengjiname);
		dengji = (TextView) findViewById(R.id.tv_user_dengji);
		rshouji = (RelativeLayout) findViewById(R.id.rl_user_shouji);
		rdengji = (RelativeLayout) findViewById(R.id.rl_user_dengji);
		rvideo = (RelativeLayout) findViewById(R.id.rl_user_video);
		tvideo = (TextView) findViewById(R.id.tv_user_video);
		logoutBtn = (Button) findViewById(R.id.btn_logout);
		rpwd = (RelativeLayout) findViewById(R.id.rl_user_changepwd);
		rlevel = (RelativeLayout) findViewById(R.id.rl_user_level);
	}

	/**
	 * Called only from inidata's success branch, so ish, isj, sex, dj, jf and fmn hold server
	 * values here. The video row is shown only when sex is "0". With ish "0" (not verified) or "2"
	 * (rejected), tapping it opens ValidateImageActivity for a result. With "1" (under review) or
	 * any other value (verified), the row gets no listener.
	 */
	private void setViewListener() {
		rpwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MetoouserActivity.this,
						ChangepwdActivity.class));
			}
		});
		rdengji.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MetoouserActivity.this,
						UserxinyongActivity.class));
			}
		});
		rlevel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the level screen the user id plus the dj, jf and fmn strings from the last
				// profile response.
				startActivity(new Intent(MetoouserActivity.this,
						UserdengjiActivity.class).putExtra("hid", muid)
						.putExtra("dj", dj).putExtra("jf", jf)
						.putExtra("fmn", fmn));
			}
		});
		logoutBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MetooApplication.getInstance().logout();
				// 跳转至登录界面
				startActivity(new Intent(MetoouserActivity.this,
						LoginActivity.class));
				finish();
			}
		});

		// Example: sex "0" and ish "2" show the rejected label and keep the row clickable, so the
		// user can submit again.
		if (sex.equals("0")) {
			rvideo.setVisibility(View.VISIBLE);
			if (ish.equals("0")) {
				rvideo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivityForResult(new Intent(MetoouserActivity.this,
								ValidateImageActivity.class).putExtra(
								"fromreg", "0"), REQUEST_CODE_SELECT_VIDEO);
					}
				});
				tvideo.setText("未认证");
			} else if (ish.equals("1")) {
				tvideo.setText("审核中");
			} else if (ish.equals("2")) {
				rvideo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivityForResult(new Intent(MetoouserActivity.this,
								ValidateImageActivity.class).putExtra(
								"fromreg", "0"), REQUEST_CODE_SELECT_VIDEO);
					}
				});
				tvideo.setText("审核未通过");
			} else {
				tvideo.setText("已认证");
			}
		}

		// isj "0" marks the phone as not verified and opens the phone screen with fromreg "0". Any
		// other value opens the email screen instead.
		if (isj.equals("0")) {
			shouji.setText("未验证");
			rshouji.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MetoouserActivity.this,
							UsertelActivity.class).putExtra("hid", muid)
							.putExtra("fromreg", "0").putExtra("sex", sex));
				}
			});
		} else {
			rshouji.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MetoouserActivity.this,
							UseremailActivity.class).putExtra("hid", muid));
				}
			});
		}
	}

	/**
	 * Sends a GET to USER_URL_I with the user id and the device UUID. The outcome is handled only
	 * in the callbacks, which run after this method returns.
	 */
	private void inidata() {
		RequestParams params = new RequestParams();
		params.add("id", muid);
		DeviceUuidFactory uuid = new DeviceUuidFactory(this);
		// A local UUID is used here, built the same way as the static uid field.
		String uid = uuid.getDeviceUuid().toString();
		params.add("uid", uid);
		HttpRestClient.get(Constant.USER_URL_I, params,
				new BaseJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, Object response) {
						if (!CommonUtils.isNullOrEmpty(rawJsonResponse)) {
							Map<String, Object> lm = JsonToMapList
									.getMap(rawJsonResponse);
							// Only a top-level status of "yes" leads to reading "result". Any
							// other value toasts the server's "message".
							if (lm.get("status").toString() != null
									&& lm.get("status").toString()
											.equals("yes")) {
								if (!CommonUtils.isNullOrEmpty(lm.get("result")
										.toString())) {
									Map<String, Object> result = JsonToMapList
											.getMap(lm.get("result").toString());
									// A result status of "0" means the account is restricted. The
									// user is logged out, sent to login and this screen is
									// finished, so no views are filled.
									if (result.get("status").toString()
											.equals("0")) {
										Toast.makeText(MetoouserActivity.this,
												"您被限制登陆！", Toast.LENGTH_SHORT)
												.show();
										MetooApplication.getInstance()
												.logout();
										// 跳转至登录界面
										startActivity(new Intent(
												MetoouserActivity.this,
												LoginActivity.class));
										MetoouserActivity.this.finish();
									} else {
										String ptip = result.get("ptip")
												.toString();
										// A ptip of "tp" triggers the daily-login credit toast.
										if (ptip.equals("tp"))
											Toast.makeText(MetoouserActivity.this,
													"每日登陆+1信用币！", Toast.LENGTH_SHORT)
													.show();
										String unum = result.get("msgnum")
												.toString();
										// msgnum must be an integer string. Anything else makes
										// parseInt throw a NumberFormatException inside the
										// handler.
										int mnum = Integer.parseInt(unum);
										PreferenceUtils
												.getInstance(getBaseContext())
												.setSettingUserMsgnum(mnum);

										nicheng.setText(result.get("nicheng")
												.toString());
										xingbie.setText(result.get("xingbie")
												.toString());
										sex = result.get("sex").toString();
										PreferenceUtils
												.getInstance(getBaseContext())
												.setSettingUserSex(sex);
										shouji.setText(result.get("shouji")
												.toString());
										xyb = result.get("xingyongbi")
												.toString();
										// The level row shows the "xingyongbi" value followed by
										// ">".
										dengji.setText(xyb + ">");
										dj = result.get("dengji").toString();
										jf = result.get("jf").toString();
										ish = result.get("ish").toString();
										isj = result.get("isj").toString();
										fmn = result.get("fmn").toString();

										// Each entry of the "tiyan" JSON array becomes one
										// TableRow with three cells: the entry's name, a "view"
										// link and a status text. Rows are appended to ty_list and
										// are never cleared here.
										List<Map<String, Object>> lmresarr = JsonToMapList
												.getList(result.get("tiyan")
														.toString());
										for (int i = 0; i < lmresarr.size(); i++) {
											TableRow row = new TableRow(
													MetoouserActivity.this);
											TextView t = new TextView(
													MetoouserActivity.this);
											TextView t1 = new TextView(
													MetoouserActivity.this);
											TextView t2 = new TextView(
													MetoouserActivity.this);
											t.setText(lmresarr.get(i)
													.get("name").toString());
											t.setGravity(Gravity.LEFT);
											t.setPadding(3, 10, 3, 10);
											t1.setText("查看>>");
											t1.setGravity(Gravity.RIGHT);
											t1.setPadding(3, 10, 3, 10);
											row.addView(t);
											row.addView(t1);

											// hid and status are final so the row's click listener
											// can capture them for this entry.
											final String hid = lmresarr.get(i)
													.get("hid").toString();
											final String status = lmresarr
													.get(i).get("status")
													.toString();

											// Maps the entry status code to a label. Example: "3"
											// shows the booked label. "2" or any unknown code
											// leaves the third cell empty.
											if (status.equals("0")) {
												t2.setText("在匹配");
											} else if (status.equals("1")) {
												t2.setText("已匹配");
											} else if (status.equals("3")) {
												t2.setText("已预订");
											} else if (status.equals("4")) {
												t2.setText("已退款");
											} else if (status.equals("5")) {
												t2.setText("已取消");
											} else if (status.equals("6")) {
												t2.setText("已到期");
											} else if (status.equals("7")) {
												// The field sex holds the server's value, set
												// above.
												if (sex.equals("0")) {
													t2.setText("已取消");
												} else {
													t2.setText("退款中");
												}
											}else{
												t2.setText("");
											}
											t2.setGravity(Gravity.RIGHT);
											t2.setPadding(3, 3, 3, 3);
											row.addView(t2);
											row.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													// sex is read when the row is clicked, not when it
													// was built. "isme" is "1" when sex is "0" and "2"
													// otherwise, and the raw status is passed as
													// "hstatus".
													if (sex.equals("0")) {
														startActivity(new Intent(
																MetoouserActivity.this,
																DetailActivity.class)
																.putExtra("hid",
																		hid)
																.putExtra(
																		"isme",
																		"1")
																.putExtra(
																		"hstatus",
																		status));
													} else {
														startActivity(new Intent(
																MetoouserActivity.this,
																DetailActivity.class)
																.putExtra("hid",
																		hid)
																.putExtra(
																		"isme",
																		"2")
																.putExtra(
																		"hstatus",
																		status));
													}
												}
											});
											ty_list.addView(row);
										}
										// Attaching listeners comes last so they see the flags
										// assigned above.
										setViewListener();
									}
								}
							} else {
								Toast.makeText(MetoouserActivity.this,
										lm.get("message").toString(),
										Toast.LENGTH_SHORT).show();
							}
						}
					}

					// Any HTTP or network failure shows the unstable-network toast and leaves the
					// views as they were.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							Object errorResponse) {
						Toast.makeText(MetoouserActivity.this, "您的网络不稳定，请稍后再试",
								Toast.LENGTH_SHORT).show();
					}

					// Returning null means the handlers' response argument is always null; they
					// parse rawJsonResponse themselves.
					@Override
					protected Object parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						return null;
					}
				});
	}

	/**
	 * Opens MetooActivity and finishes this screen rather than only going back through the
	 * activity stack.
	 */
	public void back(View view) {
		startActivity(new Intent(this, MetooActivity.class));
		finish();
	}

	@SuppressWarnings("resource")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a RESULT_OK reply to REQUEST_CODE_SELECT_VIDEO is handled; other results are
		// ignored. "dur" defaults to 0 and "path" is the video file path.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_SELECT_VIDEO) { // 发送本地视频
				final int duration = data.getIntExtra("dur", 0);
				final String videoPath = data.getStringExtra("path");

				// The thumbnail goes under a metoo/photo folder on external storage.
				String sdcardPathDir = Environment.getExternalStorageDirectory()
						.getPath() + "/metoo/" + "/photo/";
				// The current time in milliseconds makes the file name unique for each selection.
				File file = new File(sdcardPathDir,
						"thvideo" + System.currentTimeMillis() + ".jpg");
				FileOutputStream fos = null;
				Bitmap bitmap = null;
				try {
					// Creates the folder on first use so FileOutputStream can open the file.
					if (!file.getParentFile().exists())
						file.getParentFile().mkdirs();

					// A null result falls back to a bundled icon so compress always has a bitmap.
					bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
							MediaStore.Images.Thumbnails.MICRO_KIND);
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeResource(getResources(),
								R.drawable.app_panel_video_icon);
					}
					fos = new FileOutputStream(file);
					// Writes the thumbnail as a JPEG at quality 100.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The stream is closed and the bitmap recycled in finally, whether or not
					// compress succeeded. The bitmap is no longer needed once it is written.
					try {
						if (fos != null)
							fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

					if (bitmap != null)
						bitmap.recycle();
				}
				// Runs even if writing the thumbnail failed; its exception was only printed.
				// Duration is converted by integer division, so 12500 becomes 12.
				sendVideo(videoPath, file.getAbsolutePath(), duration / 1000);
			}
		}
	}

	/**
	 * Posts a cancellation for the given hid with the login id, device UUID and stored location
	 * "jwd". The result is only shown as a toast and logged; no view changes.
	 */
	private void doCance(String hid) {
		RequestParams params = new RequestParams();
		params.put("user", MetooApplication.getInstance().getLoginUserId());
		params.add("uid", uid);
		params.add("hid", hid);
		params.add("jwd", PreferenceUtils.getInstance(MetoouserActivity.this)
				.getSettingUserloc());
		HttpRestClient.post(Constant.CANCEHD, params,
				new BaseJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, Object response) {
						// An empty body on a success status is treated like a network problem.
						if (CommonUtils.isNullOrEmpty(rawJsonResponse)) {
							Toast.makeText(MetoouserActivity.this,
									"您的网络不稳定,请检查网络！", Toast.LENGTH_SHORT)
									.show();
						} else {
							Map<String, Object> lm = JsonToMapList
									.getMap(rawJsonResponse);
							if (lm.get("status").toString() != null
									&& lm.get("status").toString()
											.equals("yes")) {
								Toast.makeText(MetoouserActivity.this, "取消成功",
										Toast.LENGTH_SHORT).show();
								Log.d("message==" + lm.get("message").toString());
							} else {
								Toast.makeText(MetoouserActivity.this,
										lm.get("message").toString(),
										Toast.LENGTH_SHORT).show();
								Log.d("message==" + lm.get("message").toString());
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							Object errorResponse) {
						Toast.makeText(MetoouserActivity.this, "您的网络不稳定，请稍后再试",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					protected Object parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						return null;
					}
				});
	}

	/**
	 * Returns without any request if the video file does not exist. Each file attachment that
	 * throws FileNotFoundException is skipped and the upload still goes ahead.
	 */
	private void sendVideo(final String filePath, String thumbPath,
			final int length) {
		File videoFile = new File(filePath);
		if (!videoFile.exists()) {
			return;
		}
		RequestParams params = new RequestParams();
		try {
			// The video is sent as "vdfile" with type video/mp4, and the thumbnail below as
			// "thmfile" with type image/jpeg.
			params.put("vdfile", videoFile, "video/mp4");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		File filet = new File(thumbPath);
		try {
			params.put("thmfile", filet, "image/jpeg");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Identifies the user by login id, device UUID and the stored "jwd" location.
		params.put("user", MetooApplication.getInstance().getLoginUserId());
		params.add("uid", uid);
		params.add("jwd", PreferenceUtils.getInstance(MetoouserActivity.this)
				.getSettingUserloc());
		HttpRestClient.post(Constant.VIDEO, params,
				new BaseJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, Object response) {
						Log.d("video_qes" + rawJsonResponse);
						if (CommonUtils.isNullOrEmpty(rawJsonResponse)) {
							Toast.makeText(MetoouserActivity.this,
									"您的网络不稳定,请检查网络！", Toast.LENGTH_SHORT)
									.show();
						} else {
							Map<String, Object> lm = JsonToMapList
									.getMap(rawJsonResponse);
							if (lm.get("status").toString() != null
									&& lm.get("status").toString()
											.equals("yes")) {
								Toast.makeText(MetoouserActivity.this,
										"提交成功,等待审核", Toast.LENGTH_SHORT)
										.show();
								Log.d("message==" + lm.get("message").toString());
								// On success the row shows the under-review label, and its
								// listener is replaced with one that does nothing, so the video
								// cannot be sent again from this screen.
								tvideo.setText("审核中");
								rvideo.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								});
							} else {
								// A non-"yes" status leaves the row as it was and shows the
								// server's message.
								Toast.makeText(MetoouserActivity.this,
										lm.get("message").toString(),
										Toast.LENGTH_SHORT).show();
								Log.d("message==" + lm.get("message").toString());
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							Object errorResponse) {
						Toast.makeText(MetoouserActivity.this, "您的网络不稳定，请稍后再试",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					protected Object parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						return null;
					}
				});
	}

	/**
	 * Sends a GET to SHARE with the user id and a device UUID. A "yes" status shows nothing, any
	 * other status toasts the server's message, and network failures are not reported.
	 */
	private void ashare() {
		RequestParams params = new RequestParams();
		params.add("id", muid);
		DeviceUuidFactory uuid = new DeviceUuidFactory(this);
		String uid = uuid.getDeviceUuid().toString();
		params.add("uid", uid);
		HttpRestClient.get(Constant.SHARE, params,
				new BaseJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, Object response) {
						if (!CommonUtils.isNullOrEmpty(rawJsonResponse)) {
							Map<String, Object> lm = JsonToMapList
									.getMap(rawJsonResponse);
							if (lm.get("status").toString() != null
									&& lm.get("status").toString()
											.equals("yes")) {
							} else {
								Toast.makeText(MetoouserActivity.this,
										lm.get("message").toString(),
										Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							Object errorResponse) {
					}

					@Override
					protected Object parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						return null;
					}
				});
	}
}
