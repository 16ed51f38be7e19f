/*
 * Builds and runs a full-screen payment dialog for one order. The constructor sizes a Dialog to
 * the display and calls initUI, which builds the whole view tree in code and wires every click
 * handler. The dialog holds two panels of the same size in one RelativeLayout: the first shows the
 * item name, the amount and two payment buttons, and the second asks the user to confirm or
 * cancel. Tapping a payment button builds a Cz with a URL from signedPayUrl, and when that
 * listener's close() runs the panels swap. Confirming posts an order check and reports the outcome
 * through NDialogListener, and callers must call show() themselves.
 */
package com.mellerel.superutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qipa.base.BaseObj;
import com.qipa.base.HttpFactory;
import com.qipa.base.ImageFactory;
import com.qipa.base.JsonFactory;
import com.qipa.okhttp3.Request;
import com.qipa.utils.EncryptUtils;

/**
 * The fields are assigned once in the constructor and only read afterwards, by initUI, the click
 * handlers and signedPayUrl.
 */
public class CzW {

    private Context context;
    private Dialog dialog;
    /**
     * Order id, used in three places: the signed payment URL, the order-check request, and the
     * start of the string passed to EncryptUtils.encrypt.
     */
    private String id;
    private String name;
    /**
     * Amount kept as text; it is shown with a currency suffix appended and is never parsed as a
     * number.
     */
    private String num;
    /**
     * Receives cancel() from the cancel button and success() or fail() from the order check; the
     * order-check callbacks test it for null before use.
     */
    private NDialogListener nDialogListener;
    /**
     * Icon loaded into img_ali, the button that uses pay type 1.
     */
    String aliImageUrl = "https://assets.example/2022/01/06/8b2ee76e89a847edb5d61dbb94d69c4f.png";
    /**
     * Icon loaded into img_weichat, the button that uses pay type 2.
     */
    String weichatImageUrl = "https://assets.example/2022/01/06/86179edab17542c393700a9e5f891f91.png";

    /**
     * The four %s slots are filled in this order: order_id, pay_type, random, sign. signedPayUrl
     * passes its arguments in the same order.
     */
    String api = "https://pay.example/pay/index?order_id=%s&pay_type=%s&random=%s&sign=%s";

    /**
     * Takes an Activity because getWindowManager is needed for the display metrics, and the click
     * handlers later cast context back to Activity. The dialog must exist before initUI runs
     * because initUI calls setContentView on it; nothing here shows the dialog.
     */
    public CzW(Activity context, String id, String name, String num, NDialogListener nDialogListener) {
        this.context = context;
        this.id = id;
        this.nDialogListener = nDialogListener;
        this.name = name;
        this.num = num;
        // The style id is resolved by name through MResource rather than from a compile-time
        // resource constant.
        dialog = new Dialog(this.context, MResource.getIdByName(this.context, "style", "super_zDialog"));
        dialog.setCancelable(true);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 设置窗口的全幅属性
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window takes the display's full pixel size, for example 1080x2340 on a 1080x2340
            // display; the visible card is the smaller 270x230 dp layout inside it.
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            dialogWindow.setAttributes(lp);
        }
        this.initUI();
    }


    /**
     * Builds the tree top-down: rl_all holds rl_top (a ScrollView over ll_bottom over linear2) and
     * rl_top2. It then sets rl_all as the dialog content, starts the icon loads and attaches the
     * listeners. Each call creates fresh views and replaces the dialog content; the constructor
     * already calls it once.
     */
    public void initUI() {
        RelativeLayout rl_all = new RelativeLayout(context);
        RelativeLayout rl_top = new RelativeLayout(context);
        // Same 270x230 dp as rl_top2_params, so switching panels does not resize the card.
        RelativeLayout.LayoutParams rl_top_params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 270), DisplayUtil.dip2px(context, 230));

        // The ScrollView inside the fixed 230 dp rl_top lets the purchase and payment sections
        // scroll when their combined height is taller than the card.
        ScrollView scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollView_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout ll_bottom = new LinearLayout(context);
        ViewGroup.MarginLayoutParams ll_bottom_params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_bottom.setOrientation(LinearLayout.VERTICAL);


        // Vertical column holding, in add order, the title, the name row, the amount row, the
        // divider, the payment-info label and the payment button row.
        LinearLayout linear2 = new LinearLayout(context);
        TextView txt_top = new TextView(context);
        LinearLayout.LayoutParams txt_top_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txt_top_params.gravity = Gravity.CENTER_HORIZONTAL;
        txt_top_params.topMargin = DisplayUtil.dip2px(context, 15);
        txt_top_params.bottomMargin = DisplayUtil.dip2px(context, 15);
        txt_top.setGravity(Gravity.CENTER);
        txt_top.setText("充值中心");
        txt_top.setTypeface(Typeface.DEFAULT_BOLD);
        txt_top.setTextColor(Color.parseColor("#000000"));
        txt_top.setTextSize(15);
        txt_top.setGravity(4);
        linear2.addView(txt_top, txt_top_params);

        // Horizontal row, centred in the card, holding the two 48x48 dp payment buttons:
        // btn_weichat first, then btn_ali 60 dp to its right.
        LinearLayout payMethod = new LinearLayout(context);
        // 相当于 android:layout_width="match_parent"
        LinearLayout.LayoutParams payMethod_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        payMethod_params.topMargin = DisplayUtil.dip2px(context, 10);
        payMethod.setGravity(Gravity.CENTER_HORIZONTAL);
        payMethod.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams paycontent_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        paycontent_params.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 8), 0);


        linear2.setOrientation(LinearLayout.VERTICAL);
        TextView txt_tips = new TextView(context);
        LinearLayout.LayoutParams txt_tips_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txt_tips_params.setMargins(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 15), 0, DisplayUtil.dip2px(context, 5));
        txt_tips.setGravity(Gravity.CENTER);
        txt_tips.setText("购买信息");
        txt_tips.setTypeface(Typeface.DEFAULT_BOLD);//字体加粗
        txt_tips.setTextColor(Color.parseColor("#333333"));
        txt_tips.setTextSize(14);

        // Label and value share one RelativeLayout row with no alignment rules, so both start at
        // the top-left. The label sits 10 dp in and the value 160 dp in, which gives two columns
        // without nested layouts. The row is fixed at 18 dp high.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams relativeLayout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 18));
        relativeLayout_params.setMargins(DisplayUtil.dip2px(context, 1), DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5));
        TextView rl_txt_name = new TextView(context);
        RelativeLayout.LayoutParams rl_txt_name_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_txt_name_params.setMarginStart(DisplayUtil.dip2px(context, 160));
        rl_txt_name.setGravity(Gravity.CENTER);
        rl_txt_name.setText(name);
        rl_txt_name.setTextColor(Color.parseColor("#333333"));
        rl_txt_name.setTextSize(12);
        relativeLayout.addView(rl_txt_name, rl_txt_name_params);
        TextView rl_txt_tips = new TextView(context);
        RelativeLayout.LayoutParams rl_txt_tips_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_txt_tips_params.setMargins(DisplayUtil.dip2px(context, 10), 0, 0, 0);
        rl_txt_tips.setGravity(Gravity.CENTER);
        rl_txt_tips.setText("购买道具");
        rl_txt_tips.setTypeface(Typeface.DEFAULT_BOLD);//字体加粗
        rl_txt_tips.setTextColor(Color.parseColor("#333333"));
        rl_txt_tips.setTextSize(12);
        relativeLayout.addView(rl_txt_tips, rl_txt_tips_params);
        linear2.addView(relativeLayout, relativeLayout_params);

        // Same two-column pattern as the name row, but 38 dp tall with a 5 dp gap below.
        RelativeLayout relativeLayout2 = new RelativeLayout(context);
        LinearLayout.LayoutParams relativeLayout2_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 38));
        relativeLayout2_params.setMargins(0, 0, 0, DisplayUtil.dip2px(context, 5));
        TextView rl_txt_amount = new TextView(context);
        RelativeLayout.LayoutParams rl_txt_amount_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_txt_amount_params.setMarginStart(DisplayUtil.dip2px(context, 160));
        rl_txt_amount.setGravity(Gravity.CENTER);
        // num is concatenated as text, so "6" shows as 6元.
        rl_txt_amount.setText(this.num + "元");
        rl_txt_amount.setTextColor(Color.parseColor("#f44336"));
        rl_txt_amount.setTextSize(12);
        relativeLayout2.addView(rl_txt_amount, rl_txt_amount_params);
        TextView rl_txt_tips2 = new TextView(context);
        RelativeLayout.LayoutParams rl_txt_tips2_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_txt_tips2_params.setMargins(DisplayUtil.dip2px(context, 10), 0, 0, 0);
        rl_txt_tips2.setGravity(Gravity.CENTER);
        rl_txt_tips2.setText("应付金额");
        rl_txt_tips2.setTypeface(Typeface.DEFAULT_BOLD);//字体加粗
        rl_txt_tips2.setTextColor(Color.parseColor("#333333"));
        rl_txt_tips2.setTextSize(12);
        relativeLayout2.addView(rl_txt_tips2, rl_txt_tips2_params);
        linear2.addView(relativeLayout2, relativeLayout2_params);

        LinearLayout linear7 = new LinearLayout(context);
        // The height of 1 is in raw pixels, because it is not passed through dip2px; this gives a
        // one-pixel divider line.
        LinearLayout.LayoutParams linear7_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linear7.setBackgroundColor(Color.parseColor("#d6d2d2"));
        linear2.addView(linear7, linear7_params);

        TextView txt_tips7 = new TextView(context);
        LinearLayout.LayoutParams txt7_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txt7_params.setMargins(0, DisplayUtil.dip2px(context, 15), 0, DisplayUtil.dip2px(context, 6));
        txt7_params.setMarginStart(DisplayUtil.dip2px(context, 10));
        txt_tips7.setGravity(Gravity.CENTER);
        txt_tips7.setText("支付信息");
        txt_tips7.setTypeface(Typeface.DEFAULT_BOLD);//字体加粗
        txt_tips7.setTextColor(Color.parseColor("#333333"));
        txt_tips7.setTextSize(14);
        linear2.addView(txt_tips7, txt7_params);


        // Each payment button is a 48x48 dp RelativeLayout with a 29x29 dp icon centred at the top
        // and its label pinned to the bottom; the whole RelativeLayout receives the click.
        RelativeLayout btn_weichat = new RelativeLayout(context);
        LinearLayout.LayoutParams btn_weichat_params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 48), DisplayUtil.dip2px(context, 48));
        btn_weichat_params.setMargins(0, DisplayUtil.dip2px(context, 0), 0, DisplayUtil.dip2px(context, 5));
        TextView txt_btn_weichat = new TextView(context);
        RelativeLayout.LayoutParams txt_btn_weichat_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        txt_btn_weichat_params.bottomMargin = DisplayUtil.dip2px(context, 0);
        txt_btn_weichat_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        txt_btn_weichat_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        txt_btn_weichat.setGravity(Gravity.CENTER);
        txt_btn_weichat.setText("微信");
        txt_btn_weichat.setTextSize(12);
        txt_btn_weichat.setTextColor(Color.parseColor("#333333"));

        btn_weichat.addView(txt_btn_weichat, txt_btn_weichat_params);

        ImageView img_weichat = new ImageView(context);
        RelativeLayout.LayoutParams img_weichat_params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 29), DisplayUtil.dip2px(context, 29));
        img_weichat_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btn_weichat.addView(img_weichat, img_weichat_params);

        payMethod.addView(btn_weichat, btn_weichat_params);

        RelativeLayout btn_ali = new RelativeLayout(context);
        LinearLayout.LayoutParams btn_ali_params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 48), DisplayUtil.dip2px(context, 48));
        btn_ali_params.leftMargin = DisplayUtil.dip2px(context, 60);
        TextView txt_btn_ali = new TextView(context);
        RelativeLayout.LayoutParams txt_btn_ali_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        txt_btn_ali_params.bottomMargin = DisplayUtil.dip2px(context, 0);
        txt_btn_ali_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        txt_btn_ali_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        txt_btn_ali.setText("支付宝");
        txt_btn_ali.setTextSize(12);
        btn_ali.addView(txt_btn_ali, txt_btn_ali_params);

        ImageView img_ali = new ImageView(context);
        RelativeLayout.LayoutParams img_ali_params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 29), DisplayUtil.dip2px(context, 29));
        img_ali_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btn_ali.addView(img_ali, img_ali_params);

        payMethod.addView(btn_ali, btn_ali_params);

        linear2.addView(payMethod, payMethod_params);

        //      第一层内容列表
        scrollView.addView(ll_bottom, ll_bottom_params);
        ll_bottom.addView(linear2, paycontent_params);

        rl_top.addView(scrollView, scrollView_params);
        rl_all.addView(rl_top, rl_top_params);


        // Confirmation panel, the same 270x230 dp as rl_top and added to rl_all after it. Neither
        // panel has positioning rules, so both occupy the same spot and only visibility decides
        // which one shows.
        RelativeLayout rl_top2 = new RelativeLayout(context);

        RelativeLayout.LayoutParams rl_top2_params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 270), DisplayUtil.dip2px(context, 230));


        RelativeLayout.LayoutParams txt_order_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The prompt sits 60 dp below the panel top and the button pair 130 dp below it, both
        // centred horizontally.
        txt_order_params.topMargin = DisplayUtil.dip2px(context, 60);

        TextView txt_order = new TextView(context);
        txt_order.setGravity(Gravity.CENTER);
        txt_order.setText("请确认已经支付完成");
        txt_order.setTextColor(Color.parseColor("#333333"));
        txt_order.setTextSize(18);
        txt_order_params.addRule(RelativeLayout.CENTER_HORIZONTAL);


        LinearLayout linear3 = new LinearLayout(context);
        linear3.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout.LayoutParams linear3_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linear3_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linear3_params.topMargin = DisplayUtil.dip2px(context, 130);


        TextView txt_cancel = new TextView(context);
        txt_cancel.setGravity(Gravity.CENTER);
        txt_cancel.setText("已取消支付");
        txt_cancel.setTextColor(Color.parseColor("#333333"));
        txt_cancel.setTextSize(18);
        // Both buttons are fixed at 100x35 dp, with a 10 dp left margin on the confirm button
        // separating them.
        LinearLayout.LayoutParams txt_cancel_params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 100), DisplayUtil.dip2px(context, 35));

        LinearLayout.LayoutParams txt_confirm_params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 100), DisplayUtil.dip2px(context, 35));
        txt_confirm_params.leftMargin = DisplayUtil.dip2px(context, 10);

        TextView txt_confirm = new TextView(context);
        txt_confirm.setGravity(Gravity.CENTER);
        txt_confirm.setText("确认支付");
        txt_confirm.setTextColor(Color.parseColor("#22adff"));
        txt_confirm.setTextSize(18);


        linear3.addView(txt_cancel, txt_cancel_params);
        linear3.addView(txt_confirm, txt_confirm_params);


        rl_top2.addView(linear3, linear3_params);
        rl_top2.addView(txt_order, txt_order_params);

        txt_confirm.setBackgroundColor(Color.parseColor("#f4efef"));
        rl_all.setBackgroundResource(MResource.getIdByName(context, "drawable", "warn_style"));

        // Start state: the payment panel is shown and the confirmation panel takes no space. A
        // payment button's close() callback reverses this.
        rl_top.setVisibility(View.VISIBLE);
        rl_top2.setVisibility(View.GONE);

        rl_all.addView(rl_top2, rl_top2_params);

        dialog.setContentView(rl_all);

        // Icons load from the two URL fields into image views that already exist.
        ImageFactory.loadImageView(context, weichatImageUrl, img_weichat);
        ImageFactory.loadImageView(context, aliImageUrl, img_ali);

        // Cancel dismisses first and then notifies, so the listener runs after the dialog is
        // closed.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                nDialogListener.cancel();
            }
        });

        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Further taps are ignored, so the order is checked and reported at most once.
                v.setEnabled(false);
                // The order id goes straight into the query string, and the body map is empty. A
                // transport error leads to fail(). A response that parses into a BaseObj with
                // isSuccess() true leads to success(); anything else leads to fail().
                HttpFactory.postDataAsync("https://pay.example/checkorder/index?order_id=" + id, new ArrayMap<>(), new HttpFactory.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a transport error the dialog is dismissed only when a listener is
                        // set.
                        if (nDialogListener != null) {
                            nDialogListener.fail();
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // Only isSuccess() of the parsed BaseObj is read.
                        BaseObj resp = JsonFactory.getInstance().jsonToObject(response, BaseObj.class);
                        if (resp.isSuccess()) {
                            if (nDialogListener != null) {
                                nDialogListener.success();
                            }
                        } else {
                            if (nDialogListener != null) {
                                nDialogListener.fail();
                            }
                        }
                        // The dialog is dismissed after either outcome.
                        dialog.dismiss();
                    }
                });

            }
        });

        //微信支付
        btn_weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay type 2 appears twice: signedPayUrl puts it into both the signature input and
                // the pay_type slot, and it is also passed to Cz. When the listener's close()
                // runs, the card switches to the confirmation panel so the user can report the
                // result.
                new Cz((Activity) context, signedPayUrl(2), 2, new Cz.CDialogListener() {
                    @Override
                    public void close() {
                        rl_top.setVisibility(View.GONE);
                        rl_top2.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        //支付宝支付
        btn_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as btn_weichat, but with pay type 1.
                new Cz((Activity) context, signedPayUrl(1), 1, new Cz.CDialogListener() {
                    @Override
                    public void close() {
                        rl_top.setVisibility(View.GONE);
                        rl_top2.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
    }

    // 生成带时间戳与签名的支付地址
    private String signedPayUrl(int payType) {
        // The millisecond clock fills the random slot, so two URLs for the same order and pay type
        // differ once the clock has moved.
        final long random = System.currentTimeMillis();
        // The signature input is plain string concatenation with no separator: id "A1", payType 2
        // and random 12345 give "A1212345".
        String sign = EncryptUtils.encrypt(context, id + payType + random);
        // Arguments follow the slot order of api. With the values above, the query becomes
        // order_id=A1&pay_type=2&random=12345&sign= followed by the encrypt result.
        return String.format(api, id, payType, "" + random, sign);
    }


    /**
     * Displays the dialog built in the constructor; it is dismissed by the cancel button or by the
     * order-check callbacks.
     */
    public void show() {
        this.dialog.show();
    }

    /**
     * Outcome callbacks for the dialog's single order.
     */
    public interface NDialogListener {
        /**
         * 取消支付
         **/
        void cancel();

        /**
         * Called when the order-check response parses with isSuccess() true.
         */
        void success();

        /**
         * Called on a transport error or when the parsed response is not successful.
         */
        void fail();
    }

    private void initWebView(WebView webview) {
        WebSettings webSettings = webview.getSettings();

        webSettings.setDatabaseEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //设置是否支持缩放
        webSettings.setBuiltInZoomControls(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
    }

}
