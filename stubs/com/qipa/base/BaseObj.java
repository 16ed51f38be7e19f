// Working replacement for the channel SDK's server reply: {"success": true} when it went through.
package com.qipa.base;

public class BaseObj {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
