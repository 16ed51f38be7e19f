/*
 * Opens the SDK's VIP window on the UI thread and returns an empty string without waiting for it.
 */
package org.cocos2dx.lua;

import com.wx.fx.core.WXinSDK;

class HandleKefu implements IHandler {

    @Override
    public String handle(AppInterface appInterface, String function, String param, String callback) throws Exception {
        appInterface._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WXinSDK.getInstance().showVipWindow(AppInterface.getActivity());
            }
        });
        return "";
    }
}
