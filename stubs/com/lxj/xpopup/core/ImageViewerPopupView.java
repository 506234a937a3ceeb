// Stand-in for XPopup: full-screen image viewer, closed by a tap.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.widget.ImageView;

public class ImageViewerPopupView extends BasePopupView {
    public ImageViewerPopupView(Dialog dialog) {
        super(dialog);
    }

    /** This viewer opens and closes without a transition from the source view, so it keeps none. */
    public void updateSrcView(ImageView srcView) {
    }
}
