/*
 * A title bar that inflates a layout with a back button, a title and a right-hand text and adds it
 * as its only child. The first title comes from index 0 of the titleview styleable. Pressing back
 * finishes the hosting Activity unless a registered OnBackCall returns true. The setters work only
 * after construction, because initView fills the child fields.
 */
package com.prinonia.prinonia.message.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;

public class TitleView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private TextView tvTitle;
    private TextView tvRight;
    private String title;
    private Button btnBack;

    private OnBackCall mCallBack;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        // -1 is passed as defStyle, so no default style is applied beyond the attributes given.
        this(context, attrs, -1);
    }

    @SuppressLint("NewApi")
    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.titleview);
        // This is null when the attribute is unset; the isEmpty check in initView then keeps the
        // layout's own title text.
        title = array.getString(0);
        array.recycle();
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and attached by addView below, so it becomes a
        // child of this LinearLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ui_title_view, null);
        btnBack = (Button) view.findViewById(R.id.btnBack);
        tvTitle = (TextView) view.findViewById(R.id.txt_title);
        tvRight = (TextView) view.findViewById(R.id.tv_right);

        addView(view);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        btnBack.setOnClickListener(this);
        setBackgroundColor(getResources().getColor(R.color.title_my_backgroud));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnBack:
            // A callback that returns true has handled the press and keeps the screen open; false,
            // or no callback, finishes. The cast requires this view's Context to be an Activity.
            if (mCallBack != null) {
                if (!mCallBack.onBack()) {
                    ((Activity) getContext()).finish();
                }
            } else {
                ((Activity) getContext()).finish();
            }
            break;
        default:
            break;
        }
    }

    public void setTitle(int resId) {
        if (tvTitle != null) {
            tvTitle.setText(getResources().getString(resId));
        }
    }

    public void setTitle(String str) {
        if (tvTitle != null) {
            tvTitle.setText(str);
        }
    }

    public void hidenBack() {
        if (btnBack != null) {
            btnBack.setVisibility(View.GONE);
        }
    }

    public void setRight(String right) {
        if (tvRight != null) {
            tvRight.setText(right);
        }
    }

    public Button getBackBtn() {
        if (btnBack == null) {
            btnBack = (Button) findViewById(R.id.btnBack);
        }
        return btnBack;
    }

    public OnBackCall getmCallBack() {
        return mCallBack;
    }

    public void setmCallBack(OnBackCall mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Return true to consume the back press and keep the Activity open.
     */
    public interface OnBackCall {
        boolean onBack();
    }
}
