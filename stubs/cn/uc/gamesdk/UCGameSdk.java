package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * STAND-IN for the channel's sign-in and billing SDK, which cannot be had here. It answers each
 * call with the events the real SDK sends: sign-in always succeeds with a new session id, and the
 * pay screen closes unpaid. postEvent is public so the example and tests can act as the SDK.
 */
public class UCGameSdk {
    private static final UCGameSdk SDK = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        check(activity);
        ParamInfo paramInfo = (ParamInfo) params.get("gameParams");
        if (paramInfo != null && paramInfo.getGameId() > 0) {
            postEvent(1, null);
        } else {
            postEvent(2, "gameId is missing");
        }
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException {
        check(activity);
        // Sign-in here posts its event at once, with a random UUID as the data and no screen
        // shown; the channel SDK instead opens its own sign-in screen and reports only after the
        // user acts there.
        postEvent(4, UUID.randomUUID().toString());
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException {
        check(activity);
        postEvent(13, null);
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException {
        check(activity);
        require(params, "amount", "notifyUrl", "cpOrderId", "accountId", "signType", "sign");
        OrderInfo orderInfo = new OrderInfo((String) params.get("cpOrderId"),
                Float.parseFloat((String) params.get("amount")), 0, "");
        // Both events are posted at once and no pay screen is shown, so a receiver always sees
        // this order created and then closed unpaid; in the channel SDK, what the user does on its
        // pay screen decides which events follow.
        postEvent(7, orderInfo);
        // The pay screen is closed without paying.
        postEvent(8, orderInfo);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException {
        check(activity);
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postEvent(15, null);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postEvent(16, null);
                    }
                })
                .show();
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException {
        check(activity);
        require(params, "roleId", "roleName", "roleLevel", "roleCTime", "zoneId", "zoneName");
    }

    /**
     * Sends the event, on the main looper, to each registered receiver's @Subscribe methods for it.
     */
    public void postEvent(final int event, final Object data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
                    for (Method method : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = method.getAnnotation(Subscribe.class);
                        if (subscribe != null && subscribe.event() == event) {
                            invoke(receiver, method, data);
                        }
                    }
                }
            }
        });
    }

    private static void invoke(SDKEventReceiver receiver, Method method, Object data) {
        method.setAccessible(true);
        try {
            if (method.getParameterCount() == 0) {
                method.invoke(receiver);
            } else {
                method.invoke(receiver, data);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    private static void check(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    private static void require(SDKParams params, String... keys) {
        for (String key : keys) {
            if (params.get(key) == null) {
                throw new IllegalArgumentException("missing " + key);
            }
        }
    }
}
