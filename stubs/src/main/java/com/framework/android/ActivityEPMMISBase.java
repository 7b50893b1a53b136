package com.framework.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the framework's activity base: keeps the tasks that were added, shows a progress
 * dialog while tasks added with progressDialogFlag set are running, and gives each finished
 * task's result to onPostExecute on the main thread.
 */
public abstract class ActivityEPMMISBase extends Activity implements View.OnClickListener {
	protected boolean progressDialogFlag;
	private final List<Task<?, ?>> flagged = new ArrayList<Task<?, ?>>();
	private ProgressDialog progressDialog;

	public void addTask(Task<?, ?> task) {
		if (progressDialogFlag) {
			flagged.add(task);
			if (progressDialog == null && !isFinishing()) {
				progressDialog = ProgressDialog.show(this, null, "加载中，请稍候…");
			}
		}
	}

	void taskDone(Task<?, ?> task, Object[] result) {
		flagged.remove(task);
		if (flagged.isEmpty() && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (!isDestroyed()) {
			onPostExecute(task, result);
		}
	}

	public void onPostExecute(Task<?, ?> task, Object[] result) {
	}
}
