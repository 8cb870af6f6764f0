package com.dalvivo.bar.service;

import com.igexin.sdk.PushService;

/**
 * 个推 推送服务
 */
public class CustomPushService extends PushService {
}
