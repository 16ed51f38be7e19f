// Plain stand-in for the channel SDK's callback of canEnter: true lets the role into the game.
package com.mellerel.common.listen;

public interface EnterListen {
    void result(boolean canEnter);
}
