/*
 * Shows one product's detail page. On create it requests the product JSON by appending the
 * intent's id to the goods-details URL, then fills the title, price, description, image gallery
 * and one spinner row per attribute; each spinner choice is stored in map under the attribute
 * title. The quantity buttons change goodNum and recompute total from the unit price aver. Add to
 * cart, recommend, collect and buy first check the application's login state and otherwise open
 * LoginActivity for a result; onActivityResult repeats the add-cart, recommend or collect request
 * once login returns RESULT_OK. The cart count in collectTV comes from the application's buy_num
 * on create and resume, and is raised locally after a successful add-to-cart.
 */
package com.zalmero.electricmall.shoppe.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.AttributeArray;
import com.zalmero.electricmall.entity.GoodsDetails;
import com.zalmero.electricmall.entity.ShopClassifySearch;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.shoppe.constant.ServerUrl;
import com.zalmero.electricmall.shoppe.utils.JsonData;
import com.zalmero.electricmall.task.BaseTask;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class ShoppeGoodContentActivity extends ActivityEPMMISBase {

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to decide
	 * which action to repeat after login; results for SHARE_REQUEST_CODE are handed to the share
	 * service's SSO handler instead.
	 */
	private static final int RECOMMEND_REQUEST_CODE = 98;
	private static final int ADDCART_REQUEST_CODE = 99;
	private static final int COLLECT_REQUEST_CODE = 97;
	private static final int SHARE_REQUEST_CODE=101;
	WSQApplication app;

	private LayoutInflater inflater;
	private TextView text;
	private TextView goodName;
	private TextView goodPrice;
	private TextView proNum;
	private TextView goodDetailTV;
	private Gallery goodImg;
	private TextView introNum;
	private TextView collectTV;
	private LinearLayout llAttrs;
	private LinearLayout llCart;
	private LinearLayout linn;

	private String url;
	private GoodsDetails goods;
	private String id;
	private String userId;
	private FinalHttp fh;
	private List<String> imgList;

	/**
	 * Attribute title to chosen value, written by the spinner listeners and read by getAddCartUrl;
	 * a second attribute with the same title overwrites the first one's entry.
	 */
	Map<String, String> map = new HashMap<>();
	private List<ShopClassifySearch> listOrder = new ArrayList<>();
	private Intent intent;
	/**
	 * total is aver times goodNum rounded to two decimals; aver is the unit price parsed from the
	 * loaded product, and goodNum never goes below 1.
	 */
	private float total = 0.0f;
	private float aver = 0.0f;
	private int goodNum = 1;
	private BaseTask baseTask;

	/**
	 * Umeng social controller shared by clickshare, which opens the share panel, and
	 * onActivityResult, which forwards SSO results to it.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",RequestType.SOCIAL);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppe_goodcontent);
		
		app=(WSQApplication) getApplication();
		// The product id is reused by the detail, cart, collect, recommend and comment requests.
		id = getIntent().getStringExtra("id");
		url = ServerUrl.GOODS_DETAILS;

		text = (TextView) findViewById(R.id.text);
		goodImg = (Gallery) findViewById(R.id.goodImg);
		goodName = (TextView) findViewById(R.id.goodName);
		goodPrice = (TextView) findViewById(R.id.goodPrice);
		proNum = (TextView) findViewById(R.id.proNum);
		goodDetailTV = (TextView) findViewById(R.id.goodDetailTV);
		llAttrs = (LinearLayout) findViewById(R.id.ll_good_contents_attrs);
		llCart = (LinearLayout) findViewById(R.id.ll_goods_content_cart);
		collectTV = (TextView) findViewById(R.id.collectTV);
		introNum = (TextView) findViewById(R.id.txt_intro_num);
		linn = (LinearLayout) findViewById(R.id.linn);

		inflater = LayoutInflater.from(this);
		proNum.setText(goodNum + "");

		fh = new FinalHttp();

		System.out.println("url->" + url);
		// The product id is appended directly to the details URL; the request is asynchronous, so
		// the views below are filled only when a callback runs.
		fh.get(url + id, new AjaxCallBack<String>() {
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(final String t) {
				super.onSuccess(t);
				System.out.println("success->" + t);
				// goods and imgList stay null until this callback runs. clickDetail, clickshare,
				// clickbuy and clickcollect read them, so they do nothing before the load finishes.
				goods = JsonData.gdJson(t);
				imgList = goods.getImg_url();
				text.setText(goods.getTitle());
				goodImg.setAdapter(new GalleryAdapter(ShoppeGoodContentActivity.this));
				goodName.setText(goods.getTitle());
				goodDetailTV.setText(goods.getContent());
				// The label first shows the unit price; plus and substract replace it with the
				// running total.
				goodPrice.setText("￥"+ goods.getPrice() + "元");
				// An empty price counts as 0; any other text must parse as a float.
				if (!goods.getPrice().equals("")) {
					aver = Float.parseFloat(goods.getPrice());
				} else {
					aver = 0.0f;
				}
				// For example a price of "12.5" with goodNum 1 gives total 12.5.
				calcuTotal(goodNum);
				introNum.setText("(" + goods.getIs_tj() + ")");

				if (goods.getAttribute()!=null) {
					List<AttributeArray> attrs = goods.getAttribute();
					for (int i = 0; i < attrs.size(); i++) {
						// One inflated row per attribute, each with a spinner listing that
						// attribute's values.
						LinearLayout llAttr = (LinearLayout) inflater
								.inflate(R.layout.goods_contents_attrs, null);
						TextView txtName = (TextView) llAttr
								.findViewById(R.id.txt_attr_name);
						final String attName = attrs.get(i).getTitle();
						txtName.setText(attName);
						final String[] value = attrs.get(i).getValue();
						final Spinner spContains=(Spinner) llAttr.findViewById(R.id.sp_attr_contains);
						final ArrayAdapter<String> adapter = new ArrayAdapter<>(ShoppeGoodContentActivity.this,android.R.layout.simple_spinner_item,value);
						spContains.setAdapter(adapter);
						spContains.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								// position indexes the same array the adapter was built from.
								String selected = value[position];
								map.put(attName, selected);

							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}
						});
						llAttrs.addView(llAttr);

					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(ShoppeGoodContentActivity.this, "网络错误，请稍候重试！",
						Toast.LENGTH_SHORT).show();
			}

		});

		llCart.setOnClickListener(this);
		// isload is the application's signed-in flag and buy_num its cart count kept as text.
		if (app.isload) {
			collectTV.setText(app.buy_num);	
		}

	}

	/**
	 * 计算总价
	 */
	private void calcuTotal(int num) {
		// Example: aver 19.99 and num 3 give a float product near 59.97; the BigDecimal step
		// rounds half up to two places, giving 59.97.
		total = aver * num;
		total=new BigDecimal(total).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue(); 

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the cart bar is registered with this listener, in onCreate.
		case R.id.ll_goods_content_cart:
			if (app.isload) {
				intent = new Intent(ShoppeGoodContentActivity.this,ShoppeCarActivity.class);
				startActivity(intent);
			} else {
				intent=new Intent(ShoppeGoodContentActivity.this,LoginActivity.class);
				startActivity(intent);
				
			}
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (app.isload) {
			// Refreshes the cart count on return, since other screens may have changed buy_num.
			collectTV.setText(app.buy_num);	
		}
	}

	/**
	 * Opens only when the product has non-empty content; that content goes out as "descript",
	 * which the web screen passes to WebView.loadUrl.
	 */
	public void clickDetail(View v) {
		if (goods != null && goods.getContent()!=null && !goods.getContent().equals("")) {
			final Intent intent = new Intent(ShoppeGoodContentActivity.this,ShoppeGoodsDetailWebActivity.class);
	        intent.putExtra("descriptName", "商品详情");
	        intent.putExtra("descript", goods.getContent());
			startActivity(intent);
		}
		
	}

	/**
	 * The comment screen receives only the product id.
	 */
	public void clickComment(View v) {
		Intent intent = new Intent(ShoppeGoodContentActivity.this,
				CommentActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	/**
	 * 减少商品数量
	 * @param v
	 */
	public void substract(View v) {
		// The quantity floors at 1, so tapping minus at 1 leaves 1; the label then shows the
		// recomputed total.
		if (goodNum > 1) {
			goodNum--;
		} else {
			goodNum = 1;
		}
		proNum.setText(goodNum + "");
		
		calcuTotal(goodNum);
		goodPrice.setText("￥" + total + "元");
	}

	/**
	 * 增加商品数量
	 * @param v
	 */
	public void plus(View v) {
		// No upper limit is applied to the quantity.
		goodNum++;
		proNum.setText(goodNum + "");
		calcuTotal(goodNum);
		goodPrice.setText("￥" + total + "元");

	}
	
	public void clickcollect(View v){
		if (goods == null) {
			return;
		}
		// Login is judged here by an empty or null userId rather than by isload.
		if (app.userId == null||app.userId.equals("")) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, COLLECT_REQUEST_CODE);
		} else {
			// The collection is sent twice over: as a GET through collect and as a BaseTask with
			// TASK_INSERT_COLLECT; only the task's result shows a message, in onPostExecute.
			String url = Common.URL+"/weblogin/infojson/mall_collection.aspx?goodsid="+id+"&userid="+app.userId+"&circleid="+Common.circleid;
			collect(url);
			baseTask = new BaseTask(ShoppeGoodContentActivity.this, this);
			baseTask.setId(Common.TASK_INSERT_COLLECT);
			progressDialogFlag = true;
			addTask(baseTask);
			String listtype="2";
			// Uses the first gallery image as the icon, or none when the product has no images.
			String iconurl=imgList.size()>0 ? imgList.get(0) : "";
			baseTask.execute(app.userId, id, iconurl,listtype);
			
		}
	}
	
	public void clickshare(View v){
		if (goods == null) {
			return;
		}
		// The shared content is the server's share page for this product's id.
		mController.setShareContent(Common.URL+"/weblogin/infojson/share_content.aspx?id="+goods.getId());
		mController.openShare(ShoppeGoodContentActivity.this, false);
	}

	/**
	 * Builds a one-item order for the confirm screen; the item's sell price is the rounded total
	 * for the chosen quantity, not the unit price.
	 */
	public void clickbuy(View v) {
		if (goods == null) {
			return;
		}
		if (app.isload) {
			// Clearing first keeps the order to just this product.
			listOrder.clear();
			ShopClassifySearch scs = new ShopClassifySearch();
			scs.setId(id);
			scs.setTitle(goods.getTitle());
			scs.setSellPrice(total+"");
			// The image is optional here, as in clickcollect.
			if (imgList.size()>0) {
				scs.setImgUrl(goods.getImg_url().get(0));
			}
			scs.setNum(goodNum+"");
			listOrder.add(scs);
			// The application now holds this same list object, so a later clickbuy clears and
			// refills what the application holds.
			app.orderList = listOrder;
			intent = new Intent(ShoppeGoodContentActivity.this,
					ShoppeAffirmFormActivity.class);
			// total is passed as a float extra alongside the shared order list.
			intent.putExtra("total", total);
			startActivity(intent);
		} else {
			Toast.makeText(ShoppeGoodContentActivity.this, "您尚未登录，请先登录！",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(ShoppeGoodContentActivity.this,
					LoginActivity.class);
			startActivityForResult(intent, ADDCART_REQUEST_CODE);
		}

	}

	/**
	 * Uses the spinner choices and quantity as they are at the moment of the tap.
	 */
	public void clickcar(View v) {
		if (app.isload) {
			String addCUrl = getAddCartUrl();
			addCart(addCUrl);
		} else {
			Toast.makeText(ShoppeGoodContentActivity.this,
					"您尚未登录，请先登录！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(ShoppeGoodContentActivity.this,
					LoginActivity.class);
			startActivityForResult(intent, ADDCART_REQUEST_CODE);
		}

	}

	/**
	 * Joins the chosen attributes into two comma lists whose positions pair up, because keys and
	 * values come from the same pass over map. Example: entries color to red and size to L give
	 * key "color,size" and val "red,L", in whatever order the HashMap yields.
	 */
	private String getAddCartUrl() {
		// Also refreshes the userId field from the application before it goes into the URL.
		userId = app.userId;
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		StringBuffer key = new StringBuffer();
		StringBuffer val = new StringBuffer();
		while (it.hasNext()) {
			@SuppressWarnings("rawtypes")
			Map.Entry entry = it.next();
			key.append(entry.getKey() + ",");
			val.append(entry.getValue() + ",");
		}
		// Drops the trailing comma left by the loop; with no attributes chosen both lists stay
		// empty.
		if (key.length() > 0 && val.length() > 0) {
			key.deleteCharAt(key.lastIndexOf(","));
			val.deleteCharAt(val.lastIndexOf(","));
		}

		// The attribute titles (key) and the chosen values (val) go into the URL, encoded.
		String addCartUrl = ServerUrl.ADD_TO_CART + ServerUrl.USER_ID + userId
				+ "&" + ServerUrl.GOODS_ID + id + "&" + ServerUrl.QUANTITY
				+ goodNum + "&" + ServerUrl.TITLE + Uri.encode(key.toString()) + "&" + "value=" + Uri.encode(val.toString())
				+ "&"+"username="+Uri.encode(app.userName)+"&"+ServerUrl.CIRCLEID + Common.circleid;
		System.out.println("addUrl->" + addCartUrl);
		return addCartUrl;
	}

	/**
	 * Sends the collection GET through the shared FinalHttp client; only a network failure shows a
	 * message.
	 */
	private void collect(String url){
		fh.get(url, new AjaxCallBack<String>() { 
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				if (t.equals("1")) {
				
				} else {
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(ShoppeGoodContentActivity.this, "网络错误，请稍候重试！",
						Toast.LENGTH_SHORT).show();
			}

		});
	}
	
	/**
	 * Sends the add-to-cart GET; a body of exactly "1" counts as success, and any other body shows
	 * the failure message.
	 */
	private void addCart(String addCUrl) {
		fh.get(addCUrl, new AjaxCallBack<String>() {
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				if (t.equals("1")) {
					WSQApplication wsq = (WSQApplication) getApplicationContext();
					// buy_num is stored as text, so it is parsed, incremented and written back,
					// for example "3" becomes "4", and the badge shows the new count.
					int buyNum =Integer.parseInt(wsq.buy_num);
					buyNum++;
					wsq.buy_num =buyNum+"";
					Toast.makeText(ShoppeGoodContentActivity.this,
							"添加购物车成功！", Toast.LENGTH_SHORT).show();
					collectTV.setText(buyNum+"");
				} else {
					Toast.makeText(ShoppeGoodContentActivity.this,
							"添加购物车失败！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(ShoppeGoodContentActivity.this, "网络错误，请稍候重试！",
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * 推荐
	 * @param v
	 */
	public void clickRecommened(View v) {
		WSQApplication wsq = (WSQApplication) getApplicationContext();
		if (wsq.isload) {
			userId = wsq.userId;
			String recUrl = ServerUrl.RECOMMEND + ServerUrl.GOODS_ID + id + "&"
					+ ServerUrl.USER_ID + userId;
			recommend(recUrl);
		} else {
			Toast.makeText(ShoppeGoodContentActivity.this, "您尚未登录，请先登录！",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(ShoppeGoodContentActivity.this,
					LoginActivity.class);
			startActivityForResult(intent, RECOMMEND_REQUEST_CODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == RECOMMEND_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			WSQApplication wsq = (WSQApplication) getApplicationContext();
			userId = wsq.userId;
			String recUrl = ServerUrl.RECOMMEND + ServerUrl.GOODS_ID + id + "&"
					+ ServerUrl.USER_ID + userId;
			recommend(recUrl);
		}
		if (requestCode == ADDCART_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			// The add-cart URL is rebuilt here, so the current spinner choices and quantity are
			// used.
			String addCUrl = getAddCartUrl();
			addCart(addCUrl);
		}if (requestCode == COLLECT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			// Unlike clickcollect, only the BaseTask is run here; the collect GET is not repeated.
			baseTask = new BaseTask(ShoppeGoodContentActivity.this, this);
			baseTask.setId(Common.TASK_INSERT_COLLECT);
			progressDialogFlag = true;
			addTask(baseTask);
			String listtype="2";
			String iconurl=imgList.size()>0 ? imgList.get(0) : "";
			baseTask.execute(app.userId, id, iconurl,listtype);
		}
		if (requestCode == SHARE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			// Forwards the result to the share service's SSO handler for this request code, if it
			// has one.
			UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * 推荐功能
	 * @param recUrl
	 */
	private void recommend(String recUrl) {
		fh.get(recUrl, new AjaxCallBack<String>() {
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				if (t.equals("1")) {
					Toast.makeText(ShoppeGoodContentActivity.this,
							"推荐成功！", Toast.LENGTH_SHORT).show();
					// The shown count is the loaded is_tj plus one, e.g. "5" shows "(6)"; it is
					// not stored back, so later successes show the same number.
					int intro = Integer.parseInt(goods.getIs_tj())+1;
					introNum.setText("(" + intro + ")");
				} else if(t.equals("-1")){
					Toast.makeText(ShoppeGoodContentActivity.this,
							"不能重复推荐！", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(ShoppeGoodContentActivity.this,
							"网络错误，请稍候再试！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(ShoppeGoodContentActivity.this, "网络错误，请稍候再试！",
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case Common.TASK_INSERT_COLLECT:
			if (result!=null && result[0]!=null) {
				if ((Integer)(result[0])>=0) {
					if ((Integer)(result[0])==99999) {
						Toast.makeText(ShoppeGoodContentActivity.this, "已经收藏过了！",Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(ShoppeGoodContentActivity.this, "收藏成功！",Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ShoppeGoodContentActivity.this, "收藏失败！",Toast.LENGTH_SHORT).show();
				}
			}
		}
	}


	
	private void alignGalleryToLeft(View parentView, Gallery gallery) {
		int galleryWidth = parentView.getWidth();
		int itemWidth = getResources().getDimensionPixelSize(
				R.dimen.gallery_item_width);
		int spacing = getResources().getDimensionPixelSize(
				R.dimen.gallery_spacing_content);

		int firstItemOffset = 0;
		if (galleryWidth <= itemWidth) {
			firstItemOffset = galleryWidth / 2 - itemWidth / 2 - spacing;
		} else {
			firstItemOffset = galleryWidth - itemWidth - (2 * spacing);
		}

		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery
				.getLayoutParams();
		// Shifts the gallery left by one item width and keeps its other margins.
		mlp.setMargins(-itemWidth, mlp.topMargin, mlp.rightMargin,
				mlp.bottomMargin);
	}

	/**
	 * Reads the activity's imgList directly, so it is created only after the detail load has set
	 * that list.
	 */
	class GalleryAdapter extends BaseAdapter {

		private FinalBitmap fb;
		
		private LayoutInflater inflater;

		public GalleryAdapter(Context context) {
			fb=FinalBitmap.create(context);
			inflater = LayoutInflater.from(context);
			
		}

		@Override
		public int getCount() {
			return imgList.size();
		}

		@Override
		public Object getItem(int position) {
			return imgList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row already carries its ViewHolder in the tag, so inflation and lookup
			// happen only for new rows.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.googs_gallery_item, null);
				holder.img = (ImageView) convertView.findViewById(R.id.txt_spanner_item);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// FinalBitmap loads the image at this URL into the row's view.
			fb.display(holder.img,imgList.get(position));
			return convertView;
		}

		class ViewHolder{
			ImageView img;
			
		}
	}
}
