/*
 * Tests AppInterface.call against a MockWebServer, with AppActivity's urls pointed at it before
 * the activity is built. Each handler's outcome is read from the request the server recorded and
 * from log lines. WXinSDK carries SDK calls, sn1 carries number parse messages and AppInterface
 * carries dispatch warnings. Tests set the static flags on AppActivity and put them back to "0"
 * afterwards.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppInterfaceTest {
    /**
     * Each test instance gets its own server, started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The static urls are set before the activity is built, so everything the activity starts
        // already sees this server.
        AppActivity.login_url = server.url("/report").toString();
        AppActivity.addiction_url = server.url("/addiction").toString();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Idles the main looper until the tag has logged a message with the prefix, and gives its rest, or five seconds have passed. */
    static String awaitLog(String tag, String prefix) throws InterruptedException {
        // 100 rounds of idle plus a 50ms sleep make the five-second bound; each round rescans
        // every line for the tag, so the earliest match wins.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
            for (ShadowLog.LogItem item : logs) {
                if (item.msg.startsWith(prefix)) {
                    return item.msg.substring(prefix.length());
                }
            }
            Thread.sleep(50);
        }
        // null means no line matched in time.
        return null;
    }

    @Test
    public void reportPostsTheRoleAndSubmitsTheReplysRole() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"type\":\"3\",\"actorid\":\"7\",\"actorname\":\"Hero\","
                + "\"num\":\"12\",\"server_name\":\"S12\",\"create_time\":\"100\",\"money\":\"8.5\",\"level\":\"30\"}"));
        // call returns "" at once; the form post and the SDK submit happen later.
        assertEquals("", AppInterface.call("Report", "{\"account\":\"acc\",\"actorname\":\"\",\"actorid\":\"7\","
                + "\"type\":\"1\",\"server_real\":\"12\",\"level\":\"30\"}", "cb"));
        shadowOf(Looper.getMainLooper()).idle();

        // The posted form takes actorname from account, not from the param's actorname, and adds
        // os=1.
        String form = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(form, form.contains("actorname=acc") && form.contains("actorid=7") && form.contains("server_real=12")
                && form.contains("type=1") && form.contains("os=1"));
        // The role comes from the reply: type 3 becomes reportType 3, num 12 becomes serverId, and
        // money 8.5 becomes roleBalance.
        JsonObject role = JsonParser.parseString(awaitLog("WXinSDK", "submitRoleInfo: ")).getAsJsonObject();
        assertEquals(3, role.get("reportType").getAsInt());
        assertEquals("12", role.get("serverId").getAsString());
        assertEquals("Hero", role.get("roleName").getAsString());
        // create_time is converted rather than copied: 100 becomes the value pinned here.
        assertEquals(1451577700, role.get("roleCreateTime").getAsInt());
        assertEquals(8.5f, role.get("roleBalance").getAsFloat(), 0f);
    }

    @Test
    public void reportWithAReplyTypeOutsideOneToFiveOrNonNumericTimeOrMoneySubmitsNothing() throws Exception {
        // Three replies, one per call: type 6 is out of range, the second lacks create_time and
        // the third lacks money.
        server.enqueue(new MockResponse().setBody("{\"type\":\"6\",\"create_time\":\"100\",\"money\":\"1\"}"));
        server.enqueue(new MockResponse().setBody("{\"type\":\"1\",\"money\":\"1\"}"));
        server.enqueue(new MockResponse().setBody("{\"type\":\"2\",\"create_time\":\"100\"}"));
        for (int i = 0; i < 3; i++) {
            AppInterface.call("Report", "{\"account\":\"acc\"}", "cb");
            shadowOf(Looper.getMainLooper()).idle();
            server.takeRequest(5, TimeUnit.SECONDS);
        }
        // The missing numbers show up as number-format messages under sn1.
        assertNotNull(awaitLog("sn1", "For input string"));
        assertNotNull(awaitLog("sn1", "empty String"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // None of the three replies led to an SDK submit.
        assertTrue(ShadowLog.getLogsForTag("WXinSDK").isEmpty());
    }

    @Test
    public void addictionPostsOnlyWhileTheAccountIsUnboundOrUnderAge() throws Exception {
        AppActivity.is_adult = "0";
        // Under age but bound: the handler posts.
        AppActivity.is_bind_id = "1";
        server.enqueue(new MockResponse().setBody("{\"ret\":\"1\"}"));
        assertEquals("", AppInterface.call("Addiction", "{\"minute\":\"90\"}", "cb"));
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/addiction", request.getPath());
        // The form order is minute, is_adult, is_bind_id_card, and is_bind_id_card takes its value
        // from is_bind_id.
        assertEquals("minute=90&is_adult=0&is_bind_id_card=1", request.getBody().readUtf8());

        AppActivity.is_adult = "1";
        AppInterface.call("Addiction", "{\"minute\":\"91\"}", "cb");
        shadowOf(Looper.getMainLooper()).idle();
        // An adult with a bound id posts nothing; no request within 300ms counts as that.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        AppActivity.is_adult = "0";
        AppActivity.is_bind_id = "0";
    }

    @Test
    public void agentSwitChaccountSwitchesTheAccount() throws Exception {
        AppActivity.is_switchaccount = "0";
        // The answer is "" even for an empty param.
        assertEquals("", AppInterface.call("AgentSwitChaccount", "", "cb"));
        assertEquals("1", AppActivity.is_switchaccount);
        // The switch flag becomes "1", and the SDK switch call logs the current activity.
        assertEquals(activity.toString(), awaitLog("WXinSDK", "switchAccount: "));
    }

    @Test
    public void kefuOpensTheVipWindow() throws Exception {
        assertEquals("", AppInterface.call("Kefu", "", "cb"));
        // The SDK call receives the built activity, as its toString in the log shows.
        assertEquals(activity.toString(), awaitLog("WXinSDK", "showVipWindow: "));
    }

    @Test
    public void notchScreenInfoWithoutACutoutAndUnknownFunctionsAnswerEmpty() {
        // With no cutout the handler returns "" and logs nothing, while an unknown name returns ""
        // and logs a warning.
        assertEquals("", AppInterface.call("NotchScreenInfo", "", "cb"));
        assertTrue(ShadowLog.getLogsForTag("AppInterface").isEmpty());
        assertEquals("", AppInterface.call("NoSuchFunction", "", "cb"));
        assertEquals("unknown function: NoSuchFunction", ShadowLog.getLogsForTag("AppInterface").get(0).msg);
    }
}
