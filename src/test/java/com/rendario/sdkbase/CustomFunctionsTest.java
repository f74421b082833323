/*
 * Tests the game's custom commands: simple queries and settings, saving an image to the gallery
 * behind a storage permission, and immersive mode on focus. Calls go by name through the SDK
 * manager, and results are checked on the activity's preferences, content resolver and window.
 */
package com.rendario.sdkbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;

import com.rendario.championsfc.aligames.GameTestBase;
import com.rendario.galabasesdk.utils.dataProcessing.SharedPreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

public class CustomFunctionsTest extends GameTestBase {

    @Test
    public void plainCommandsAnswerTheGame() throws Exception {
        call("SetBgmMute", "true");
        assertTrue(game.getSharedPreferences(SharedPreferenceManager.PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("BgmMute", false));
        assertEquals("", call("getNotchParams", ""));
        // pack_time returns the package timestamp, the same value the log file records as
        // packageTag.
        assertEquals("2026-12-16 17:00", call("pack_time", ""));
        int percent = Integer.parseInt(call("get_memory_usage_percent", ""));
        assertTrue(percent > 0 && percent <= 100);
        JSONObject deviceLog = new JSONObject(call("get_device_log_oss_extra", ""));
        assertTrue(deviceLog.getBoolean("deviceLog") && deviceLog.getLong("deviceLogSize") > 0);
        assertEquals(android.os.Build.MODEL, deviceLog.getString("model"));
        // An unknown command returns an empty string instead of failing.
        assertEquals("", call("no_such_command", "x"));
    }

    @Test
    public void savedImageGoesToTheGalleryOnlyWhenGranted() throws Exception {
        File image = new File(game.getCacheDir(), "shot.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        assertEquals("", call("save_Image_to_Phone", image.getPath()));
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The test answers the permission request itself through the activity's callback; after a
        // denial, no row may be inserted into the media store.
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(shadowOf(game.getContentResolver()).getInsertStatements().isEmpty());

        // With the permission granted beforehand, the second call needs no request and inserts the
        // image under the file's name.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        call("save_Image_to_Phone", image.getPath());
        assertEquals("shot.png", shadowOf(game.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
    }

    @Test
    public void focusMakesTheWindowImmersive() {
        controller.windowFocusChanged(true);
        int flags = game.getWindow().getDecorView().getSystemUiVisibility();
        // Only the three immersive bits are compared, so other visibility flags the window sets do
        // not matter.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                flags & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }
}
