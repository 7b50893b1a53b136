package com.framework.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the framework's background task: execute runs doInBackground on a worker thread
 * and hands its result to the activity's onPostExecute on the main thread. A task that throws
 * hands on a null result.
 */
public abstract class Task<Params, Result> {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	protected final Context context;
	private final ActivityEPMMISBase activity;
	private int id;

	public Task(Context context, ActivityEPMMISBase activity) {
		this.context = context;
		this.activity = activity;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	protected abstract Object[] doInBackground(Params... params) throws Exception;

	@SafeVarargs
	public final void execute(final Params... params) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Object[] result;
				try {
					result = doInBackground(params);
				} catch (Exception e) {
					e.printStackTrace();
					result = null;
				}
				final Object[] done = result;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						activity.taskDone(Task.this, done);
					}
				});
			}
		});
	}
}
