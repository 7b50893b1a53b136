package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the share service's picture: the address of the picture to share. */
public class UMImage {
	private final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
