package com.prinonia.prinonia.commons.widget;

import java.io.Serializable;

/**
 * WheelView数据基类；
 * */
public abstract class WheelViewBean implements Serializable{
	/**
	 * 显示的文本内容；
	 */
	public abstract String showText();
}
