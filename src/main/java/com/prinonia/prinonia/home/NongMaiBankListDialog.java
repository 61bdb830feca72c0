/*
 * Shows a full-width bank picker dialog built on a WheelView, remembers the bank the wheel last
 * stopped on, and hands it to a callback when the user confirms. The constructor sizes the window
 * and sets the layout, initView wires the listeners and loads the list, and showFromBottom or
 * showFromTop positions, animates and displays it. Setters return the dialog so calls can be
 * chained.
 */
package com.prinonia.prinonia.home;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.dialog.base.IDialog;
import com.prinonia.prinonia.commons.widget.WheelView;
import com.prinonia.prinonia.commons.widget.WheelViewBean;
import com.prinonia.prinonia.home.entity.BankListInfo;
import com.prinonia.util.DisplayUtil;

import java.util.List;

public class NongMaiBankListDialog<T extends WheelViewBean> extends IDialog implements DialogInterface.OnDismissListener {
    private OnSelectBankNameCallback mCallback;
    private WheelView wheelName;
    private TextView tvCancle;
    private TextView tvSure;
    /**
     * Current selection: it starts as the first list entry and is replaced at the end of each
     * scroll, and it is what the confirm button delivers.
     */
    private BankListInfo bankInfo;
    private List<BankListInfo> bankListInfos;

    public NongMaiBankListDialog(Context context, List<BankListInfo> bankListInfos) {
        super(context, R.style.mydialog);
        this.bankListInfos=bankListInfos;
        // Width is the first value from DisplayUtil.getScreenSize(), and height wraps the content;
        // these are applied before the inner layout is set.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width =(DisplayUtil.getScreenSize())[0];
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
        setInnerView(R.layout.dialog_select_banklist);//设置对话框的内容布局
    }

    @Override
    public void initView(final View rootView) {
        wheelName = (WheelView) rootView.findViewById(R.id.wheelName);
        tvCancle = (TextView) rootView.findViewById(R.id.tvClear);
        tvSure = (TextView) rootView.findViewById(R.id.tvSure);
        setListeners();
        initData();
    }

    private void initData() {
        wheelName.setData(bankListInfos);
        // The wheel's default index 0 and the get(0) below both need a non-empty list; with an
        // empty list get(0) throws IndexOutOfBoundsException.
        wheelName.setDefault(0);
        bankInfo=bankListInfos.get(0);
    }

    private void setListeners() {
        wheelName.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, WheelViewBean text) {//滚动选择。。。
            }

            @Override
            public void endSelect(int id, WheelViewBean text) {//选择结束（可监听）。
                // The cast holds because the wheel's data is bankListInfos, so every item is a
                // BankListInfo.
                bankInfo= (BankListInfo) text;
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, confirm does nothing and the dialog stays open.
                if( null!=mCallback){
                    mCallback.callbank(bankInfo);
                    dismiss();
                }
            }
        });
    }

    public NongMaiBankListDialog<T> setmCallback(OnSelectBankNameCallback mCallback) {
        this.mCallback = mCallback;
        return this;
    }

    public NongMaiBankListDialog<T> showFromBottom() {
        // Gravity and animation are set before show() so that this display uses them.
        setShowGravity(Gravity.BOTTOM);//底部显示
        super.setAnimation(R.style.bottom_show_animation);//从底部往上弹出的动画
        super.show();
        return this;
    }

    public NongMaiBankListDialog<T> showFromTop() {
        setShowGravity(Gravity.TOP);
        super.setAnimation(R.style.top_show_animation);
        super.show();
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
    //回调接口
    public interface OnSelectBankNameCallback {
        void callbank(BankListInfo bank);
    }
}
