// Plain stand-in for the fx platform's game-side SDK: each call logs what it was handed.
package com.wx.fx.core;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;

public class WXinSDK {
    private static final String TAG = "WXinSDK";
    private static final WXinSDK INSTANCE = new WXinSDK();

    public static WXinSDK getInstance() {
        return INSTANCE;
    }

    public void switchAccount(Activity activity) {
        Log.i(TAG, "switchAccount: " + activity);
    }

    public void showVipWindow(Activity activity) {
        Log.i(TAG, "showVipWindow: " + activity);
    }

    public void submitRoleInfo(Activity activity, GameRoleParams params) {
        Log.i(TAG, "submitRoleInfo: " + new Gson().toJson(params));
    }
}
