package com.rendario.galabasesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by WeChat with its reply. This build makes no WeChat request, so there is nothing to
 * handle: it finishes, back to the game.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
