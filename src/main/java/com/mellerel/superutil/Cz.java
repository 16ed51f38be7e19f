/*
 * Does all of its work in the constructor and keeps no reference to the dialog afterwards. A
 * vertical layout puts a 40dp close label above a WebView that takes the rest of the height. The
 * dialog style is looked up by name through MResource. The close callback is tied to dismissal,
 * not to the label, so every way out of the dialog reaches it.
 */
package com.mellerel.superutil;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-window dialog that opens at once and loads the signed pay URL in a WebView. However the
 * user closes it, the listener's close() runs.
 */
public class Cz {

    public Cz(Activity context, String url, int payType, CDialogListener listener) {
        // The style id comes from the host app's resources by name; if that name is absent,
        // getIdentifier yields 0 and Dialog falls back to the default dialog theme.
        Dialog dialog = new Dialog(context, MResource.getIdByName(context, "style", "super_zDialog"));
        dialog.setCancelable(true);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView txt_close = new TextView(context);
        txt_close.setText("关闭");
        txt_close.setTextColor(Color.parseColor("#333333"));
        txt_close.setTextSize(16);
        txt_close.setGravity(Gravity.CENTER);
        // The label only dismisses; the listener call comes from the dismiss listener below, so a
        // back press on this cancelable dialog reaches it too.
        txt_close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(txt_close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 40)));

        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // This is registered before show, so no dismissal can happen without the listener being
        // set.
        dialog.setOnDismissListener(d -> listener.close());
        // Loading starts before show, so the page is already on its way while the dialog appears.
        webView.loadUrl(url);
        dialog.show();
    }

    public interface CDialogListener {
        void close();
    }
}
