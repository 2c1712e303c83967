/*
 * Shows the details of one item, chosen by the "hid" extra, and leads on to a refund screen.
 * onCreate fetches the details from Constant.GUSHI_DET using the device id. It fills the text
 * views and stores the photo URLs in list and urls, which GridAdapter reads. It also stores lat
 * and lng, which the map button later passes to BaiduMapActivity. gridviewInit sizes a one-row
 * photo strip to the current list length, so it runs again after the data arrives. dotuikuan posts
 * a refund request to Constant.TUIKUAN and reports the server's answer in a toast.
 */
package com.tellalor.hnq.metoo.tiyan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tellalor.hnq.metoo.Constant;
import com.tellalor.hnq.metoo.MetooApplication;
import com.tellalor.hnq.metoo.R;
import com.tellalor.hnq.metoo.activity.BaiduMapActivity;
import com.tellalor.hnq.metoo.activity.BaseActivity;
import com.tellalor.hnq.metoo.activity.DotuikuanActivity;
import com.tellalor.hnq.metoo.gushi.ImagePagerActivity;
import com.tellalor.hnq.metoo.utils.CommonUtils;
import com.tellalor.hnq.metoo.utils.DeviceUuidFactory;
import com.tellalor.hnq.metoo.utils.HttpRestClient;
import com.tellalor.hnq.metoo.utils.ImageOptions;
import com.tellalor.hnq.metoo.utils.JsonToMapList;
import com.tellalor.hnq.metoo.utils.PreferenceUtils;
import com.tellalor.hnq.metoo.widget.PopMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class TuikuanActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/* 发起人的一些信息 */
	private String hid = null;
	private String sex = "0";
	private String isme = "0";


	private ProgressDialog pd;
	private TextView tv_tyfrom;
	private TextView tv_tyto;
	private TextView tv_tysjdd;
	private TextView tv_typlace;
	private TextView tv_tymap;
	private TextView tv_tytime;
	private TextView tv_tymiaoshu;
	private RelativeLayout tmap;
	private Button btn_do;
	private PopMenu popMenu;
    private ImageView topmore;
	private static String uid = null;
	private String muid;
	private ProgressDialog progressDialog;
	

	

	/**
	 * Text values from the last successful detail response; they stay empty until then.
	 */
	private String s_tyfrom="";
	private String s_tyto="";
	private String s_tysjdd="";
	private String s_typlace="";
	private String s_tytime="";
	private String s_tymap="";
	private String address="";
	private String s_tymiaoshu="";

	
	/**
	 * 图片展示
	 * */
	private GridView gridview;
	private GridAdapter adapter;
	/**
	 * Photo URLs that GridAdapter shows; its size also sets the strip's column count and width in
	 * gridviewInit.
	 */
	public List<String> list = new ArrayList<String>();
	/**
	 * The same URLs as an array, handed to ImagePagerActivity. It stays null until a response
	 * arrives, but no photo can be tapped before then because list is empty.
	 */
	public String[] urls = null;
	private HorizontalScrollView selectimg_horizontalScrollView;
	/**
	 * Pixel value of R.dimen.dp; each photo column is 9.4 of these wide. For example, dp = 3 gives
	 * a column width of (int) 28.2 = 28 px.
	 */
	private float dp = 0;
	
	/**
	 * Default map position that the map button sends until a successful response replaces both
	 * values.
	 */
	String latitude = "38.8738910";
	String longitude = "115.4648060";
	

	
	   @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        setContentView(R.layout.tiyan_tuikuan);
	        
			tmap = (RelativeLayout) findViewById(R.id.rl_tymap);
		    
		    tv_tyfrom = (TextView) findViewById(R.id.tv_tyfrom);
		    tv_tyto = (TextView) findViewById(R.id.tv_tyto);
		    tv_tysjdd = (TextView) findViewById(R.id.tv_tysj);
		    tv_typlace = (TextView) findViewById(R.id.tv_typlace);
		    tv_tymap = (TextView) findViewById(R.id.tv_tymap);
		    tv_tytime = (TextView) findViewById(R.id.tv_tytime);
		    tv_tymiaoshu = (TextView) findViewById(R.id.tv_tymiaoshu);
		    
		    btn_do = (Button) findViewById(R.id.btn_do);
	        
			// hid selects the item for the detail query and is passed on to DotuikuanActivity.
			hid = getIntent().getStringExtra("hid");
				
			// muid falls back to "0" when no user is logged in.
			muid="0";
			if(MetooApplication.getInstance().getLoginUserId() !=null){
				muid = MetooApplication.getInstance().getLoginUserId();
			};
	        
			// dp must be read before gridviewInit, which uses it to compute column widths.
			dp = getResources().getDimension(R.dimen.dp);
	        selectimg_horizontalScrollView = (HorizontalScrollView) findViewById(R.id.selectimg_horizontalScrollView);
			
			gridview = (GridView) findViewById(R.id.noScrollgridview);
			gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
			
			// At this point list is empty, so the strip gets width 0 and no columns; the response
			// handler calls gridviewInit again.
			gridviewInit();
			
			// Opens the refund screen with the same hid and muid; finish() removes this screen, so
			// Back does not return to it.
			btn_do.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					startActivity(new Intent(TuikuanActivity.this,DotuikuanActivity.class)
					.putExtra("hid", hid).putExtra("muid", muid));
				
					finish();

				}
			});
	        

	        
			//get所需参数
			RequestParams params = new RequestParams();
			params.add("hid", hid);
			// The device id is sent as uid for the detail query; this local value does not touch
			// the uid field that dotuikuan sends.
			DeviceUuidFactory uuid = new DeviceUuidFactory(this);
			String uid = uuid.getDeviceUuid().toString();
			params.add("uid", uid);
			
			/* 初始化内容 */
			HttpRestClient.get(Constant.GUSHI_DET, params,
					new BaseJsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								Header[] headers, String rawJsonResponse,
								Object response) {
							if (!CommonUtils.isNullOrEmpty(rawJsonResponse)) {
								Map<String, Object> lm = JsonToMapList
										.getMap(rawJsonResponse);
								// The screen is filled only when status is "yes"; any other
								// status shows the server's message, and an empty body leaves
								// the default texts.
								if (lm.get("status").toString() != null
										&& lm.get("status").toString()
												.equals("yes")) {
									// The page is filled only when the result field is non-empty;
									// otherwise the default texts remain.
									if (!CommonUtils.isNullOrEmpty(lm
											.get("result").toString())) {
										Map<String, Object> result = JsonToMapList
												.getMap(lm.get("result")
														.toString());
										//显示的主要详情
										String[] lmresarr1 = JsonToMapList
												.getArr(result.get("pics")
														.toString());
										
										// The list is cleared first so a repeated response
										// replaces the photos instead of appending to them. urls
										// then points to the same pics array.
										list.clear();
										for (int i = 0; i < lmresarr1.length; i++) {
											list.add(lmresarr1[i]);
										}
										urls = lmresarr1;
										
										// Rebuilds the adapter and resizes the strip for the new
										// photo count.
										gridviewInit();

										s_tyfrom = result.get("jme").toString();
										s_tyto = result.get("jtoo").toString();
										s_tysjdd = result.get("tysjdd").toString();
										s_typlace = result.get("typlace").toString();
										s_tymap = result.get("tymap").toString();
										s_tytime = result.get("tytime").toString();
										s_tymiaoshu = result.get("miaoshu").toString();
										
										// Replacing the defaults here makes the map button open
										// the fetched place.
										longitude = result.get("lng").toString();
										latitude = result.get("lat").toString();
										address = result.get("address").toString();
										
										
										
										
										// Example: with from "A" and to "B", str is “A”  正在等待
										// ”B“, which is 14 chars long. indexOf gives fstart = 1
										// and fend = 2. fstart1 = 14 - 1 - 1 = 12 and fend1 = 13,
										// which is exactly the B before the final quote.
										String str = "“" + s_tyfrom + "”" + "  正在等待" + "  ”"
												+ s_tyto + "“";
										int fstart = str.indexOf(s_tyfrom);
										int fend = fstart + s_tyfrom.length();
										// The "to" name stands just before the closing quote,
										// after the "from" name and the fixed words; an empty
										// value gives an empty span.
										int fstart1 = str.length() - 1 - s_tyto.length();
										int fend1 = fstart1 + s_tyto.length();
										SpannableStringBuilder style = new SpannableStringBuilder(
												str);
										// The from name and the to name each get their own text
										// color within the one sentence.
										style.setSpan(new ForegroundColorSpan(
												0xFFE93855), fstart, fend,
												Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
										style.setSpan(new ForegroundColorSpan(
												0xFF38A1B7), fstart1, fend1,
												Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
										
										
										// tv_tyfrom shows the whole colored sentence, and tv_tyto
										// repeats the to name as plain text.
										tv_tyfrom.setText(style);
										
										tv_tyto.setText(s_tyto);
										tv_tysjdd.setText(s_tysjdd);
										tv_typlace.setText(s_typlace);
										tv_tymap.setText(s_tymap);
										tv_tytime.setText(s_tytime);
										tv_tymiaoshu.setText(s_tymiaoshu);
										
									
									}
								} else {
									// When status is anything other than "yes", the server's
									// message field is shown.
									Toast.makeText(TuikuanActivity.this,
											lm.get("message").toString(),
											Toast.LENGTH_SHORT).show();
								}

							}
						}

						// A failed request leaves the screen unfilled and says so.
						@Override
						public void onFailure(int statusCode,
								Header[] headers, Throwable throwable,
								String rawJsonData, Object errorResponse) {
							Toast.makeText(TuikuanActivity.this,
									"您的网络不稳定，请稍后再试",
									Toast.LENGTH_SHORT).show();
						}

						// Returning null makes the response object always null, so both callbacks
						// work only with the raw JSON string.
						@Override
						protected Object parseResponse(String rawJsonData,
								boolean isFailure) throws Throwable {
							return null;
						}
					});
			
			
			
				// The current latitude and longitude are read when the map is clicked, so a click
				// before the response arrives sends the defaults.
				tmap.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
                        Intent localIntent = new Intent();
                        Bundle localBundle = new Bundle();
                        localBundle.putString("latitude",latitude);
                        localBundle.putString("longitude", longitude);
                        localIntent.putExtras(localBundle);
                        localIntent.setClass(TuikuanActivity.this,BaiduMapActivity.class);
                        TuikuanActivity.this.startActivity(localIntent);
					}
				});
			
			
			
			 // Menu with four string entries; choosing any of them only closes the menu.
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
			
			
		}
	   
	   
	   
	   
	    /**
	     * The chosen position is ignored; every item just dismisses the menu.
	     */
	    AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, final View view,
	                                int position, long id) {


	            popMenu.dismiss();

	        }

	    };
	    

	/**
	 * 提交退款
	 * */
	public void dotuikuan() {
		// pd is shown while the refund request runs and is dismissed in both success and failure.
		pd.show();
		RequestParams params = new RequestParams();
		// The request sends muid as id, the uid field, hid, and the user location saved in
		// PreferenceUtils as jwd.
		params.add("id", muid);
		params.add("uid", uid);
		params.add("hid", hid);
		params.add("jwd", PreferenceUtils.getInstance(TuikuanActivity.this).getSettingUserloc());
		HttpRestClient.post(Constant.TUIKUAN, params,
				new BaseJsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode,
							Header[] headers, String rawJsonResponse,
							Object response) {
						pd.dismiss();

						// An empty body is reported as a network problem, just like a failed
						// request.
						if (CommonUtils.isNullOrEmpty(rawJsonResponse)) {
							Toast.makeText(TuikuanActivity.this,
									"您的网络不稳定,请检查网络！",
									Toast.LENGTH_SHORT).show();
						} else {
							Map<String, Object> lm = JsonToMapList
									.getMap(rawJsonResponse);
							// Only status "yes" counts as a successful submission; any other
							// status shows the server's message.
							if (lm.get("status").toString() != null
									&& lm.get("status").toString()
											.equals("yes")) {
								
									Toast.makeText(TuikuanActivity.this,
										"提交成功", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(TuikuanActivity.this,
										lm.get("message").toString(),
										Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData, Object errorResponse) {
						pd.dismiss();
						Toast.makeText(TuikuanActivity.this,
								"您的网络不稳定，请稍后再试",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					protected Object parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						return null;
					}
				});
	}

	
	public void back(View view) {
		finish();
	}
	
	/**
	 * gridviewInit registers this as the grid's item listener, but it does nothing. Photo taps are
	 * handled by each image's own click listener in getView.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	/**
	 * 显示大图
	 * */
	private void imageBrower(int position,
			String[] tw) {
		// Passes the whole URL array and the tapped index, so the pager starts at that photo.
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", tw);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

	/**
	 * 显示图片的 Adapter
	 * */
	public class GridAdapter extends BaseAdapter {
		/**
		 * Builds each cell from R.layout.gushi_item_published_grida.
		 */
		private LayoutInflater listContainer; // 视图容器
		private boolean shape;

		public class ViewHolder {
			public ImageView image;
			public Button bt;
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			listContainer = LayoutInflater.from(context);
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		private int selectedPosition = -1;//选中的位置

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// Reuses a recycled cell and its cached ViewHolder when one exists, so findViewById
			// runs only on new cells.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = listContainer.inflate(
						R.layout.gushi_item_published_grida, null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);

				holder.bt = (Button) convertView.findViewById(R.id.item_grida_bt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The cell's button is always hidden, so cells here only display photos.
			holder.bt.setVisibility(View.GONE);

			// Loads the URL at this position into the cell with the shared ImageOptions settings.
			ImageLoader.getInstance().displayImage(list.get(position), holder.image,
					ImageOptions.getOptions());

			// The listener is set again on every bind, so a recycled cell opens the position it
			// now shows.
			holder.image.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					imageBrower(position, urls);
				}
			});
			return convertView;
		}
	}

	public void gridviewInit() {
		// A new adapter is created on every call, so the grid reflects the current list contents.
		adapter = new GridAdapter(TuikuanActivity.this);
		adapter.setSelectedPosition(0);
		
		int size = list.size();
		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		// Total width is photo count times column width. For example, with dp = 3 and 3 photos,
		// each column is 28 px and the width is 84 px.
		final int width = size * (int) (dp * 9.4F);//这地方根据照片的数量来定
		params.width = width;
		gridview.setLayoutParams(params);
		gridview.setColumnWidth((int) (dp * 9.4F));
		gridview.setStretchMode(GridView.NO_STRETCH);
		// One column per photo keeps every photo in a single row, which the HorizontalScrollView
		// scrolls.
		gridview.setNumColumns(size);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(this);
		
		
		/*** 控制照片初始化时默认居于最右侧 */
		selectimg_horizontalScrollView.getViewTreeObserver()
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					public boolean onPreDraw() {
						selectimg_horizontalScrollView.scrollTo(width, 0);
						selectimg_horizontalScrollView.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						return false;
					}
				});
		
	}
	

	

	@Override
	protected void onPause() {
		super.onPause();
	}

	

	
}
