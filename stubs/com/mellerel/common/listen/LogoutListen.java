// Plain stand-in for a channel SDK callback.
package com.mellerel.common.listen;

public interface LogoutListen {
    void logout_success(String data);

    void logout_defeat(String data);

    void defeat(String data);
}
