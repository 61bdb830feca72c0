/*
 * Shows an order's unit price, quantity and total in a dialog four fifths of the screen wide, e.g.
 * 864 px on a 1080 px screen. Its commit button calls the supplied callback and then closes the
 * dialog.
 */
package com.prinonia.prinonia.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.dialog.base.IDialog;
import com.prinonia.prinonia.home.entity.OrderBean;
import com.prinonia.util.DisplayUtil;

/**
 * 成交价格和总价
 * 
 */
public class BankAccountDialog extends IDialog {
	private TextView tv_price;
	private TextView tv_buy_num;
	private TextView tv_count;
	private Button tv_commit;
	private BankAccountCallback bankAccountCallback;

	/**
	 * The context must be an Activity, because it is cast to one to read the screen size.
	 */
	public BankAccountDialog(Context context,
			BankAccountCallback bankAccountCallback) {
		super(context, R.style.mydialog);
		this.bankAccountCallback = bankAccountCallback;
		initInner();
		this.setWidth(4 * DisplayUtil.getScreenSize((Activity) context)[0] / 5);
	}

	private void initInner() {
		setInnerView(R.layout.dialog_bank_information);
	}

	/**
	 * 更新价格、数量和总价
	 * 
	 * @param orderBean
	 */
	public void updateData(OrderBean orderBean) {
		// The text views are set only after initView has bound them. Calling earlier leaves them
		// blank and throws nothing; a null orderBean also changes nothing.
		if (orderBean != null) {
			if (tv_price != null) {
				tv_price.setText(orderBean.getPrice() + "元/斤");
			}
			if (tv_buy_num != null) {
				tv_buy_num.setText(orderBean.getBuyNumber() + "吨");
			}
			if (tv_count != null) {
				tv_count.setText(orderBean.getBuyMoney() + "元");
			}
		}
	}

	@Override
	public void initView(View rootView) {
		tv_commit = (Button) rootView.findViewById(R.id.tv_commit);
		tv_price = (TextView) rootView.findViewById(R.id.tv_price);
		tv_count = (TextView) rootView.findViewById(R.id.tv_count);
		tv_buy_num = (TextView) rootView.findViewById(R.id.tv_buy_num);
		tv_commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback may be null; the dialog is dismissed after submit either way.
				if (bankAccountCallback != null) {
					bankAccountCallback.submit();
				}
				dismiss();
			}
		});
	}
	
	public interface BankAccountCallback{
		void submit();
	}
}
