/*
 * Flags a switch-account request in the shared AppActivity.is_switchaccount field and asks WXinSDK
 * to switch accounts, hopping from the UI thread to the GL thread before it does either.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.wx.fx.core.WXinSDK;

class HandleAgentSwitChaccount implements IHandler {

    @Override
    public String handle(AppInterface appInterface, String function, String param, String callback) throws Exception {
        appInterface._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Because of this second hop, the flag is set and the SDK called on the GL thread,
                // after handle has already returned "".
                AppInterface.getActivity().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.is_switchaccount = "1";
                        Log.i("切换账号","点击了切换账号");
                        WXinSDK.getInstance().switchAccount(AppInterface.getActivity());
                    }
                });
            }
        });
        return "";
    }
}
