/*
 * Shows a full-width dialog with four wheels for picking a start month and ten-day period (上, 中 or
 * 下旬) and an end month and period. Wheel listeners copy each selection into fields, and the
 * confirm button checks that the end is not before the start. If so, it hands both ends to
 * OnDateSelectedCallback in two shapes and dismisses. Builder keeps the latest dialog in a static
 * field, dismissing any that is still showing, and update acts only while that dialog is showing.
 * Dismissal clears the inherited context.
 */
package com.prinonia.prinonia.commons.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.dialog.base.IDialog;
import com.prinonia.prinonia.commons.entity.MydateBean;
import com.prinonia.util.DisplayUtil;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按月份和旬选择起止日期
 */
public class DateSelectedDialog<T extends WheelViewBean> extends IDialog implements DialogInterface.OnDismissListener{

	/**
	 * Wheels 1 and 2 pick the start month and period, and wheels 3 and 4 pick the end month and
	 * period.
	 */
	private WheelView wheelView1,wheelView2,wheelView3,wheelView4;
	private TextView tvCancle,tvSure;
	
	
	
	/**
	 * Months are held 1-based and periods as ids 0 to 2. All start at 0, so confirming untouched
	 * compares 0 with 0, passes, and returns 1月 and 上旬 for both ends.
	 */
	private int startmonth;
	private int endmonth;
	private int startId;
	private String resultstartMonth = "1月";
	private String resultendMonth = "1月";
	private String startdate = "上旬";
	private String endDate = "上旬";
	private int endId;
	/**
	 * The last dialog built by Builder, and update checks this one, not the current instance.
	 */
	private static DateSelectedDialog dialog;
	
	 
	
	/**
	 * Width is set to the first value of DisplayUtil.getScreenSize(), and height wraps content.
	 */
	public DateSelectedDialog(final Context context) {
		super(context,R.style.mydialog);
		WindowManager.LayoutParams params = super.getWindow().getAttributes();
		params.width = DisplayUtil.getScreenSize()[0];
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		super.getWindow().setAttributes(params);
		setInnerView(R.layout.dialog_select_time);
	}

	
	@Override
	public void initView(View rootView) {
		wheelView1= (WheelView) rootView.findViewById(R.id.wheelView1);
		wheelView2= (WheelView) rootView.findViewById(R.id.wheelView2);
		wheelView3= (WheelView) rootView.findViewById(R.id.wheelView3);
		wheelView4= (WheelView) rootView.findViewById(R.id.wheelView4);
		tvCancle = (TextView) rootView.findViewById(R.id.tvClear);
		tvSure = (TextView) rootView.findViewById(R.id.tvSure);
		
		initData();
		setListeners();
	}
	
	/**
	 * The month list has ids 0 to 11 and numbers 1 to 12 with text 月, and the period list has ids
	 * 0 to 2. The start and end wheels share the same list and begin at index 0.
	 */
	private void initData(){
		List<MydateBean> wheel1 = new ArrayList<MydateBean>();
		for(int i=0;i<12;i++){
			MydateBean item = new MydateBean();
			item.setId(i);
			item.setYear(new StringBuilder(String.valueOf(i + 1)).toString());
			item.setText("月");
			wheel1.add(item);
		}
		
		wheelView1.setData(wheel1);
		wheelView3.setData(wheel1);
		wheelView1.setDefault(0);
		wheelView3.setDefault(0);
		
		
		List<MydateBean> wheel2 = new ArrayList<MydateBean>();
		for(int i=0;i<3;i++){
			MydateBean item = new MydateBean();
			item.setId(i);
			if(i==0){
				item.setYear("上");
			}else if(i==1){
				item.setYear("中");
			}else if(i==2){
				item.setYear("下");
			}
			item.setText("旬");
			wheel2.add(item);
		}
		wheelView2.setData(wheel2);
		wheelView2.setDefault(0);
		
		wheelView4.setData(wheel2);
		wheelView4.setDefault(0);
		
	}
	
	/**
	 * Preselects wheels from display strings and must be called after showing. A string matching
	 * no item leaves its wheel and fields unchanged.
	 */
	public void update(String start, String time,String end,String endTime) {
		if(dialog != null && dialog.isShowing()){
			List<MydateBean> wheel1 = new ArrayList<MydateBean>();
			for(int i=0;i<12;i++){
				MydateBean item = new MydateBean();
				item.setId(i);
				item.setYear(new StringBuilder(String.valueOf(i + 1)).toString());
				item.setText("月");
				wheel1.add(item);
			}
			for(int i=0;i<wheel1.size();i++){
				if(start.equals(wheel1.get(i).showText())){
					wheelView1.setDefault(i);
					resultstartMonth = start;
					startmonth=i+1;
				}
				if(end.equals(wheel1.get(i).showText())){
					wheelView3.setDefault(i);
					resultendMonth = end;
					endmonth=i+1;
				}
			}
			
			
			List<MydateBean> wheel2 = new ArrayList<MydateBean>();
			for(int i=0;i<3;i++){
				MydateBean item = new MydateBean();
				item.setId(i);
				if(i==0){
					item.setId(0);
					item.setYear("上");
				}else if(i==1){
					item.setId(1);
					item.setYear("中");
				}else if(i==2){
					item.setId(2);
					item.setYear("下");
				}
				item.setText("旬");
				wheel2.add(item);
			}
			for(int i=0;i<wheel2.size();i++){
				// Periods are matched by joining year and text. For example, 中 plus 旬 gives 中旬,
				// which matches index 1 and sets startId to 1.
				if(time.equals(new StringBuilder(String.valueOf(wheel2.get(i).getYear())).append(wheel2.get(i).getText()).toString())){
					wheelView2.setDefault(i);
					startdate = time;
					startId = wheel2.get(i).getId();
				}
				if(endTime.equals(new StringBuilder(String.valueOf(wheel2.get(i).getYear())).append(wheel2.get(i).getText()).toString())){
					wheelView4.setDefault(i);
					endDate = endTime;
					endId = wheel2.get(i).getId();
				}
			}
			
		}
		
    }

	

	
	
	/**
	 * Any dismissal error from a detached window is ignored before the new dialog replaces the
	 * static one.
	 */
	public static DateSelectedDialog Builder(Activity context) {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
			}
		}
		
		dialog = new DateSelectedDialog(context);
		dialog.setOnDismissListener(dialog);
		return dialog;
	}
	 private void setListeners(){
		 
		 wheelView1.setOnSelectListener(new WheelView.OnSelectListener(){
			@Override
			public void selecting(int id, WheelViewBean text) {
				
			}
			@Override
			public void endSelect(int id, WheelViewBean text) {
				// A wheel value of 3 parses to startmonth 3, the same 1-based scale that update
				// stores as i+1.
				startmonth = Integer.parseInt(((MydateBean)text).getYear());
				resultstartMonth = ((MydateBean)text).showText();
			}
			 
		 });
		 wheelView2.setOnSelectListener(new WheelView.OnSelectListener(){
				@Override
				public void selecting(int id, WheelViewBean text) {
					
				}
				@Override
				public void endSelect(int id, WheelViewBean text) {
					startId = ((MydateBean)text).getId();
					startdate = ((MydateBean)text).showText();
				}
				 
			 });
		 wheelView3.setOnSelectListener(new WheelView.OnSelectListener(){
				@Override
				public void selecting(int id, WheelViewBean text) {
					
				}
				@Override
				public void endSelect(int id, WheelViewBean text) {
					endmonth = Integer.parseInt(((MydateBean)text).getYear());
					resultendMonth = ((MydateBean)text).showText();
				}
				 
			 });
		 wheelView4.setOnSelectListener(new WheelView.OnSelectListener(){
				@Override
				public void selecting(int id, WheelViewBean text) {
					
				}
				@Override
				public void endSelect(int id, WheelViewBean text) {
					endDate = ((MydateBean)text).showText();
					endId = ((MydateBean)text).getId();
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
					// Months are compared first and period ids only within the same month. For
					// example, 5月下旬 to 5月中旬 gives 5 equal to 5 and 2 greater than 1, so a toast is
					// shown and the dialog stays open.
					if(endmonth<startmonth){
						NmtxUtils.showToast(mContext, "结束时间应该大于起始时间");
					}else if(endmonth==startmonth&&startId>endId)
					{
						NmtxUtils.showToast(mContext, "结束时间应该大于起始时间");
					}
					else{
						
					// Without a callback, confirming does nothing and the dialog stays open.
					if(wheelView1 != null && mCallback != null){
						mCallback.showdate(new StringBuilder(String.valueOf(resultstartMonth)).append(startdate).toString(),new StringBuilder(String.valueOf(resultendMonth)).append( endDate).toString());
						mCallback.showDate(resultstartMonth,startdate,resultendMonth,endDate);
						dismiss();
					}
					}
				}
			});
		}
	
	 
	public OnDateSelectedCallback getmCallback() {
		return mCallback;
	}





	public DateSelectedDialog<T> setmCallback(OnDateSelectedCallback mCallback) {
		this.mCallback = mCallback;
		return this;
	}



	private OnDateSelectedCallback mCallback;
	public interface OnDateSelectedCallback {
		public void showDate(String startMonth,String startDate,String endMonth,String endDate);

		public void showdate(String text, String enddateTime);
	}
	
	
	
	/**
	 * Gravity and animation are applied before show so the entry animation matches the side.
	 */
	public DateSelectedDialog<T> showFromBottom() {
		setShowGravity(Gravity.BOTTOM);
		super.setAnimation(R.style.bottom_show_animation);
		super.show();
		return this;
	}

	public DateSelectedDialog<T> showFromTop() {
		setShowGravity(Gravity.TOP);
		super.setAnimation(R.style.top_show_animation);
		super.show();
		return this;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		mContext = null;
	}
}
