/*
 * Downloads the file at the intent's "url" on a background thread into the app's private files
 * directory, and shows one low-importance notification that says downloading, finished or failed.
 * onStartCommand creates the channel and posts the first notice before the thread starts. The
 * thread reuses the same notification id, so each later notice replaces the earlier one. When the
 * thread ends, it stops the service for its own start id.
 */
package com.zalmero.electricmall.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 下载更新：把 url 下载到应用的文件目录，通知栏(标题 titleId)显示下载中、完成或失败
 */
public class UpdateService extends Service {
	/**
	 * Every notice uses this one id, so a new text replaces the previous notice instead of adding
	 * another.
	 */
	private static final int NOTIFY_ID = 1;
	private NotificationManager notificationManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The channel must exist before notify builds with channel id "update"; creating it again
		// with the same id on a later start does not add a second channel.
		notificationManager.createNotificationChannel(new NotificationChannel("update", "更新", NotificationManager.IMPORTANCE_LOW));
		final String title = getString(intent.getIntExtra("titleId", 0));
		final String url = intent.getStringExtra("url");
		notify(title, "正在下载…");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The file is named after the url's last path segment, so a url ending in /app.apk
				// is saved as app.apk under getFilesDir().
				File file = new File(getFilesDir(), Uri.parse(url).getLastPathSegment());
				try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
					UpdateService.this.notify(title, "下载完成");
				} catch (Exception e) {
					// Removes whatever was written so far, so a failed download does not leave a
					// partial file under that name.
					file.delete();
					UpdateService.this.notify(title, "下载失败");
				}
				// stopSelf(startId) stops the service only if no newer start has arrived since, so
				// a download started meanwhile keeps running.
				stopSelf(startId);
			}
		}).start();
		// If the process is killed, the system does not recreate the service to redeliver this
		// download.
		return START_NOT_STICKY;
	}

	private void notify(String title, String text) {
		notificationManager.notify(NOTIFY_ID, new Notification.Builder(this, "update")
				.setSmallIcon(getApplicationInfo().icon).setContentTitle(title).setContentText(text).build());
	}
}
