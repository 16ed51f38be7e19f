// Plain stand-in for a channel SDK callback.
package com.mellerel.common.listen;

public interface PayListen {
    void pay_success(String data);

    void pay_defeat(String data);

    void defeat(String data);
}
