/*
 * Shows a full-screen dialog with a title and a ListView of X items. The constructor sizes the
 * window to the display, builds the views in initUI, and only then attaches a
 * ChooseTrumpetListViewAdapter over the passed list and listener. Callers control visibility
 * through show() and dismiss().
 */
package com.mellerel.superutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerel.common.bean.X;

import java.util.List;

public class dl {

    private Context context;
    private Dialog dialog;
    List<X> datas;
    /**
     * Created inside initUI, so it is null until the constructor has called initUI.
     */
    private ListView sdk_choose_listview;


    /**
     * The list and listener go straight to the adapter; the list is also kept in datas.
     */
    public dl(Activity context, List<X> datas, ChooseTrumpetListViewAdapter.ChoseAccountListener listener) {
        this.context = context;
        this.datas = datas;
        dialog = new Dialog(this.context, MResource.getIdByName(this.context, "style", "super_zDialog"));
        dialog.setCancelable(true);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 设置窗口的全幅属性
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            dialogWindow.setAttributes(lp);
        }
        // initUI must run before the adapter lines below because it creates sdk_choose_listview;
        // in the other order setAdapter would be called on null.
        this.initUI();
       chooseTrumpetListViewAdapter = new ChooseTrumpetListViewAdapter(context,datas,listener);
       sdk_choose_listview.setAdapter(chooseTrumpetListViewAdapter);
       // Notifies once after attaching; later changes to the datas list need another notify
       // through chooseTrumpetListViewAdapter before the ListView shows them.
       chooseTrumpetListViewAdapter.notifyDataSetChanged();
    }
   ChooseTrumpetListViewAdapter chooseTrumpetListViewAdapter;

    public void initUI() {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout linear0 = new LinearLayout(context);
        // The card is a fixed 270x230 dp, so a long list scrolls inside the ListView rather than
        // making the card taller.
        LinearLayout.LayoutParams linear0_params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 270), DisplayUtil.dip2px(context, 230));

        linear0_params.topMargin = DisplayUtil.dip2px(context, 10);
        linear0.setOrientation(LinearLayout.VERTICAL);

        TextView txt_top = new TextView(context);
        LinearLayout.LayoutParams txt_top_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txt_top_params.leftMargin = DisplayUtil.dip2px(context, 20);
        txt_top_params.topMargin = DisplayUtil.dip2px(context, 30);
        txt_top_params.rightMargin = DisplayUtil.dip2px(context, 16);
        txt_top_params.bottomMargin = DisplayUtil.dip2px(context, 16);

        txt_top.setText("选择小号，进入游戏！");
        txt_top.setTextColor(Color.parseColor("#333333"));
        txt_top.setTextSize(13);
        linear0.addView(txt_top, txt_top_params);


        sdk_choose_listview = new ListView(context);
        LinearLayout.LayoutParams sdk_choose_listview_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sdk_choose_listview_params.leftMargin = DisplayUtil.dip2px(context, 12);
        sdk_choose_listview_params.topMargin = DisplayUtil.dip2px(context, 0);
        sdk_choose_listview_params.rightMargin = DisplayUtil.dip2px(context, 12);
        sdk_choose_listview_params.bottomMargin = DisplayUtil.dip2px(context, 12);
        linear0.addView(sdk_choose_listview, sdk_choose_listview_params);

        layout.addView(linear0, linear0_params);

        // The card background is looked up by drawable name, the same name CzW uses.
        layout.setBackgroundResource(MResource.getIdByName(context, "drawable", "warn_style"));
        dialog.setContentView(layout);
    }


    public void show() {
        this.dialog.show();
    }

    /**
     * The class never calls this itself, so closing the dialog after a choice is up to the caller
     * or the listener.
     */
    public void dismiss(){
        this.dialog.dismiss();
    }

}
