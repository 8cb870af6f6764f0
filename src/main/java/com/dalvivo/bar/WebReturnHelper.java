/*
 * Performs the native side of the bridge actions that WebReturn forwards: launching the QR scanner
 * and sharing a page to five targets. Every method finds its Activity through Utils.getActivity on
 * the stored view. Each share method builds a UMImage from the image URL and loads it, with the
 * content and the shared umShareListener, into the ShareHelper singleton through initConfig. It
 * then calls that singleton's target-specific Share method, and the listener reports the outcome
 * as a toast.
 */
package com.dalvivo.bar;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.rd.qrcode.MipcaActivityCapture;
import com.rd.share.ShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dalvivo.bar.util.Utils;

public class WebReturnHelper {
    /**
     * Supplies both the Context and, through Utils.getActivity, the Activity used for launches and
     * toasts.
     */
    private View view;

    public WebReturnHelper(View view) {
        this.view = view;
    }

    /**
     * 原生扫描二维码
     */
    public void scanNativeQRCodeAction() {
        Activity activity = Utils.getActivity(view);
        Intent intent = new Intent();
        intent.setClass(activity, MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1 identifies the scanner's result in the Activity's onActivityResult;
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing scanner in the task.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 微信好友 分享
     *
     * @param title
     * @param description
     * @param shareImgUrl
     * @param shareUrl
     */
    public void shareWx(String title, String description, String shareImgUrl, String shareUrl) {
        UMImage umImage = new UMImage(view.getContext(), shareImgUrl);
        // initConfig takes description before title, the reverse of this method's parameter order;
        // all five share methods pass their arguments this way.
        ShareHelper.getInstance().initConfig(umShareListener, description, title, shareUrl, umImage);
        ShareHelper.getInstance().ShareWx(Utils.getActivity(view));
    }

    /**
     * 朋友圈 分享
     *
     * @param title
     * @param description
     * @param shareImgUrl
     * @param shareUrl
     */
    public void shareWxZone(String title, String description, String shareImgUrl, String shareUrl) {
        // Same setup as shareWx, sent with ShareWxCircle.
        UMImage umImage = new UMImage(view.getContext(), shareImgUrl);
        ShareHelper.getInstance().initConfig(umShareListener, description, title, shareUrl, umImage);
        ShareHelper.getInstance().ShareWxCircle(Utils.getActivity(view));

    }

    /**
     * qq 好友分享
     *
     * @param title
     * @param description
     * @param shareImgUrl
     * @param shareUrl
     */
    public void shareQQ(String title, String description, String shareImgUrl, String shareUrl) {
        // Same setup as shareWx, sent with ShareQQ.
        UMImage umImage = new UMImage(view.getContext(), shareImgUrl);
        ShareHelper.getInstance().initConfig(umShareListener, description, title, shareUrl, umImage);
        ShareHelper.getInstance().ShareQQ(Utils.getActivity(view));


    }

    /**
     * qq 空间分享
     *
     * @param title
     * @param description
     * @param shareImgUrl
     * @param shareUrl
     */
    public void shareQQZone(String title, String description, String shareImgUrl, String shareUrl) {
        // Same setup as shareWx, sent with ShareQZone.
        UMImage umImage = new UMImage(view.getContext(), shareImgUrl);
        ShareHelper.getInstance().initConfig(umShareListener, description, title, shareUrl, umImage);
        ShareHelper.getInstance().ShareQZone(Utils.getActivity(view));

    }

    /**
     * 新浪微薄 分享
     *
     * @param title
     * @param description
     * @param shareImgUrl
     * @param shareUrl
     */
    public void shareSina(String title, String description, String shareImgUrl, String shareUrl) {
        // Same setup as shareWx, sent with ShareSina.
        UMImage umImage = new UMImage(view.getContext(), shareImgUrl);
        ShareHelper.getInstance().initConfig(umShareListener, description, title, shareUrl, umImage);
        ShareHelper.getInstance().ShareSina(Utils.getActivity(view));
    }


    /**
     * One listener serves every share call; it reads view only when a callback fires, by which
     * time the constructor has assigned it.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Compares the enum constant's name as text: WEIXIN_FAVORITE gets the saved toast, and
            // every other target gets the success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(Utils.getActivity(view), " 收藏成功 ", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(Utils.getActivity(view), " 分享成功 ", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(Utils.getActivity(view), " 分享失败 ", Toast.LENGTH_SHORT).show();
            // t may be null, so the message is logged only when a throwable is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Utils.getActivity(view), " 分享取消 ", Toast.LENGTH_SHORT).show();
        }
    };

}
