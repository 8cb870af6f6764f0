/*
 * Subclass adding nothing to WBShareCallBackActivity, declared in the app package.
 */
package com.dalvivo.bar;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
