// Stand-in for the com.android UI library: the base activity of every page (layout, injection, HTTP hooks, helpers).
package com.android.app.page;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.annotation.ViewUtils;
import com.android.app.manager.ActivityManager;
import com.android.app.mode.LoadingMode;
import com.android.app.mode.ToastMode;
import com.android.image.ImageSelector;
import com.android.net.HttpResponse;
import com.android.net.OnHttpListener;
import com.android.utils.DataStorage;

import org.json.JSONObject;

import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements OnHttpListener {

    private int resumes;
    private View loading;
    private BaseFragment currentFragment;
    private ImageSelector imageSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentLayoutById());
        ActivityManager.getInstance().addActivity(this);
        onPrepare();
        onHttpRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumes++ > 0) onRelive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imageSelector != null) imageSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode >> 16 != 0) return; // a fragment's request, routed to it by FragmentActivity
        if (Pages.granted(grantResults)) onRequestPermissionsSucceed(requestCode, permissions, grantResults);
        else onRequestPermissionsFailed(requestCode, permissions, grantResults);
    }

    protected abstract int setContentLayoutById();

    /** Injects the views; subclasses call super first. */
    protected void onPrepare() {
        ViewUtils.inject(this);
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
    protected void onRelive() {
    }

    /** The container of addFragment. */
    protected int setFragmentContainerViewById() {
        return 0;
    }

    protected int setNavigationBarViewById() {
        return 0;
    }

    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onRequestPermissionsFailed(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onImageSelectSucceed(Uri uri) {
    }

    /** Colors the status bar, with dark icons on white. */
    protected void setStatusBarColor(int colorResId) {
        int color = ContextCompat.getColor(this, colorResId);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(color == Color.WHITE ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }

    public void showToast(String msg) {
        Pages.toast(this, null, msg);
    }

    public void showToast(ToastMode mode, String msg) {
        Pages.toast(this, mode, msg);
    }

    /** Dismissed by onHttpSucceed / onHttpFailure. */
    public void showLoadingDialog(LoadingMode mode) {
        loading = Pages.showLoading(this, loading, mode);
    }

    public void dismissLoadingDialog() {
        Pages.dismiss(loading);
        loading = null;
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    public void checkRunTimePermissions(String[] permissions) {
        checkRunTimePermissions(permissions, 0);
    }

    /** Calls onRequestPermissionsSucceed at once when all are granted, otherwise asks the user. */
    public void checkRunTimePermissions(String[] permissions, int requestCode) {
        if (Pages.granted(this, permissions)) {
            onRequestPermissionsSucceed(requestCode, permissions, new int[permissions.length]); // all PERMISSION_GRANTED (0)
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    /** Shows the camera / album chooser; the picture arrives in onImageSelectSucceed. */
    public void showImageSelector(ImageSelector.Builder builder) {
        imageSelector = builder.listener(this::onImageSelectSucceed).build();
        imageSelector.show();
    }

    /** Shows the fragment of this class in setFragmentContainerViewById(), adding it once, and hides the others there. */
    protected void addFragment(Class<?> fragmentClass, Object data) {
        int container = setFragmentContainerViewById();
        FragmentManager fm = getSupportFragmentManager();
        String tag = fragmentClass.getName();
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tag);
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f != fragment && f.getId() == container) ft.hide(f);
        }
        if (fragment == null) {
            fragment = (BaseFragment) Fragment.instantiate(this, tag, data instanceof Bundle ? (Bundle) data : null);
            ft.add(container, fragment, tag);
        } else {
            ft.show(fragment);
        }
        ft.commitNow();
        currentFragment = fragment;
    }

    protected BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public boolean isLogin() {
        return Pages.isLogin(this);
    }

    public void setLogin(boolean login) {
        Pages.setLogin(this, login);
    }

    /** Kept as a JSON object under "user_info". */
    public void setUserInfo(Map<String, String> info) {
        DataStorage.with(this).put("user_info", new JSONObject(info).toString());
    }
}
