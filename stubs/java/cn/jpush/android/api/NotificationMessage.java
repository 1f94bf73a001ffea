/* Stand-in for the JPush SDK (cn.jpush.android), which can't be had here: no push server is reached, so no registration id is ever issued. */
package cn.jpush.android.api;

/** A notification as the push service delivers it; notificationExtras is its JSON extras. */
public class NotificationMessage {
    public String notificationExtras;
}
