/*
 * Fills LoadingDialog's text, container and progress fields from views found by id in the given
 * source, and nulls them in unbind. A missing view makes construction fail, and a second unbind
 * throws because the first call clears the target.
 */
package org.dalrerio.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dalrerio.R;

public class LoadingDialog_ViewBinding<T extends LoadingDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LoadingDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.common_dialog_loading_textview, "field 'textView'", TextView.class);
    // dialogView is fetched as a plain View, so unlike the other two fields its type is not
    // checked.
    target.dialogView = Utils.findRequiredView(source, R.id.common_dialog_loading_relativelayout, "field 'dialogView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.common_dialog_loading_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.dialogView = null;
    target.progressBar = null;

    // Clearing the target is what makes a repeated unbind throw the exception above.
    this.target = null;
  }
}
