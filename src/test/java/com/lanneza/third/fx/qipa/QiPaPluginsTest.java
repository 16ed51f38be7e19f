/*
 * Robolectric tests that drive QiPaPlugins through its platform-facing methods and check what
 * reaches the channel SDK. The test answers for the SDK by firing the listeners of the shared
 * SuperHelper.geApi() object by hand. It sees the SDK's calls only through log lines under the
 * SuperHelper tag. Posted work runs only when idle() drains the main looper, which lets the tests
 * tell posted calls from direct ones.
 */
package com.lanneza.third.fx.qipa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.listener.PayResultListener;
import com.mellerel.presenter.SuperHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The test plays the fx platform that loads the plug-in, and answers for the channel SDK. */
@RunWith(RobolectricTestRunner.class)
public class QiPaPluginsTest {
    /**
     * Every login, logout and pay callback appends a line here, in the order the callbacks arrive.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Login auth infos in the same order as the login lines in heard; an entry is null when the
     * platform got no auth info.
     */
    private final List<JsonObject> authInfos = new ArrayList<>();
    /**
     * The single SDK object the plug-in talks to; its listeners let the test answer, and its last
     * order and data let it inspect.
     */
    private final SuperHelper sdk = SuperHelper.geApi();
    private Activity activity;
    private QiPaPlugins plugin;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so AppInterface.init has
        // already run by this point.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        plugin = new QiPaPlugins();
        plugin.init(activity, new FxInitConfig(), null);
        plugin.setLoginCallback((result, authInfo, msg, isSwitch) -> {
            heard.add(result + " " + msg);
            authInfos.add(authInfo == null ? null : json(authInfo));
        });
        plugin.setLogoutCallback(() -> heard.add("logout"));
        // The log is cleared after init and the callbacks are set, so setup's own SDK lines never
        // appear in sdkCalls.
        ShadowLog.clear();
    }

    private final PayResultListener payResult = (result, msg) -> heard.add(result + " " + msg);

    private static JsonObject json(Object object) {
        // Gson serialises fields by reflection, so the assertions read field names, not getters.
        return new Gson().toJsonTree(object).getAsJsonObject();
    }

    private static void idle() {
        // Runs everything already posted to the main looper; without this call, posted SDK calls
        // never happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The channel SDK calls made so far, by name. */
    private static List<String> sdkCalls() {
        // Each name is the message up to its first '['; a message without '[' would make indexOf
        // return -1 and substring throw.
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SuperHelper")) {
            calls.add(item.msg.substring(0, item.msg.indexOf('[')));
        }
        return calls;
    }

    private JsonObject loginAs(String userId, String token) {
        plugin.login(activity);
        // Idling after login lets the posted work run before the SDK's login listener is fired by
        // hand.
        idle();
        // Only super_user_id and token are supplied; the assertions show where each one lands in
        // the auth info.
        sdk.getLoginListen().login_success("{\"super_user_id\":\"" + userId + "\",\"token\":\"" + token + "\"}");
        return authInfos.get(authInfos.size() - 1);
    }

    @Test
    public void loginHandsTheSdkAccountToThePlatform() {
        JsonObject auth = loginAs("42", "abc");
        assertEquals(Arrays.asList("SUCCESS 登录成功"), heard);
        // sessionId joins userId and token with the channel name between double underscores, so 42
        // and abc give the value pinned here.
        assertEquals("42__qipa__abc", auth.get("sessionId").getAsString());
        assertEquals("42", auth.get("userId").getAsString());
        assertEquals("abc", auth.get("token").getAsString());
        assertEquals("demo-app-key", auth.get("appKey").getAsString());
        assertEquals("1001", auth.get("gameId").getAsString());
        // extInfo repeats gameId.
        assertEquals("1001", auth.get("extInfo").getAsString());
        assertEquals("qipa", auth.get("channel").getAsString());
        assertEquals("demo-game-secret", auth.get("gameSecret").getAsString());

        // A failure after a success adds a second pair of entries: a failure line, and a null auth
        // info.
        sdk.getLoginListen().login_defeat("no");
        assertEquals("FAILURE 登录失败", heard.get(1));
        assertNull(authInfos.get(1));
    }

    @Test
    public void sdkInfoPassesTheImeiOnlyBelowQWithThePhoneStatePermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        // SDK_INT is a static field, so it is forced to P here and restored in finally, which
        // keeps other tests on the runner's level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            // getSDkInfo runs before each login, and the next login's auth info is expected to
            // carry the imei read at that point.
            plugin.getSDkInfo(null);
            assertEquals("356938035643809", loginAs("1", "t").get("imei").getAsString());

            // With the permission denied, the same device yields an empty imei string rather than
            // a missing field.
            shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
            plugin.getSDkInfo(null);
            assertEquals("", loginAs("1", "t").get("imei").getAsString());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdkInt);
        }
    }

    private static PlatformPayParams order(int fen) {
        // The amount is in fen; the other arguments are the order, product, role and server fields
        // that the assertions read back.
        return new PlatformPayParams(fen, "cp-1", "gem60", "60 Gems", "r1", "Hero", "s1", "Server 1");
    }

    @Test
    public void payConvertsFenToYuanAndReportsTheSdkAnswer() {
        plugin.pay(activity, order(1999), payResult);
        // Nothing is logged before idle, so pay posts its SDK call rather than making it at once.
        assertTrue(sdkCalls().isEmpty());
        idle();
        JsonObject sent = json(sdk.getOrder());
        // 1999 fen becomes 19.99 yuan, compared with a zero delta.
        assertEquals(19.99f, sent.get("money").getAsFloat(), 0f);
        assertEquals("cp-1", sent.get("game_order_sn").getAsString());
        // remark repeats the game order id.
        assertEquals("cp-1", sent.get("remark").getAsString());
        assertEquals("gem60", sent.get("good_id").getAsString());
        assertEquals("60 Gems", sent.get("good_name").getAsString());
        assertEquals("Hero", sent.get("role_name").getAsString());
        assertEquals("Server 1", sent.get("service_name").getAsString());
        // While paid is unset, the plug-in reports a failure.
        assertEquals(Arrays.asList("FAILURE 支付失败"), heard);

        sdk.setPaid(true);
        try {
            plugin.pay(activity, order(1000), payResult);
            idle();
        } finally {
            // Reset in finally so that a failing assertion cannot leave a paid SDK for later
            // tests.
            sdk.setPaid(false);
        }
        assertEquals(10f, json(sdk.getOrder()).get("money").getAsFloat(), 0f);
        assertEquals("SUCCESS 支付成功", heard.get(1));

        plugin.pay(activity, order(1234567), payResult);
        idle();
        // A seven-digit amount, 1234567 fen, still converts to exactly 12345.67f.
        assertEquals(12345.67f, json(sdk.getOrder()).get("money").getAsFloat(), 0f);
    }

    @Test
    public void payWithoutActivityOrParamsSendsNothing() {
        plugin.pay(null, order(100), payResult);
        plugin.pay(activity, null, payResult);
        idle();
        // With either argument missing, pay returns without posting anything or answering the
        // listener.
        assertTrue(sdkCalls().isEmpty());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void reportedDataSendsEachReportKindAsTheSdkNamesIt() {
        RoleMessage role = new RoleMessage("Server 1", "s1", "r1", "Hero", 30, 9000, "");
        // A plug-in that never had init called sends no report.
        new QiPaPlugins().reportedData(Report.ENTER_GAME, role);
        assertTrue(sdkCalls().isEmpty());

        // Each platform report kind maps to the SDK's own role_type word.
        String[][] kinds = {{"ENTER_GAME", "enterserver"}, {"CREATE_ROLE", "createrole"}, {"UPGRADE_LEVEL", "levelup"}};
        for (String[] kind : kinds) {
            plugin.reportedData(Report.valueOf(kind[0]), role);
            JsonObject sent = json(sdk.getData());
            assertEquals(kind[1], sent.get("role_type").getAsString());
            assertEquals("Hero", sent.get("role_name").getAsString());
            assertEquals("30", sent.get("role_level").getAsString());
            assertEquals("9000", sent.get("power_value").getAsString());
            // An empty party name from RoleMessage goes out as the fixed 暂无 text.
            assertEquals("暂无", sent.get("partyName").getAsString());
        }
        plugin.reportedData(Report.CREATE_ROLE_PAGE, role);
        plugin.reportedData(Report.SERVER_PAGE, role);
        // Each role kind logs one setData; the two page kinds together add only one canEnter.
        assertEquals(Arrays.asList("setData", "setData", "setData", "canEnter"), sdkCalls());
    }

    @Test
    public void logoutReachesThePlatformThroughTheListenerInitRegistered() {
        plugin.logout(false);
        // Logout reaches the platform only after idle, through the callback that setUp registered.
        idle();
        assertEquals(Arrays.asList("logout"), heard);
    }

    @Test
    public void exitAppCancelledKeepsTheGameRunning() {
        plugin.exitApp(activity);
        idle();
        assertEquals(Arrays.asList("EndGame"), sdkCalls());
        // Cancelling the SDK's exit prompt must leave the activity running.
        sdk.getLogoutGameListen().cancel();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void vipWindowAfterLoginOpensTheGmStore() {
        plugin.login(activity);
        // There is no idle between login and the VIP window, yet the first GMHelper line is still
        // expected to be the GM store call.
        plugin.showVIPCustomerWindow(activity);
        assertTrue(ShadowLog.getLogsForTag("GMHelper").get(0).msg.startsWith("openGMStore: GMStore "));
    }

    @Test
    public void lifecycleCallsReachTheSdkPostedOrAtOnce() {
        plugin.onCreate(activity, new Bundle());
        plugin.onStart(activity);
        plugin.onResume(activity);
        plugin.onPause(activity);
        plugin.onStop(activity);
        plugin.onRestart(activity);
        plugin.onNewIntent(activity, new Intent());
        plugin.onDestroy(activity);
        plugin.onRequestPermissionsResult(activity, 1, new String[0], new int[0]);
        plugin.onSaveInstanceState(activity, new Bundle());
        plugin.onConfigurationChanged(activity, new Configuration());
        plugin.onActivityResult(activity, 1, 0, null);
        // Three callbacks reach the SDK at once and are logged before idle; the other nine are
        // posted and then run in call order.
        assertEquals(Arrays.asList("activity_save_instance_state", "activity_configurationChanged", "activity_Result"), sdkCalls());
        idle();
        assertEquals(Arrays.asList("activity_save_instance_state", "activity_configurationChanged", "activity_Result",
                "activity_creat", "activity_start", "activity_resume", "activity_pause", "activity_stop",
                "activity_restart", "activity_newIntent", "activity_destroy", "activity_RequestPermissionsResult"), sdkCalls());
    }

    @Test
    public void appNameIsTheApplicationsLabel() {
        // getAppName is static and needs only a context.
        assertEquals("Game", QiPaPlugins.getAppName(activity));
    }
}
