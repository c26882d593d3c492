/*
 * Splash screen activity that binds its presenter into the layout, logs a first-run event, and
 * shows or hides an advertisement image depending on what the presenter reports from loading it
 * locally. If the activity is not the root of its task it finishes at once, so an existing task
 * does not get a second splash.
 */
package com.ixnetor.community.ui.biz.splash.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ActivitySplashBinding;
import com.ixnetor.community.helper.LogRecorderHelper;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.ui.biz.splash.contract.SplashContract;
import com.ixnetor.community.ui.biz.splash.model.SplashModel;
import com.ixnetor.community.ui.biz.splash.presenter.SplashPresenter;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashModel, SplashPresenter>
        implements SplashContract.View {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断是否是从Luncher到入口Activity
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initPresenter() {
        binding.setPresenter(presenter);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // The event is logged only when SettingManager reports a first run.
        if (SettingManager.getInstance().isFirstRun()) {
            LogUtils.i("isFirstRun!!!");
            LogRecorderHelper.getInstance().logNormal(this, null);
        }
    }

    @Override
    public void loadLocalAdPicSuccess(Bitmap bitmap) {
        binding.yivAdvertise.setVisibility(View.VISIBLE);
        binding.yivAdvertise.setImageBitmap(bitmap);
    }

    @Override
    public void loadLocalAdPicFailed(String msg) {
        // INVISIBLE rather than GONE keeps the image's space in the layout, so the splash does not
        // shift when no ad is available.
        binding.yivAdvertise.setVisibility(View.INVISIBLE);
        LogUtils.e(msg + " SplashActivity");
    }

}
