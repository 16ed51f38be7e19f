// Plain stand-in for the GM store (a billing UI): there is no helper before init, and opening
// the store only logs.
package com.qipa.gmsupersdk.base;

import android.app.Activity;
import android.util.Log;

import com.qipa.gmsupersdk.constant.FunctionType;

public class GMHelper {
    private static GMHelper instance;

    public static void init(Activity activity) {
        instance = new GMHelper();
    }

    public static GMHelper geApi() {
        return instance;
    }

    public void openGMStore(FunctionType type, Activity activity, IGmTopupListen listen) {
        Log.i("GMHelper", "openGMStore: " + type + " " + activity);
    }
}
