/*
 * Base screen that sets the subclass layout and makes the status bar translucent from KitKat on.
 * It then registers itself with the application and AppContext, and calls initData, initView and
 * initSetLiseter in that order.
 */
package com.torsatix.nmtx.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.prinonia.util.AppContext;
import com.torsatix.nmtx.app.NmtxApp;

public abstract class BaseActivity extends FragmentActivity {

    protected BaseActivity base;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResID());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        base = this;
        NmtxApp.getNmtxAppInstance().addActivity(this);
        AppContext.getmIntence().setmActivity(this);

        System.out.print("----------------");

        // The layout is already set, so all three hooks can look up views.
        initData();
        initView();
        initSetLiseter();
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract int setLayoutResID();

    protected abstract void initSetLiseter();

}
