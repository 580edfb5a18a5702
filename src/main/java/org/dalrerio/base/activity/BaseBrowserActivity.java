/*
 * Base activity that hosts a BrowserView under an optional title bar with left and right text
 * buttons. onCreate inflates a fixed layout and binds the views. It then reads the url and
 * showTitle extras, applies title visibility, attaches the shared callback and starts loading, so
 * a subclass gets a page that is already loading once super.onCreate returns. The callback drives
 * the progress bar and copies page titles into the title bar. Most setters return this for
 * chaining. Back navigation first walks the web history before closing the activity.
 */
package org.dalrerio.base.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvishew.xlog.XLog;

import org.dalrerio.R;
import org.dalrerio.widgets.webview.BrowserView;
import org.dalrerio.widgets.webview.BrowserViewCallback;

/**
 * 类描述：webView加载网页 Activity层
 */
public abstract class BaseBrowserActivity extends BaseActivity {

    /**
     * This static field hides the inherited instance TAG, so code in this class always logs the
     * fixed name BaseBrowserActivity, even when running in a subclass.
     */
    private static final String TAG = BaseBrowserActivity.class.getSimpleName();
    private static final String DEVICE_VERSION = "equipment=Android&sysVersion=" + Build.VERSION.SDK_INT;
    /**
     * Intent extra keys read in initBaseBrowserData and written by launchers such as
     * SimpleBrowserActivity.actionStart.
     */
    protected static final String EXTRA_URL = "url";
    protected static final String EXTRA_SHOW_TITLE = "showTitle";
    private TextView mTitleTv;
    private TextView mLeftTv;
    private TextView mRightTv;

    private BrowserView mContainerBv;
    /**
     * Set from the intent at creation. setTargetUrl only stores a new value and does not load it;
     * loadTargetUrl is what sends a URL to the browser view.
     */
    protected String mTargetUrl;
    protected boolean mShowTitle;
    private FrameLayout mContentLayout;
    private ProgressBar mLoadPb;

    private View mTitleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initBaseBrowserView, because findViewById searches this layout;
        // otherwise every view field would be null.
        setContentView(R.layout.activity_base_browser);
        initBaseBrowserView();
        // Runs after the views are bound, since it touches the title bar and the browser view.
        initBaseBrowserData();
    }

    private void initBaseBrowserView() {
        mContentLayout = findViewById(R.id.content);
        mTitleView = findViewById(R.id.rl_title);
        mTitleTv = findViewById(R.id.tv_title);
        mLeftTv = findViewById(R.id.tv_left);
        mRightTv = findViewById(R.id.tv_right);
        mContainerBv = findViewById(R.id.bv_container);
        mLoadPb = findViewById(R.id.loading_view);
    }

    //回调接口
    protected BrowserViewCallback callback = new BrowserViewCallback() {
        @Override
        public void onPageStarted() {
            mLoadPb.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished() {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onReceivedTitle(String title) {
            mTitleTv.setText(title);
        }

        @Override
        public void onProgressChanged(int progress) {
            // At 100 the bar is hidden; any lower value, for example 40, makes it visible and sets
            // it to 40. onPageFinished leaves the bar alone, so hiding depends on a progress
            // report of 100.
            if (progress == 100) {
                mLoadPb.setVisibility(View.GONE);
            } else {
                mLoadPb.setVisibility(View.VISIBLE);
                mLoadPb.setProgress(progress);
            }
        }

        @Override
        public void stopLoadingWhileSslErrorOccurred() {

        }
    };

    private void initBaseBrowserData() {
        // A missing extra gives a null URL and a showTitle of false, so the title bar is hidden
        // unless the launcher asks for it.
        mTargetUrl = getIntent().getStringExtra(EXTRA_URL);
        mShowTitle = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, false);
        showTitle(mShowTitle);
        mContainerBv.setCallback(callback);
        mContainerBv.loadUrl(mTargetUrl);
    }

    /**
     * set content view layout id
     *
     * @param layoutId int
     */
    public void setContentLayout(int layoutId) {
        // Ids of 0 or below are ignored, leaving the content area unchanged.
        if (layoutId > 0) {
            // Inflating with a null parent drops the root layout params from the XML, which is why
            // the overload below sets explicit WRAP_CONTENT params.
            View view = LayoutInflater.from(BaseBrowserActivity.this).inflate(layoutId, null);
            setContentLayout(view);
        }
    }

    /**
     * set content view
     *
     * @param view View
     */
    public void setContentLayout(View view) {
        // Only one child is kept: earlier content is removed before the new view is added, and the
        // area is then made visible.
        mContentLayout.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        mContentLayout.addView(view);
        mContentLayout.setVisibility(View.VISIBLE);
    }


    /*
    * set title
    * */
    protected BaseBrowserActivity setTitle(String title) {
        // An overload of Activity.setTitle that writes only the title text view, not the
        // activity's own title.
        mTitleTv.setText(title);
        return this;
    }

    /*
    * show title
    * */
    protected void showTitle(boolean show) {
        mShowTitle = show;
        if (!mShowTitle) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
        }
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    protected BaseBrowserActivity setLeftText(String leftText) {
        mLeftTv.setVisibility(View.VISIBLE);
        mLeftTv.setText(leftText);
        return this;
    }

    protected BaseBrowserActivity setLeftImg(int resId) {
        mLeftTv.setVisibility(View.VISIBLE);
        // The drawable goes to the left of the text, and passing null for the other three slots
        // clears any drawable set there before, such as one set by setRightImg.
        Drawable drawLeft = getResources().getDrawable(resId);
        mLeftTv.setCompoundDrawablesWithIntrinsicBounds(drawLeft, null, null, null);
        return this;
    }

    /**
     * state is a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    protected BaseBrowserActivity setLeftTvVisible(int state) {
        mLeftTv.setVisibility(state);
        return this;
    }

    public BaseBrowserActivity setOnLeftClickListener(View.OnClickListener listener) {
        mLeftTv.setOnClickListener(listener);
        return this;
    }

    protected BaseBrowserActivity setRightText(String rightText) {
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(rightText);
        return this;
    }

    public TextView getRightTv() {
        return mRightTv;
    }

    public BaseBrowserActivity setRightImg(int resId) {
        mRightTv.setVisibility(View.VISIBLE);
        Drawable drawRight = getResources().getDrawable(resId);
        // Same as setLeftImg but on the right side; a left drawable on this view would be cleared.
        mRightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawRight, null);
        return this;
    }

    protected BaseBrowserActivity setRightTvVisible(int state) {
        mRightTv.setVisibility(state);
        return this;
    }

    public BaseBrowserActivity setOnRightClickListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
        return this;
    }

    protected BaseBrowserActivity setCallback(BrowserViewCallback callback) {
        // Replaces the callback on the browser view only; the callback field keeps the default
        // instance.
        mContainerBv.setCallback(callback);
        return this;
    }

    protected BaseBrowserActivity loadTargetUrl(String targetUrl) {
        XLog.i("%s load url: %s", TAG, targetUrl);
        mContainerBv.loadUrl(targetUrl);
        return this;
    }

    protected BaseBrowserActivity reload() {
        mContainerBv.reload();
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web history, and only when there is none left does the
        // activity close normally.
        if (mContainerBv.canGoBack()) {
            mContainerBv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the base class has already dismissed the dialog and
        // unregistered the activity before the browser view is destroyed.
        mContainerBv.destroy();
    }
}
