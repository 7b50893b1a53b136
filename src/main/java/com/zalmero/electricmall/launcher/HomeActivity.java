/*
 * The home screen of the mall app. onCreate binds every view and starts two BaseTask requests: one
 * for the home page data and one for the category list. onPostExecute sorts their results by task
 * id into shared lists, which then fill the recommended strip, the hot-goods carousel, the
 * merchant circle, the top adverts and six category tiles. sendHandle starts a Timer per carousel,
 * and each tick posts a slide index to autoGalleryHandler. onClick reads the same lists, or the
 * tags set from them, to open detail screens, and onDestroy cancels every Timer.
 */
package com.zalmero.electricmall.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.businessfold.view.BusinessFoldAvtivity;
import com.zalmero.electricmall.businessfold.view.BusinessFoldDetailActivity;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.CommonEntity;
import com.zalmero.electricmall.entity.MallSearchList;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.marketplace.MarketplaceActivity;
import com.zalmero.electricmall.marketplace.MarketplaceClessActivity;
import com.zalmero.electricmall.more.view.MoreActivity;
import com.zalmero.electricmall.shoppe.view.ActivityListActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeGoodContentActivity;
import com.zalmero.electricmall.task.BaseTask;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalBitmap;

/**
 * Passes itself to setOnClickListener and to BaseTask as the callback, so taps come back through
 * onClick and finished tasks through onPostExecute.
 */
public class HomeActivity extends ActivityEPMMISBase {
    WSQApplication app;
	/**
	 * Reused by every navigation method; it only ever holds the last Intent launched.
	 */
	private Intent intent;
	private FinalBitmap fb;
	private ImageView goodsImg1;
	private ImageView goodsImg2;
	private ImageView goodsImg3;
	private TextView gtitle;
	/**
	 * Replaced by the App_HOME_ID result; initTJData uses only its first three entries, for
	 * imageTop1..3 and TextTop1..3.
	 */
	ArrayList<CommonEntity> TuijianList=new ArrayList<CommonEntity>();
	/**
	 * The handler reads this list on every tick, so it must hold an item at each index the timer
	 * sends; initHotData passes its size as the cycle length, which keeps that true.
	 */
	ArrayList<CommonEntity> HotList=new ArrayList<CommonEntity>();
	private TextView gdescript;
	/**
	 * Merchant-circle entries; onClick passes the entry at the tapped position, whole, to the
	 * detail screen.
	 */
	ArrayList<TFoldSeller> list=new ArrayList<TFoldSeller>();
	/**
	 * Category entries from the TASK_SELECT_CLASS result; onClick reads them by tile index.
	 */
	ArrayList<TClassify> listClass=new ArrayList<TClassify>();
	private ImageView dian1;
	private ImageView dian2;
	private ImageView dian3;
	private ImageView imageTitle1;
	private ImageView imageTitle2;
	private ImageView imageTitle3;
	private ImageView imageTop1;
	private ImageView imageTop2;
	private ImageView imageTop3;
	private TextView TextTop1;
	private TextView TextTop2;
	private TextView TextTop3;
	/**
	 * Holds only the most recent task; onCreate overwrites it with the category task, and the home
	 * task stays tracked through addTask.
	 */
	BaseTask basetask;
	/**
	 * Number of hot items, used as the goods carousel cycle length; stays 3 until initHotData
	 * runs.
	 */
	int count=3;
	/**
	 * Cycle length for the advert carousel; inittop overwrites it only when the advert list is
	 * non-empty, otherwise it keeps 3.
	 */
	int count1=3;
	MallSearchList mall;//首页数据
	private ImageView circleImg1;
	private ImageView circleImg2;
	private ImageView circleImg3;
	private ImageView circleImg4;
	private TextView circleTv1;
	private TextView circleTv2;
	private TextView circleTv3;
	private TextView circleTv4;
	private ImageView tpic1;
	private ImageView tpic2;
	private ImageView tpic3;
	private ImageView tpic4;
	private ImageView tpic5;
	private ImageView tpic6;
	private TextView text1;
	private TextView text2;
	private TextView text3;
	private TextView text4;
	private TextView text5;
	private TextView text6;
	/**
	 * Opened in onCreate; each category tile tap hands the tapped TClassify to insertFoot before
	 * navigating.
	 */
	BaseDB helper;
	/** 轮播定时器，界面销毁时停止 */
	private ArrayList<Timer> timers=new ArrayList<Timer>();
	
	/**
	 * Switches the visible slide of two carousels from messages sent by sendHandle. what=1 drives
	 * the goods carousel (goodsImg1..3 with dots dian1..3) and what=2 drives the top advert images
	 * (imageTitle1..3). Only three slots exist, so any position other than 0, 1 or 2 falls to
	 * default and shows the first slot.
	 */
	final Handler autoGalleryHandler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The Handler is built with its no-argument constructor while the activity is created,
			// so it is bound to the main thread's looper; Timer threads only send messages, and
			// all view changes here run on the UI thread.
			switch (msg.what) {
			case 1:
				// "pos" is the key sendHandle writes, and it indexes HotList directly: position 1
				// shows HotList.get(1).
				int position = msg.getData().getInt("pos");
				switch (position) {
				case 0:
					goodsImg1.setVisibility(View.VISIBLE);
					goodsImg2.setVisibility(View.GONE);
					goodsImg3.setVisibility(View.GONE);
					gtitle.setText(HotList.get(0).getTitle());
					// The description line shows the item's getAdv_url value.
					gdescript.setText(HotList.get(0).getAdv_url());
					// The dot for the visible slide gets pic14 and the other two get pic15.
					dian1.setBackgroundResource(R.drawable.pic14);
					dian2.setBackgroundResource(R.drawable.pic15);
					dian3.setBackgroundResource(R.drawable.pic15);
					break;
				case 1:
					goodsImg1.setVisibility(View.GONE);
					goodsImg2.setVisibility(View.VISIBLE);
					goodsImg3.setVisibility(View.GONE);
					gtitle.setText(HotList.get(1).getTitle());
					gdescript.setText(HotList.get(1).getAdv_url());
					dian1.setBackgroundResource(R.drawable.pic15);
					dian2.setBackgroundResource(R.drawable.pic14);
					dian3.setBackgroundResource(R.drawable.pic15);
					break;
				case 2:
					goodsImg1.setVisibility(View.GONE);
					goodsImg2.setVisibility(View.GONE);
					goodsImg3.setVisibility(View.VISIBLE);
					gtitle.setText(HotList.get(2).getTitle());
					gdescript.setText(HotList.get(2).getAdv_url());
					dian1.setBackgroundResource(R.drawable.pic15);
					dian2.setBackgroundResource(R.drawable.pic15);
					dian3.setBackgroundResource(R.drawable.pic14);
					break;
				default:
					goodsImg1.setVisibility(View.VISIBLE);
					goodsImg2.setVisibility(View.GONE);
					goodsImg3.setVisibility(View.GONE);
					gtitle.setText(HotList.get(0).getTitle());
					gdescript.setText(HotList.get(0).getAdv_url());
					dian1.setBackgroundResource(R.drawable.pic14);
					dian2.setBackgroundResource(R.drawable.pic15);
					dian3.setBackgroundResource(R.drawable.pic15);
					break;
				}
				break;
			case 2:
				// Only visibility changes here; inittop already loaded the advert images.
				int current = msg.getData().getInt("pos");
				switch (current) {
				case 0:
					imageTitle1.setVisibility(View.VISIBLE);
					imageTitle2.setVisibility(View.GONE);
					imageTitle3.setVisibility(View.GONE);
					break;
				case 1:
					imageTitle1.setVisibility(View.GONE);
					imageTitle2.setVisibility(View.VISIBLE);
					imageTitle3.setVisibility(View.GONE);
					break;
				case 2:
					imageTitle1.setVisibility(View.GONE);
					imageTitle2.setVisibility(View.GONE);
					imageTitle3.setVisibility(View.VISIBLE);
					break;
				default:
					imageTitle1.setVisibility(View.VISIBLE);
					imageTitle2.setVisibility(View.GONE);
					imageTitle3.setVisibility(View.GONE);
					break;
				}
				break;
			default:
				break;
			}
		}
		};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		app=(WSQApplication)getApplication();
		helper=new BaseDB(this);
		 fb=FinalBitmap.create(this);
		 // Sets the image that FinalBitmap shows in a view while its remote image is still
		 // loading.
		 fb.configLoadingImage(R.drawable.app_panel_pic_icon);
	
		goodsImg1 = (ImageView) findViewById(R.id.goodsImg1);
		goodsImg1.setOnClickListener(this);
		goodsImg2 = (ImageView) findViewById(R.id.goodsImg2);
		goodsImg2.setOnClickListener(this);
		goodsImg3 = (ImageView) findViewById(R.id.goodsImg3);
		goodsImg3.setOnClickListener(this);
		gtitle = (TextView) findViewById(R.id.gtitle);
		gdescript = (TextView) findViewById(R.id.gdescript);
		dian1 = (ImageView) findViewById(R.id.dian1);
		dian2 = (ImageView) findViewById(R.id.dian2);
		dian3 = (ImageView) findViewById(R.id.dian3);
		imageTitle1 = (ImageView) findViewById(R.id.imageTitle1);
		imageTitle2 = (ImageView) findViewById(R.id.imageTitle2);
		imageTitle3 = (ImageView) findViewById(R.id.imageTitle3);
		imageTop1 = (ImageView) findViewById(R.id.imageTop1);
		imageTop1.setOnClickListener(this);
		imageTop2 = (ImageView) findViewById(R.id.imageTop2);
		imageTop2.setOnClickListener(this);
		imageTop3 = (ImageView) findViewById(R.id.imageTop3);
		imageTop3.setOnClickListener(this);
		TextTop1 = (TextView) findViewById(R.id.TextTop1);
		TextTop2 = (TextView) findViewById(R.id.TextTop2);
		TextTop3 = (TextView) findViewById(R.id.TextTop3);
		// The home data task runs with no arguments, and its result comes back under App_HOME_ID.
		// The two tasks update separate views, so neither result depends on the other.
		basetask = new BaseTask(this, this);
		basetask.setId(Common.App_HOME_ID);
		progressDialogFlag=true;
		addTask(basetask);
		basetask.execute();
		
		circleImg1 = (ImageView) findViewById(R.id.circleImg1);
		circleImg1.setOnClickListener(this);
		circleImg2 = (ImageView) findViewById(R.id.circleImg2);
		circleImg2.setOnClickListener(this);
		circleImg3 = (ImageView) findViewById(R.id.circleImg3);
		circleImg3.setOnClickListener(this);
		circleImg4 = (ImageView) findViewById(R.id.circleImg4);
		circleImg4.setOnClickListener(this);
		circleTv1 = (TextView) findViewById(R.id.circleTv1);
		circleTv2 = (TextView) findViewById(R.id.circleTv2);
		circleTv3 = (TextView) findViewById(R.id.circleTv3);
		circleTv4 = (TextView) findViewById(R.id.circleTv4);
		tpic1 = (ImageView) findViewById(R.id.tpic1);
		tpic1.setOnClickListener(this);
		tpic2 = (ImageView) findViewById(R.id.tpic2);
		tpic2.setOnClickListener(this);
		tpic3 = (ImageView) findViewById(R.id.tpic3);
		tpic3.setOnClickListener(this);
		tpic4 = (ImageView) findViewById(R.id.tpic4);
		tpic4.setOnClickListener(this);
		tpic5 = (ImageView) findViewById(R.id.tpic5);
		tpic5.setOnClickListener(this);
		tpic6 = (ImageView) findViewById(R.id.tpic6);
		tpic6.setOnClickListener(this);
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);
		text5 = (TextView) findViewById(R.id.text5);
		text6 = (TextView) findViewById(R.id.text6);
		
		// The category task's result arrives under TASK_SELECT_CLASS and fills the six tiles.
		basetask = new BaseTask(this, this);
		basetask.setId(Common.TASK_SELECT_CLASS);
		progressDialogFlag=true;
		addTask(basetask);
		basetask.execute("6");
	}
	
	/**
	 * This public void name(View) shape is the one a layout's android:onClick attribute calls, as
	 * with the other click methods below; each starts a new screen on top of this one.
	 */
	public void clickLoad(View v) {
		intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Empty, so tapping this button leaves the user on the current screen.
	 */
	public void clickHome(View v) {
		
	}
	
	public void clickBusFlod(View v) {
		intent = new Intent(this, BusinessFoldAvtivity.class);
		startActivity(intent);

	}
	
	public void clickMKPlace(View v) {
		intent = new Intent(this, MarketplaceActivity.class);
		startActivity(intent);
	}
	
	public void clickShop(View v) {
		intent = new Intent(this, ShoppeActivity.class);
		startActivity(intent);

	}
	
	public void clickMore(View v) {
		intent = new Intent(this, MoreActivity.class);
		startActivity(intent);

	}
	
	/*定时轮播:每5秒向handler发送下一个位置*/
	private void sendHandle(final int tag,final int num) {
		// Each call creates a new Timer thread and records it in timers, so that onDestroy can
		// cancel it.
		Timer autoGallery = new Timer();
		timers.add(autoGallery);
		autoGallery.schedule(new TimerTask()
		{
			// Starts at 0 to match the slide shown before the first tick, so the first message,
			// after 5000 ms, carries 1. With num=3 the sequence is 1, 2, 0, 1, and so on; with
			// num=1 every tick sends 0.
			int position=0;
			public void run() {
				if (position < num-1) {
					position++;
				} else {
					position = 0;
				}
				// Built on the Timer thread; sendMessage queues it for the handler's own looper
				// thread.
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putInt("pos", position);
				msg.setData(data);
				msg.what = tag;
				autoGalleryHandler.sendMessage(msg);
			}
		}, 5000, 5000);
	}
	
	
	@Override
	protected void onDestroy() {
		// Cancelling each Timer before teardown stops further ticks that would otherwise keep
		// posting to this activity's views.
		for (Timer timer : timers) {
			timer.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//条形置顶图片
		case R.id.imageTop1:
			// The tag is the recommended item's id set in initTJData; it stays null until home
			// data arrives, so earlier taps do nothing.
			if(imageTop1.getTag()!=null){
			intent=new Intent(this, ShoppeGoodContentActivity.class);
			intent.putExtra("id", imageTop1.getTag().toString());
			startActivity(intent);
			}
			break;
		case R.id.imageTop2:
			if(imageTop2.getTag()!=null){
			intent=new Intent(this, ShoppeGoodContentActivity.class);
			intent.putExtra("id", imageTop2.getTag().toString());
			startActivity(intent);
			}
			break;
		case R.id.imageTop3:
			if(imageTop3.getTag()!=null){
			intent=new Intent(this, ShoppeGoodContentActivity.class);
			intent.putExtra("id", imageTop3.getTag().toString());
			startActivity(intent);
			}
			break;
		//商品切换活动图片
		case R.id.goodsImg1:
			// The tag is the hot item's id set in initHotData; it is sent as the "id" extra to
			// ActivityListActivity.
			if(goodsImg1.getTag()!=null){
			intent=new Intent(this, ActivityListActivity.class);
			intent.putExtra("id", goodsImg1.getTag().toString());
			startActivity(intent);
			}
			break;
		case R.id.goodsImg2:
			if(goodsImg2.getTag()!=null){
			intent=new Intent(this, ActivityListActivity.class);
			intent.putExtra("id", goodsImg2.getTag().toString());
			startActivity(intent);
			}
			break;
		case R.id.goodsImg3:
			if(goodsImg3.getTag()!=null){
			intent=new Intent(this, ActivityListActivity.class);
			intent.putExtra("id", goodsImg3.getTag().toString());
			startActivity(intent);
			}
			break;
		case R.id.circleImg1:
			// Merchant tiles check the list size rather than a tag, and send the whole TFoldSeller
			// as a Serializable under "TFoldSeller"; the bId tag set in initCirData is not read
			// here.
			if(list!=null&&list.size()>0){
				intent=new Intent(this, BusinessFoldDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("TFoldSeller", list.get(0));
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.circleImg2:
			if(list!=null&&list.size()>1){
			intent=new Intent(this, BusinessFoldDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("TFoldSeller", list.get(1));
			intent.putExtras(bundle);
			startActivity(intent);
			}
			break;
		case R.id.circleImg3:
			if(list!=null&&list.size()>2){
			intent=new Intent(this, BusinessFoldDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("TFoldSeller", list.get(2));
			intent.putExtras(bundle);
			startActivity(intent);
			}
			break;
		case R.id.circleImg4:
			if(list!=null&&list.size()>3){
			intent=new Intent(this, BusinessFoldDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("TFoldSeller", list.get(3));
			intent.putExtras(bundle);
			startActivity(intent);
			}
			break;
		case R.id.tpic1:
			// Each category tile passes its entry to insertFoot first, then opens
			// MarketplaceClessActivity with that category's name and id as extras.
			if(listClass!=null&&listClass.size()>0){
			helper.insertFoot(listClass.get(0));
			intent=new Intent(this, MarketplaceClessActivity.class);
			intent.putExtra("MARKETPLACE_TITLE", listClass.get(0).getsName());
			intent.putExtra("MARKETPLACE_ID", listClass.get(0).getsId());
			startActivity(intent);
			}
			break;
		case R.id.tpic2:
			if(listClass!=null&&listClass.size()>1){
			helper.insertFoot(listClass.get(1));
			intent=new Intent(this, MarketplaceClessActivity.class);
			intent.putExtra("MARKETPLACE_TITLE", listClass.get(1).getsName());
			intent.putExtra("MARKETPLACE_ID", listClass.get(1).getsId());
			startActivity(intent);
			}
			break;
		case R.id.tpic3:
			if(listClass!=null&&listClass.size()>2){
			helper.insertFoot(listClass.get(2));
			intent=new Intent(this, MarketplaceClessActivity.class);
			intent.putExtra("MARKETPLACE_TITLE", listClass.get(2).getsName());
			intent.putExtra("MARKETPLACE_ID", listClass.get(2).getsId());
			startActivity(intent);
			}
			break;
		case R.id.tpic4:
			if(listClass!=null&&listClass.size()>3){
			helper.insertFoot(listClass.get(3));
			intent=new Intent(this, MarketplaceClessActivity.class);
			intent.putExtra("MARKETPLACE_TITLE", listClass.get(3).getsName());
			intent.putExtra("MARKETPLACE_ID", listClass.get(3).getsId());
			startActivity(intent);
			}
			break;
		case R.id.tpic5:
			if(listClass!=null&&listClass.size()>4){
			helper.insertFoot(listClass.get(4));
			intent=new Intent(this, MarketplaceClessActivity.class);
			intent.putExtra("MARKETPLACE_TITLE", listClass.get(4).getsName());
			intent.putExtra("MARKETPLACE_ID", listClass.get(4).getsId());
			startActivity(intent);
			}
			break;
		case R.id.tpic6:
			if(listClass!=null&&listClass.size()>5){
			helper.insertFoot(listClass.get(5));
			intent=new Intent(this, MarketplaceClessActivity.class);
			intent.putExtra("MARKETPLACE_TITLE", listClass.get(5).getsName());
			intent.putExtra("MARKETPLACE_ID", listClass.get(5).getsId());
			startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		// The base class runs first, then the result is dispatched on the id each task got from
		// setId in onCreate.
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case Common.TASK_SELECT_CLASS://分类展示
			// result[0] is cast to a list of TClassify; up to six entries fill tpic1..6 in order.
			// Extra entries are kept in listClass but not shown, and slots past the list size keep
			// their layout defaults.
			if(result!=null&&result[0]!=null){
				// An unchecked cast: result[0] must really be an ArrayList of TClassify, or a
				// ClassCastException follows at runtime.
				listClass=(ArrayList<TClassify>) result[0];
				if(listClass.size()>0){
				fb.display(tpic1,listClass.get(0).getPic());
				tpic1.setTag(listClass.get(0).getsId());
				text1.setText(listClass.get(0).getsName());
				if(listClass.size()>1){
					fb.display(tpic2,listClass.get(1).getPic());
					tpic2.setTag(listClass.get(1).getsId());
					text2.setText(listClass.get(1).getsName());
				if(listClass.size()>2){
					fb.display(tpic3,listClass.get(2).getPic());	
					tpic3.setTag(listClass.get(2).getsId());
					text3.setText(listClass.get(2).getsName());
				if(listClass.size()>3){
					fb.display(tpic4,listClass.get(3).getPic());					
					tpic4.setTag(listClass.get(3).getsId());
					text4.setText(listClass.get(3).getsName());
				if(listClass.size()>4){
					fb.display(tpic5,listClass.get(4).getPic());	
					tpic5.setTag(listClass.get(4).getsId());
					text5.setText(listClass.get(4).getsName());
				if(listClass.size()>5){
					fb.display(tpic6,listClass.get(5).getPic());		
					tpic6.setTag(listClass.get(5).getsId());
					text6.setText(listClass.get(5).getsName());
				}}}}}}
			}
			break;
		case Common.App_HOME_ID://首页数据展示
			if(result!=null&&result[0]!=null){
					// All four fields are assigned before the init methods run, because those
					// methods and the carousel handler read the fields, not the local result.
					mall = (MallSearchList) result[0];
				TuijianList=mall.getTuijianList();//推荐
				HotList=mall.getHotList();
				list=mall.getCircleList();//商户圈
				
				// Each init method reads only its own list, except inittop, which needs mall to be
				// set already.
				initTJData();
				initHotData();
				initCirData();
				inittop();
			}
			break;
		default:
			break;
		}
		
	}
	
	/*初始化顶部广告*/
	private void inittop(){
		// At most three advert images are loaded, but count1 takes the full size. With five
		// adverts the timer sends positions 3 and 4, which fall to the handler's default and show
		// the first image.
		if(mall.getAdvertList()!=null&&mall.getAdvertList().size()>0){
			count1=mall.getAdvertList().size();
		fb.display(imageTitle1, mall.getAdvertList().get(0).getImg_small());
		if(count1>1){
			fb.display(imageTitle2, mall.getAdvertList().get(1).getImg_small()); 
			if(count1>2){
				fb.display(imageTitle3, mall.getAdvertList().get(2).getImg_small()); 
				}
			}
		}
		// Called whether or not adverts exist, so the advert carousel timer always starts once
		// home data arrives.
		sendHandle(2, count1);
	}
	/*商户圈初始化*/
	private void initCirData(){
		// The nested checks fill the tiles in order and stop at the first missing entry; with two
		// entries, circleImg3 and circleImg4 keep their layout defaults.
		if(list!=null&&list.size()>0){
		 fb.display(circleImg1, list.get(0).getgPic());
		 circleImg1.setTag(list.get(0).getbId());
		 circleTv1.setText(list.get(0).getBrandName());
		 if(list.size()>1){
		 fb.display(circleImg2, list.get(1).getgPic());
		 circleImg2.setTag(list.get(1).getbId());
		 circleTv2.setText(list.get(1).getBrandName());
		 if(list.size()>2){
		 fb.display(circleImg3, list.get(2).getgPic());
		 circleImg3.setTag(list.get(2).getbId());
		 circleTv3.setText(list.get(2).getBrandName());
		 if(list.size()>3){
		 fb.display(circleImg4, list.get(3).getgPic());
		 circleImg4.setTag(list.get(3).getbId());
		 circleTv4.setText(list.get(3).getBrandName());
		 }}}}	
	}
	/*商品初始化*/
	private void initHotData(){
		if(HotList!=null&&HotList.size()>0){
			// Example: with two hot items, count=2, goodsImg3 keeps its defaults, and the timer
			// cycles 1, 0, 1, so the handler never shows the third slot.
			count=HotList.size();
			if(count>0){
			gtitle.setText(HotList.get(0).getTitle());
			gdescript.setText(HotList.get(0).getAdv_url());
			goodsImg1.setTag(HotList.get(0).getId());
			fb.display(goodsImg1, HotList.get(0).getImg_small());
			if(count>1){
			goodsImg2.setTag(HotList.get(1).getId());
			fb.display(goodsImg2, HotList.get(1).getImg_small()); 
			if(count>2){
			goodsImg3.setTag(HotList.get(2).getId());
			fb.display(goodsImg3, HotList.get(2).getImg_small()); 
			}}}
		// The timer starts only inside the non-empty check, so the handler's HotList reads never
		// run against an empty or null list.
		sendHandle(1, count);
		}
	}
	/*推荐显示*/
	private void initTJData(){
		// Fills up to three recommended slots in order; any slot left unfilled keeps a null tag,
		// and onClick ignores it.
		if(TuijianList!=null&&TuijianList.size()>0){
				
			 fb.display(imageTop1,TuijianList.get(0).getImg_small()); 
			 imageTop1.setTag(TuijianList.get(0).getId());
			 TextTop1.setText(TuijianList.get(0).getTitle());
		if(TuijianList.size()>1){
			 fb.display(imageTop2,TuijianList.get(1).getImg_small()); 
			 imageTop2.setTag(TuijianList.get(1).getId());
			 TextTop2.setText(TuijianList.get(1).getTitle());
		if(TuijianList.size()>2){
			 fb.display(imageTop3,TuijianList.get(2).getImg_small()); 
			 imageTop3.setTag(TuijianList.get(2).getId());
			 TextTop3.setText(TuijianList.get(2).getTitle());
		}}
		}
	}
}
