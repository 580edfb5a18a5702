/*
 * Wires a MainActivity to its layout. It fills the activity's five view fields, gives three views
 * one shared debouncing listener that calls the activity's onClick, and keeps those three views so
 * unbind can detach the listener. Unbind must run once; it nulls the fields, the listeners and the
 * target.
 */
package org.dalrerio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dalrerio.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewBtnConnect;

  private View viewBtnSearch;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'mConnectView' and method 'onClick'");
    // castView checks that the found view is a Button before it goes into the field; the same view
    // is kept for unbinding.
    target.mConnectView = Utils.castView(view, R.id.btn_connect, "field 'mConnectView'", Button.class);
    viewBtnConnect = view;
    view.setOnClickListener(onClick);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mNameEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdEt'", EditText.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.btn_search, "field 'mSearchBtn'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(onClick);
    // The back arrow gets only the listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(onClick);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first, so the activity no longer holds views once the binding is gone.
    target.mConnectView = null;
    target.mNameEt = null;
    target.mPwdEt = null;
    target.mStatusView = null;
    target.mSearchBtn = null;

    viewBtnConnect.setOnClickListener(null);
    viewBtnConnect = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
