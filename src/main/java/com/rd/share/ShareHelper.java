/*
 * Keeps app-wide share settings in a lazily built singleton. initQQ, initWechat and initSina store
 * each platform's keys and register them with Umeng's PlatformConfig. initConfig stores the shared
 * content, and each Share method builds a fresh ShareAction from it. A Share method quietly does
 * nothing until initConfig has supplied an image and the matching platform's id has been set, so
 * both calls must come first.
 */
package com.rd.share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 提供分享到微信、QQ、新浪微博的功能
 */
public class ShareHelper {

	/**
	 * 通过建造该类的私有实例来保证该类是单例的
	 */
	private ShareHelper() {
		
	}

	/**
	 * 返回ShareHelper的类对象
	 * @return ShareHelper
	 */
	public static ShareHelper getInstance() {
		// The holder class loads only on the first call here, so the instance is created then,
		// just once, under the JVM's class-initialization locking.
		return ShareHelperInstance.instance;
	}

	private static class ShareHelperInstance {
		static ShareHelper instance = new ShareHelper();
	}

	String QQ_APP_ID;
	String QQ_APP_SECRET;
	String SINA_APP_ID;
	String SINA_APP_SECRET;
	String WX_APP_ID;
	String WX_APP_SECRET;

	String remark;
	UMShareListener umShareListener;
	String url;

	String title;
	UMImage umImage;

	/**
	 * Each call overwrites all five content fields, and a null umImage makes every Share method
	 * below return without sharing.
	 */
	public void initConfig(UMShareListener umShareListener, String remark, String title, String url, UMImage umImage) {
		this.remark = remark;
		this.umImage = umImage;
		this.umShareListener = umShareListener;
		this.url = url;
		this.title = title;
	}

	public void ShareWx(Activity ac) {
		if (umImage == null || TextUtils.isEmpty(WX_APP_ID))
			return;
		new ShareAction(ac).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withText(remark).withTitle(title)
				.withMedia(umImage).withTargetUrl(url).share();
	}

	public void ShareWxCircle(Activity ac) {
		if (umImage == null || TextUtils.isEmpty(WX_APP_ID))
			return;
		new ShareAction(ac).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withText(remark).withTitle(title)
				.withMedia(umImage).withTargetUrl(url).share();
	}

	public void ShareQQ(Activity ac) {
		if (umImage == null || TextUtils.isEmpty(QQ_APP_ID))
			return;
		new ShareAction(ac).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withText(remark).withTitle(title)
				.withMedia(umImage).withTargetUrl(url).share();
	}

	/**
	 * QZone checks the QQ id because initQQ registers both QQ and QZone through one setQQZone
	 * call.
	 */
	public void ShareQZone(Activity ac) {
		if (umImage == null || TextUtils.isEmpty(QQ_APP_ID))
			return;
		new ShareAction(ac).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withText(remark).withTitle(title)
				.withMedia(umImage).withTargetUrl(url).share();
	}

	public void ShareSina(Activity ac) {
		if (umImage == null || TextUtils.isEmpty(SINA_APP_ID))
			return;
		new ShareAction(ac).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).withText(remark).withTitle(title)
				.withMedia(umImage).withTargetUrl(url).share();
	}

	/**
	 * A null or empty id still reaches PlatformConfig, but QQ and QZone sharing will then return
	 * early.
	 */
	public void initQQ(String QQ_APP_ID, String QQ_APP_SECRET) {
		this.QQ_APP_ID = QQ_APP_ID;
		this.QQ_APP_SECRET = QQ_APP_SECRET;
		PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_SECRET);
	}

	public void initWechat(String WX_APP_ID, String WX_APP_SECRET) {
		this.WX_APP_ID = WX_APP_ID;
		this.WX_APP_SECRET = WX_APP_SECRET;
		PlatformConfig.setWeixin(WX_APP_ID, WX_APP_SECRET);
	}

	public void initSina(String SINA_APP_ID, String SINA_APP_SECRET) {
		this.SINA_APP_ID = SINA_APP_ID;
		this.SINA_APP_SECRET = SINA_APP_SECRET;
		PlatformConfig.setSinaWeibo(SINA_APP_ID, SINA_APP_SECRET);
	}

}
