/*
 * Startup hook for the game activity: sets up logging, crash reporting, optional push handling and
 * a command bridge that answers string commands sent from the game, then builds the startup chain
 * of splash screens, an optional CG node and a final notice to the game. initSdk reads the
 * release-time tag, starts the log systems, Bugly and push, and registers dealWithCustomFunctions
 * as the listener for game commands. initChain keeps its chain in a field so the "unity_ready"
 * command can set a flag in the controller bundle. The last-splash callback, showProgress and
 * waitUntilUnityReady read that flag to decide when to fade the splash out and advance the chain.
 * Saving an image goes through a storage-permission request before the file is copied into the
 * gallery.
 */
package com.rendario.sdkbase;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import com.gala.okhttp.oss.DeviceLogOssManager;
import com.rendario.galabasesdk.base.BaseGameLifecycleObserver;
import com.rendario.galabasesdk.base.GalaBaseSdkManager;
import com.rendario.galabasesdk.base.functions.GetSystemUsageInfoFunction;
import com.rendario.galabasesdk.base.interfaces.CustomFunctionListener;
import com.rendario.galabasesdk.base.splash.SplashScreen;
import com.rendario.galabasesdk.base.splash.SplashScreenConfig;
import com.rendario.galabasesdk.base.splash.SplashScreenNode;
import com.rendario.galabasesdk.chain.Chain;
import com.rendario.galabasesdk.chain.SimpleChain;
import com.rendario.galabasesdk.chain.impl.RunnableNode;
import com.rendario.galabasesdk.galalog.log.LogManager;
import com.rendario.galabasesdk.galalog.log.internal.LogConfig;
import com.rendario.galabasesdk.galalog.logcat.LogcatManager;
import com.rendario.galabasesdk.galalog.ta.TAManager;
import com.rendario.galabasesdk.galalog.ta.TAReporter;
import com.rendario.galabasesdk.permission.GalaPermissionListener;
import com.rendario.galabasesdk.permission.GalaPermissionManager;
import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.rendario.galabasesdk.utils.dataProcessing.FileUtil;
import com.rendario.galabasesdk.utils.dataProcessing.PropertiesHelper;
import com.rendario.galabasesdk.utils.dataProcessing.PropertiesReader;
import com.rendario.galabasesdk.utils.dataProcessing.SharedPreferenceManager;
import com.rendario.galabasesdk.utils.deviceInfo.AbScreenUtil;
import com.rendario.galabasesdk.utils.deviceInfo.DeviceInfoUtil;
import com.rendario.galabasesdk.utils.log.GalaLogManager;
import com.rendario.galapushsdk.push.base.GalaPushHelper;
import com.rendario.galapushsdk.push.base.Payload;
import com.rendario.galapushsdk.push.core.GalaPushManager;
import com.rendario.newsoccer.R;
import com.rendario.sdkbase.config.AppConfig;
import com.rendario.sdkbase.utils.AppUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;

public class CommonGameLifecycleObserver extends BaseGameLifecycleObserver {
    /**
     * Percent shown by the loading text, raised by one per tick in showProgress until it reaches
     * 100; nothing in this class resets it.
     */
    private int progress = 0;
    /**
     * Static release-time tag from the manifest meta-data, passed to LogConfig as packageTag and
     * returned for the "pack_time" command; empty until initSdk finds a value.
     */
    public static String PACKTIME = "";

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        // enablePush returns false here unless a subclass overrides it; when enabled, an intent
        // that arrives while the activity is already running is handed to the push helper so an
        // opened notification is still processed.
        if (enablePush()) {
            handlePushOpenIntent(intent);
        }
    }

    /**
     * 初始化sdk
     *
     * @param activity activity
     */
    @Override
    protected void initSdk(Activity activity) {
        // Runs before initLogSystem, which passes SDKData.versionName into the log config.
        SDKData.initData(activity);
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA);
            // PACKTIME must be read before initLogSystem, because LogConfig takes it as
            // packageTag. If the meta-data or its releaseTime is missing, PACKTIME stays "".
            PACKTIME = appInfo.metaData.getString("releaseTime", PACKTIME);
        } catch (Exception e) {
            // Any failure to read the meta-data is only logged, and initialization continues with
            // the current PACKTIME.
            GalaLogManager.LogE(GalaLogManager.getThrowableStackTrace(e));
        }

        initLogSystem(activity);
        //设置刘海屏适配时全面屏
        AbScreenUtil.adaptNotchScreen(activity, true);
        // 初始化bugly
        if (enableBugly(activity)) {
            // enableBugly returns true in this class, so Bugly starts unless a subclass overrides
            // it.
            initBugly(activity);
        }

        if (enablePush()) {
            GalaPushManager.prepare(activity);
            // Only payloads that carry ops receipt properties are reported, as a "pushCallback" TA
            // event holding those properties.
            GalaPushHelper.getInstance().setOnPayloadParsedListener(new GalaPushHelper.OnPayloadParsedListener() {
                @Override
                public void onPayloadParsed(Payload payload) {
                    if (payload.getOpsReceiptProperties() != null) {
                        GalaLogManager.LogI("opsReceiptProperties: " + payload.getOpsReceiptProperties());
                        new TAReporter().dotType("pushCallback")
                                .ext(payload.getOpsReceiptProperties())
                                .commit();
                    }
                }
            });
            // The launch intent is handled here because onNewIntent only sees intents delivered
            // later.
            handlePushOpenIntent(activity.getIntent());
        }
        initCustomFunctions(activity);
    }

    private void handlePushOpenIntent(Intent intent) {
        GalaPushHelper.getInstance().handlePushOpenIntent(intent);
    }

    private void initLogSystem(Activity activity) {
        PropertiesReader gameConfig = PropertiesHelper.getGameConfig(activity);
        //信息采集的SDK初始化 - 游戏
        TAManager.getInstance().init(activity, 2, gameConfig.getString("logSystemServer"));

        // TAManager takes its server from the game config, while LogConfig uses
        // AppConfig.logSystemServer; both get the same game type 2.
        LogConfig logConfig = new LogConfig.Builder()
                .gameType(2)
                .gameVersion(SDKData.versionName)
                .channelName(AppConfig.channelInfo)
                .serverUrl(AppConfig.logSystemServer)
                .packageTag(PACKTIME)
                .build();
        LogManager.getInstance().init(activity, logConfig);

        // LogcatManager receives false when the chosen server contains "192.168" or "-dev", and
        // true otherwise; for example, any value containing "-dev" turns the flag off.
        final String chooseServer = gameConfig.getString("chooseServer");
        //所选服务器为本地或开发环境时传入false
        LogcatManager.init(activity, !chooseServer.contains("192.168") && !chooseServer.contains("-dev"));
    }

    private void initBugly(Activity activity) {
        GalaLogManager.LogD("初始化Bugly start");
        String buglyAppId = FileUtil.readSDKPropertyInfo(activity, "bugly_appid");
        // "unknow" is the value treated as no app id; in that case Bugly is not started at all.
        if (!"unknow".equals(buglyAppId)) {
            String hotVersion = AppUtil.getHotVersion(activity);
            if (!TextUtils.isEmpty(hotVersion)) {
                CrashReport.putUserData(activity, "hotVersion", hotVersion);
            }

            // The same Android ID is stored as user data and set as the Bugly device ID, so crash
            // reports can be matched to the device.
            String androidID = DeviceInfoUtil.getAndroidID(activity);
            CrashReport.putUserData(activity, "androidID", androidID);
            //设置异常上报deviceID
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(activity);
            strategy.setDeviceID(androidID);
            strategy.setDeviceModel(DeviceInfoUtil.getSystemModel());

            // Bugly is started on the application context, with debug output turned off.
            CrashReport.initCrashReport(activity.getApplicationContext(), buglyAppId,
                    false, strategy);
        }
    }

    /**
     * The listener captures the activity, so every command from the game reaches
     * dealWithCustomFunctions with it, and the returned string goes back to the caller.
     */
    protected void initCustomFunctions(Activity activity) {
        GalaBaseSdkManager.getGalaBaseSdkManagerInstance().setCustomFunctionListener(
                new CustomFunctionListener() {
                    @Override
                    public String onEvent(String command, String params) {
                        return dealWithCustomFunctions(activity, command, params);
                    }
                });
    }

    /**
     * Unknown commands, and commands that produce no result, return the empty string.
     */
    protected String dealWithCustomFunctions(Activity activity, String command, String params) {
        String returnParam = "";
        switch (command) {
            case "SetBgmMute":
                //存储bgm开关数据
                boolean bgmEnable = Boolean.parseBoolean(params);
                SharedPreferenceManager.putBoolean("BgmMute", bgmEnable, activity);
                break;
            case "getNotchParams":
                returnParam = getNotchParams(activity);
                break;
            case "unity_ready":
                boolean cgDone = false;
                // chain is null until initChain runs; in that case the flag is not recorded and
                // cgDone stays false. Once showProgress reaches 100 and writes "cg_done", a later
                // call returns "true".
                if (chain != null) {
                    final Chain.Controller controller = chain.getController();
                    Bundle bundle = controller.getBundle();
                    bundle.putBoolean("unity_ready", true);
                    cgDone = bundle.getBoolean("cg_done", false);
                }
                Log.e("galalogManager", "unity_ready: " + cgDone);
                returnParam = "" + cgDone;
                break;
            case "pack_time":
                returnParam = PACKTIME;
                break;

            case "save_Image_to_Phone":
                // The path is kept in a field because the permission result arrives later; a
                // second request made before the first result arrives overwrites it.
                saveImagePath = params;
                checkInsertGalleryPermission(activity);
                break;

            case "get_device_log_oss_extra":
                return DeviceLogOssManager.getExtraDataForGame();

            case "clear_log":
                LogManager.getInstance().clear();
                break;

            case "get_memory_usage_percent":
                return GetSystemUsageInfoFunction.getUsedPercentValue();

        }
        return returnParam;
    }

    /**
     * Each cutout rectangle is written as "left,top,right,bottom{#}" and the pieces are joined;
     * one cutout at (0,0,100,80) gives "0,0,100,80{#}". Below Android P, or with no cutout, the
     * result is "".
     */
    public String getNotchParams(Activity activity) {
        String value = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        List<Rect> rects = displayCutout.getBoundingRects();
                        if (rects != null && rects.size() != 0) {
                            for (Rect rect : rects) {
                                value = value + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + "{#}";
                            }
                        }
                    }
                }
            }
        }
        GalaLogManager.LogD("获取刘海区域：" + value);
        return value;
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        // The immersive flags are set again each time focus returns, so the full-screen layout
        // comes back after dialogs or other windows have shown the system bars.
        if (hasFocus) {
            //设置全面屏时Activity获取焦点的布局参数
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            );
        }
    }

    private String saveImagePath;

    /**
     * A null or empty path from "save_Image_to_Phone" makes this a no-op.
     */
    private void addImage2Gallery(Activity activity) {
        if (TextUtils.isEmpty(saveImagePath)) {
            return;
        }
        addImage2Gallery(activity, new File(saveImagePath));
    }

    private void addImage2Gallery(Activity activity, File imageFile) {
        // On Android 10 and later, a MediaStore row is created under DCIM and the file bytes are
        // copied into it; if the copy fails, the row is deleted so the gallery is not left with an
        // empty entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// Android 10 Q 及更高版本
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(imageFile));
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver resolver = activity.getContentResolver();
            Uri mediaUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null Uri means the insert was refused; this is logged and nothing is copied.
            if (mediaUri == null) {
                GalaLogManager.LogE("图片插入图库失败:uri == null");
                return;
            }
            try (OutputStream os = resolver.openOutputStream(mediaUri);
                 FileInputStream is = new FileInputStream(imageFile)) {
                FileUtils.copy(is, os);
                GalaLogManager.LogE("图片插入图库成功");
            } catch (IOException e) {
                resolver.delete(mediaUri, null, null);
                GalaLogManager.LogE(GalaLogManager.getThrowableStackTrace(e));
                GalaLogManager.LogE("图片插入图库失败:" + e.toString());
            }
        } else {
            // Before Android 10, the file stays at its current path and the media scanner indexes
            // it there; success is logged from the scan callback.
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{imageFile.getAbsolutePath()}, new String[]{getMimeType(imageFile)}, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    GalaLogManager.LogE("图片插入图库成功");
                }
            });
        }
    }

    /**
     * The type is guessed from the file extension through the JDK file-name map, which can return
     * null for an unrecognised extension.
     */
    public static String getMimeType(File file) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        return fileNameMap.getContentTypeFor(file.getName());
    }

    /**
     * The gallery insert runs only when the result is GRANTED; any other result does nothing.
     */
    private void checkInsertGalleryPermission(final Activity activity) {
        GalaPermissionManager.getInstance().requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new GalaPermissionListener() {
            @Override
            public void onResult(int result) {
                if (result == GalaPermissionManager.GRANTED) {
                    addImage2Gallery(activity);
                }
            }
        });
    }

    /**
     * 是否使用bugly
     *
     * @return false的话则不使用
     */
    protected boolean enableBugly(Activity activity) {
        return true;
    }

    /**
     * 是否使用推送
     *
     * @return false的话则不使用
     */
    protected boolean enablePush() {
        // Returns false here, so push handling in initSdk and onNewIntent is skipped unless a
        // subclass overrides this.
        return false;
    }

    @Override
    protected SplashScreenConfig getSplashScreenConfig() {
        return new SplashScreenConfig(R.layout.splash, R.layout.copyright);
    }

    /**
     * Kept so the "unity_ready" command can reach the running chain's controller bundle.
     */
    private Chain chain;

    @Override
    protected Chain initChain(final Activity activity) {
        final boolean showCg = PropertiesHelper.getSdkConfig(activity).getBoolean("game_showCg");
        Chain chain = new SimpleChain();
        this.chain = chain;
        SplashScreenConfig config = getSplashScreenConfig();
        final List<SplashScreen> splashList = config.getSplashList();
        // The size check keeps an empty splash list from failing here; only the last splash gets
        // the new values.
        if (splashList.size() > 0) {
            splashList.get(splashList.size() - 1).setValues(0f, 1f, 1f, 1f, 1f, 1f, 1f);
        }
        SplashScreenNode splashScreenNode = new SplashScreenNode(activity, config);
        chain.addNode(splashScreenNode);
        // With CG enabled, PlayCgNode follows the splashes; otherwise the listener below holds the
        // last splash until the game reports it is ready.
        if (showCg) {//播放cg
            chain.addNode(new PlayCgNode(activity));
        } else {//我们自己的进度条加载
            splashScreenNode.setOnSplashEndListener(new SplashScreenNode.OnSplashEndListener() {
                @Override
                public boolean onSplashEnd(Chain.Controller controller, SplashScreenNode.SplashViewController splashViewController, int index, int size) {
                    AbScreenUtil.adaptNotchScreen(activity, true);
                    if (index == size - 1) {
                        onLastSplashEnd(controller, splashViewController);
                        return false;
                    }
                    return true;
                }

                private void onLastSplashEnd(Chain.Controller controller, SplashScreenNode.SplashViewController splashViewController) {
                    // If "unity_ready" was already set, the splash fades at once; otherwise the
                    // progress overlay is shown first.
                    if (controller.getBundle().getBoolean("unity_ready")) {
                        removeSplashView(controller, splashViewController);
                    } else {
                        showProgress(activity, controller, splashViewController);
                    }
                }
            });
        }
        // Added last in both branches, so the game is told "show_cg_completed" only after the
        // earlier nodes have advanced the chain.
        chain.addNode(new RunnableNode(new Runnable() {
            @Override
            public void run() {
                GalaBaseSdkInteractionHelper.dispatchEventToGame("show_cg_completed", "1");
            }
        }));
        AbScreenUtil.adaptNotchScreen(activity, true);
        return chain;
    }

    private void showProgress(final Activity activity, final Chain.Controller controller, final SplashScreenNode.SplashViewController splashViewController) {
        // The overlay is added on top of the existing content with full-screen size and is removed
        // once loading is done.
        final View view = View.inflate(activity, R.layout.loading_progress, null);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView progressTv = view.findViewById(R.id.progressTv);
        //兼容全面屏
        ViewGroup.MarginLayoutParams progressLp = (ViewGroup.MarginLayoutParams) progressTv.getLayoutParams();
        // The left margin is widened by the notch height so the text is not hidden under the
        // cutout.
        progressLp.leftMargin = progressLp.leftMargin + AbScreenUtil.getNotchInScreenHeight(activity);
        progressTv.setLayoutParams(progressLp);
        // Ticks run on the main looper, so the text view is only updated on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                int deltaTime;
                // Once ready, each step waits 20 ms; before that a step waits 166 ms (1000/6 in
                // integer maths) while progress is below 90, and 1000 ms after that. Without
                // readiness, the text reaches 90 after about 15 s, then takes about 9 s more to
                // reach 100; if readiness arrives at 50, the last 50 steps take about 1 s.
                if (controller.getBundle().getBoolean("unity_ready")) {
                    deltaTime = 20;
                } else {
                    if (progress < 90) {
                        deltaTime = 1000 / 6;
                    } else {
                        deltaTime = 1000;
                    }
                }

                progress++;
                progressTv.setText(activity.getString(R.string.video_init_loading, String.valueOf(progress)));
                if (progress < 100) {
                    handler.postDelayed(this, deltaTime);
                } else {
                    // Setting "cg_done" lets a later "unity_ready" command return "true" to the
                    // game.
                    controller.getBundle().putBoolean("cg_done", true);
                    // At 100 the overlay is kept until the game is ready; it is then removed and
                    // the splash fades.
                    waitUntilUnityReady(controller, splashViewController, new Runnable() {
                        @Override
                        public void run() {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                    });
                }
            }
        });

    }

    /**
     * Checks the flag every 100 ms with no timeout; when it is set, it runs the callback first and
     * then fades the splash.
     */
    private void waitUntilUnityReady(final Chain.Controller controller, final SplashScreenNode.SplashViewController splashViewController, final Runnable onUnityReady) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.getBundle().getBoolean("unity_ready")) {
                    onUnityReady.run();
                    removeSplashView(controller, splashViewController);
                } else {
                    handler.postDelayed(this, 100);
                }
            }
        });
    }

    private void removeSplashView(final Chain.Controller controller, final SplashScreenNode.SplashViewController splashViewController) {
        // The splash fades from opaque to transparent over 500 ms; it is removed and the chain
        // advanced only when the animation ends, so the next node does not start under a visible
        // splash.
        ObjectAnimator animator = ObjectAnimator.ofFloat(splashViewController.getSplashView(), "alpha", 1f, 0f).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                splashViewController.removeSplashView();
                controller.next();
            }
        });
        animator.start();
    }

}
