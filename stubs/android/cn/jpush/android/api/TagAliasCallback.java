// Stand-in for the JPush SDK (cn.jpush.android.api), which is not served: the answer to setTags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /**
     * responseCode 0 means the tags were set.
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
