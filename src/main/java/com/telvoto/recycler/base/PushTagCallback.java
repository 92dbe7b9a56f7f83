/*
 * Single shared callback that receives the result of setting push tags or an alias. It passes the
 * response code, alias and tags unchanged to BaseApplication.setPushTags.
 */
package com.telvoto.recycler.base;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送设置标签的结果回调
 */
public class PushTagCallback implements TagAliasCallback {

    private static PushTagCallback instance = null;

    private PushTagCallback() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PushTagCallback getInstance() {
        if (instance == null) {
            instance = new PushTagCallback();
        }
        return instance;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        BaseApplication.setPushTags(responseCode, alias, tags);
    }
}
