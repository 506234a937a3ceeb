/*
 * Window helpers used together by screens: setStatusBar lets content draw under a coloured status
 * bar, and setMyBarHeight then pushes a top bar down by the status bar's height so its content is
 * not covered.
 */
package com.wellano.ppt.base.system;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏、导航栏工具
 */
public class StatusBarUtil {

    /**
     * 导航栏颜色
     */
    public static void setNavbarColor(Activity activity) {
        if (activity == null) return;
        activity.getWindow().setNavigationBarColor(Color.BLACK);
    }

    /**
     * 状态栏设置为指定颜色，内容延伸到状态栏下面
     */
    public static void setStatusBar(Activity activity, int colorRes) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag set, because
        // setStatusBarColor has no effect otherwise.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        // LAYOUT_FULLSCREEN places content under the status bar, which is the space setMyBarHeight
        // gives back.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 头部高度和上边距增加状态栏的高度
     */
    public static void setMyBarHeight(View view, Context context) {
        if (view == null || context == null) return;
        int barHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows. MATCH_PARENT and WRAP_CONTENT are negative and are
        // left alone. Example: 56px plus a 24px bar gives 80px, and top padding goes from 0 to
        // 24px.
        if (lp != null && lp.height > 0) {
            lp.height += barHeight;
            view.setLayoutParams(lp);
        }
        // Adds to the current padding, so calling this twice on one view adds the bar height
        // twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + barHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the system has no such dimension.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
