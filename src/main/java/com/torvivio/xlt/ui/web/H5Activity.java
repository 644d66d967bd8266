/*
 * Hosts an H5Fragment web page that the router opens under the name h5, with url,
 * needDownPullRefresh and webGoBack as string parameters; the fragment reads them from the intent.
 * Activity results are passed on to the fragment and the back key is handed to it. Each resume
 * reloads the page unless a result has just arrived.
 */
package com.torvivio.xlt.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.github.mzule.activityrouter.annotation.Router;
import com.torvivio.xlt.R;
import com.torvivio.xlt.base.BaseActivity;

@Router(value = {"h5"}, stringParams = {"url", "needDownPullRefresh", "webGoBack"})
public class H5Activity extends BaseActivity {

    private H5Fragment webFragment;
    private boolean resultReceived;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_layout_h5);
        setFullScreen(true);
        webFragment = new H5Fragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl_web_view_container, webFragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webFragment.onActivityResult(requestCode, resultCode, data);
        // The page keeps its state on this return, e.g. the form that a picked file goes into.
        resultReceived = true;
    }

    @Override
    public void onBackPressed() {
        // The fragment decides whether back moves through the page history or finishes this
        // activity.
        if (webFragment != null)webFragment.backPage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This skips the reload on the return from a chooser, and resetting the flag lets the next
        // plain resume reload again.
        if (webFragment.mSvRefresh != null && !resultReceived)
            webFragment.mSvRefresh.callFresh();
        resultReceived = false;

    }
}
