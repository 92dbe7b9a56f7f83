/*
 * Keeps the application context in a static field for getAppContext when the process starts, takes
 * the RuntimeCache instance and sets up JPush with debug logging off and the single tag "product".
 */
package com.telvoto.recycler.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

public class BaseApplication extends Application {
    private static Context appContext;

    private RuntimeCache runtimeCache = null;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        runtimeCache = RuntimeCache.instant();
        // getAppContext returns null until onCreate has reached this line, so static callers must
        // not use it before the application is created.
        appContext = getApplicationContext();
        initPush();
    }


    /**
     * 初始化极光推送设置
     */
    private void initPush() {
        JPushInterface.setDebugMode(false); // 关闭调试日志
        JPushInterface.init(this); // 初始化 JPush
        Set<String> set = new HashSet<String>();
        set.add("product");
        JPushInterface.setTags(this, set, PushTagCallback.getInstance());
    }

    static void setPushTags(int responseCode, String alias, Set tags) {

    }

}
