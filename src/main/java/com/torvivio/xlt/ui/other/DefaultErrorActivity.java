/*
 * Screen that reads the crash details carried by its launching intent through
 * CustomActivityOnCrash, writes them to the error log and then closes at once without showing
 * anything.
 */
package com.torvivio.xlt.ui.other;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.torvivio.xlt.widget.CustomActivityOnCrash;

public final class DefaultErrorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String error_details = CustomActivityOnCrash.getAllErrorDetailsFromIntent(DefaultErrorActivity.this, getIntent());
        Log.e("AppCrash~:",error_details);
        finish();
    }
}
