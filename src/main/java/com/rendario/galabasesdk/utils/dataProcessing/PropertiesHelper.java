package com.rendario.galabasesdk.utils.dataProcessing;

import android.content.Context;

public class PropertiesHelper {

    /**
     * The channel SDK's settings: GameId, Orientation, game_showCg, bugly_appid.
     */
    public static PropertiesReader getSdkConfig(Context context) {
        return new PropertiesReader(context, "sdk_config.properties");
    }

    /**
     * The game's settings: logSystemServer, chooseServer.
     */
    public static PropertiesReader getGameConfig(Context context) {
        return new PropertiesReader(context, "game_config.properties");
    }
}
