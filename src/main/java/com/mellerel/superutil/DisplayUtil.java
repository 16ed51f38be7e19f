/*
 * Gives pixel sizes for views built in code; 12dp at density 2.625 is 31.5, and adding 0.5 then
 * truncating gives 32.
 */
package com.mellerel.superutil;

import android.content.Context;

public class DisplayUtil {

    // dp 转 px，四舍五入
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
