// Plain stand-in for the GM store's top-up callback.
package com.qipa.gmsupersdk.base;

public interface IGmTopupListen {
    void onTopupClick();
}
