/*
 * Browser screen launched through static helpers that pack a URL, a title-bar flag, a page name
 * and optional share data into intent extras. onCreate reads them back and installs a back arrow
 * that finishes the activity. It then loads the URL, applies title visibility and text, and ties a
 * popup menu to the right-hand text view.
 */
package org.dalrerio.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import org.dalrerio.R;

public class SimpleBrowserActivity extends BaseBrowserActivity implements PopupMenu.OnMenuItemClickListener {

    private static final String TAG = SimpleBrowserActivity.class.getSimpleName();
    private static final String LIVE_SCHEME = "live.example";
    protected static final String EXTRA_PAGE_NAME = "pageName";
    private static final String EXTRA_ENABLE_SHARE = "enableShare";
    private static final String EXTRA_SHARE_TITLE = "shareTitle";
    private static final String EXTRA_SHARE_SUMMARY = "shareSummary";
    private static final String EXTRA_SHARE_IMAGE = "shareImage";

    private String pageName;
    /**
     * Hides the base class's protected mShowTitle; showTitle updates the base field, not this one.
     */
    private boolean mShowTitle;
    private String mUrl;
    private PopupMenu mPopupMenu;

    private boolean mEnableShare;
    private String mShareTitle;
    private String mShareSummary;
    private String mShareImage;

    /**
     * No page name is sent, so setTitle later writes null and the title text shows empty.
     */
    public static void actionStart(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, SimpleBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String url, boolean showTitle, String pageName) {
        Intent intent = new Intent(context, SimpleBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PAGE_NAME, pageName);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        context.startActivity(intent);
    }

    /**
     * Full launch including share extras; null share strings are passed through unchanged.
     */
    public static void actionStart(Context context,
                                   String url,
                                   boolean showTitle,
                                   boolean enableShare,
                                   String shareTitle,
                                   String shareSummary,
                                   String shareImage,
                                   String pageName) {
        Intent intent = new Intent(context, SimpleBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PAGE_NAME, pageName);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        intent.putExtra(EXTRA_ENABLE_SHARE, enableShare);
        intent.putExtra(EXTRA_SHARE_TITLE, shareTitle);
        intent.putExtra(EXTRA_SHARE_SUMMARY, shareSummary);
        intent.putExtra(EXTRA_SHARE_IMAGE, shareImage);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate has already read EXTRA_URL and EXTRA_SHOW_TITLE and started loading, so
        // loadTargetUrl below sends the same URL to the browser view again.
        super.onCreate(savedInstanceState);
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        mShowTitle = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, false);
        pageName = getIntent().getStringExtra(EXTRA_PAGE_NAME);

        // With a shorter actionStart overload these extras are absent and read back as false or
        // null.
        mEnableShare = getIntent().getBooleanExtra(EXTRA_ENABLE_SHARE, false);
        mShareTitle = getIntent().getStringExtra(EXTRA_SHARE_TITLE);
        mShareSummary = getIntent().getStringExtra(EXTRA_SHARE_SUMMARY);
        mShareImage = getIntent().getStringExtra(EXTRA_SHARE_IMAGE);

        // setLeftImg returns the activity, so the listener chains on. The arrow calls finish
        // directly, which skips the web-history walk in onBackPressed.
        setLeftImg(R.mipmap.ic_title_back).setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (mEnableShare) {
        }
        loadTargetUrl(mUrl);
        showTitle(mShowTitle);
        // Reattaches the base default callback, so progress and title handling stay as in
        // BaseBrowserActivity.
        setCallback(callback);
        // Called after loading has started. A title reported later by the page through the
        // callback overwrites this page name.
        setTitle(pageName);
        // Anchored to the right-hand text view, which sets where the popup appears.
        mPopupMenu = new PopupMenu(this, getRightTv());
        mPopupMenu.setOnMenuItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports the click as not handled.
        return false;
    }
}
