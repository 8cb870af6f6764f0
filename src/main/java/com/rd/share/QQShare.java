/*
 * Builds one Umeng ShareAction up front from the listener, text, title, image and target URL, then
 * shares it to QQ or QZone when asked.
 */
package com.rd.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class QQShare  {

	ShareAction action;

	public QQShare(Activity ac, UMShareListener umShareListener, String text, String title, String url, UMImage image) {
		action = new ShareAction(ac).setCallback(umShareListener).withText(text).withTitle(title)
				.withMedia(image).withTargetUrl(url);
	}

	public void shareQQ() {

		// Both methods reuse the same action object, setting its platform right before sharing, so
		// each call targets its own platform.
		action.setPlatform(SHARE_MEDIA.QQ);
		action.share();
	}

	public void shareQZone() {

		action.setPlatform(SHARE_MEDIA.QZONE);
		action.share();
	}
}
