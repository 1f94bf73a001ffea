/*
 * Contract for sending a ShareContent to a target, with an integer share type.
 */
package com.valvivio.share.model;

public interface IShareManager {
    void share(ShareContent content, int shareType);
}
