/* Stand-in for the JPush SDK (cn.jpush.android), which can't be had here: no push server is reached, so no registration id is ever issued. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
