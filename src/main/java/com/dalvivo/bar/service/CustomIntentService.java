/*
 * Receives the client id that the push SDK hands out and stores it on the application object.
 */
package com.dalvivo.bar.service;

import android.content.Context;

import com.dalvivo.bar.WebApplication;
import com.igexin.sdk.GTIntentService;

/**
 * 个推 接收 clientId
 */
public class CustomIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        WebApplication.getContext().setClientId(clientid);
    }
}
