// Stand-in for the com.android UI library: the base fragment of every page (layout, injection, HTTP hooks, helpers).
package com.android.app.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.annotation.ViewUtils;
import com.android.app.mode.LoadingMode;
import com.android.app.mode.ToastMode;
import com.android.net.HttpResponse;
import com.android.net.OnHttpListener;

public abstract class BaseFragment extends Fragment implements OnHttpListener {

    private int resumes;
    private View loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setContentLayoutById(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPrepare();
        onHttpRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumes++ > 0) onRelive();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Pages.granted(grantResults)) onRequestPermissionsSucceed(requestCode, permissions, grantResults);
    }

    protected abstract int setContentLayoutById();

    /** Injects the views; subclasses call super first. */
    protected void onPrepare() {
        ViewUtils.inject(this, getView());
    }

    /** Called once after onPrepare. */
    public void onHttpRequest() {
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        dismissLoadingDialog();
    }

    @Override
    public void onHttpFailure(HttpResponse response) {
        dismissLoadingDialog();
        showToast(Pages.error(response));
    }

    /** Called on every resume after the first. */
    public void onRelive() {
    }

    protected int setNavigationBarViewById() {
        return 0;
    }

    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void showToast(String msg) {
        Pages.toast(getActivity(), null, msg);
    }

    public void showToast(ToastMode mode, String msg) {
        Pages.toast(getActivity(), mode, msg);
    }

    /** Dismissed by onHttpSucceed / onHttpFailure. */
    public void showLoadingDialog(LoadingMode mode) {
        loading = Pages.showLoading(getActivity(), loading, mode);
    }

    public void dismissLoadingDialog() {
        Pages.dismiss(loading);
        loading = null;
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    public void checkRunTimePermissions(String[] permissions) {
        checkRunTimePermissions(permissions, 0);
    }

    /** Calls onRequestPermissionsSucceed at once when all are granted, otherwise asks the user. */
    public void checkRunTimePermissions(String[] permissions, int requestCode) {
        if (Pages.granted(getActivity(), permissions)) {
            onRequestPermissionsSucceed(requestCode, permissions, new int[permissions.length]); // all PERMISSION_GRANTED (0)
        } else {
            requestPermissions(permissions, requestCode);
        }
    }

    public boolean isLogin() {
        return Pages.isLogin(getActivity());
    }

    public void setLogin(boolean login) {
        Pages.setLogin(getActivity(), login);
    }
}
