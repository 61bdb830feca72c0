// Stand-in for achartengine's PointStyle: the point marks a series renderer can name.
package org.achartengine.chart;

public enum PointStyle {
	POINT
}
