// Plain stand-in for a channel SDK callback.
package com.mellerel.common.listen;

public interface LoginListen {
    void login_success(String data);

    void login_defeat(String data);

    void defeat(String data);
}
