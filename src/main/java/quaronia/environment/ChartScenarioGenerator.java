/*
 * Builds a Senario from a Chart by letting each region generate its entities in chart order.
 * Before generation it reports the total unit estimate to the listener, so progress events can be
 * measured against it.
 */
package quaronia.environment;

import java.util.Iterator;

public class ChartScenarioGenerator {

	public ChartScenarioGenerator() {
	}

	/**
	 * A region that throws is printed and skipped, and the remaining regions still run. The
	 * completion event fires in every case.
	 */
	public Senario generate(Chart chart, IScenarioGenerationEventListener listener) {
		listener.setUnits(calcUnitEstimate(chart));
		Senario s = new Senario(chart);
		for (Iterator iter = chart.iterator(); iter.hasNext();)
			try {
				Region region = (Region) iter.next();
				region.generate(s, listener);
			} catch (Exception e) {
				e.printStackTrace();
			}

		listener.fireCompletionEvent();
		return s;
	}

	/**
	 * Sums each region's getUnits. A chart with no regions gives 0.
	 */
	public int calcUnitEstimate(Chart chart) {
		int units = 0;
		for (Iterator iter = chart.iterator(); iter.hasNext();) {
			Region r = (Region) iter.next();
			units += r.getUnits();
		}

		return units;
	}
}
