/*
 * Describes one menu item by an id, a layout resource and a data object. pInit inflates the layout
 * once and caches the view; getView returns that cached view. performInitView hands the view and
 * the data to the subclass's initView. pInit must therefore run first, or both other methods see a
 * null view.
 */
package com.prinonia.dialog.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class  PItem {
	
	public final int id;
	private Object data ;
	private int layoutId;
	private View view ;
	
	/**
	 * 
	 * @param id item id
	 * @param resId item layout xml
	 */
	public PItem(int id, int resId, Object data) {
		this.id = id;
		this.layoutId = resId ;
		this.data = data ;
	}
	
	/** 只在第一次调用时加载item布局 */
	public void pInit(Context context) {
		if(view==null) {
			view = LayoutInflater.from(context).inflate(layoutId, null);
		}
	}
	
	public int getId() {
		return id ;
	}
	
	 /**
	  * The context argument is not used: the result is whatever pInit inflated, or null before
	  * pInit.
	  */
	 public View getView(Context context) {
		 return view ;
	 }
	 
	 public void performInitView() {
		 initView(view, data) ;
	 }
	 
	 public abstract void initView(View v, Object obj) ;

}
