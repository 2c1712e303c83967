/*
 * Fetches the user's figures from the server with one asynchronous GET when the screen is created.
 * Two values from the reply go into text views, and its list entries fill a ListView through the
 * inner MyAdapter. The reply list is kept in the mData field, which the adapter reads on every
 * call, so it is assigned before the adapter is created. Each row's button opens OrderpayActivity
 * with that row's values, and both the icon and the tv_jfwv text open UsergetxinyongActivity. Two
 * layouts become visible only when the stored sex setting equals "0".
 */
package com.tellalor.hnq.metoo.tiyan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.MetooApplication;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.BaseActivity;
import com.tellalor.hnq.metoo.activity.GetmoneyActivity;
import com.tellalor.hnq.metoo.utils.CommonUtils;
import com.tellalor.hnq.metoo.utils.DeviceUuidFactory;
import com.tellalor.hnq.metoo.utils.HttpRestClient;
import com.tellalor.hnq.metoo.utils.JsonToMapList;
import com.tellalor.hnq.metoo.utils.PreferenceUtils;
import com.tellalor.hnq.metoo.widget.PopMenu;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class UserxinyongActivity extends BaseActivity {
	
	
	private TextView dengji;
	private String dj,fmn,jf;
	private PopMenu popMenu;
	private ImageView topmore;
	private TextView tv_jfwv;
	private String muid;
	private  List<Map<String, Object>> mData ;
	private ListView ltb ;
	private TextView jine;
	private RelativeLayout jebt;
	private RelativeLayout jerl;
	private TableLayout dengji_list;
	private TableLayout minit_table;
	private ImageView iv_shouzhi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiyan_user_xingyong);

		dengji=(TextView)this.findViewById(R.id.tv_djs);
		
		tv_jfwv=(TextView)this.findViewById(R.id.tv_jfwv);
		
		iv_shouzhi=(ImageView)this.findViewById(R.id.iv_shouzhi);
		
		minit_table=(TableLayout)this.findViewById(R.id.minit_table);
		jine=(TextView)this.findViewById(R.id.jine);
		jerl=(RelativeLayout)this.findViewById(R.id.jerl);
		jebt=(RelativeLayout)this.findViewById(R.id.jebt);
		ltb= (ListView) this.findViewById(R.id.dengji_list);
		
		popMenu = new PopMenu(this);
        popMenu.addItems(new String[] {getString(R.string.account), getString(R.string.about), getString(R.string.set),
                getString(R.string.helps)});
        popMenu.setOnItemClickListener(popmenuItemClickListener);
        topmore = (ImageView) findViewById(R.id.top_more);
        // 打开popmenu
        topmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMenu.showAsDropDown(v);
            }
        });
        
        
        // "0" is sent as "id" when getLoginUserId() is null, so muid must be set before inidata() runs.
        muid="0";
        if(MetooApplication.getInstance().getLoginUserId()!=null) {
        	muid=MetooApplication.getInstance().getLoginUserId();
        }
        inidata();
        
        // The same setting is sent as "t" in inidata; equals is called on it directly, so it must
        // not be null. Otherwise the two layouts keep the visibility set in the layout file.
        if(PreferenceUtils.getInstance(getBaseContext()).getSettingUserSex().equals("0")) {
        	jerl.setVisibility(View.VISIBLE);
        	jebt.setVisibility(View.VISIBLE);
        }
        iv_shouzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(UserxinyongActivity.this, UsergetxinyongActivity.class));
				
			}
		});
        
        tv_jfwv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(UserxinyongActivity.this, UsergetxinyongActivity.class));
				
			}
		});
	}
	
	
    AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            popMenu.dismiss();
        }
    };
	public void back(View view) {
		finish();
	}
	
	/**
	 * Sends t, uid and id as query parameters; the call returns at once, and the views change only
	 * later, when onSuccess runs.
	 */
	private void inidata() {
		RequestParams params = new RequestParams();
		params.add("t", PreferenceUtils.getInstance(getBaseContext()).getSettingUserSex());
		// A device identifier is sent as "uid" next to the account id, so the server receives both
		// even when id is "0".
		DeviceUuidFactory uuid=new DeviceUuidFactory(this);
		String uid=uuid.getDeviceUuid().toString();
		params.add("uid", uid);
		params.add("id", muid);
		HttpRestClient.get(Constant.USER_XYBIS, params, new BaseJsonHttpResponseHandler() {
		
			
			// Returning null means the response argument of onSuccess is always null, so the body
			// is read from the jsonData string instead.
			@Override
			protected Object parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				return null;
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String jsonData,
					Object response) {
				// An empty or null body leaves every view untouched.
				if(!CommonUtils.isNullOrEmpty(jsonData))
			    {
			        	Map<String, Object> lm=JsonToMapList.getMap(jsonData);
			        	// Only a status of "yes" with a non-empty result is used. The string form
			        	// of the result value is parsed again as a map: its "xyb" and "kxyb"
			        	// entries fill the two text views, and its "bis" entry is parsed as the
			        	// row list.
			        	if((lm.get("status").toString()!=null)&&(lm.get("status").toString().equals("yes")&&
			        			!CommonUtils.isNullOrEmpty(lm.get("result").toString())))
			        	{
			        		Map<String, Object> result=JsonToMapList.getMap(lm.get("result").toString());
			        		dengji.setText(result.get("xyb").toString());
			        		jine.setText(result.get("kxyb").toString());
			        		List<Map<String, Object>> lmresarr=JsonToMapList.getList(result.get("bis").toString());
			        	    // mData must be set before the adapter is built because getCount reads
			        	    // it; each successful reply replaces the list and installs a fresh
			        	    // adapter.
			        	    mData=lmresarr;
			        		MyAdapter adapter = new MyAdapter(UserxinyongActivity.this);  
					        ltb.setAdapter(adapter);  
			        	}
			    }
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					String rawJsonData, Object errorResponse) {
				
			}
			
			
			
			
		});
	}
	public void doduihuan(View view) {
		startActivity(new Intent(this, GetmoneyActivity.class));
	}
	
	
	
	
	/**
	 * 主列表单个项目实体类
	 *
	 */
	public final class ViewHolder{  
	        public TextView info;  
	        public Button viewBtn;  
	}  
	
	   
    /**
     * Rows come only from mData by position; getCount returns its size, so an empty bis list shows
     * no rows.
     */
    public class MyAdapter extends BaseAdapter{  
  
		  private LayoutInflater mInflater;  
		    
		    
		    public MyAdapter(Context context){  
		        this.mInflater = LayoutInflater.from(context);  
		    }  
		  
		    @Override  
		    public int getCount() {  
		        return mData.size();  
		    }  
		  
		    @Override  
		    public Object getItem(int position) {  
		        return null;  
		    }  
		  
		    @Override  
		    public long getItemId(int position) {  
		        return 0;  
		    }  
		  
		    @Override  
		    public View getView(final int position, View convertView, ViewGroup parent) {  
		          
		        ViewHolder holder = null;  
		        // A new row is inflated only when no recycled view is offered; its two child views
		        // are cached in a ViewHolder tag, so later reuse skips findViewById.
		        if (convertView == null) {  
		              
		            holder = new ViewHolder();    
		            convertView = mInflater.inflate(R.layout.item_xinyongbi, null);  
		            holder.info = (TextView)convertView.findViewById(R.id.xingyongtext);  
		            holder.viewBtn = (Button)convertView.findViewById(R.id.xingyongmoney);  
		            convertView.setTag(holder);  
		              
		        }else {  
		            
		            holder = (ViewHolder)convertView.getTag();  
		        }  
		        
		        
		        

		        // Every row map needs "bi", "mn" and "bid" entries, since toString is called on
		        // each. For bi "100" and mn "10", the row reads "100信用币" and the button " ￥10".
		        holder.info.setText((mData.get(position).get("bi").toString())+"信用币"); 
		        holder.viewBtn.setText(" ￥"+mData.get(position).get("mn").toString());
		        final String mbid= mData.get(position).get("bid").toString();
		        final String mtnm= mData.get(position).get("bi").toString();
		        final String mtmy= mData.get(position).get("mn").toString();
		        // The listener is set again on every call, so a recycled button carries this
		        // position's values, captured as final locals, and not those of the row it showed
		        // before.
		        holder.viewBtn.setOnClickListener(new View.OnClickListener() {
		            @Override  
		            public void onClick(View v) {  
		                    // The row's bid is sent as "hid", bi as "tnm" and mn as "tmy".
		                    startActivity(new Intent(UserxinyongActivity.this, OrderpayActivity.class).putExtra("hid", mbid).putExtra("tnm", mtnm).putExtra("tmy", mtmy));
		            }  
		        });  
		          
		          
		        return convertView;  
		    }  
		      
		  
		}
}
