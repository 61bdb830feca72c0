/*
 * Base screen that wraps each subclass layout inside a shared title-bar frame. It offers setters
 * that switch title-bar parts between text and image, and forwards title-bar clicks to optional
 * callbacks. onCreate builds the frame through the overridden setContentView before calling
 * initData, initView and setOnListene, so the title-bar fields are ready in all three. It also
 * checks server JSON replies for session status; on failure it clears the stored login data and
 * shows a dialog that exits to login. A single progress dialog is created once and reused.
 */
package com.torsatix.nmtx.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.cydeno.app.R;
import com.prinonia.prinonia.commons.widget.ProgressLoadDialog;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.myinterface.OnTitleRightImgOkCallBack;
import com.torsatix.nmtx.myinterface.OnTitleRightTextOkCallBack;
import com.torsatix.nmtx.utils.NmtxUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivityJump  extends FragmentActivity implements OnClickListener {
    protected ImageView iv_base_jump_back;
    protected ImageView iv_base_jump_img;
    protected LinearLayout ll_base_jump_back;
    protected LinearLayout ll_base_renZheng_back;
    protected LinearLayout ll_base_jump_leftText;
    protected LinearLayout ll_base_jump_rightText;
    protected LinearLayout ll_base_jump_img;
    protected TextView tv_base_jump_leftText;
    protected TextView tv_base_jump_titleText;
    protected TextView tv_base_jump_rightText;

    protected BaseActivityJump baseActivityJump;
    protected View view;
    private boolean isTag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        baseActivityJump = this;
        NmtxApp.getNmtxAppInstance().addActivity(baseActivityJump);
        // baseActivityJump must be set first, because the overridden setContentView uses it as the
        // inflation context.
        setContentView(setLayoutResID());
        initData();
        initView();
        setOnListene();
    }


    /**
     * 绑定资源id
     */
    protected abstract int setLayoutResID();

    /**
     * 绑定组件id
     */
    protected abstract void initView();

    /**
     * 绑定数据
     */
    protected abstract void initData();

    /**
     * 事件监听
     */
    protected abstract void setOnListene();



    /**
     * Inflates the shared frame and attaches the given layout into its bottom container. It then
     * installs the frame as content, binds the title-bar views and attaches their click listeners.
     * Calling this again repeats all of that with new view instances.
     */
    @Override
    public void setContentView(int layoutResID) {

        this.view = View.inflate(baseActivityJump, R.layout.activity_base_activity_jump, null);
        FrameLayout fl_base_bottom = (FrameLayout) view.findViewById(R.id.fl_base_jump_bottom);
        getLayoutInflater().inflate(layoutResID, fl_base_bottom, true);
        super.setContentView(view);
        iv_base_jump_img = (ImageView) findViewById(R.id.iv_base_jump_img);
        ll_base_jump_back = (LinearLayout) findViewById(R.id.ll_base_jump_back);
        ll_base_renZheng_back = (LinearLayout) findViewById(R.id.ll_base_renZheng_back);
        ll_base_jump_leftText = (LinearLayout) findViewById(R.id.ll_base_jump_leftText);
        ll_base_jump_rightText = (LinearLayout) findViewById(R.id.ll_base_jump_rightText);
        ll_base_jump_img = (LinearLayout) findViewById(R.id.ll_base_jump_img);
        tv_base_jump_leftText = (TextView) findViewById(R.id.tv_base_jump_leftText);
        tv_base_jump_titleText = (TextView) findViewById(R.id.tv_base_jump_titleText);
        tv_base_jump_rightText = (TextView) findViewById(R.id.tv_base_jump_rightText);
        // The back area closes the screen; the id switch only ever sees this same view.
        ll_base_jump_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_base_jump_back:
                        finish();
                        break;
                }

            }
        });

        // Each remaining area runs its callback only if one has been set; with none set, a click
        // does nothing.
        ll_base_jump_rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleRightTextOkCallBack != null) {
                    onTitleRightTextOkCallBack.onTitleRightTextOkCallBack();
                }
            }
        });
        ll_base_jump_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleRightImgOkCallBack != null) {
                    onTitleRightImgOkCallBack.onTitleRightImgOkCallBack();
                }
            }
        });
        ll_base_renZheng_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleLeftImgOkCallBack != null) {
                    onTitleLeftImgOkCallBack.onTitleLeftImgOkCallBack();
                }
            }
        });
        ll_base_jump_leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleLeftTextFinishCallBack != null) {
                    onTitleLeftTextFinishCallBack.onTitleLeftTextFinishCallBack();
                }
            }
        });
    }

    /**
     * These fields are public, so they can be assigned directly as well as through the setters
     * below.
     */
    public OnTitleLeftImgOkCallBack onTitleLeftImgOkCallBack;
    public OnTitleLeftTextFinishCallBack onTitleLeftTextFinishCallBack;

    public OnTitleRightImgOkCallBack onTitleRightImgOkCallBack;
    public OnTitleRightTextOkCallBack onTitleRightTextOkCallBack;

    public interface OnTitleLeftImgOkCallBack {
        public abstract void onTitleLeftImgOkCallBack();
    }

    public interface OnTitleLeftTextFinishCallBack {
        public abstract void onTitleLeftTextFinishCallBack();
    }

    public void setOnTitleLeftImgOkCallBack(OnTitleLeftImgOkCallBack onTitleLeftImgOkCallBack) {
        this.onTitleLeftImgOkCallBack = onTitleLeftImgOkCallBack;
    }

    public void setOnTitleLeftTextFinishCallBack(OnTitleLeftTextFinishCallBack onTitleLeftTextFinishCallBack) {
        this.onTitleLeftTextFinishCallBack = onTitleLeftTextFinishCallBack;
    }

    public void setOnTitleRightImgOkCallBack(OnTitleRightImgOkCallBack onTitleRightImgOkCallBack) {
        this.onTitleRightImgOkCallBack = onTitleRightImgOkCallBack;
    }

    public void setOnTitleRightTextOkCallBack(OnTitleRightTextOkCallBack onTitleRightTextOkCallBack) {
        this.onTitleRightTextOkCallBack = onTitleRightTextOkCallBack;
    }
    /**
     * 设置中间的值
     *
     */
    protected void setTitleCenterText(String titleName) {
        tv_base_jump_titleText.setText(titleName);
    }

    /**
     * 设置左边的文字值
     */
    protected void setTitleLeftText(String text) {
        // Showing left text hides the default back area, so back-to-close is no longer offered.
        tv_base_jump_leftText.setVisibility(View.VISIBLE);
        ll_base_jump_leftText.setVisibility(View.VISIBLE);
        ll_base_jump_back.setVisibility(View.GONE);
        tv_base_jump_leftText.setText(text);

    }

    /**
     * 设置左边的图片值
     */
    protected void setTitleLeftImg(boolean isImg) {
        // Passing false changes nothing; it does not bring the back area back.
        if (isImg) {
            ll_base_renZheng_back.setVisibility(View.VISIBLE);
            ll_base_jump_back.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边的文字值 和右边的图片值
     *
     * @param text
     * @param isText
     * @param isImg
     */
    protected void setTitleRightText(String text, boolean isText, boolean isImg) {
        // If both flags are true, the image branch runs last and hides the text, so the image is
        // shown. If both are false, nothing changes.
        if (isText) {
            tv_base_jump_rightText.setVisibility(View.VISIBLE);
            ll_base_jump_rightText.setVisibility(View.VISIBLE);
            ll_base_jump_img.setVisibility(View.GONE);
            tv_base_jump_rightText.setText(text);
        }
        if (isImg) {
            iv_base_jump_img.setVisibility(View.VISIBLE);
            ll_base_jump_img.setVisibility(View.VISIBLE);
            ll_base_jump_rightText.setVisibility(View.GONE);
            tv_base_jump_rightText.setVisibility(View.GONE);
        }
    }

    /**
     * 是否登录判断跳转
     *
     */
    protected void isIntentLogin(Class activity) {
        // Opens the given screen when logged in; otherwise it opens the login screen instead.
        if (NmtxUtils.isLogin()) {
            startActivity(new Intent(baseActivityJump, activity));
        } else {
            startActivity(new Intent(baseActivityJump, LoginActivity.class));
        }
    }

    /**
     * Returns true only when Success is not -3, -4, -5 or 0 and the user is logged in. For
     * example, {"Success":"1"} while logged in gives true, while {"Success":"0","Message":"x"}
     * shows a toast and gives false. A missing Success field reads as an empty string and falls
     * through to the login check. Text that is not a JSON object throws JSONException.
     */
    protected boolean isSuccess(String json) throws JSONException {
        boolean result = false;
        JSONObject obj = new JSONObject(json);
        String success = obj.optString("Success");
        // Codes -3, -4 and -5 clear the stored user and token before showing the dialog, and the
        // result stays false.
        if (TextUtils.equals(success, "-4") || TextUtils.equals(success, "-3") || TextUtils.equals(success, "-5")) {
            System.out.println("------------token不存在（超过30分钟时效）:" + success);
            //清空本地数据
            NmtxApp.getNmtxAppInstance().setUserInfo(null);
            NmtxApp.getNmtxAppInstance().DeleToken();
            //弹出对话框
            System.out.println("--------------接口-3，-4，-5状态弹出的对话框");
            showDailog();
        } else if (TextUtils.equals(success, "0")) {
            String Message = obj.optString("Message");
            System.out.println("--------Message------" + Message);
            NmtxUtils.showToast(baseActivityJump, Message);
        } else if (NmtxUtils.isLogin()) {
            result = NmtxUtils.isLogin();
        } else {
            System.out.println("---------------Token为空弹出的对话框！");
            showDailog();
        }
        return result;

    }

    private void showDailog() {
        // The single button finishes this screen, clears the user data and token, and calls
        // exitApp. It then opens login with the HX_xiaxian extra set.
        new AlertView("消息", "登录超时或存在异常，请重新登录", null, null, new String[]{"确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                finish();
                NmtxApp.getNmtxAppInstance().setUserInfo(null);
                NmtxApp.getNmtxAppInstance().DeleToken();
                NmtxApp.getNmtxAppInstance().exitApp();
                Intent intent = new Intent(baseActivityJump, LoginActivity.class);
                intent.putExtra("HX_xiaxian", "xian");
                startActivity(intent);
            }
        }).show();
    }

    /**
     * Created on first show and reused afterwards.
     */
    protected ProgressLoadDialog progressDialog;

    protected void showProgress() {
        showProgress("");
    }

    protected void showProgress(String message) {
        showProgress(message, true);
    }

    /**
     * The dialog is shown first, then its outside-touch setting and message are updated. The
     * shorter overloads pass an empty message and allow cancelling by an outside touch.
     */
    protected void showProgress(String message, boolean isCancle) {
        if (progressDialog == null) {
            progressDialog = new ProgressLoadDialog(this);

        }
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(isCancle);
        progressDialog.updateMessage(message);
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden.
     */
    protected void dimssProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
