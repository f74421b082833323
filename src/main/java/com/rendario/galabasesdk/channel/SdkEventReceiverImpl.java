/*
 * Receives UCGameSdk events through @Subscribe methods and turns them into toasts, log lines and
 * base-SDK events. Login success becomes a JSON payload carrying the sid. Login and logout
 * outcomes go to all listeners, while payment-screen closes and account switches go only to the
 * game. An exit event ends the process. The activity is held weakly, so every step that touches
 * the UI first checks that it still exists.
 */
package com.rendario.galabasesdk.channel;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;

import com.rendario.galabasesdk.galalog.log.LogManager;
import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.rendario.galabasesdk.utils.dataProcessing.GalaPayCallBackJson;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk事件接收器，继承SDKEventReceiver类，用于接收sdk事件
 */
public class SdkEventReceiverImpl extends SDKEventReceiver {

    /**
     * Weak so the registered receiver does not keep the activity from being garbage collected;
     * reads may return null.
     */
    private final WeakReference<Activity> activityWeakReference;

    public SdkEventReceiverImpl(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * 接收初始化成功的事件
     */
    @Subscribe(event = 1)
    private void onInitSucc() {

    }

    /**
     * 接收初始化失败的事件
     *
     * @param data 错误信息
     */
    @Subscribe(event = 2)
    private void onInitFailed(String data) {
        Activity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, "AliSdk初始化失败->" + data, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 接收登录成功的事件
     *
     * @param data sid
     */
    @Subscribe(event = 4)
    private void onLoginSucc(String data) {
        // Example: sid "abc" gives {"sid":"abc","sdkChannelName":"ALIGAME"}, which is dispatched
        // to all listeners as the login-success payload.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sid", data);
            jsonObject.put("sdkChannelName", "ALIGAME");
            GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_success", jsonObject.toString());
        } catch (JSONException e) {
            GalaLogManager.e(e);
            LogManager.platform().error("登录异常：" + Log.getStackTraceString(e), "九游登录打点");
            GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_fail", null);
        }

    }

    /**
     * 接收登录失败的事件
     *
     * @param data 错误信息
     */
    @Subscribe(event = 5)
    private void onLoginFailed(String data) {
        // The toast is skipped when the activity is gone, but the log entry and the login-fail
        // event are still sent.
        Activity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, "登陆失败：" + data, Toast.LENGTH_LONG).show();
        }
        LogManager.platform().error("登录失败，desc: " + data, "九游登录打点");
        GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_fail", null);
    }

    /**
     * 接收下单成功的事件
     *
     * @param data 订单信息
     */
    @Subscribe(event = 7)
    private void onCreateOrderSucc(OrderInfo data) {

        // Only logs the order details; no event is dispatched here.
        if (data != null) {
            String orderInfo = "orderId: " + data.getOrderId()
                    + ", orderAmount: " + data.getOrderAmount()
                    + ", payWay: " + data.getPayWay()
                    + ", payWayName: " + data.getPayWayName();
            GalaLogManager.i("九游", "onCreateOrderSuccess, " + orderInfo);
        }
    }

    /**
     * 支付界面关闭时的回调
     *
     * @param data 订单信息
     */
    @Subscribe(event = 8)
    private void onPayUserExit(OrderInfo data) {
        // Without order info, nothing is logged or dispatched.
        if (data != null) {
            String orderInfo = "orderId: " + data.getOrderId()
                    + ", orderAmount: " + data.getOrderAmount()
                    + ", payWay: " + data.getPayWay()
                    + ", payWayName: " + data.getPayWayName();

            GalaLogManager.i("九游", "支付界面关闭，" + orderInfo);
            GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_pay_success", GalaPayCallBackJson.Create(new ArrayList<>(Arrays.asList(data.getOrderId())), null));
        }
    }


    /**
     * 接收成功登出的事件
     */
    @Subscribe(event = 13)
    private void onLogoutSucc() {
        GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_logout_success", null);
    }

    /**
     * 接收登出失败的事件(仅是展示错误消息)
     */
    @Subscribe(event = 14)
    private void onLogoutFailed() {
        // Only a toast is shown; no event is dispatched for a failed logout.
        Activity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, "登出失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 触发退出游戏事件
     */
    @Subscribe(event = 15)
    private void onExitSucc() {
        // finish closes the activity if it still exists, then System.exit(0) ends the whole
        // process either way.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        System.exit(0);
    }

    /**
     * 取消退出游戏的事件
     */
    @Subscribe(event = 16)
    private void onExitCanceled() {
    }

    /**
     * 切换账号回调
     *
     * @param data 事件数据
     */
    @Subscribe(event = 23)
    private void onAccountSwitchRequest(String data) {
        // Treated as a logout and sent only to the game with no payload, unlike onLogoutSucc,
        // which sends to all listeners.
        GalaLogManager.i("九游", "onAccountSwitchRequest");
        GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_logout_success");
    }

    /**
     * May return null once the activity has been garbage collected, so every caller checks the
     * result.
     */
    private Activity getActivity() {
        return activityWeakReference.get();
    }
}
