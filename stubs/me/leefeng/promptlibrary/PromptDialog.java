// Stand-in for the PromptLibrary prompt dialog: a small dialog with one message line.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

public class PromptDialog {
    private final Dialog dialog;
    private final TextView text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable close = this::dismiss;
    private long animDuration = 1000L;

    public PromptDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        text = new TextView(activity);
        text.setPadding(60, 60, 60, 60);
        dialog.setContentView(text);
    }

    /** How long showSuccess and showError stay open. */
    public void setViewAnimDuration(long duration) {
        this.animDuration = duration;
    }

    /** Stays open until dismiss or a later show call. */
    public void showLoading(String msg) {
        show(msg);
    }

    public void showSuccess(String msg) {
        show(msg);
        handler.postDelayed(close, animDuration);
    }

    public void showError(String msg) {
        // In this stub showError gives the same plain text dialog as showSuccess and draws no
        // icon, unlike PromptLibrary, which marks errors with their own icon.
        showSuccess(msg);
    }

    public void dismiss() {
        handler.removeCallbacks(close);
        dialog.dismiss();
    }

    private void show(String msg) {
        handler.removeCallbacks(close);
        text.setText(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
