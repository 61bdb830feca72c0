package com.torsatix.nmtx.swipemenulistview;

/**
 * SwipeMenuCreator, for create the menu items
 * 
 */
public interface SwipeMenuCreator {

	public void create(SwipeMenu menu);
}
