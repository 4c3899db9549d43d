/*
 * Base screen whose onCreate sets the layout from getLayoutId, binds the ButterKnife views and
 * then calls initView with null as presenter. It keeps one progress dialog, created on the first
 * show and reused after that. Permission results are forwarded to LocationUtils, so a location
 * request made from any screen is answered.
 */
package com.pribevan.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pribevan.mvp.location.LocationUtils;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.widget.CustomProgressDialog;

import butterknife.ButterKnife;

/** Base of the app's screens: sets the layout, binds its views, then hands over to initView. */
public abstract class BaseActivity extends AppCompatActivity {

    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is set.
        ButterKnife.bind(this);
        initView(null);
    }

    public abstract int getLayoutId();

    public abstract void initView(IBasePresenter presenter);

    public void showProgressDialog(String text) {
        // The result is kept, so a dialog made on the first call is reused by later calls and by
        // disMissProgress.
        progressDialog = ProgressDialogUtils.showProgressDialog(this, progressDialog, text, true);
    }

    public void disMissProgress() {
        ProgressDialogUtils.disProgressDialog(progressDialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationUtils.onRequestPermissionsResult(requestCode, permissions, grantResults); // acts on code 101
    }
}
