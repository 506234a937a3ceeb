// Stand-in for XPopup: a popup, here an Android dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;

public class BasePopupView {
    protected final Dialog dialog;

    public BasePopupView(Dialog dialog) {
        this.dialog = dialog;
    }

    public BasePopupView show() {
        dialog.show();
        return this;
    }
}
