/*
 * Tests each channel function the game calls by name: login, logout, user info, pay and exit. It
 * also checks how channel SDK events posted afterwards become toasts, game events and log entries.
 * Calls go through GameTestBase, and events are read back from its list in the order the game
 * received them.
 */
package com.rendario.galabasesdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.rendario.championsfc.aligames.GameTestBase;
import com.rendario.galabasesdk.base.functions.BaseUpdateUserInfoFunction;
import com.rendario.galabasesdk.galalog.log.LogManager;

import cn.uc.gamesdk.UCGameSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ChannelFunctionsTest extends GameTestBase {
    /**
     * The role JSON is left open after roleLevel, so each test appends the level value and the
     * closing brace.
     */
    private static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"Coach\",\"roleCTime\":\"1700000000\",\"zoneId\":\"1\",\"zoneName\":\"Z1\",\"roleLevel\":";

    @Test
    public void loginSendsTheSessionAndFailuresAreReported() throws Exception {
        assertEquals("", call("gala_base_sdk_login", ""));
        idle(100);
        // The session id must be 36 characters of hex digits and dashes (the shape of a UUID), and
        // the channel name must be ALIGAME.
        assertTrue(events.get(0), events.get(0).matches("gala_base_sdk_login_success \\{\"sid\":\"[-0-9a-f]{36}\",\"sdkChannelName\":\"ALIGAME\"}"));

        UCGameSdk.defaultSdk().postEvent(5, "denied");
        idle(100);
        assertEquals("登陆失败：denied", ShadowToast.getTextOfLatestToast());
        assertEquals("gala_base_sdk_login_fail null", events.get(1));
        // The login failure must also reach the platform log file, not only the toast and the game
        // event.
        assertTrue(new String(Files.readAllBytes(new File(LogManager.getLogDir(game), "platform.log").toPath())).contains("登录失败，desc: denied"));

        // When called directly with a null second argument, the function must still report a login
        // failure to the game.
        new LoginFunction().call("", null);
        assertEquals("gala_base_sdk_login_fail null", events.get(2));
    }

    @Test
    public void logoutAndAccountSwitchTellTheGame() {
        call("gala_base_sdk_logout", "");
        UCGameSdk.defaultSdk().postEvent(14, null);
        UCGameSdk.defaultSdk().postEvent(23, "switch");
        idle(100);
        assertEquals("登出失败", ShadowToast.getTextOfLatestToast());
        // The three steps above must together produce the logout-failure toast and exactly two
        // logout-success events.
        assertEquals("[gala_base_sdk_logout_success null, gala_base_sdk_logout_success null]", events.toString());
    }

    @Test
    public void userInfoStoresTheAccountAndSubmitsRoleData() {
        // The field is cleared first because sdkAccountId is static and may still hold a value
        // from an earlier test.
        BaseUpdateUserInfoFunction.sdkAccountId = null;
        assertEquals("{}", call("gala_base_sdk_pay_create_order_parameter", ""));
        call("gala_base_sdk_update_userinfo", "{\"sdkAccountId\":\"acc-7\"}");
        assertEquals("{\"sdkAccountId\":\"acc-7\"}", call("gala_base_sdk_pay_create_order_parameter", ""));

        assertEquals("", call("gala_base_sdk_update_userinfo", ROLE + "\"12\"}"));
        // A non-numeric roleLevel makes the call throw NumberFormatException out through
        // callFunction.
        assertThrows(NumberFormatException.class, () -> call("gala_base_sdk_update_userinfo", ROLE + "\"max\"}"));
    }

    @Test
    public void payClosesUnpaidAsSuccessAndBadOrdersFail() {
        String order = "{\"orderId\":\"o1\",\"notifyUrl\":\"http://127.0.0.1/n\",\"sdkAccountId\":\"a\",\"orderSign\":\"s\",\"currencyAmount\":";
        call("gala_base_sdk_pay", order + "\"1299\"}");
        idle(100);
        assertEquals("[gala_base_sdk_pay_success {\"orderIds\":[\"o1\"]}]", events.toString());
        // The amount string "1299" is logged as 12.99, that is, divided by 100.
        assertTrue(ShadowLog.getLogsForTag("九游").get(0).msg.contains("orderAmount: 12.99,"));

        events.clear();
        call("gala_base_sdk_pay", order + "\"12.5\"}");
        // Three orders that must fail: a non-integer amount, a missing orderSign, and an empty
        // object. The first two still report orderId o1; the last reports null.
        call("gala_base_sdk_pay", order.replace("\"orderSign\":\"s\",", "") + "\"100\"}");
        call("gala_base_sdk_pay", "{}");
        idle(100);
        assertEquals("[gala_base_sdk_pay_fail o1, gala_base_sdk_pay_fail o1, gala_base_sdk_pay_fail null]", events.toString());
    }

    @Test
    public void exitShowsTheDialogAndCancelKeepsTheGame() {
        call("gala_base_sdk_exit", "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Clicking cancel must leave the activity running and send no event to the game.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(game.isFinishing());
        assertTrue(events.isEmpty());
    }
}
