/*
 * Only the row position is passed, not the row's data.
 */
package com.torsatix.nmtx.myinterface;

/**
 * 列表项滑出的删除按钮点击回调，position 为该项在适配器中的位置
 */
public interface SwipeCallBack {
	void swipeCallBack(int position);
}
