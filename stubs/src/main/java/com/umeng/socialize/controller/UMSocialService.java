package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the share service: openShare hands the share text (and the picture's address) to
 * Android's share chooser.
 */
public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private String content = "";
	private UMImage media;

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setShareMedia(UMImage media) {
		this.media = media;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void openShare(Activity activity, boolean forceStaticShare) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, media == null ? content : content + "\n" + media.getUrl());
		activity.startActivity(Intent.createChooser(send, "分享"));
	}
}
