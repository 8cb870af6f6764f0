/*
 * Builds one Umeng ShareAction up front from the listener, text, title, image and target URL.
 * shareSina points it at Sina Weibo and shares it, and can be called more than once.
 */
package com.rd.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class SinaShare{

	ShareAction action;

	public SinaShare(Activity ac, UMShareListener umShareListener, String text, String title, String url, UMImage image) {
		action = new ShareAction(ac).setCallback(umShareListener).withText(text).withTitle(title)
				.withMedia(image).withTargetUrl(url);
	}

	public void shareSina() {

		action.setPlatform(SHARE_MEDIA.SINA);
		action.share();
	}
}
