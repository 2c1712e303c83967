/*
 * Lets a signed-in user pick one of several packages for the item whose "hid" comes in the
 * launching Intent, then sends that choice to the server. onCreate starts the GET request in
 * inidata. Its success handler fills the parallel lists names, infoss and nmys from the "result"
 * array, and only then calls iniview, which builds one tappable cell per entry and selects the
 * first. The selected entry's name and amount are kept in tnm and tmy. letusbuy posts them, and
 * beforbuy forwards them to OrderpayActivity. All three requests carry the user id in muid, the
 * hid and a per-device UUID.
 */
package com.tellalor.hnq.metoo.tiyan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.MetooApplication;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.BaseActivity;
import com.tellalor.hnq.metoo.activity.LoginActivity;
import com.tellalor.hnq.metoo.activity.MetoouserActivity;
import com.tellalor.hnq.metoo.utils.CommonUtils;
import com.tellalor.hnq.metoo.utils.DeviceUuidFactory;
import com.tellalor.hnq.metoo.utils.HttpRestClient;
import com.tellalor.hnq.metoo.utils.JsonToMapList;
import com.tellalor.hnq.metoo.utils.MyLogger;
import com.tellalor.hnq.metoo.widget.PopMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * order choose page
 */

public class OrderActivity extends BaseActivity {

	private static MyLogger Log = MyLogger.yLog();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sends the user to LoginActivity when either the stored user id or the password is
		// missing. finish() only schedules the close, so the setup below still runs during this
		// call.
		if (MetooApplication.getInstance().getLoginUserId() == null
				|| MetooApplication.getInstance().getPassword() == null) {
			this.startActivity(new Intent(this, LoginActivity.class));
			this.finish();
		}

		setContentView(R.layout.tiyan_order);
		// hid has to be read before inidata runs, because that request sends it.
		hid = this.getIntent().getStringExtra("hid");

		// Overrides the field initializer; with no login id the request carries "0". This must
		// happen before inidata, which reads muid.
		muid = "0";
		if (MetooApplication.getInstance().getLoginUserId() != null) {
			muid = MetooApplication.getInstance().getLoginUserId();
		}

		// Starts the asynchronous package query. The cells, the summary views and the confirm
		// button are wired only when the response arrives, inside iniview.
		inidata();

		// top bar 中点击弹出菜单
		popMenu = new PopMenu(this);
		// The same four entries appear on the payment page; choosing any of them only closes the
		// menu (see popmenuItemClickListener).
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
	}

	private PopMenu popMenu;

	private TableLayout bt_list;
	private TextView tv_taocan;
	private TextView yinfu_money;
	private Button btn_a, btn_b, btn_c, btn_d, ok_do;
	private ImageView topmore;

	private String hid = null;
	/**
	 * Amount and name of the currently selected package. They keep these defaults until iniview
	 * selects the first entry.
	 */
	private String tmy = "0";
	private String tnm = "A";

	/**
	 * Three lists indexed alike: entry i's name, its description text and its amount. inidata
	 * clears and refills all three together, so their sizes always match.
	 */
	public List<String> names = new ArrayList<String>();
	public List<String> infoss = new ArrayList<String>();
	public List<String> nmys = new ArrayList<String>();

	private String muid = "155566";

	/**
	 * Builds the package cells from the lists and wires the confirm button. It reads index 0
	 * without a check, which holds because inidata calls it only after adding at least one entry.
	 */
	public void iniview() {

		bt_list = (TableLayout) this.findViewById(R.id.bt_list);
		tv_taocan = (TextView) this.findViewById(R.id.tv_taocan);
		yinfu_money = (TextView) this.findViewById(R.id.yinfu_money);
		ok_do = (Button) this.findViewById(R.id.ok_do);

		// Every cell goes into one TableRow, so three packages give one row of three cells, not a
		// grid.
		TableRow row = new TableRow(this);
		for (int i = 0; i < names.size(); i++) {
			TextView btn = new TextView(this);
			btn.setText(names.get(i));
			// The view id is the list index (0 to n-1), so initbuttunsview can find each cell
			// again with findViewById(i).
			btn.setId(i);
			btn.setGravity(Gravity.CENTER);
			btn.setPadding(8, 16, 8, 16);
			btn.setHeight(48);
			btn.setBackgroundResource(R.drawable.corners_boderbg);
			// A final copy of the index lets each click listener remember its own entry.
			final int j = i;
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv_taocan.setText(infoss.get(j));
					yinfu_money.setText(" " + nmys.get(j));
					tmy = nmys.get(j);
					tnm = names.get(j);
					// A tap on cell j shows its description and amount, records them as tmy and
					// tnm for the order request, and restyles the cells.
					initbuttunsview(j);
				}
			});
			row.addView(btn);
		}

		bt_list.addView(row);

		// Selects the first entry up front, so tmy and tnm hold a real package even if the user
		// confirms without tapping a cell.
		tv_taocan.setText(infoss.get(0));
		yinfu_money.setText(" " + nmys.get(0));
		tmy = nmys.get(0);
		tnm = names.get(0);
		initbuttunsview(0);

		ok_do.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				letusbuy();
			}
		});
	}

	/**
	 * Highlights cell m with the top-bar colour and white text, and resets every other cell to the
	 * bordered drawable with red text. Cells are found by the index ids set in iniview. With three
	 * packages and m = 1, cell 1 is highlighted and cells 0 and 2 are reset.
	 */
	protected void initbuttunsview(int m) {
		for (int i = 0; i < names.size(); i++) {
			TextView btn = (TextView) this.findViewById(i);
			if (i == m) {
				btn.setBackgroundResource(R.color.top_bar_normal_bg);
				btn.setTextColor(Color.WHITE);
			} else {
				btn.setBackgroundResource(R.drawable.corners_boderbg);
				btn.setTextColor(Color.RED);
			}
		}

	}

	// 处理点击事件
	protected void letusbuy() {
		// Posts the selected package to GUSHI_TOO_DO. The amount in tmy is sent twice, as "tmy"
		// and as "tnmm".
		RequestParams params = new RequestParams();
		params.add("user", muid);
		params.add("hid", hid);
		params.add("tmy", tmy);
		params.add("tnm", tnm);
		params.add("tnmm", tmy);

		DeviceUuidFactory uuid = new DeviceUuidFactory(this);
		// A UUID for this device is sent as "uid" next to the user id.
		String uid = uuid.getDeviceUuid().toString();
		params.add("uid", uid);

		HttpRestClient.post(Constant.GUSHI_TOO_DO, params,
				new BaseJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, Object response) {
						Log.d(rawJsonResponse);
						// An empty body counts as a network problem and only shows a toast.
						if (CommonUtils.isNullOrEmpty(rawJsonResponse)) {
							Toast.makeText(OrderActivity.this,
									"您的网络不稳定,请检查网络！", Toast.LENGTH_SHORT)
									.show();
						} else {
							Map<String, Object> lm = JsonToMapList
									.getMap(rawJsonResponse);
							// Success means status "yes" and a non-empty "result". Then
							// MetoouserActivity opens and this page closes; "yes" with an empty
							// result shows the server's "message" instead.
							if (lm.get("status").toString() != null
									&& lm.get("status").toString().equals("yes")) {

								if (!CommonUtils.isNullOrEmpty(lm.get("result")
										.toString())) {
									// 订单提交成功
									OrderActivity.this
											.startActivity(new Intent(
													OrderActivity.this,
													MetoouserActivity.class));
									OrderActivity.this.finish();
								} else {
									Toast.makeText(OrderActivity.this,
											lm.get("message").toString(),
											Toast.LENGTH_SHORT).show();
								}

							} else {

								// Statuses "2015" and "2018" each open a dialog whose title
								// includes the amount in tmy. The positive button opens
								// UserxinyongActivity, and both buttons finish this page. Any
								// other status shows the server's "message".
								if (lm.get("status").toString()
										.equals("2015")) {
									new AlertDialog.Builder(
											OrderActivity.this)
											.setTitle(
													"担保至少需"
															+ tmy
															+ "个信用币")
											.setPositiveButton(
													"确定",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															OrderActivity.this
																	.startActivity(new Intent(
																			OrderActivity.this,
																			UserxinyongActivity.class));
															OrderActivity.this
																	.finish();
															dialog.dismiss();
														}
													})
											.setNegativeButton(
													"取消",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															OrderActivity.this
																	.finish();
															dialog.dismiss();
														}
													}).show();
								} else if (lm.get("status").toString()
										.equals("2018")) {
									new AlertDialog.Builder(
											OrderActivity.this)
											.setTitle(
													"您信用币不足" + tmy + "个,需充值")
											.setPositiveButton(
													"充值",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															OrderActivity.this
																	.startActivity(new Intent(
																			OrderActivity.this,
																			UserxinyongActivity.class));
															OrderActivity.this
																	.finish();
															dialog.dismiss();
														}
													})
											.setNegativeButton(
													"取消",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															OrderActivity.this
																	.finish();
															dialog.dismiss();
														}
													}).show();
								} else {
									Toast.makeText(OrderActivity.this,
											lm.get("message").toString(),
											Toast.LENGTH_SHORT).show();
								}

							}
						}
					}

					// Any failed request shows the same toast; nothing is retried and the
					// selection stays as it was.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData, Object errorResponse) {
						Toast.makeText(OrderActivity.this,
								"请求失败,请检查网络！", Toast.LENGTH_SHORT).show();
					}

					// Returning null means the response argument of onSuccess is always null, so
					// every handler parses rawJsonResponse itself.
					@Override
					protected Object parseResponse(String rawJsonData, boolean isFailure)
							throws Throwable {
						return null;
					}
				});
	}

	/**
	 * Sends muid as "id" (letusbuy sends it as "user") to GUSHI_TAOCAN_DO. Status "yes" with a
	 * non-empty result opens OrderpayActivity with hid, tnm and tmy and closes this page. Any
	 * other response shows the server's "message".
	 */
	protected void beforbuy() {
		RequestParams params = new RequestParams();
		params.add("id", muid);
		params.add("hid", hid);

		DeviceUuidFactory uuid = new DeviceUuidFactory(this);
		String uid = uuid.getDeviceUuid().toString();
		params.add("uid", uid);

		HttpRestClient.get(Constant.GUSHI_TAOCAN_DO, params,
				new BaseJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, Object response) {
						Log.d(rawJsonResponse);
						if (CommonUtils.isNullOrEmpty(rawJsonResponse)) {
							Toast.makeText(OrderActivity.this,
									"您的网络不稳定,请检查网络！", Toast.LENGTH_SHORT)
									.show();
						} else {
							Map<String, Object> lm = JsonToMapList
									.getMap(rawJsonResponse);
							if (lm.get("status").toString() != null
									&& lm.get("status").toString().equals("yes")) {

								if (!CommonUtils.isNullOrEmpty(lm.get("result")
										.toString())) {
									// 跳转到支付环节

									OrderActivity.this
											.startActivity(new Intent(
													OrderActivity.this,
													OrderpayActivity.class)
													.putExtra("hid", hid)
													.putExtra("tnm", tnm)
													.putExtra("tmy", tmy));
									OrderActivity.this.finish();
								} else {
									Toast.makeText(OrderActivity.this,
											lm.get("message").toString(),
											Toast.LENGTH_SHORT).show();
								}

							} else {
								Toast.makeText(OrderActivity.this,
										lm.get("message").toString(),
										Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData, Object errorResponse) {
						Toast.makeText(OrderActivity.this,
								"请求失败,请检查网络！", Toast.LENGTH_SHORT).show();
					}

					@Override
					protected Object parseResponse(String rawJsonData, boolean isFailure)
							throws Throwable {
						return null;
					}
				});
	}

	/**
	 * Fetches the package list for hid from GUSHI_TAOCAN and fills the lists that iniview reads.
	 */
	public void inidata() {
		RequestParams params = new RequestParams();
		params.add("id", muid);
		params.add("hid", hid);

		DeviceUuidFactory uuid = new DeviceUuidFactory(this);
		String uid = uuid.getDeviceUuid().toString();
		params.add("uid", uid);

		HttpRestClient.get(Constant.GUSHI_TAOCAN, params,
				new BaseJsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, Object response) {
						Log.d(rawJsonResponse);
						if (CommonUtils.isNullOrEmpty(rawJsonResponse)) {
							Toast.makeText(OrderActivity.this,
									"您的网络不稳定,请检查网络！", Toast.LENGTH_SHORT)
									.show();
						} else {
							Map<String, Object> lm = JsonToMapList
									.getMap(rawJsonResponse);
							if (lm.get("status").toString() != null
									&& lm.get("status").toString().equals("yes")) {
								if (!CommonUtils.isNullOrEmpty(lm.get("result")
										.toString())) {
									Log.d("reslut不为空");
									// The "result" value is itself parsed as a JSON list. Each
									// element must supply "name", "infos" and "nmy".
									List<Map<String, Object>> lmresarr = JsonToMapList
											.getList(lm.get("result")
													.toString());
									// Clearing first makes a repeated response replace the lists
									// rather than append to them.
									names.clear();
									infoss.clear();
									nmys.clear();
									if (lmresarr != null && lmresarr.size() > 0) {
										for (int i = 0; i < lmresarr.size(); i++) {
											names.add(lmresarr.get(i)
													.get("name").toString());
											infoss.add(lmresarr.get(i)
													.get("infos").toString());
											nmys.add(lmresarr.get(i).get("nmy")
													.toString());
										}
										// iniview runs only for a non-empty list. An empty list
										// leaves the page with no cells, no message and an unwired
										// confirm button.
										OrderActivity.this.iniview();
										return;
									}
								} else {
									Log.d("reslut为空");
									Toast.makeText(OrderActivity.this,
											lm.get("message").toString(),
											Toast.LENGTH_SHORT).show();
								}
							} else {
								Log.d("reslut为空");
								Toast.makeText(OrderActivity.this,
										lm.get("message").toString(),
										Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData, Object errorResponse) {
						Toast.makeText(OrderActivity.this,
								"请求失败,请检查网络！", Toast.LENGTH_SHORT).show();
					}

					@Override
					protected Object parseResponse(String rawJsonData, boolean isFailure)
							throws Throwable {
						return null;
					}
				});
	}

	/**
	 * Its public (View) signature fits an XML onClick handler; it just closes the page.
	 */
	public void back(View view) {
		finish();
	}

	/**
	 * Every menu item has the same effect: the menu closes and nothing else happens.
	 */
	AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			popMenu.dismiss();
		}
	};
}
