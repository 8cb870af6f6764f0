/*
 * Checks the app's main path under Robolectric. A launch from the launcher ends on the main
 * screen, loading WebShellConfig.URL with the WebReturn bridge attached. Back steps through page
 * history before it closes the screen. At start-up the push SDK hands a client id to the
 * application object.
 */
package com.dalvivo.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dalvivo.bar.service.CustomIntentService;
import com.dalvivo.bar.service.CustomPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void splashOpensMainScreenLoadingUrlWithBridge() throws InterruptedException {
        ADWebViewAct act = AppLauncher.launch();
        assertEquals(ADWebViewAct.class.getName(), act.getIntent().getComponent().getClassName());
        ShadowWebView web = shadowOf(AppLauncher.webView(act));
        assertEquals(WebShellConfig.URL, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("WebReturn") instanceof WebReturn);
    }

    @Test
    public void backGoesBackInPageHistoryBeforeLeaving() {
        ADWebViewAct act = Robolectric.buildActivity(ADWebViewAct.class).setup().get();
        WebView webView = AppLauncher.webView(act);
        // With history present, Back must go back once in the page and leave the activity open.
        shadowOf(webView).setCanGoBack(true);
        act.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(act.isFinishing());
        // With no history left, Back falls through to the default and finishes the activity.
        shadowOf(webView).setCanGoBack(false);
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void pushRegistrationHandsClientIdToApp() {
        WebApplication app = (WebApplication) RuntimeEnvironment.getApplication();
        // The application must already have started the push service at start-up.
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(CustomPushService.class.getName(), push.getComponent().getClassName());
        Robolectric.buildService(CustomPushService.class, push).create().startCommand(0, 1);
        // Running the push service queues the intent for the client-id receiver. Its "clientid"
        // extra must end up as the app's client id.
        Intent id = shadowOf(app).getNextStartedService();
        Robolectric.buildService(CustomIntentService.class, id).create().startCommand(0, 1);
        assertFalse(app.getClientId().isEmpty());
        assertEquals(id.getStringExtra("clientid"), app.getClientId());
    }
}
