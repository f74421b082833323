/*
 * Subclass of WXCallbackActivity in the wxapi package, adding no members.
 */
package com.rendario.championsfc.aligames.wxapi;

import com.rendario.galabasesdk.wechat.utils.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
