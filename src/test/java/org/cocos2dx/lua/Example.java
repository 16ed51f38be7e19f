/*
 * One test method that runs the app's main paths in sequence and prints each outcome through say,
 * with no assertions. It reuses withText and awaitLog from the other tests, so it depends on their
 * tags and timing. The three sections share one activity and the SuperHelper singleton, and each
 * dialog is driven by its visible text after the main looper idles.
 */
package org.cocos2dx.lua;

import static com.mellerel.superutil.SdkDialogsTest.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.lanneza.third.fx.qipa.QiPaPlugins;
import com.mellerel.application.PrivacyDialog1;
import com.mellerel.common.bean.X;
import com.mellerel.presenter.SuperHelper;
import com.mellerel.superutil.CzW;
import com.mellerel.superutil.dl;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: one walk through the app as its hosts use it. Robolectric is the Android here; the
 * example plays the game's scripts, the fx platform, the channel SDK's user and a local game server.
 * Run: mvn -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private static void say(String what, Object result) {
        // Prints "what -> result"; this output is the only thing the example produces.
        System.out.println(what + " -> " + result);
    }

    @Test
    public void run() throws Exception {
        // setup() runs onCreate, which hands the activity to AppInterface before any script call.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        say("start", activity.getClass().getSimpleName() + " resumed, app " + QiPaPlugins.getAppName(activity));

        // The game's scripts, with a local game server.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        // The server replies in queue order: the first reply answers Report and the second answers
        // Addiction.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"type\":\"1\",\"actorid\":\"7\",\"actorname\":\"Hero\",\"num\":\"3\","
                + "\"server_name\":\"S3\",\"create_time\":\"86400\",\"money\":\"12.5\",\"level\":\"20\"}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\"}"));
        server.start();
        AppActivity.login_url = server.url("/report").toString();
        AppActivity.addiction_url = server.url("/addiction").toString();
        // The script's param names account, actor, type and level; the callback is left empty.
        AppInterface.call("Report", "{\"account\":\"acc7\",\"actorid\":\"7\",\"actorname\":\"Hero\",\"type\":\"1\",\"level\":\"20\"}", "");
        shadowOf(Looper.getMainLooper()).idle();
        // takeRequest waits up to five seconds for the posted form.
        say("Report posted", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        say("Report", AppInterfaceTest.awaitLog("WXinSDK", "submitRoleInfo: "));
        AppInterface.call("Addiction", "{\"minute\":\"60\"}", "");
        shadowOf(Looper.getMainLooper()).idle();
        say("Addiction posted", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        AppInterface.call("AgentSwitChaccount", "", "");
        say("AgentSwitChaccount", "is_switchaccount=" + AppActivity.is_switchaccount + ", " + AppInterfaceTest.awaitLog("WXinSDK", "switchAccount: "));
        AppInterface.call("Kefu", "", "");
        say("Kefu", AppInterfaceTest.awaitLog("WXinSDK", "showVipWindow: "));
        // Quoted so that an empty answer is still visible in the output.
        say("NotchScreenInfo", "\"" + AppInterface.call("NotchScreenInfo", "", "") + "\"");
        server.shutdown();

        // The fx platform, with the channel SDK's answers.
        QiPaPlugins plugin = new QiPaPlugins();
        SuperHelper sdk = SuperHelper.geApi();
        // init runs before the callbacks are set, in the same order as setUp in QiPaPluginsTest.
        plugin.init(activity, new FxInitConfig(), null);
        plugin.setLoginCallback((result, authInfo, msg, isSwitch) -> say("login", result + " " + msg + " " + AppUtil.toJson(authInfo)));
        plugin.setLogoutCallback(() -> say("logout", "platform told"));
        plugin.login(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The SDK's success answer is fired by hand, and the login callback prints the auth info
        // built from it.
        sdk.getLoginListen().login_success("{\"super_user_id\":\"1024\",\"token\":\"example-token\"}");
        plugin.reportedData(Report.ENTER_GAME, new RoleMessage("S3", "3", "7", "Hero", 20, 5000, ""));
        // getData holds the last report sent to the SDK.
        say("reportedData ENTER_GAME", AppUtil.toJson(sdk.getData()));
        // 600 fen is 6 yuan; the pay callback prints the order the SDK received.
        plugin.pay(activity, new PlatformPayParams(600, "cp-1", "gem60", "60 Gems", "7", "Hero", "3", "S3"),
                (result, msg) -> say("pay " + AppUtil.toJson(sdk.getOrder()), result + " " + msg));
        // Idling runs the posted pay and then its answer.
        shadowOf(Looper.getMainLooper()).idle();
        plugin.showVIPCustomerWindow(activity);
        say("showVIPCustomerWindow", AppInterfaceTest.awaitLog("GMHelper", "openGMStore: "));
        plugin.logout(false);
        shadowOf(Looper.getMainLooper()).idle();
        plugin.exitApp(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the SDK's exit prompt keeps the activity, so finishing stays false.
        sdk.getLogoutGameListen().cancel();
        say("exitApp cancelled", "finishing=" + activity.isFinishing());

        // The channel SDK's dialogs.
        PrivacyDialog1 privacy = new PrivacyDialog1(activity);
        privacy.setListener(agree -> say("PrivacyDialog1", "agreed=" + agree));
        privacy.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing prints agreed=true.
        privacy.findViewById(R.id.privacy_agreement).performClick();
        new dl(activity, Arrays.asList(new X("小号一"), new X("小号二")), x -> say("dl", "chose " + x.getName())).show();
        shadowOf(Looper.getMainLooper()).idle();
        withText(ShadowDialog.getLatestDialog(), "小号二").performClick();
        // The order id, product name and amount in yuan, as in SdkDialogsTest.
        new CzW(activity, "order-1", "60 Gems", "6", new CzW.NDialogListener() {
            public void cancel() { say("CzW", "cancel"); }
            public void success() { say("CzW", "paid"); }
            public void fail() { say("CzW", "unpaid"); }
        }).show();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog czw = ShadowDialog.getLatestDialog();
        ((View) withText(czw, "微信").getParent()).performClick();
        // Idling lets the tile's click open Cz, which becomes the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // Closing Cz brings up CzW's confirm panel.
        withText(ShadowDialog.getLatestDialog(), "关闭").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withText(czw, "确认支付").performClick();
        // Polls for about five seconds until CzW closes after its answer; with no pay server
        // reachable, that answer is the unpaid one.
        for (int i = 0; i < 200 && czw.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
