package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the afinal picture loader: display shows the loading picture, fetches the address
 * on a worker thread and shows the picture (in an ImageView, else as the view's background), or
 * the failure picture. Loaded pictures are kept in memory until clearCache.
 */
public class FinalBitmap {
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final Map<String, Bitmap> CACHE = new ConcurrentHashMap<String, Bitmap>();
	/** The address each view was last given, read on the main thread only. */
	private static final Map<View, String> LATEST = new WeakHashMap<View, String>();

	private final Context context;
	private int loadingImage;
	private int loadfailImage;

	private FinalBitmap(Context context) {
		this.context = context;
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void configLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configLoadfailImage(int resId) {
		loadfailImage = resId;
	}

	public void clearCache(String url) {
		if (url != null) {
			CACHE.remove(url);
		}
	}

	public void display(final View view, final String url) {
		LATEST.put(view, url);
		Bitmap cached = url == null ? null : CACHE.get(url);
		if (cached != null) {
			show(view, cached);
			return;
		}
		if (loadingImage != 0) {
			show(view, BitmapFactory.decodeResource(context.getResources(), loadingImage));
		}
		if (url == null || url.isEmpty()) {
			failed(view);
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					byte[] data = FinalHttp.read(url);
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (IOException e) {
					// shown as a failure below
				}
				final Bitmap loaded = bitmap;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (!url.equals(LATEST.get(view))) {
							return; // the view was given another address meanwhile
						}
						if (loaded == null) {
							failed(view);
						} else {
							CACHE.put(url, loaded);
							show(view, loaded);
						}
					}
				});
			}
		});
	}

	private void failed(View view) {
		if (loadfailImage != 0) {
			show(view, BitmapFactory.decodeResource(context.getResources(), loadfailImage));
		}
	}

	private void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		}
	}
}
