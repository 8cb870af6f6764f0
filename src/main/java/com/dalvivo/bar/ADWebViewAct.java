/*
 * Hosts the web page in a full-screen WebView with JavaScript turned on and a WebReturn object
 * given to the page. A QR scan result that comes back with request code 1 is passed to the page's
 * handleScanQRCodeAction. Back steps through the page history before it leaves the screen.
 */
package com.dalvivo.bar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 主页面 WebView
 */
public class ADWebViewAct extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The page and the tests both reach this object under the name "WebReturn".
        webView.addJavascriptInterface(new WebReturn(webView), "WebReturn");
        setContentView(webView);
        webView.loadUrl(WebShellConfig.URL);
    }

    /**
     * 二维码扫描结果 交给页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            webView.loadUrl("javascript:handleScanQRCodeAction('" + data.getStringExtra("result") + "')");
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
