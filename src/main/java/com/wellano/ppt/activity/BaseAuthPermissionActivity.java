/*
 * Base for screens that need runtime permissions before running an action. requestPermission
 * either runs the callback at once or keeps it and asks the system. onRequestPermissionsResult
 * then runs that kept callback, but only when every permission in the answer was granted. Only one
 * request can wait at a time, because the callback lives in a single field.
 */
package com.wellano.ppt.activity;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wellano.ppt.callback.CommonCallBack;

/**
 * 需要申请运行时权限的页面的父类
 */
public class BaseAuthPermissionActivity extends AppCompatActivity {
    /**
     * Marks answers that belong to requestPermission. Any other request code is passed to super
     * and otherwise ignored.
     */
    private static final int REQUEST_CODE_PERMISSION = 1001;
    /**
     * Callback waiting for the system's answer. A second request made before the answer arrives
     * replaces the first one's callback.
     */
    private CommonCallBack permissionCallBack;

    /**
     * 权限都已授予时直接回调；否则提示原因并向系统申请，全部授予后回调，拒绝则不做任何事
     */
    public void requestPermission(String[] permissions, String reason, CommonCallBack callBack) {
        // Stops at the first missing permission. An empty array leaves granted true, so the
        // callback runs at once.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            if (callBack != null) callBack.onSuccess("");
            return;
        }
        this.permissionCallBack = callBack;
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION) return;
        // Cleared before the result is checked, so a denied or cancelled request cannot fire a
        // stale callback later.
        CommonCallBack callBack = this.permissionCallBack;
        this.permissionCallBack = null;
        // An empty result means the request was interrupted, and it is treated as a refusal.
        if (grantResults.length == 0) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        if (callBack != null) callBack.onSuccess("");
    }
}
