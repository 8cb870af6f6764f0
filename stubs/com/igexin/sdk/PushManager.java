package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK (not served; no push server can be had): starts the app's push
 * service, which hands a client id made here to the registered intent service.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    final String clientId = UUID.randomUUID().toString().replace("-", "");
    Class<?> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
        this.intentService = intentService;
    }
}
