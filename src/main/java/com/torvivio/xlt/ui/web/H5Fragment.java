/*
 * Web page fragment that loads a URL from the hosting activity's intent into a MyWebView placed
 * inside a pull-to-refresh SpringView. initView reads the router extras: the URL, whether back
 * steps through the page history, whether pull refresh is on, and whether to show full screen or a
 * toolbar. It then loads the page, and onRefresh and the host's onResume reload it through
 * initData. The web and chrome clients end the refresh and loading states, set the toolbar title
 * and send non-http links to other apps. They also start image pickers, whose results return
 * through onActivityResult to the pending upload callback.
 */
package com.torvivio.xlt.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.torvivio.xlt.R;
import com.torvivio.xlt.base.BaseActivity;
import com.torvivio.xlt.base.BaseLazyFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import utils.UIUtils;
import utils.WebViewUtils;

import widget.view.MyWebView;

public class H5Fragment extends BaseLazyFragment implements SpringView.OnFreshListener {

    public static final String WEB_GO_BACK = "webGoBack";
    public static final String NEED_DOWN_PULL_REFRESH = "needDownPullRefresh";
    public static final String URL = "url";
    public static final String IS_FULL_SCREEN = "isFullScreen";

    /**
     * These are query suffixes for building router URLs that set the matching flags. Each begins
     * with &, so it has to follow a parameter that is already there.
     */
    public static final String ROUTE_WEB_CAN_GO_BACK = "&webGoBack=true";
    public static final String ROUTE_NOT_NEED_PULL_DOWN_REFRESH = "&needDownPullRefresh=false";
    public static final String ROUTE_NEED_PULL_DOWN_REFRESH = "&needDownPullRefresh=true";
    public static final String IS_FULL_SCREEN_TRUE = "&isFullScreen=true";

    private boolean webGoBack;
    private boolean needDownPullRefresh;
    public static final String JS_CALL = "call";
    public static final String JS_VERSION_INFO = "versionInfo";
    public static final String JS_TOKEN = "token";
    public static final String JS_LOGIN = "login";
    public static final String JS_SHARE_INFO = "shareInfo";
    public static final String JS_SERVICE = "service";
    //webView
    @BindView(R.id.mWebView)
    MyWebView mWebView;
    @BindView(R.id.sv_refresh)
    SpringView mSvRefresh;


    private String url;
    @Override
    protected void initView() {
        setContentView(R.layout.fragment_h5);
        initWebView();
        //接收Router传递过来的参数
        boolean isFullScreen = false;
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle!=null){
            String webGoBackStr = bundle.getString(WEB_GO_BACK);
            // An absent or empty value means true; otherwise only the text "true", in any letter
            // case, enables it, so "false" or "no" turns off going back in the page history.
            webGoBack = TextUtils.isEmpty(webGoBackStr)||Boolean.parseBoolean(webGoBackStr);
            url = bundle.getString(URL);
            if (TextUtils.isEmpty(url)) {
                Logger.d("没有传入要加载的地址,请检查代码~");
                activity.finish();
                return;
            }
            url = WebViewUtils.deUrl(activity.getIntent().getExtras().getString(URL));
            Logger.d("需要加载的页面地址:"+url);

            String needDownPullRefreshStr = bundle.getString(NEED_DOWN_PULL_REFRESH);
            needDownPullRefresh = TextUtils.isEmpty(needDownPullRefreshStr)||Boolean.parseBoolean(needDownPullRefreshStr);
            // The default "false" keeps full screen off when the extra is absent, but an extra
            // given as an empty string still turns it on through the isEmpty branch.
            String isFullScreenStr = bundle.getString(IS_FULL_SCREEN,"false");
            isFullScreen = TextUtils.isEmpty(isFullScreenStr)||Boolean.parseBoolean(isFullScreenStr);
        }
        // Without full screen, the status bar gets dark mode and the toolbar gets a background
        // drawable and black centre text of size 17; onReceivedTitle fills in the title later.
        if (isFullScreen){
            setFullScreen(true);
        }else {
            ((BaseActivity)getActivity()).setStatusDarkMode(true);
            getToolbar().getToolBar().setBackground(UIUtils.getDrawable(R.drawable.shape_red_bottom_straight_comm));
            getToolbar()
                    .setCenterTextColor(Color.BLACK).setCenterTextSize(17);
            setupToolbar("");
        }
        // The header and the refresh listener are set only when pull refresh is on; otherwise
        // onRefresh is never registered.
        if (needDownPullRefresh){
            mSvRefresh.setHeader(new DefaultHeader(getContext()));
            mSvRefresh.setListener(this);
        }
        // The loading view shown here is hidden when onProgressChanged reports 100.
        showLoading(true,false);
        initData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void initData() {
        //下拉刷新
        Logger.d("下拉刷新:url>" + url);
        // This always loads the stored starting URL, so a refresh returns to the first page rather
        // than to a page reached by following links.
        mWebView.loadUrl(url);
    }

    private void initWebView() {
        WebViewUtils.sampleInitWebView(mWebView.getSettings());
        mWebView.getSettings().setDomStorageEnabled(true);
        MyWebView.MyWebViewClient webViewClient = new MyWebView.MyWebViewClient(mWebView) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The SpringView field is null once the bindings are cleared, and a late page
                // callback must not touch it then.
                if (null != mSvRefresh) {
                    mSvRefresh.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.d("页面加载错误,错误码>" + errorCode);
                // Blanks the view so the failed page is not shown while the activity closes.
                view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                activity.finish();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Do not load pages whose certificate could not be verified
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Schemes other than http, such as tel: or app links, go to whichever app handles
                // ACTION_VIEW. The link counts as handled either way; if no app accepts it, the
                // exception is ignored and the page stays.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);

                    } catch (Exception e) {

                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        };
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.d("加载进度:" + newProgress);
                // Only the final value of 100 ends loading and refresh; partial progress is only
                // logged.
                if (100 == newProgress) {

                    showLoading(false);
                    mSvRefresh.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.d("设置标题栏>" + title);
                getToolbar()
                        .setCenterText(title)
                        .setCenterTextColor(Color.BLACK);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                // A callback that is still pending is answered with null first, so the earlier
                // request ends before the new one is stored.
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                }
                filePathCallbacks = filePath;

                // The camera is offered only if some app can take pictures and a target file could
                // be created in the public Pictures folder; otherwise the chooser offers the
                // gallery alone.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFileSafe();
                        takePictureIntent.putExtra("PhotoPath", "file:" + photoFile.getAbsolutePath());
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    if (photoFile != null) {
                        // Stored so that onActivityResult can answer with this file when the
                        // camera returns no data intent.
                        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }

                openChooser(takePictureIntent);
                return true;
            }

            // These three are not marked as overrides. Each stores a single-URI callback and opens
            // a content chooser whose result returns under request code 2.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openContentChooser("image/*");
            }

            // This two-argument form asks for any type while the others ask for images; acceptType
            // and capture are not consulted.
            public void openFileChooser(ValueCallback uploadMsg,
                                        String acceptType) {
                uploadMessage = uploadMsg;
                openContentChooser("*/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openContentChooser("image/*");
            }

            // Builds a chooser whose main entry picks an image through ACTION_PICK and whose extra
            // entry, when present, is the camera. The result returns under REQUEST_CODE_LOLIPOP.
            private void openChooser(Intent cameraIntent) {
                Intent contentSelectionIntent = new Intent(Intent.ACTION_PICK, null);
                contentSelectionIntent.setType("image/*");
                Intent[] intentArray;
                if (cameraIntent != null) {
                    intentArray = new Intent[]{cameraIntent};
                } else {
                    intentArray = new Intent[0];
                }
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.image_chooser));
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                startActivityForResult(chooserIntent, REQUEST_CODE_LOLIPOP);
            }

            private void openContentChooser(String mimeType) {
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType(mimeType);
                startActivityForResult(Intent.createChooser(contentSelectionIntent, getString(R.string.image_chooser)), 2);
            }

        };

        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setDefaultHandler(new DefaultHandler());

    }

    /**
     * Request code for the multi-URI chooser path; the single-URI path uses 2.
     */
    public static final int REQUEST_CODE_LOLIPOP = 1;

    /**
     * Pending upload callbacks, one per chooser path; onActivityResult answers each one once and
     * then clears it.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    private ValueCallback<Uri> uploadMessage;
    private String cameraPhotoPath;

    public void backPage() {
        // When webGoBack is off, or the page has no history, back closes the activity instead of
        // staying on the first page.
        if (webGoBack && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        activity.finish();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDestroy() {
        // The view is detached from its parent before it is torn down, and the field is set to
        // null so later calls find no view.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.onPause();
            mWebView.destroyDrawingCache();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code: 1 answers the multi-URI callback and 2 answers the
        // single-URI one.
        switch (requestCode) {
            case REQUEST_CODE_LOLIPOP:
                Uri[] results = null;
                // A cancel leaves results null, which still answers the page so it can ask again.
                // On OK with no data intent, the camera wrote into cameraPhotoPath; otherwise the
                // picked content URI is used.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        if (cameraPhotoPath != null) {
                            Log.d("AppChooserFragment", cameraPhotoPath);
                            Uri result = Uri.parse(cameraPhotoPath);
                            results = new Uri[]{result};
                        }
                    } else {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                filePathCallbacks.onReceiveValue(results);
                filePathCallbacks = null;
                break;
            case 2:
                // A missing data intent, as on cancel, answers the single-URI callback with null.
                Uri result = (data == null) ? null : data.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
                break;

        }
    }


    private File createImageFileSafe() throws IOException {
        // The name is JPEG_ plus the local time down to the second. createTempFile adds a
        // generated part and .jpg, so two files made in the same second still get different names.
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File imageFile = File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        return imageFile;
    }
}
