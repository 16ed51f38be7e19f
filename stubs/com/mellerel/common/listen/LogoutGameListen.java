// Plain stand-in for the channel SDK's exit-game callback.
package com.mellerel.common.listen;

public interface LogoutGameListen {
    void confirm();

    void cancel();
}
