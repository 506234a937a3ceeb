// Stand-in for XPopup: asks for the source view when the viewer changes image (this viewer shows one image, so it is not called).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
