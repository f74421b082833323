package com.rendario.sdkbase.config;

/**
 * This build's channel and the log system's server (this machine).
 */
public class AppConfig {
    public static String channelInfo = "aligames";
    public static String logSystemServer = "http://127.0.0.1:8080/log";
}
