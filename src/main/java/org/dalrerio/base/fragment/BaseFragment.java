/*
 * Base fragment that writes an XLog debug line for each lifecycle callback, tagged with the
 * concrete subclass name, and gives subclasses a shared loading dialog. The host context is stored
 * in onAttach, and the dialog is built in onCreate from the host activity. showLoadingDialog and
 * dismissLoadingDialog therefore depend on onCreate having run first. Both helpers check isShowing
 * before acting, so repeated calls neither stack the dialog nor dismiss it twice.
 */
package org.dalrerio.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elvishew.xlog.XLog;

import org.dalrerio.widgets.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    /**
     * getClass() runs on the runtime instance, so each subclass logs under its own simple name
     * rather than BaseFragment.
     */
    protected final String TAG = getClass().getSimpleName();
    private LoadingDialog loadingDialog;
    /**
     * Assigned in onAttach and null until the fragment is first attached.
     */
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;

        XLog.d("%s onAttach", TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        XLog.d("%s onCreate", TAG);

        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        XLog.d("%s onActivityCreated", TAG);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        XLog.d("%s onViewCreated", TAG);
    }

    @Override
    public void onStart() {
        super.onStart();

        XLog.d("%s onStart", TAG);
    }

    @Override
    public void onResume() {
        super.onResume();

        XLog.d("%s onResume", TAG);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        XLog.d("%s onHiddenChanged: hidden=%s", TAG, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        XLog.d("%s onPause", TAG);
    }

    @Override
    public void onStop() {
        super.onStop();

        XLog.d("%s onStop", TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        XLog.d("%s onDestroyView", TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        XLog.d("%s onDestroy", TAG);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        XLog.d("%s onDetach", TAG);
    }

    protected void showLoadingDialog() {
        // Guarded by isShowing, so calling this while the dialog is already visible does nothing.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
