/*
 * Login screen: it checks that both fields are filled, then runs a BaseTask with the login id. On
 * a user object it copies the fields into WSQApplication, saves the name, password and flag to
 * shared preferences, and finishes with RESULT_OK. On no user it shows an error and stays open.
 */
package com.zalmero.electricmall.load.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.framework.FrameworkApplication;
import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.task.BaseTask;

import org.json.JSONObject;

/**
 * 登录：成功后保存用户信息，返回 RESULT_OK
 */
public class LoginActivity extends ActivityEPMMISBase {
	private WSQApplication app;
	private EditText userNameET;
	private EditText pwdET;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		app = (WSQApplication) getApplication();
		userNameET = (EditText) findViewById(R.id.userNameTV);
		pwdET = (EditText) findViewById(R.id.descript);
		// Pre-fills the last user name held by the application.
		userNameET.setText(app.userName);
		findViewById(R.id.btn_public).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String userName = userNameET.getText().toString().trim();
		String pwd = pwdET.getText().toString();
		// The user name is trimmed but the password is not, so a password of spaces counts as
		// filled.
		if (userName.equals("") || pwd.equals("")) {
			Toast.makeText(this, "用户名和密码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		BaseTask task = new BaseTask(this, this);
		task.setId(Common.App_LOAD_ID);
		// The flag is set before addTask so the base activity shows a progress dialog for this
		// request.
		progressDialogFlag = true;
		addTask(task);
		task.execute(userName, pwd);
	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		// Results from other tasks handled by the base class are ignored here.
		if (task.getId() != Common.App_LOAD_ID) {
			return;
		}
		if (result != null && result[0] != null) {
			JSONObject user = (JSONObject) result[0];
			app.isload = true;
			app.userId = user.optString("userId");
			app.userName = user.optString("userName");
			app.imghead = user.optString("imghead");
			app.grade = user.optString("grade");
			app.mobile = user.optString("mobile");
			// If buy_num is missing from the reply, "0" is used instead of an empty string.
			app.buy_num = user.optString("buy_num", "0");
			// The password is taken from the input field, not from the reply.
			app.password = pwdET.getText().toString();
			app.isPWD = true;
			FrameworkApplication.user = app.userName;
			SharedPreferences.Editor editor = getSharedPreferences(WSQApplication.PREFS_NAME, MODE_PRIVATE).edit();
			editor.putString(WSQApplication.USERNAME, app.userName);
			editor.putString(WSQApplication.PWD, app.password);
			editor.putBoolean(WSQApplication.ISPWD, true);
			// commit writes synchronously, so the saved login is on disk before the screen
			// finishes.
			editor.commit();
			Toast.makeText(this, "登录成功！", Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			finish();
		} else {
			Toast.makeText(this, "用户名或密码错误！", Toast.LENGTH_SHORT).show();
		}
	}
}
