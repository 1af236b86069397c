/*
 * Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): JPushInterface.
 * No push service runs; pushes reach the app's receiver only as broadcasts with the actions and
 * extras below. The alias is kept in memory; alias and tags are confirmed with code 0 on the main thread.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** A valid tag: letters, digits, '_', '@', '!', '#', '$', '&', '*', '+', '=', '.', '|' or CJK; at most 40 bytes. */
    private static final Pattern TAG = Pattern.compile("^[A-Za-z0-9_@!#$&*+=.|\\u4e00-\\u9fa5]+$");
    private static final int MAX_TAG_BYTES = 40;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String alias = "";

    /** Nothing to log: there is no push service. */
    public static void setDebugMode(boolean debug) {
    }

    /** Nothing to register with: there is no push service. */
    public static void init(Context ctx) {
    }

    /** An empty alias and an empty set unbind the device. */
    public static void setAliasAndTags(Context ctx, final String newAlias, Set<String> newTags,
                                       final TagAliasCallback callback) {
        // Neither the alias nor the tags are checked against JPush's rules here, so code 0 comes
        // back even for tags that filterValidTags would drop; the JPush SDK sends them to its
        // server and answers invalid values or failed requests with a non-zero code.
        alias = newAlias == null ? "" : newAlias;
        final Set<String> copy = Collections.unmodifiableSet(
                newTags == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(newTags));
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, copy);
                }
            });
        }
    }

    /** The tags of the given set that JPush would accept. */
    public static Set<String> filterValidTags(Set<String> candidates) {
        Set<String> valid = new LinkedHashSet<>();
        if (candidates == null) {
            return valid;
        }
        for (String tag : candidates) {
            if (tag != null && TAG.matcher(tag).matches()
                    && tag.getBytes(java.nio.charset.Charset.forName("UTF-8")).length <= MAX_TAG_BYTES) {
                valid.add(tag);
            }
        }
        return valid;
    }

    /** The alias last set ("" when unbound). */
    public static String getAlias() {
        return alias;
    }
}
