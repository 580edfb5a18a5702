/*
 * Binds the eight tiles of an AccountActivity. Each found view gets the same debouncing listener,
 * which forwards to the activity's onClick, and unbind removes those listeners and drops the views
 * and the target.
 */
package org.dalrerio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dalrerio.R;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  private static final int[] CLICK_IDS = {R.id.view1, R.id.view2, R.id.view3, R.id.view4,
      R.id.view5, R.id.view6, R.id.view7, R.id.view8};

  protected T target;

  /**
   * Holds each found view at the same index as its id, so unbind can clear each one.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public AccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(onClick);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }

    this.target = null;
  }
}
