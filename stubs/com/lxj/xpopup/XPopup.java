// Stand-in for XPopup: confirm, attached-list and image-viewer popups on Android's own dialogs.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean shadowBg = true;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.shadowBg = hasShadowBg;
            return this;
        }

        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        /** An empty cancelText (or isHideCancel) leaves the cancel button out. */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                CharSequence confirmText, OnConfirmListener onConfirm, OnCancelListener onCancel, boolean isHideCancel) {
            AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                    .setPositiveButton(confirmText, (d, w) -> {
                        if (onConfirm != null) onConfirm.onConfirm();
                    });
            if (!isHideCancel) {
                b.setNegativeButton(cancelText, (d, w) -> {
                    if (onCancel != null) onCancel.onCancel();
                });
            }
            return new BasePopupView(shadow(b.create()));
        }

        /** Lists the items below atView; the icons and layout ids are not used. */
        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener, int implLayoutId, int itemLayoutId) {
            Dialog dialog = shadow(new AlertDialog.Builder(context)
                    .setItems(data, (d, which) -> listener.onSelect(which, data[which])).create());
            // Without atView the list opens as a plain centred dialog; the library's attach popup
            // needs an anchor.
            if (atView != null) {
                int[] loc = new int[2];
                atView.getLocationOnScreen(loc);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.x = loc[0];
                lp.y = loc[1] + atView.getHeight();
                dialog.getWindow().setAttributes(lp);
            }
            return new BasePopupView(dialog);
        }

        /** Shows urls[position] full screen through the loader; the other display options are not used. */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int position, List<Object> urls, boolean isInfinite,
                boolean showPlaceholder, int placeholderColor, int placeholderStroke, int placeholderRadius,
                boolean showSaveBtn, OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader loader) {
            Dialog dialog = shadow(new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen));
            ImageView image = new ImageView(context);
            image.setBackgroundColor(Color.BLACK);
            image.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(image);
            loader.loadImage(position, urls.get(position), image);
            return new ImageViewerPopupView(dialog);
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, int position, List<Object> urls,
                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader loader) {
            return asImageViewer(srcView, position, urls, false, true, -1, -1, -1, true, srcViewUpdateListener, loader);
        }

        private Dialog shadow(Dialog dialog) {
            if (!shadowBg) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return dialog;
        }
    }
}
