package com.tortemex.tracer.shared;

/**
 * Settings of a tracer: the app id that every reported record carries.
 */
public class Options {
    public final String appId;

    public Options(String appId) {
        this.appId = appId;
    }
}
