/*
 * Tests small helpers outside the main game activity: SDK event broadcasts to other screens, the
 * engine's permission request path, the WeChat entry activity finishing at once, and push payload
 * parsing followed by a report posted over HTTP. The last test starts a local HTTP server on a
 * free port so it can capture and check the reporter's request.
 */
package com.rendario.championsfc.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.tracing.ApiCompatHelper;

import com.rendario.championsfc.aligames.wxapi.WXEntryActivity;
import com.rendario.galabasesdk.base.GalaBaseSdkManager;
import com.rendario.galabasesdk.base.ui.webCommunity.WebviewActivity;
import com.rendario.galabasesdk.galalog.ta.TAManager;
import com.rendario.galabasesdk.galalog.ta.TAReporter;
import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.rendario.galapushsdk.push.base.GalaPushHelper;
import com.rendario.galapushsdk.push.base.Payload;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.g;

import gala.okio.WindowAndPermissionHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void eventsToAllReachReceiversOfOtherScreens() {
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        // The web screen becomes the SDK manager's current activity, as it would be while shown.
        GalaBaseSdkManager.getGalaBaseSdkManagerInstance().setActivity(web);
        final StringBuilder heard = new StringBuilder();
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from inside this app, which is
        // where dispatchEventToAll sends from.
        ApiCompatHelper.registerReceiver(web, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.append(intent.getStringExtra("event")).append(' ').append(intent.getStringExtra("data"));
            }
        }, new IntentFilter(GalaBaseSdkInteractionHelper.ACTION_SDK_EVENT), Context.RECEIVER_NOT_EXPORTED);
        GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_success", "{}");
        // Delivery is posted to the main looper, so the receiver hears nothing until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("gala_base_sdk_login_success {}", heard.toString());
    }

    @Test
    public void engineAsksTheActivityForPermissions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Checking request code 7 on the activity shows that the engine-side wrapper forwards the
        // code unchanged.
        WindowAndPermissionHelper.requestPermissions(new g(activity), new String[]{Manifest.permission.CAMERA}, 7);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void weChatEntryGoesBackToTheGame() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void pushPayloadIsParsedAndItsReportPosted() throws Exception {
        // A one-element array lets the anonymous listener store the payload; the listener runs
        // synchronously inside handlePushOpenIntent, so it is set before the assertion.
        final Payload[] parsed = new Payload[1];
        GalaPushHelper.getInstance().setOnPayloadParsedListener(new GalaPushHelper.OnPayloadParsedListener() {
            @Override
            public void onPayloadParsed(Payload payload) {
                parsed[0] = payload;
            }
        });
        GalaPushHelper.getInstance().handlePushOpenIntent(new Intent()
                .putExtra(GalaPushHelper.EXTRA_PAYLOAD, "{\"opsReceiptProperties\":{\"taskId\":\"t1\"}}"));
        assertEquals("t1", parsed[0].getOpsReceiptProperties().getString("taskId"));

        // The capacity is one because a single report request is expected; the handler's add
        // throws if a second body arrives before the first is taken.
        final BlockingQueue<String> bodies = new ArrayBlockingQueue<>(1);
        // Port 0 lets the system pick a free port, which is read back below to build the report
        // URL; backlog 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes()));
            // Status 204 with length -1 sends no response body, so the exchange can close right
            // away.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            TAManager.getInstance().init(activity, 2, "http://127.0.0.1:" + server.getAddress().getPort() + "/ta");
            new TAReporter().dotType("pushCallback").ext(parsed[0].getOpsReceiptProperties()).commit();
            // Waits up to ten seconds for the server to receive a body; on timeout poll yields
            // null and the test fails here.
            JSONObject event = new JSONObject(bodies.poll(10, TimeUnit.SECONDS));
            assertEquals("pushCallback", event.getString("dotType"));
            // The payload's receipt properties arrive as ext, and gameType is the 2 passed to
            // init.
            assertEquals("t1", event.getJSONObject("ext").getString("taskId"));
            assertEquals(2, event.getInt("gameType"));
        } finally {
            // Stopping with delay 0 frees the port at once, even when an assertion failed.
            server.stop(0);
        }
    }
}
