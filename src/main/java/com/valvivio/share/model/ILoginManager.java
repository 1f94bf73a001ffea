/*
 * Contract for starting a login whose outcome is reported through a PlatformActionListener.
 */
package com.valvivio.share.model;

public interface ILoginManager {
    void login(PlatformActionListener loginListener);
}
