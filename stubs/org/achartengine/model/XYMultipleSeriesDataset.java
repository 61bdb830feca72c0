// Stand-in for achartengine's XYMultipleSeriesDataset: the series one chart draws.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

	private List<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries xySeries) {
		series.add(xySeries);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public XYSeries getSeriesAt(int index) {
		return series.get(index);
	}
}
