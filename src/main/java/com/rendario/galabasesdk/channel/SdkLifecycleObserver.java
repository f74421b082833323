/*
 * Ties the channel SDK to an activity's lifecycle. On create, it first registers the six base-SDK
 * functions under their string keys. It then configures and initialises UCGameSdk and registers an
 * event receiver for that activity. On destroy, it unregisters that receiver. The receiver field
 * links the two calls, so onCreate must run before onDestroy.
 */
package com.rendario.galabasesdk.channel;

import android.app.Activity;
import android.os.Bundle;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.rendario.galabasesdk.base.GalaBaseSdkManager;
import com.rendario.galabasesdk.lifecycle.AbstractLifecycleObserver;
import com.rendario.galabasesdk.utils.dataProcessing.FileUtil;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

/**
 *
 *      "gala_base_sdk_login": new LoginFunction(),
 *      "gala_base_sdk_logout": new LogoutFunction(),
 *      "gala_base_sdk_pay": new PayFunction(),
 *      "gala_base_sdk_pay_create_order_parameter": new PayCreateOrderParameterFunction(),
 *      "gala_base_sdk_update_userinfo": new UpdateUserInfoFunction(),
 *      "gala_base_sdk_exit": new ExitFunction(),
 *
 */
public class SdkLifecycleObserver extends AbstractLifecycleObserver {
    private SdkEventReceiverImpl sdkEventReceiver;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        // The functions are registered before initSdk, so they are in place even if SDK setup
        // throws on a bad GameId.
        initFunctions();
        initSdk(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // If onCreate never ran, sdkEventReceiver is still null here.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(sdkEventReceiver);
    }

    private void initFunctions() {
        // Each call passes a fresh instance, so these functions share no instance state with any
        // earlier registration.
        GalaBaseSdkManager.getGalaBaseSdkManagerInstance().putAndCoverGalaBaseSdkFunction2Map("gala_base_sdk_login", new LoginFunction());
        GalaBaseSdkManager.getGalaBaseSdkManagerInstance().putAndCoverGalaBaseSdkFunction2Map("gala_base_sdk_logout", new LogoutFunction());
        GalaBaseSdkManager.getGalaBaseSdkManagerInstance().putAndCoverGalaBaseSdkFunction2Map("gala_base_sdk_pay", new PayFunction());
        GalaBaseSdkManager.getGalaBaseSdkManagerInstance().putAndCoverGalaBaseSdkFunction2Map("gala_base_sdk_update_userinfo", new UpdateUserInfoFunction());
        GalaBaseSdkManager.getGalaBaseSdkManagerInstance().putAndCoverGalaBaseSdkFunction2Map("gala_base_sdk_exit", new ExitFunction());
        GalaBaseSdkManager.getGalaBaseSdkManagerInstance().putAndCoverGalaBaseSdkFunction2Map("gala_base_sdk_pay_create_order_parameter", new PayCreateOrderParameterFunction());
    }

    private void initSdk(Activity activity) {
        /**
         * 1、使用sdk前组装ParamInfo类对象，SDKParams类对象
         * 2、使用UCGameSdk类 调用initSdk函数进行sdk初始化
         */

        /**
         * 组装sdk使用的应用参数类
         */
        ParamInfo pInfo = new ParamInfo();
        // GameId must be an integer string; any other value throws here, outside the try, and
        // initialisation stops.
        pInfo.setGameId(Integer.parseInt(FileUtil.readSDKPropertyInfo(activity, "GameId")));
        // Only the exact string "PORTRAIT" selects portrait; anything else, including lower case
        // or an absent value, gives landscape.
        pInfo.setOrientation("PORTRAIT".equals(FileUtil.readSDKPropertyInfo(activity, "Orientation")) ? UCOrientation.PORTRAIT : UCOrientation.LANDSCAPE);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", pInfo);
        //init sdk
        try {
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException ae) {
            GalaLogManager.e(ae);
        }

        /**
         * 3、注册接收sdk事件接收器
         * 3.1、继承SDKEventReceiver类，注册在自己的事件接收器中用于接收sdk事件
         */
        sdkEventReceiver = new SdkEventReceiverImpl(activity);
        //sdk event
        UCGameSdk.defaultSdk().registerSDKEventReceiver(sdkEventReceiver);
    }

}
