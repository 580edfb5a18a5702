/*
 * Builds its whole content in the constructor; the one-argument constructor passes a null text.
 */
package org.dalrerio.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.dalrerio.R;

/**
 * A progress bar with a text: the given one, else the loading text.
 */
public class LoadingDialog extends Dialog {

    @BindView(R.id.common_dialog_loading_textview)
    TextView textView;
    @BindView(R.id.common_dialog_loading_relativelayout)
    View dialogView;
    @BindView(R.id.common_dialog_loading_progressbar)
    ProgressBar progressBar;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String text) {
        super(context);
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // Binding needs the content view set, since the annotated fields are looked up in it.
        ButterKnife.bind(this);
        // A null or empty text falls back to the R.string.loading resource.
        textView.setText(TextUtils.isEmpty(text) ? context.getString(R.string.loading) : text);
    }
}
