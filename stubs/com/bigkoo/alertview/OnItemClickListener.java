// Stand-in for the AlertView library's OnItemClickListener: told which button of an AlertView was
// tapped (cancel -1, then the destructive and other buttons from 0).
package com.bigkoo.alertview;

public interface OnItemClickListener {

	void onItemClick(Object o, int position);
}
