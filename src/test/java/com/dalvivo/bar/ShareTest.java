/*
 * Robolectric tests for sharing. Two tests drive the page's share calls through the bridge and
 * check the intent started from the activity; one calls QQShare directly and checks both the
 * intent and the platform its listener reports. Each test gets a fresh activity and bridge from
 * openMainScreen.
 */
package com.dalvivo.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rd.share.QQShare;
import com.rd.share.ShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private ADWebViewAct act;
    private WebReturn bridge;

    @Before
    public void openMainScreen() {
        act = Robolectric.buildActivity(ADWebViewAct.class).setup().get();
        bridge = AppLauncher.bridge(act);
    }

    @Test
    public void pageShareWithKeyGoesToThePlatformsApp() {
        ShareHelper.getInstance().initWechat("wx-id", "wx-secret");
        bridge.shareWxZoneAction("标题", "描述", "http://img.example/a.png", "http://link.example/a");
        // Runs whatever the share call posted to the main looper, so the started intent and the
        // toast exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("标题", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Checked with contains because the ShareAction stub packs the text, target URL and image
        // URL, separated by newlines, into EXTRA_TEXT.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://link.example/a"));
        // The toast text is compared exactly, including the space at each end.
        assertEquals(" 分享成功 ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageShareWithoutKeyStartsNothing() {
        ShareHelper.getInstance().initQQ("", "");
        bridge.shareQQAction("标题", "描述", "http://img.example/a.png", "http://link.example/a");
        shadowOf(Looper.getMainLooper()).idle();
        // Null here means no activity was started during the call.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void qqShareSendsToQQ() {
        // A one-element array lets the anonymous listener store the platform, since a captured
        // local cannot be reassigned.
        final SHARE_MEDIA[] result = new SHARE_MEDIA[1];
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                result[0] = platform;
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };
        new QQShare(act, listener, "描述", "标题", "http://link.example/a", new UMImage(act, "http://img.example/a.png")).shareQZone();
        // In the SHARE_MEDIA stub, QZONE maps to the QQ app's package.
        assertEquals("com.tencent.mobileqq", shadowOf(act).getNextStartedActivity().getPackage());
        assertEquals(SHARE_MEDIA.QZONE, result[0]);
    }
}
