/*
 * Game activity that hands GameActivity a new SdkLifecycleObserver, tying channel SDK setup and
 * teardown to this activity's lifecycle.
 */
package com.rendario.championsfc.aligames;

import com.rendario.galabasesdk.channel.SdkLifecycleObserver;
import com.rendario.galabasesdk.lifecycle.LifecycleObserver;
import com.rendario.sdkbase.GameActivity;

public class GameEntry extends GameActivity {

    @Override
    protected LifecycleObserver getSdkLifecycleObserver() {
        return new SdkLifecycleObserver();
    }
}
