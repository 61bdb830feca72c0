/*
 * Builds a title bar from the ui_title_view layout. It holds a title read from the titleview
 * styled attribute, a back button, a right-hand text and a search icon. A back click closes the
 * hosting Activity unless a registered OnBackCall returns false. Setters change the title and the
 * right-hand text after creation.
 */
package com.prinonia.prinonia.release.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;

/**
 * Description : 标题栏view
 */

public class TitleView extends LinearLayout implements View.OnClickListener {


    private Context mContext;
    private TextView tvTitle;
    private String title;
    private Button btnBack;
    private TextView tvRight;
    private OnBackCall mCallBack;
    private ImageView search;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);


    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.titleview);

        // Index 0 is the first attribute of the titleview styleable. The array is recycled right
        // after this read, so any other attribute must be read before the recycle.
        title = typedArray.getString(0);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ui_title_view, null);
        btnBack = (Button) rootView.findViewById(R.id.btnBack);
        tvTitle = (TextView) rootView.findViewById(R.id.txt_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        search=(ImageView)rootView.findViewById(R.id.search);
        addView(rootView);

        // An empty or missing attribute leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        btnBack.setOnClickListener(this);
        setBackgroundColor(getResources().getColor(R.color.title_my_backgroud));
    }

    @Override
    public void onClick(View v) {
        // The context is cast to Activity, so this bar must sit inside an Activity. With a
        // callback set, the Activity finishes only when onBack returns true; returning false keeps
        // the screen open.
        switch (v.getId()) {
            case R.id.btnBack:
                if (mCallBack != null) {
                    boolean back = mCallBack.onBack();
                    if (back) {
                        ((Activity) TitleView.this.getContext()).finish();
                    }
                    return;
                }
                ((Activity) TitleView.this.getContext()).finish();
                break;
        }
    }

    public void setTitle(int id) {
        if (tvTitle != null) {
            tvTitle.setText(getResources().getString(id));
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void hidenBack() {
        if (btnBack != null) {
            btnBack.setVisibility(GONE);
        }
    }

    public void setRight(String title) {
        if (tvRight != null) {
            tvRight.setText(title);
        }
    }

    public Button getBackBtn() {
        // Falls back to a lookup among this view's children when the field is still unset.
        if (btnBack == null) {
            btnBack = (Button) findViewById(R.id.btnBack);
        }
        return btnBack;
    }

    /** 按钮返回响应回调 */
    public OnBackCall getmCallBack() {
        return mCallBack;
    }

    /** 按钮返回响应回调 */
    public void setmCallBack(OnBackCall mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Returning true lets the back button finish the Activity; returning false keeps it open.
     */
    public interface OnBackCall {
        public boolean onBack();
    }

}
