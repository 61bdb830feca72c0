/*
 * Shows the activity_selling_goods layout and sets up the status-bar spacer view. It adds no
 * views, listeners or data handling of its own, and logs when the base class asks for its layout.
 */
package com.prinonia.prinonia.home;

import android.util.Log;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;

public class SellingGoodsActivity extends NongmaiBaseActivity {

    @Override
    protected int setLayoutResID() {
        Log.e("hhz05","setLayoutResID");
        return R.layout.activity_selling_goods;
    }

    @Override
    protected void initData() {
        statusHeigh = findViewById(R.id.statusHeigh);
        setStatusVisibile(statusHeigh);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initSetLiseter() {

    }

    @Override
    public void onHandCommand(int cmdId, Object data) {
        super.onHandCommand(cmdId, data);
    }

}
