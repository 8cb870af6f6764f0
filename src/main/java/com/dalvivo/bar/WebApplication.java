/*
 * Initializes the app process. It stores itself for static access, prepares QbSdk's X5 environment
 * and UMShareAPI, and gives ShareHelper the share credentials from WebShellConfig. It then starts
 * PushManager with the app's push service and registers its intent service.
 */
package com.dalvivo.bar;

import android.app.Application;

import com.igexin.sdk.PushManager;
import com.rd.share.ShareHelper;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.UMShareAPI;
import com.dalvivo.bar.service.CustomIntentService;
import com.dalvivo.bar.service.CustomPushService;

public class WebApplication extends Application {

    /**
     * Client id held for other code through the getter and setter below.
     */
    private String clientId = "";

    private static WebApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so getContext works for anything started below;
        // getContext returns null until this runs.
        instance=this;
        QbSdk.initX5Environment(this,null);
        UMShareAPI.get(this);
        ShareHelper.getInstance().initQQ(WebShellConfig.QQ_APP_ID,WebShellConfig.QQ_APP_KEY);
        ShareHelper.getInstance().initWechat(WebShellConfig.WX_APP_ID,WebShellConfig.WX_APP_SECRET);
        ShareHelper.getInstance().initSina(WebShellConfig.SINA_APP_KEY,WebShellConfig.SINA_APP_SECRET);
        //个推 注册
        PushManager.getInstance().initialize(getApplicationContext(), CustomPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), CustomIntentService.class);
    }

    public static WebApplication getContext(){
        return instance;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
