/*
 * Reusable title bar that inflates a layout holding a left text, a centre title, a right text and
 * a container, binds them with ButterKnife, and adds the inflated tree as a child. Callers set it
 * up through chained setters, each returning the view itself. These set text from strings or
 * string resources, icons, click listeners and the background. They can also replace the
 * container's contents with a custom layout.
 */
package org.dalrerio.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.dalrerio.App;
import org.dalrerio.R;

public class BaseTitleView extends LinearLayout {

    private static final String TAG = BaseTitleView.class.getSimpleName();
    /**
     * Protected, so subclasses overriding initView can reach the inflated root.
     */
    protected View view;

    @BindView(R.id.tv_left)
    TextView mLeftTV;

    @BindView(R.id.tv_title)
    TextView mTitleTV;

    @BindView(R.id.tv_right)
    TextView mRightTV;


    @BindView(R.id.view_title_container)
    RelativeLayout mTitleContainer;


    public BaseTitleView(Context context) {
        super(context);
        initView(context);
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        // Inflated without a parent, so the layout's own root params are ignored; the full-width,
        // wrap-height params built below apply when it is added.
        view = LayoutInflater.from(context).inflate(R.layout.base_title, null);
        // Binding must finish before any setter is used, since the setters dereference the bound
        // fields directly.
        ButterKnife.bind(this, view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT); //创建RelativeLayout的布局参数
        addView(view, params);
    }


    public void setCustomTitleView(Context context, int layoutId) {

        // Does nothing when the container is unbound or the id is not positive, so passing 0
        // leaves the current title contents in place.
        if (mTitleContainer != null && layoutId > 0) {
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            // Earlier contents, including any previous custom view, are removed so the container
            // holds only the new layout.
            mTitleContainer.removeAllViews();
            mTitleContainer.addView(view);
        }

    }


    public BaseTitleView setLeftText(String leftTxt) {
        mLeftTV.setText(leftTxt);
        return this;
    }

    public BaseTitleView setTitleText(String titleTxt) {
        mTitleTV.setText(titleTxt);
        return this;
    }


    public BaseTitleView setTitleText(int titleTxt) {
        // The int overloads resolve string resource ids through the application instance, not this
        // view's own context.
        mTitleTV.setText(App.getInstance().getString(titleTxt));
        return this;
    }

    public BaseTitleView setRightText(String rightTxt) {
        mRightTV.setText(rightTxt);
        return this;
    }

    public BaseTitleView setRightText(int rightTxt) {
        mRightTV.setText(App.getInstance().getString(rightTxt));
        return this;
    }

    public BaseTitleView setLeftImage(int resource) {
        // Places the icon on the start side of the left text; passing 0 shows no icon there.
        mLeftTV.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
        return this;
    }

    public BaseTitleView setRightImage(int resource) {
        // Places the icon on the end side of the right text; 0 shows no icon there.
        mRightTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, resource, 0);
        return this;
    }

    public BaseTitleView setOnLeftClickListener(OnClickListener listener) {
        mLeftTV.setOnClickListener(listener);
        return this;
    }

    public BaseTitleView setOnRightClickListener(OnClickListener listener) {
        mRightTV.setOnClickListener(listener);
        return this;
    }

    public BaseTitleView setTitleBackgroundColor(int color) {
        // The argument is looked up as a drawable resource id, and the result becomes the
        // container's background.
        Drawable drawable = getResources().getDrawable(color);
        mTitleContainer.setBackgroundDrawable(drawable);
        return this;
    }
}
