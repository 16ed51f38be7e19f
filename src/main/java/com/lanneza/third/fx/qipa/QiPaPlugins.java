/*
 * Bridges the host plugin contract in AbstractPlatformInterface to the SuperHelper and GMHelper
 * APIs. Host calls for login, pay, role reporting, exit and logout become SuperHelper calls, and
 * each listener result is turned back into the host's FxResult or FxPayResult callback. The
 * callbacks given to setLoginCallback, setLogoutCallback and pay are kept in fields and invoked
 * later from SDK listeners, so they must be set before the matching events arrive. mActivity is
 * refreshed by init, login, initUserInfo and onActivityResult and read by login, the GM store,
 * reportedData and getSDkInfo, while getSDkInfo fills the device info that login copies into the
 * auth result.
 */
package com.lanneza.third.fx.qipa;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.icu.text.NumberFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.hzwx.fx.sdk.core.entity.FxAuthInfo;
import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.FxPayResult;
import com.hzwx.fx.sdk.core.entity.FxResult;
import com.hzwx.fx.sdk.core.entity.FxSdkInfo;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.listener.FxSplashListener;
import com.hzwx.fx.sdk.core.listener.InitCallback;
import com.hzwx.fx.sdk.core.listener.LoginCallback;
import com.hzwx.fx.sdk.core.listener.LogoutCallback;
import com.hzwx.fx.sdk.core.listener.PayResultListener;
import com.hzwx.fx.sdk.core.listener.SdkInfoCallback;
import com.hzwx.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.qipa.gmsupersdk.base.GMHelper;
import com.qipa.gmsupersdk.base.IGmTopupListen;
import com.qipa.gmsupersdk.constant.FunctionType;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.presenter.SuperHelper;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class QiPaPlugins extends AbstractPlatformInterface {
    private static final String TAG = "fx-third-1元";
    /**
     * Role snapshot reused across reportedData calls; created on the first report and changed in
     * place, so a field keeps its earlier value unless a later report overwrites it.
     */
    private GameInfor gameInfo;
    private Activity mActivity;
    /**
     * Filled by getSDkInfo; while it is still null, login leaves IMEI and OAID unset on the auth
     * info.
     */
    private FxSdkInfo fxSdkInfo;
    private InitCallback initCallback;
    private LoginCallback loginCallback;
    private LogoutCallback logoutCallback;
    /**
     * Joins user id and token into the session id, e.g. user "42" and token "abc" give
     * "42__qipa__abc".
     */
    private String linkChar = "__qipa__";
    /**
     * Only one pay listener is held; a later pay call replaces it, and each SuperHelper result
     * goes to whichever listener is stored when that result arrives.
     */
    private PayResultListener wxPayCallback;

    /**
     * Only logs; no application-level setup is done for this channel.
     */
    @Override
    public void initApplication(Application application) {
        Log.w(TAG, "initApplication: ");
    }

    /**
     * Only logs; the splash listener is neither stored nor called.
     */
    @Override
    public void showSplashView(Activity activity, FxSplashListener fxSplashListener) {
        Log.w(TAG, "showSplashView: ");
    }

    /**
     * Registers the logout listener once here, so logouts that SuperHelper reports reach the host
     * through logoutCallback.
     */
    @Override
    public void init(Activity activity, FxInitConfig fxInitConfig, InitCallback initCallback) {
        Log.w(TAG, "init: ");
        this.initCallback = initCallback;
        mActivity = activity;
        SuperHelper.geApi().register_logoutListen(new LogoutListen() {
            @Override
            public void logout_success(String data) {
                Log.i(TAG, "logout_success: ");
                // logoutCallback is assigned only in setLogoutCallback, so that must run before
                // SuperHelper reports a logout.
                logoutCallback.logout();
            }

            @Override
            public void logout_defeat(String data) {
                Log.e(TAG, "logout_defeat: ");
            }

            @Override
            public void defeat(String data) {
                Log.e(TAG, "register_logoutListen defeat: ");
            }
        });
    }

    @Override
    public void setLoginCallback(LoginCallback loginCallback) {
        Log.w(TAG, "setLoginCallback: ");
        this.loginCallback = loginCallback;
    }


    /**
     * GMHelper.init runs on the calling thread, and only then is the login request queued on the
     * main looper.
     */
    @Override
    public void login(Activity activity) {
        Log.w(TAG, "login ");
        GMHelper.init(activity);
        mActivity = activity;
        // Posting to the main looper makes SuperHelper.login run on the UI thread whatever thread
        // the host calls login from.
        new Handler(Looper.getMainLooper()).post(() ->
                SuperHelper.geApi().login(new LoginListen() {
                    @Override
                    public void login_success(String s) {
                        try {
                            // The success payload must be JSON with super_user_id and token; if
                            // either key is missing, getString throws JSONException and it is
                            // rethrown as a RuntimeException.
                            JSONObject json = new JSONObject(s);
                            String userId = json.getString("super_user_id");
                            String token = json.getString("token");
                            String sessionId = userId + linkChar + token;
                            FxAuthInfo fxAuthInfo = new FxAuthInfo(sessionId, userId, token);
                            // Each value is looked up by key through AppUtil.getMetaData with an
                            // empty-string default; the WX_FX_GAME_ID key feeds both the ext info
                            // and the game id.
                            fxAuthInfo.setAppKey(AppUtil.getMetaData(mActivity, "YW_APPKEY", ""));
                            fxAuthInfo.setExtInfo(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
                            fxAuthInfo.setChannel(AppUtil.getMetaData(mActivity, "WX_FX_CHANNEL_ID", ""));
                            fxAuthInfo.setGameId(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
                            fxAuthInfo.setGameSecret(AppUtil.getMetaData(mActivity, "WX_FX_GAME_SECRET", ""));
                            if (fxSdkInfo != null) {
                                // Empty or null device ids are stored as "" so the auth info never
                                // carries null here.
                                fxAuthInfo.setImei(TextUtils.isEmpty(fxSdkInfo.getImei()) ? "" : fxSdkInfo.getImei());
                                fxAuthInfo.setOaid(TextUtils.isEmpty(fxSdkInfo.getOaid()) ? "" : fxSdkInfo.getOaid());
                            }
                            loginCallback.loginResult(FxResult.SUCCESS, fxAuthInfo, "登录成功", false);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void login_defeat(String s) {
                        // A failed login reports null auth info with the failure code.
                        loginCallback.loginResult(FxResult.FAILURE, null, "登录失败", false);
                    }

                    @Override
                    public void defeat(String s) {

                    }
                }));


    }

    /**
     * Only records the activity; the three string arguments are ignored.
     */
    @Override
    public void initUserInfo(Activity activity, String s, String s1, String s2) {
        Log.w(TAG, "initUserInfo: ");
        mActivity = activity;
    }

    /**
     * Opens the GM store with the stored mActivity rather than the given context, so an activity
     * must already have been recorded by init, login or another entry point.
     */
    @Override
    public void showVIPCustomerWindow(Context context) {
        super.showVIPCustomerWindow(context);
        Log.w(TAG, "showVIPCustomerWindow: ");
        GMHelper.geApi().openGMStore(FunctionType.GMStore, mActivity, new IGmTopupListen() {
            @Override
            public void onTopupClick() {

            }
        });

    }

    /**
     * Turns host pay params into a MellerelPay order; if activity or params are null it only logs,
     * and the listener is neither stored nor called.
     */
    @Override
    public void pay(Activity activity, PlatformPayParams platformPayParams, PayResultListener payResultListener) {
        Log.w(TAG, "pay: " + AppUtil.toJson(platformPayParams));
        if (activity != null && platformPayParams != null) {
            this.wxPayCallback = payResultListener;
            // totalFee is in fen and is turned into a yuan string, e.g. 648 gives "6.48" and 600
            // gives "6", which Float.parseFloat then reads for setMoney.
            String fee = fenToYuan(String.valueOf(platformPayParams.getTotalFee()));
            MellerelPay mellerelPay = new MellerelPay();
            // The count is fixed at 1, and the CP trade number serves as both the game order
            // number and the remark.
            mellerelPay.setCount(1);
            mellerelPay.setGame_order_sn(platformPayParams.getCpTradeNo());
            mellerelPay.setGood_id(platformPayParams.getProductId());
            mellerelPay.setGood_name(platformPayParams.getProduct());
            mellerelPay.setMoney(Float.parseFloat(fee));
            // The pay time is sent as epoch milliseconds in string form.
            mellerelPay.setPay_time(String.valueOf(System.currentTimeMillis()));
            mellerelPay.setRemark(platformPayParams.getCpTradeNo());
            mellerelPay.setRole_id(platformPayParams.getAppRoleId());
            mellerelPay.setRole_name(platformPayParams.getAppRoleName());
            mellerelPay.setService_id(platformPayParams.getServerId());
            mellerelPay.setService_name(platformPayParams.getServerName());
            Log.w(TAG, "payInfo: " + AppUtil.toJson(mellerelPay));
            new Handler(Looper.getMainLooper()).post(() -> {
                        // pay_defeat and defeat both map to FAILURE, so the host cannot tell them
                        // apart.
                        SuperHelper.geApi().pay(mellerelPay, new PayListen() {
                            @Override
                            public void pay_success(String s) {
                                wxPayCallback.finish(FxPayResult.SUCCESS, "支付成功");
                            }

                            @Override
                            public void pay_defeat(String s) {
                                wxPayCallback.finish(FxPayResult.FAILURE, "支付失败");
                            }

                            @Override
                            public void defeat(String s) {
                                wxPayCallback.finish(FxPayResult.FAILURE, "支付失败");
                            }
                        });
                    }
            );
        } else {
            Log.d(TAG, "pay>>>>activity or payMap is null");
        }
    }

    /**
     * Does nothing unless both mActivity and roleMessage are set; otherwise it refreshes gameInfo
     * from the role and then picks the SuperHelper call by report type.
     */
    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        Log.v(TAG, "reportedData: " + report + ": " + AppUtil.toJson(roleMessage));
        if (mActivity != null && roleMessage != null) {
            if (gameInfo == null) {
                gameInfo = new GameInfor();
            }
            gameInfo.setService_name(roleMessage.getServerName());
            gameInfo.setService_id(roleMessage.getServerId());
            gameInfo.setRole_id(roleMessage.getRoleId());
            gameInfo.setRole_name(roleMessage.getRoleName());
            // The level is sent as a string, e.g. level 30 becomes "30".
            gameInfo.setRole_level(String.valueOf(roleMessage.getLevel()));
            // Fixed values for fields the role message does not supply; the "1" power value set
            // next is replaced by the battle power a few lines below.
            gameInfo.setDescribe("");
            gameInfo.setPower_value("1");
            gameInfo.setMoney("0");
            gameInfo.setExperience("1");
            gameInfo.setVip("1");
            gameInfo.setPower_value(String.valueOf(roleMessage.getBattlePower()));
            // An empty or null guild is replaced by a fixed placeholder text so the party name is
            // never blank.
            gameInfo.setPartyName(TextUtils.isEmpty(roleMessage.getGuild()) ? "暂无" : roleMessage.getGuild());
            gameInfo.setRole_time(String.valueOf(System.currentTimeMillis()));
            Log.i(TAG, "reportedData: \n " + AppUtil.toJson(gameInfo));
            // Report values not listed here update gameInfo but make no SuperHelper call; enter,
            // create-role and level-up differ only in the role_type sent through setData.
            switch (report) {
                case ENTER_GAME:
                    gameInfo.setRole_type("enterserver");
                    Log.w(TAG, "reportedData: Enter");
                    SuperHelper.geApi().setData(gameInfo);
                    break;
                case CREATE_ROLE:
                    gameInfo.setRole_type("createrole");
                    Log.w(TAG, "reportedData: CreateRole");
                    SuperHelper.geApi().setData(gameInfo);
                    break;
                case CREATE_ROLE_PAGE:
                    gameInfo.setService_id(roleMessage.getServerId());
                    gameInfo.setService_name(roleMessage.getServerName());
                    // The canEnter result is only logged and does not change the game flow here.
                    SuperHelper.geApi().canEnter(gameInfo, msg -> Log.w(TAG, "canEnter: 文档中说返回值true才允许进入游戏，但是目前我方SDK无法在此处控制游戏行为-->" + msg));
                    break;
                case UPGRADE_LEVEL:
                    gameInfo.setRole_type("levelup");
                    Log.w(TAG, "reportedData: uplevel");
                    SuperHelper.geApi().setData(gameInfo);
                    break;

            }
        }
    }

    /**
     * Shows SuperHelper's end-game prompt on the main looper; confirm ends the process with
     * System.exit(0), and cancel only logs, so the game keeps running.
     */
    @Override
    public void exitApp(Activity activity) {
        Log.w(TAG, "exitApp: ");
        new Handler(Looper.getMainLooper()).post(() -> {
            SuperHelper.geApi().EndGame(new LogoutGameListen() {
                @Override
                public void confirm() {
                    Log.i(TAG, "exitApp confirm");
                    System.exit(0);
                }

                @Override
                public void cancel() {
                    Log.e(TAG, "exitApp cancel");
                }
            });
        });
    }

    /**
     * Stores the callback that the logout listener registered in init relies on.
     */
    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        super.setLogoutCallback(logoutCallback);
        Log.w(TAG, "setLogoutCallback: ");
        this.logoutCallback = logoutCallback;
    }

    /**
     * needShowLogin is ignored; the host learns of the logout only through the listener registered
     * in init.
     */
    @Override
    public void logout(boolean needShowLogin) {
        Log.w(TAG, "logout: ");
        new Handler(Looper.getMainLooper()).post(() -> SuperHelper.geApi().logout());
    }

    @Override
    public void switchingAccount(Activity activity) {
        super.switchingAccount(activity);
        Log.w(TAG, "switchingAccount: ");
        new Handler(Looper.getMainLooper()).post(() -> {

        });
    }

    /**
     * Posting queues the forwarding on the main looper, so it runs after the host's own lifecycle
     * callback returns rather than inside it.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.w(TAG, "onCreate: ");
        new Handler(Looper.getMainLooper()).post(() -> SuperHelper.geApi().activity_creat(activity, savedInstanceState));
    }

    @Override
    public void onStart(Activity activity) {
        Log.w(TAG, "onStart: ");
        new Handler(Looper.getMainLooper()).post(() -> SuperHelper.geApi().activity_start());
    }

    @Override
    public void onResume(Activity activity) {
        Log.w(TAG, "onResume: ");
        new Handler(Looper.getMainLooper()).post(() -> SuperHelper.geApi().activity_resume());
    }

    @Override
    public void onPause(Activity activity) {
        Log.w(TAG, "onPause: ");
        new Handler(Looper.getMainLooper()).post(() -> SuperHelper.geApi().activity_pause());
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        new Handler(Looper.getMainLooper()).post(() -> SuperHelper.geApi().activity_stop());
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.w(TAG, "onRestart: ");
        new Handler(Looper.getMainLooper()).post(() -> SuperHelper.geApi().activity_restart());
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        Log.w(TAG, "onNewIntent: ");
        new Handler(Looper.getMainLooper()).post(() -> SuperHelper.geApi().activity_newIntent(intent));
    }

    /**
     * Forwarded directly on the calling thread, not posted.
     */
    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.w(TAG, "onConfigurationChanged: ");
        SuperHelper.geApi().activity_configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        Log.w(TAG, "onWindowFocusChanged: ");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.w(TAG, "onDestroy: ");
        new Handler(Looper.getMainLooper()).post(() -> SuperHelper.geApi().activity_destroy());
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        Log.w(TAG, "onRequestPermissionsResult: ");
        new Handler(Looper.getMainLooper()).post(() -> SuperHelper.geApi().activity_RequestPermissionsResult(requestCode, permissions, grantResults));
    }

    /**
     * Forwards to SuperHelper first, then to the base class, then records the activity for later
     * calls.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.w(TAG, "onActivityResult: ");
        SuperHelper.geApi().activity_Result(requestCode, resultCode, data);
        super.onActivityResult(activity, requestCode, resultCode, data);
        this.mActivity = activity;
    }

    /**
     * Called synchronously because outState has to be filled before this method returns; a posted
     * call would write to the bundle after the state was saved.
     */
    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        Log.w(TAG, "onSaveInstanceState: ");
        SuperHelper.geApi().activity_save_instance_state(outState);
    }

    @Override
    public void onBackPressed(Activity activity) {
        super.onBackPressed(activity);
        Log.w(TAG, "onBackPressed: ");
    }

    /**
     * Fills only the IMEI on fxSdkInfo, which login later copies; mActivity must already be set,
     * since the permission check and system service lookup use it.
     */
    @Override
    public void getSDkInfo(SdkInfoCallback sdkInfoCallback) {
        super.getSDkInfo(sdkInfoCallback);
        Log.w(TAG, "getSDkInfo: ");

        if (fxSdkInfo == null) {
            fxSdkInfo = new FxSdkInfo();
        }
        // The device id is only readable below Android 10 and with the phone state permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                @SuppressLint("MissingPermission") String imei = tm.getDeviceId();
                Log.w(TAG, "getSDkInfo Imei: " + imei);
                // Whatever getDeviceId returns is stored as is; login turns an empty or null value
                // into "".
                fxSdkInfo.setImei(imei);
            } else {
                fxSdkInfo.setImei("");
            }
        } else {
            fxSdkInfo.setImei("");
        }
    }

    /**
     * Parses the fen string with the default-locale NumberFormat, divides by 100 and formats it
     * with at most two decimals, e.g. "123456" gives "1234.56"; on ParseException it returns the
     * input fen string unchanged.
     */
    private String fenToYuan(String fen) {
        NumberFormat format = NumberFormat.getInstance();
        try {
            Number number = format.parse(fen);
            double result = number.doubleValue() / 100;
            // Grouping is turned off so 123456 fen yields "1234.56" rather than "1,234.56", which
            // Float.parseFloat in pay could not read.
            format.setGroupingUsed(false);
            // 设置返回的小数部分所允许的最大位数
            format.setMaximumFractionDigits(2);
            fen = format.format(result);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fen;
    }

    /**
     * Resolves the package label resource to a string and returns null on any exception, e.g. when
     * the label is a literal so labelRes is 0 and getString throws.
     */
    public static String getAppName(Context context) {
        try {
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            Resources resources = context.getResources();
            return resources.getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

}
