/*
 * Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): the answer to
 * JPushInterface.setAliasAndTags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** @param code 0 on success */
    void gotResult(int code, String alias, Set<String> tags);
}
