// Plain stand-in for the fx platform's logout callback.
package com.hzwx.fx.sdk.core.listener;

public interface LogoutCallback {
    void logout();
}
