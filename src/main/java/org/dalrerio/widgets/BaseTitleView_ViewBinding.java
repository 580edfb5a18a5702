/*
 * Connects BaseTitleView's four annotated fields to views found by id in a given source tree, and
 * clears them again on unbind. The constructor performs the lookups and fails if an id is missing
 * or holds the wrong view type. unbind nulls the fields and drops the target, so a second unbind
 * throws.
 */
package org.dalrerio.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dalrerio.R;

public class BaseTitleView_ViewBinding<T extends BaseTitleView> implements Unbinder {
    protected T target;

    @UiThread
    public BaseTitleView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup uses the id declared on the matching field; the quoted field name appears in
        // the error raised when that view is missing.
        target.mLeftTV = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mLeftTV'", TextView.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mRightTV = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTV'", TextView.class);
        target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.view_title_container,
                "field 'mTitleContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mLeftTV = null;
        target.mTitleTV = null;
        target.mRightTV = null;
        target.mTitleContainer = null;

        // Dropping the target is what makes any later unbind hit the exception above.
        this.target = null;
    }
}
