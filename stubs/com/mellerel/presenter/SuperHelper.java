// Plain stand-in for the channel SDK (sign-in and billing): it logs every call with its
// arguments and keeps the listeners it is handed, so that a run answers for the SDK. Orders
// are answered unpaid unless a test's own call sets them paid.
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.EnterListen;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;

import java.util.Arrays;

public class SuperHelper {
    private static final String TAG = "SuperHelper";
    private static final SuperHelper INSTANCE = new SuperHelper();

    private LogoutListen logoutListen;
    private LoginListen loginListen;
    private EnterListen enterListen;
    private LogoutGameListen logoutGameListen;
    private MellerelPay order;
    private GameInfor data;
    private boolean paid;

    public static SuperHelper geApi() {
        return INSTANCE;
    }

    public LoginListen getLoginListen() { return loginListen; }
    public EnterListen getEnterListen() { return enterListen; }
    public LogoutGameListen getLogoutGameListen() { return logoutGameListen; }
    public MellerelPay getOrder() { return order; }
    public GameInfor getData() { return data; }

    /** Only a test's own call makes the next orders paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private static void log(String call, Object... args) {
        Log.i(TAG, call + Arrays.deepToString(args));
    }

    public void register_logoutListen(LogoutListen listen) {
        log("register_logoutListen");
        logoutListen = listen;
    }

    public void login(LoginListen listen) {
        log("login");
        loginListen = listen;
    }

    public void logout() {
        log("logout");
        logoutListen.logout_success("");
    }

    public void canEnter(GameInfor gameInfor, EnterListen listen) {
        log("canEnter", AppUtil.toJson(gameInfor));
        enterListen = listen;
    }

    public void EndGame(LogoutGameListen listen) {
        log("EndGame");
        logoutGameListen = listen;
    }

    public void pay(MellerelPay mellerelPay, PayListen listen) {
        log("pay", AppUtil.toJson(mellerelPay));
        order = mellerelPay;
        if (paid) {
            listen.pay_success("");
        } else {
            listen.pay_defeat("unpaid");
        }
    }

    public void setData(GameInfor gameInfor) {
        log("setData", AppUtil.toJson(gameInfor));
        data = gameInfor;
    }

    public void activity_creat(Activity activity, Bundle savedInstanceState) { log("activity_creat", activity, savedInstanceState); }
    public void activity_start() { log("activity_start"); }
    public void activity_resume() { log("activity_resume"); }
    public void activity_pause() { log("activity_pause"); }
    public void activity_stop() { log("activity_stop"); }
    public void activity_restart() { log("activity_restart"); }
    public void activity_newIntent(Intent intent) { log("activity_newIntent", intent); }
    public void activity_configurationChanged(Configuration newConfig) { log("activity_configurationChanged", newConfig); }
    public void activity_destroy() { log("activity_destroy"); }
    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { log("activity_RequestPermissionsResult", requestCode, permissions, grantResults); }
    public void activity_Result(int requestCode, int resultCode, Intent data) { log("activity_Result", requestCode, resultCode, data); }
    public void activity_save_instance_state(Bundle outState) { log("activity_save_instance_state", outState); }
}
