/*
 * Robolectric tests for the SDK's dialogs: the privacy prompt, a list dialog, the pay choice CzW
 * and the Cz page that it opens. Views are found by their visible text through withText, which
 * Example also uses, and the main looper is idled after each show. The pay flow runs in a fixed
 * order. CzW shows tiles, a tile opens Cz on a signed URL, and closing Cz swaps CzW to a confirm
 * panel. Confirming or cancelling then ends the flow with a single listener call.
 */
package com.mellerel.superutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerel.application.PrivacyDialog1;
import com.mellerel.common.bean.X;
import com.qipa.base.HttpFactory;
import com.qipa.utils.EncryptUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkDialogsTest {
    private Activity activity;
    /**
     * Listener calls from every dialog append here, so a single assertion checks both their order
     * and their count.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible view that shows the text, or null. */
    public static View withText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches contained text without regard to case, so callers pass text
        // that appears only once in the dialog.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private PrivacyDialog1 privacyDialog(boolean withListener) {
        PrivacyDialog1 dialog = new PrivacyDialog1(activity);
        if (withListener) {
            // The listener is optional, so the no-listener case can be tested.
            dialog.setListener(agree -> heard.add("agree=" + agree));
        }
        // The game id ends up in the query of the agreement link, as the link test checks.
        dialog.setGameId("g1");
        dialog.show();
        idle();
        return dialog;
    }

    @Test
    public void privacyDialogReportsTheChoiceAndCloses() {
        PrivacyDialog1 dialog = privacyDialog(true);
        assertTrue(dialog.isShowing());
        // Agreeing reports true and dismisses the dialog.
        dialog.findViewById(R.id.privacy_agreement).performClick();
        assertFalse(dialog.isShowing());

        // A fresh dialog is used for disagree; the list shows each choice reported once, in click
        // order.
        privacyDialog(true).findViewById(R.id.privacy_disagree).performClick();
        assertEquals(Arrays.asList("agree=true", "agree=false"), heard);
    }

    @Test
    public void privacyDialogWithoutListenerStaysOpen() {
        PrivacyDialog1 dialog = privacyDialog(false);
        // Without a listener, a click leaves the dialog open.
        dialog.findViewById(R.id.privacy_agreement).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void privacyDialogUserAgreementLinkOpensTheBrowserChooser() {
        String url = "http://www.game-portal.example/gamePrivacy/index.html?gameId=g1&type=user";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for this exact URL so the chooser has an app to resolve to.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);

        TextView desc = privacyDialog(true).findViewById(R.id.privacy_desc2);
        Spanned text = (Spanned) desc.getText();
        // The description carries clickable spans, and the first of them covers the user agreement
        // title.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(desc);

        // The link wraps a VIEW intent for the URL in a chooser instead of starting it directly.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void smallAccountListShowsEachNameAndHandsOnTheTappedOne() {
        X first = new X("小号一");
        X second = new X("小号二");
        new dl(activity, Arrays.asList(first, second), x -> heard.add(x.getName())).show();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rows are bare TextViews, so the parent of the matched text is the ListView itself; child
        // 1 is the second item.
        ListView list = (ListView) withText(dialog, "小号一").getParent();
        assertEquals("小号二", ((TextView) list.getChildAt(1)).getText().toString());
        // Tapping that row hands its item's name to the listener, and only that name.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("小号二"), heard);
    }

    /**
     * Records which of the three outcomes CzW reported.
     */
    private final CzW.NDialogListener payListener = new CzW.NDialogListener() {
        @Override
        public void cancel() { heard.add("cancel"); }

        @Override
        public void success() { heard.add("success"); }

        @Override
        public void fail() { heard.add("fail"); }
    };

    private Dialog openCzW() {
        // The order id, the product name and the amount in yuan; the amount is shown with 元
        // appended.
        new CzW(activity, "order9", "钻石礼包", "6", payListener).show();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a pay tile and gives the Cz dialog it opened. */
    private Dialog tapTile(Dialog czw, String label) {
        ((View) withText(czw, label).getParent()).performClick();
        // The label sits inside the tile, so the click went to its parent; idling lets Cz open
        // before the latest dialog is taken.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static Uri loadedUrl(Dialog cz) {
        // Cz adds the close label first and the WebView second, so the WebView is child 1 of the
        // label's parent.
        ViewGroup layout = (ViewGroup) withText(cz, "关闭").getParent();
        return Uri.parse(shadowOf((WebView) layout.getChildAt(1)).getLastLoadedUrl());
    }

    @Test
    public void payDialogTilesOpenCzOnTheSignedPayUrl() {
        Dialog czw = openCzW();
        assertTrue(withText(czw, "钻石礼包").isShown());
        assertTrue(withText(czw, "6元").isShown());
        // The confirm panel is absent until a Cz page has closed.
        assertNull(withText(czw, "确认支付"));

        Uri url = loadedUrl(tapTile(czw, "微信"));
        assertEquals("order9", url.getQueryParameter("order_id"));
        // One tile sends pay_type 2 and the other sends 1.
        assertEquals("2", url.getQueryParameter("pay_type"));
        String random = url.getQueryParameter("random");
        // sign covers order_id, pay_type and random concatenated, here order9 followed by 2 and
        // then the random value.
        assertEquals(EncryptUtils.encrypt(activity, "order92" + random), url.getQueryParameter("sign"));
        assertEquals(32, url.getQueryParameter("sign").length());

        assertEquals("1", loadedUrl(tapTile(czw, "支付宝")).getQueryParameter("pay_type"));
    }

    /**
     * Closing Cz must replace the tiles with the confirm panel; this helper checks that swap and
     * returns the CzW that is still open.
     */
    private Dialog confirmPanelAfterCzCloses() {
        Dialog czw = openCzW();
        Dialog cz = tapTile(czw, "微信");
        // Cz's close label dismisses it, which runs its close listener, and that is what makes CzW
        // switch panels.
        withText(cz, "关闭").performClick();
        idle();
        assertFalse(cz.isShowing());
        assertNull(withText(czw, "微信"));
        assertTrue(withText(czw, "确认支付").isShown());
        return czw;
    }

    /** Taps confirm, taps it again with a finger before the reply, and waits for the answers. */
    private void confirmAndAwaitAnswer(Dialog czw) throws InterruptedException {
        View confirm = withText(czw, "确认支付");
        // A click is followed by a real down/up pair on the same button; the single-entry answers
        // expected later show the second tap starts no second request.
        confirm.performClick();
        long now = SystemClock.uptimeMillis();
        confirm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        confirm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Polls up to 200 times 25ms, about five seconds, idling each time so a posted answer can
        // run; it stops at the first answer.
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(25);
            idle();
        }
        // A further 300ms lets any second answer arrive, so a duplicate would show up in heard.
        Thread.sleep(300);
        idle();
    }

    @Test
    public void confirmAgainstTheUnreachablePayServerFails() throws Exception {
        // With the default client no pay server answers, and the test expects fail and a closed
        // dialog.
        Dialog czw = confirmPanelAfterCzCloses();
        confirmAndAwaitAnswer(czw);
        assertEquals(Arrays.asList("fail"), heard);
        assertFalse(czw.isShowing());
    }

    @Test
    public void confirmWithAPaidReplySucceeds() throws Exception {
        // Swaps in a client whose interceptor answers every request with success true and never
        // touches the network.
        HttpFactory.setClient(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), "{\"success\":true}")).build()).build());
        try {
            Dialog czw = confirmPanelAfterCzCloses();
            confirmAndAwaitAnswer(czw);
            assertEquals(Arrays.asList("success"), heard);
            assertFalse(czw.isShowing());
        } finally {
            // Restores a plain client so later tests are not affected.
            HttpFactory.setClient(new OkHttpClient());
        }
    }

    @Test
    public void cancelChoiceCancels() {
        Dialog czw = confirmPanelAfterCzCloses();
        // The cancel choice answers at once, with no idle needed.
        withText(czw, "已取消支付").performClick();
        assertEquals(Arrays.asList("cancel"), heard);
        assertFalse(czw.isShowing());
    }
}
