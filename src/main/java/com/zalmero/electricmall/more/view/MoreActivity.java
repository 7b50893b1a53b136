/*
 * Shows the "more" tab: a header with the signed-in user's name and avatar, a bottom bar that
 * jumps to the other main tabs, and a grid of items dispatched by view id in onClickMore. Login
 * state comes from the shared application object's isload flag, which onResume reads again so that
 * coming back from login or profile redraws the header. Network work runs as BaseTask instances
 * tagged with ids from Common; each is registered with addTask and its result comes back to
 * onPostExecute, which switches on that id to handle the startup fetch, the version check and
 * sign-out. When the check finds a newer version, a confirm dialog starts UpdateService.
 */
package com.zalmero.electricmall.more.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.d3.yiqi.activity.FriendListActivity;
import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.base.UpdateService;
import com.zalmero.electricmall.businessfold.view.BusinessFoldAvtivity;
import com.zalmero.electricmall.entity.WeiEntity;
import com.zalmero.electricmall.launcher.HomeActivity;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.marketplace.MarketplaceActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeGoodsDetailWebActivity;
import com.zalmero.electricmall.task.BaseTask;
import com.zalmero.electricmall.utils.IntentUtil;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class MoreActivity extends ActivityEPMMISBase {
	WSQApplication app;
	private LinearLayout right_info;
	private TextView userNameTV;
	private ImageView login_id;
	private ImageView photo;
	private FinalBitmap fb;
	private SharedPreferences spn;
	String passWord, userName;
	String chatApk = "AndroidXmppClient";
	/**
	 * Created once per activity instance; onClickMore sets its share content and opens the share
	 * panel, and onActivityResult routes login results back through it.
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService(
					"com.umeng.share", RequestType.SOCIAL);
	/**
	 * Starts as an empty entity and is replaced only when the APP_wei_id task returns a non-null
	 * result, taking the first element of the returned list.
	 */
	WeiEntity weiEntity = new WeiEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		app = (WSQApplication) this.getApplication();
		fb = FinalBitmap.create(this);
		fb.configLoadingImage(R.drawable.photo01);
		fb.configLoadfailImage(R.drawable.photo01);
		right_info = (LinearLayout) findViewById(R.id.right_info);
		userNameTV = (TextView) findViewById(R.id.userNameTV);
		login_id = (ImageView) findViewById(R.id.login_id);
		photo = (ImageView) findViewById(R.id.imageView1);
		right_info.setOnClickListener(this);
		
		// The stored password and user name are read once here; the header itself is filled from
		// the application object in onResume.
		spn = getSharedPreferences(WSQApplication.PREFS_NAME, MODE_PRIVATE);
		passWord = spn.getString(WSQApplication.PWD, "");
		userName = spn.getString(WSQApplication.USERNAME, "");
		
		// The result arrives in onPostExecute under APP_wei_id. progressDialogFlag is set before
		// addTask, as in every task start in this class.
		BaseTask task = new BaseTask(this, this);
		task.setId(Common.APP_wei_id);
		progressDialogFlag = true;
		addTask(task);
		task.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after every return to this screen, so signing in or out elsewhere is reflected
		// without recreating the activity.
		if (app.isload) {
			userNameTV.setText(app.userName);
			login_id.setBackgroundResource(R.drawable.tb02);
			System.out.println("imghead->" + app.imghead);
			// MineActivity.bitmap is a static shared across activities; when it is set, it wins
			// over the URL in app.imghead.
			if (MineActivity.bitmap != null) {
				photo.setImageBitmap(MineActivity.bitmap);
			} else {
				// The cache entry for this URL is dropped first, so display fetches the avatar
				// again instead of reusing an old copy.
				fb.clearCache(app.imghead);
				fb.display(photo, app.imghead);
			}
		}else {
			login_id.setBackgroundResource(R.drawable.tb03);
			photo.setImageResource(R.drawable.photo01);
		}
	}

	public void clickHome(View v) {
		IntentUtil.start_activity(MoreActivity.this, HomeActivity.class);
	}

	public void clickBusFlod(View v) {
		IntentUtil.start_activity(MoreActivity.this,
				BusinessFoldAvtivity.class);
	}

	public void clickMKPlace(View v) {
		IntentUtil
				.start_activity(MoreActivity.this, MarketplaceActivity.class);
	}

	public void clickShop(View v) {
		IntentUtil.start_activity(MoreActivity.this, ShoppeActivity.class);
	}

	public void clickMore(View v) {

	}

	@Override
	public void onClick(View v) {
		// right_info is the only view registered with this listener in onCreate; other ids fall
		// through to default.
		switch (v.getId()) {
		case R.id.right_info:
			if (app.isload) {
				IntentUtil.start_activity(MoreActivity.this, MineActivity.class);
			} else {
				IntentUtil.start_activity(MoreActivity.this, LoginActivity.class);
			}
			break;
		default:
			break;
		}
	}

	public void onClickMore(View v) {
		// Shared by the items that only need setClass; item 04 replaces it with a new Intent built
		// with its own extras.
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.more_item_01:
			if (app.isload) {
				Intent chat = new Intent(this, FriendListActivity.class);
				startActivity(chat);
			}else {
				IntentUtil.start_activity(MoreActivity.this, LoginActivity.class);
			}
			break;
		case R.id.more_item_02:
			intent.setClass(MoreActivity.this, BoxActivity.class);
			startActivity(intent);
			break;
		case R.id.more_item_03:
			intent.setClass(MoreActivity.this, WebShowActivity.class);
			// WebShowActivity picks which URL field to load by matching this exact title string,
			// so it must equal one of the titles compared there.
			intent.putExtra("TagTitle", "大本营");
			startActivity(intent);
			break;
		case R.id.more_item_04:
			intent = new Intent(MoreActivity.this, ShoppeGoodsDetailWebActivity.class);
			intent.putExtra("descript", (Common.URL+"/weblogin/infojson/about_us.aspx?circleid="+Common.circleid));
			intent.putExtra("descriptName", "关于我们");
			startActivity(intent);
			break;
		case R.id.more_item_05:
			intent.setClass(MoreActivity.this, WebShowActivity.class);
			intent.putExtra("TagTitle", "微营销");
			startActivity(intent);
			break;
		case R.id.more_item_06:
			intent.setClass(MoreActivity.this, Compass.class);
			startActivity(intent);
			break;
		case R.id.more_item_08:
			mController.setShareContent("张家界旅游安卓客户端," + Common.URL + "/infojson/downurl.aspx?circleid=1&frompush=android");
			mController.setShareMedia(new UMImage(this,"http://static.example/orgsms/shop/mb/219/2190226/httpshop/b20131106142639904.jpg"));
			mController.getConfig().supportQQPlatform(this, "http://share.example/infojson/downurl.aspx?circleid=1&frompush=android");
			mController.openShare(this, false);
			break;
		case R.id.more_item_09:
			intent.setClass(MoreActivity.this, LightActivity.class);
			startActivity(intent);
			break;
		case R.id.more_item_10:
			intent.setClass(MoreActivity.this, WebShowActivity.class);
			intent.putExtra("TagTitle", "微网站");
			startActivity(intent);
			break;
		case R.id.more_item_11:
			checkVersion();
			break;
		case R.id.more_item_12:
			if (app.isload) {
				// Sends the user id; onPostExecute treats a first result equal to "1" as a
				// successful sign-out.
				BaseTask countTask = new BaseTask(MoreActivity.this, this);
				countTask.setId(Common.APP_sign_out_id);
				progressDialogFlag = true;
				addTask(countTask);
				countTask.execute(app.userId);
			} else {
				Toast.makeText(MoreActivity.this, "亲，您还没有登录！",Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;
		}
		// Runs after every branch, including sign-out, the version check, the share panel and ids
		// that match no case.
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // 将SSO授权结果交给友盟处理
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
        // The handler is null when the request code does not belong to a share login, and the
        // result is then ignored.
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
	
	private void checkVersion() {
		BaseTask task = new BaseTask(this, this);
		task.setId(Common.APP_chackVersion_id);
		progressDialogFlag = true;
		addTask(task);
		task.execute();
	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case Common.APP_chackVersion_id:
			try {
				// A null first element throws inside the try and ends in the catch, which shows
				// the same failure toast as an empty reply.
				if (result != null && !result[0].toString().equals("")) {
					String version = result[0].toString();
					// A reply of three characters or fewer falls through with no toast and no
					// dialog.
					if (version.length() > 3) {
						// Only the first two characters are parsed: a reply starting "2." gives
						// 2.0, compared against the installed versionName parsed the same way,
						// e.g. "1.5" gives 1.5, so the update dialog opens.
						double verNo = Double.valueOf(version.substring(0, 2));
						PackageManager packageManager =this.getPackageManager();
						PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(),0);
						String currentVersion = packInfo.versionName;
						// A versionName with more than one dot, such as "1.5.2", fails to parse
						// and lands in the catch with the failure toast.
						double verCur = Double.valueOf(currentVersion);
						if (verNo > verCur) {
							// The download URL is everything from index 7 on; a reply shorter than
							// eight characters makes substring throw into the catch.
							String url=version.substring(7);
							showSelectDialogWhenSave(verNo,url);
						} else {
							Toast.makeText(this, "亲，当前已经是最新版本！",Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(this, "亲，版本获取失败了！",Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "亲，版本获取失败了！",Toast.LENGTH_SHORT).show();
			}
			break;
		case Common.APP_sign_out_id:
			if (result != null && result[0] != null) {
				if(result[0].toString().equals("1")){
					Toast.makeText(this, "注销成功！",Toast.LENGTH_SHORT).show();
					// Clearing isload makes the next onResume and the next tap on right_info treat
					// the user as signed out.
					app.isload = false;
					login_id.setBackgroundResource(R.drawable.tb03);
					photo.setImageResource(R.drawable.photo01);
				}else {
					Toast.makeText(this, "注销失败！",Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case Common.APP_wei_id:
			if (result != null && result[0] != null) {
				// The first element is cast to a list of WeiEntity and only its first entry is
				// kept.
				weiEntity = ((ArrayList<WeiEntity>) (result[0])).get(0);
			}
			break;
		}
	}
	
	/**
	 * The version is only shown in the message; url is captured by the positive button, which
	 * passes it and the app-name string id to UpdateService.
	 */
	private void showSelectDialogWhenSave(double version,final String url) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(R.string.PROMPT)
				.setMessage("最新版本:" + version + "    是否下载？");
		dialog.setPositiveButton(R.string.SURE,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent updateIntent = new Intent(
								MoreActivity.this,
								UpdateService.class);
						updateIntent.putExtra("titleId", R.string.app_name);
						updateIntent.putExtra("url", url);
						startService(updateIntent);
					}
				}).setNegativeButton(R.string.CANCEL,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

}
