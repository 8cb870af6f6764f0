/*
 * Builds one Umeng ShareAction up front from the listener, text, title, image and target URL, then
 * shares it to WeChat chat or Moments when asked.
 */
package com.rd.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class WechatShare {

	ShareAction action;

	public WechatShare(Activity ac, UMShareListener umShareListener, String text, String title, String url, UMImage image) {
		action = new ShareAction(ac).setCallback(umShareListener).withText(text).withTitle(title)
				.withMedia(image).withTargetUrl(url);
	}

	public void shareWxCircle() {

		// Both methods set the platform on the same action just before sharing, so each call picks
		// its own target.
		action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
		action.share();
	}

	public void shareWx() {

		action.setPlatform(SHARE_MEDIA.WEIXIN);
		action.share();
	}

}
