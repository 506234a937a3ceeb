// Stand-in for the third-party sign-in screen: no sign-in service here, so it closes at once with RESULT_CANCELED and no token.
package com.zsxf.framework.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LoginBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
