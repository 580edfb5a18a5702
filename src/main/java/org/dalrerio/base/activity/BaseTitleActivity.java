/*
 * Base activity whose layout has a BaseTitleView on top and a FrameLayout container below, into
 * which subclasses place their own content by layout id. The fields are bound in onCreate. Before
 * super.onCreate runs, the null checks make setContentLayout and setCustomTitleView do nothing.
 * The last inflated content view stays reachable through getSubView.
 */
package org.dalrerio.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.dalrerio.R;
import org.dalrerio.widgets.BaseTitleView;

/**
 * 类描述：通用Activity,带Title
 */
public abstract class BaseTitleActivity extends BaseActivity {

    protected Activity mActivity;
    private View mSubView;

    protected BaseTitleView mTitleView;
    private FrameLayout mContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mActivity = this;
        mTitleView = findViewById(R.id.view_title);
        mContainer = findViewById(R.id.container);
    }

    /**
     * set content view layout id
     *
     * @param layoutId int
     */
    protected void setContentLayout(int layoutId) {
        if (mContainer != null) {
            if (layoutId > 0) {
                // Inflated without a parent and kept as the container's only child, replacing what
                // it held. Ids of 0 or below leave both the container and mSubView unchanged.
                mSubView = LayoutInflater.from(this).inflate(layoutId, null);
                mContainer.removeAllViews();
                mContainer.addView(mSubView);
            }
        }
    }

    protected View getSubView() {
        return mSubView;
    }

    protected void setCustomTitleView(int layoutId) {
        if (mTitleView != null) {
            mTitleView.setCustomTitleView(this, layoutId);
        }
    }

    public BaseTitleView getTitleView() {
        return mTitleView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
