// Stand-in for achartengine's XYSeries: a list of (x, y) points (the title is not drawn).
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {

	private List<Double> xs = new ArrayList<Double>();
	private List<Double> ys = new ArrayList<Double>();

	public XYSeries(String title) {
	}

	public void add(double x, double y) {
		xs.add(x);
		ys.add(y);
	}

	public int getItemCount() {
		return xs.size();
	}

	public double getX(int index) {
		return xs.get(index);
	}

	public double getY(int index) {
		return ys.get(index);
	}
}
