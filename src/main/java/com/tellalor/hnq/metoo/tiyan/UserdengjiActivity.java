/*
 * Shows the user's level, points and amount as passed in the Intent, plus a table of levels loaded
 * from Constant.USER_DENGJI. The request sends the stored sex setting and the device id. On
 * success, inidata adds a header row and one row per entry in the result's "dengji" list. The
 * stored sex setting also picks the third column's title and decides whether the two amount
 * layouts are made visible. doduihuan opens DoduihuanActivity with the same id that arrived as
 * "hid".
 */
package com.tellalor.hnq.metoo.tiyan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.BaseActivity;
import com.tellalor.hnq.metoo.activity.DoduihuanActivity;
import com.tellalor.hnq.metoo.utils.CommonUtils;
import com.tellalor.hnq.metoo.utils.DeviceUuidFactory;
import com.tellalor.hnq.metoo.utils.HttpRestClient;
import com.tellalor.hnq.metoo.utils.JsonToMapList;
import com.tellalor.hnq.metoo.utils.PreferenceUtils;
import com.tellalor.hnq.metoo.widget.PopMenu;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class UserdengjiActivity extends BaseActivity {



	private String muid;
	private PopMenu popMenu;
	private ImageView topmore;
    private TextView dengji;
    private TextView jifen;
    private TextView jine;
    private String fmn;
	private TableLayout dengji_list;
	private String dj;
	private String jf;
	private RelativeLayout jebt;
	private RelativeLayout jerl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiyan_user_dengji);
        
        // The "hid" extra is kept as muid and sent back out as "hid" by doduihuan.
        muid = getIntent().getStringExtra("hid");
        dj = getIntent().getStringExtra("dj");
        jf = getIntent().getStringExtra("jf");
        fmn = getIntent().getStringExtra("fmn");
        
        dengji = (TextView)findViewById(R.id.tv_djs);
        jifen = (TextView)findViewById(R.id.tv_jfs);
        dengji_list = (TableLayout)findViewById(R.id.dengji_list);
        
        jine = (TextView)findViewById(R.id.jine);
        jerl = (RelativeLayout)findViewById(R.id.jerl);
        jebt = (RelativeLayout)findViewById(R.id.jebt);
        
        
        // dj, jf and fmn are shown exactly as received, with no parsing.
        dengji.setText(dj);
        jifen.setText(jf);
        jine.setText(fmn);

        popMenu = new PopMenu(this);
        popMenu.addItems(new String[]{getString(R.string.account),getString(R.string.about), getString(R.string.set),getString(R.string.helps)});
        popMenu.setOnItemClickListener(popmenuItemClickListener);

        topmore = (ImageView)findViewById(R.id.top_more);
        topmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popMenu.showAsDropDown(v);
            }
        });
        
        inidata();
        // jerl and jebt are made visible only when the stored sex setting is "0"; otherwise they
        // keep their layout visibility.
        if(PreferenceUtils.getInstance(getBaseContext()).getSettingUserSex().equals("0")){
        	jerl.setVisibility(View.VISIBLE);
        	jebt.setVisibility(View.VISIBLE);
        }
        
    }


    AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, final View view,
                                int position, long id) {


            popMenu.dismiss();

        }

    };
    
    public void back(View view) {
        finish();
    }
    
    
    private void inidata(){
    	//get所需参数
		RequestParams params = new RequestParams();
		// t is the stored sex setting, the same value that picks the third column title and the
		// visibility of jerl and jebt.
		params.add("t", PreferenceUtils.getInstance(getBaseContext()).getSettingUserSex());
		DeviceUuidFactory uuid = new DeviceUuidFactory(this);
		String uid = uuid.getDeviceUuid().toString();
		params.add("uid", uid);
		
		/* 初始化内容 */
		HttpRestClient.get(Constant.USER_DENGJI, params,
				new BaseJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode,
							Header[] headers, String rawJsonResponse,
							Object response) {
						if (!CommonUtils.isNullOrEmpty(rawJsonResponse)) {
							Map<String, Object> lm = JsonToMapList
									.getMap(rawJsonResponse);
							if (lm.get("status").toString() != null
									&& lm.get("status").toString()
											.equals("yes")) {
								// The table is built only when status is "yes" and result is
								// non-empty; otherwise dengji_list stays as it is.
								if (!CommonUtils.isNullOrEmpty(lm
										.get("result").toString())) {
									Map<String, Object> result = JsonToMapList
											.getMap(lm.get("result")
													.toString());
									//显示的主要详情
									List<Map<String, Object>> lmresarr = JsonToMapList
											.getList(result.get("dengji")
													.toString());
									
									//最上面的标题
									TableRow row0 = new TableRow(UserdengjiActivity.this);
									TextView t0 = new TextView(UserdengjiActivity.this);
									TextView t01 = new TextView(UserdengjiActivity.this);
									TextView t02 = new TextView(UserdengjiActivity.this);
									
									t0.setText("等级");
									t0.setGravity(Gravity.CENTER);
									t0.setBackgroundResource(R.drawable.sheettitlebg);
									t0.setTextColor(Color.WHITE);
									t0.setPadding(8, 8, 8, 8);
									
									t01.setText("积分");
									t01.setGravity(Gravity.CENTER);
									t01.setBackgroundResource(R.drawable.sheettitlebg);
									t01.setTextColor(Color.WHITE);
									t01.setPadding(8, 8, 8, 8);
									
									// The third column is titled 头衔 when the sex setting is "1"
									// and 今日返利 for any other value.
									if(PreferenceUtils.getInstance(getBaseContext()).getSettingUserSex().equals("1")){
										t02.setText("头衔");
									}else{
										t02.setText("今日返利");
									}
									t02.setGravity(Gravity.CENTER);
									t02.setBackgroundResource(R.drawable.sheettitlebg);
									t02.setTextColor(Color.WHITE);
									t02.setPadding(8, 8, 8, 8);
									
								    row0.addView(t0);
								    row0.addView(t01);
								    row0.addView(t02);
								    
								    // The header row is appended before the data rows. Rows are
								    // never cleared, so each successful response adds another full
								    // table; onCreate calls inidata once.
								    dengji_list.addView(row0);
								    
									//设置内容
								    int i = 0;
								    // Each entry fills one row in header order: dl is the level,
								    // df the points and dm the third column.
								    for(i =0; i<lmresarr.size();i++){
								    	TableRow row = new TableRow(UserdengjiActivity.this);
										TextView t = new TextView(UserdengjiActivity.this);
										TextView t1 = new TextView(UserdengjiActivity.this);
										TextView t2 = new TextView(UserdengjiActivity.this);
										
										t.setText(lmresarr.get(i).get("dl").toString());
										t.setGravity(Gravity.CENTER);
										t.setBackgroundResource(R.drawable.sheetbg);
										t.setPadding(8, 8, 8, 8);
										
										t1.setText(lmresarr.get(i).get("df").toString());
										t1.setGravity(Gravity.CENTER);
										t1.setBackgroundResource(R.drawable.sheetbg);
										t1.setPadding(8, 8, 8, 8);
										
										t2.setText(lmresarr.get(i).get("dm").toString());
										t2.setGravity(Gravity.CENTER);
										t2.setBackgroundResource(R.drawable.sheetbg);
										t2.setPadding(8, 8, 8, 8);
										
										row.addView(t);
										row.addView(t1);
										row.addView(t2);
										
										dengji_list.addView(row);
								    }
								    
								
								}
							}

						}
					}

					// A failed request leaves the table empty and shows no message.
					@Override
					public void onFailure(int statusCode,
							Header[] headers, Throwable throwable,
							String rawJsonData, Object errorResponse) {
					}

					// Returning null leaves the response object null; onSuccess parses the raw
					// string itself.
					@Override
					protected Object parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						return null;
					}
				});
    }
    
	
	/**
	 * Opens the exchange screen with the id this screen received as "hid".
	 */
	public void doduihuan(View view) {
		startActivity(new Intent(UserdengjiActivity.this,DoduihuanActivity.class)
		.putExtra("hid", muid));
	
	}
    
    
    
}
