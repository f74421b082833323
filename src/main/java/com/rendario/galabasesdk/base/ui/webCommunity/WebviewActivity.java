package com.rendario.galabasesdk.base.ui.webCommunity;

import android.app.Activity;

/**
 * The web community screen.
 */
public class WebviewActivity extends Activity {
}
