package com.dalvivo.bar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.FutureTask;

/**
 * Starts the app as the phone's launcher would (mvn test -Dtest=AppLauncher): LoadingAct, then the
 * main screen that its timer opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    static ADWebViewAct launch() throws InterruptedException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start and resume, which starts LoadingAct's timer.
        LoadingAct loading = Robolectric.buildActivity(LoadingAct.class, main).setup().get();
        System.out.println("screen: " + loading.getClass().getName());
        ShadowActivity shadow = shadowOf(loading);
        Intent next = null;
        // Polls up to 100 times at 100 ms, about 10 s, idling the main looper so the timer's
        // posted work runs.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadow.getNextStartedActivity();
        }
        // If nothing was started in time, next is null and the build fails here.
        ADWebViewAct web = Robolectric.buildActivity(ADWebViewAct.class, next).setup().get();
        System.out.println("screen: " + next.getComponent().getClassName() + ", loading "
                + shadowOf(webView(web)).getLastLoadedUrl());
        return web;
    }

    static WebView webView(ADWebViewAct web) {
        // The WebView is the content frame's only child because it is set directly as the content
        // view.
        return (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The bridge that the main screen hands its page. */
    static WebReturn bridge(ADWebViewAct web) {
        return (WebReturn) shadowOf(webView(web)).getJavascriptInterface("WebReturn");
    }

    /** Calls the bridge from a thread of its own, as the page's calls come, then lets the screen show what it posted. */
    static void fromPage(Runnable call) throws Exception {
        // The bridge is called off the main thread as a page would call it; get rethrows any
        // failure here.
        FutureTask<Void> task = new FutureTask<>(call, null);
        new Thread(task).start();
        task.get();
        // Runs what the call posted to the main thread, such as toasts or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws InterruptedException {
        launch();
    }
}
