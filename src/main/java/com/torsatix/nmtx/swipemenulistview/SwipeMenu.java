package com.torsatix.nmtx.swipemenulistview;

/**
 * The menu of one swipe-list row, handed to a SwipeMenuCreator to fill.
 */
public class SwipeMenu {
}
