// Plain stand-in for the fx platform's plug-in base class: the platform (the host that loads
// the plug-in) is not to be had here. Each method a plug-in overrides, with an empty body.
package com.hzwx.fx.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.listener.FxSplashListener;
import com.hzwx.fx.sdk.core.listener.InitCallback;
import com.hzwx.fx.sdk.core.listener.LoginCallback;
import com.hzwx.fx.sdk.core.listener.LogoutCallback;
import com.hzwx.fx.sdk.core.listener.PayResultListener;
import com.hzwx.fx.sdk.core.listener.SdkInfoCallback;

public abstract class AbstractPlatformInterface {
    public void initApplication(Application application) {}
    public void showSplashView(Activity activity, FxSplashListener fxSplashListener) {}
    public void init(Activity activity, FxInitConfig fxInitConfig, InitCallback initCallback) {}
    public void setLoginCallback(LoginCallback loginCallback) {}
    public void login(Activity activity) {}
    public void initUserInfo(Activity activity, String s, String s1, String s2) {}
    public void showVIPCustomerWindow(Context context) {}
    public void pay(Activity activity, PlatformPayParams platformPayParams, PayResultListener orderCreateCallback) {}
    public void reportedData(Report report, RoleMessage roleMessage) {}
    public void exitApp(Activity activity) {}
    public void setLogoutCallback(LogoutCallback logoutCallback) {}
    public void logout(boolean needShowLogin) {}
    public void switchingAccount(Activity activity) {}
    public void onCreate(Activity activity, Bundle savedInstanceState) {}
    public void onStart(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onPause(Activity activity) {}
    public void onStop(Activity activity) {}
    public void onRestart(Activity activity) {}
    public void onNewIntent(Activity activity, Intent intent) {}
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {}
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {}
    public void onDestroy(Activity activity) {}
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {}
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
    public void onSaveInstanceState(Activity activity, Bundle outState) {}
    public void onBackPressed(Activity activity) {}
    public void getSDkInfo(SdkInfoCallback sdkInfoCallback) {}
}
