/*
 * Adapts a list to a ListView whose rows are bare TextViews built in code, with no layout file.
 * getView reuses a recycled TextView when one is offered, restyles it, and binds the item's name
 * and a click handler. That handler forwards the exact item of that bind to the listener given at
 * construction.
 */
package com.mellerel.superutil;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.common.bean.X;

import java.util.List;

/**
 * One row a small account, showing its name; a tap on a row hands that account to the listener.
 */
public class ChooseTrumpetListViewAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, not copied, so the adapter reads whatever the caller's list holds at the
     * time of each call.
     */
    private final List<X> datas;
    private final ChoseAccountListener listener;

    public ChooseTrumpetListViewAdapter(Context context, List<X> datas, ChoseAccountListener listener) {
        this.context = context;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public X getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is the row that ListView offers for reuse; anything that is not a TextView,
        // null included, gets a fresh one.
        TextView txt_name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding is recomputed on every bind: 12dp on a density-2 screen is 24px on each side.
        int padding = DisplayUtil.dip2px(context, 12);
        txt_name.setPadding(padding, padding, padding, padding);
        txt_name.setTextColor(Color.parseColor("#333333"));
        txt_name.setTextSize(14);
        X x = getItem(position);
        txt_name.setText(x.getName());
        // The lambda captures x from this bind, so a reused row reports its current item and not
        // the one it showed before.
        txt_name.setOnClickListener(v -> listener.choseAccount(x));
        return txt_name;
    }

    public interface ChoseAccountListener {
        void choseAccount(X x);
    }
}
