/*
 * Signs in, opens the first buffer of the first sequence, then drives its detail views through
 * HtmlUnit clicks and PrimeFaces widget scripts. Chart contents are read from the widget
 * configuration as JSON. That way a test can compare the data before and after a change without
 * parsing the drawn plot.
 */
package obvatia.uhfmonitor.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/** Buffer details of the Sorting buffer of plant NORTH, its detailed views and the BI view. */
public class BufferDetailsIT extends PageTestBase {

	private HtmlPage openSortingBuffer() throws IOException {
		return click(signIn("anna", "anna"), "main:sequences:0:buffers:0:open");
	}

	private static Object eval(HtmlPage page, String script) {
		return page.executeJavaScript(script).getJavaScriptResult();
	}

	private static String chartData(HtmlPage page) {
		return eval(page, "JSON.stringify(PF('widget_main_chart').cfg.data)").toString();
	}

	/**
	 * Sets the slider value and calls its slide-end handler, as a drag would, then waits up to
	 * 2000 ms for background scripts. It returns the same page object, which has been updated in
	 * place.
	 */
	private HtmlPage slideTo(HtmlPage page, int hours) {
		eval(page, "PF('hoursSlider').setValue(" + hours + "); PF('hoursSlider').onSlideEnd(null, {value: " + hours + "})");
		browser.waitForBackgroundJavaScript(2000);
		return page;
	}

	@Test
	public void detailsShowTheThreeChartsAndLeadBack() throws IOException {
		HtmlPage page = openSortingBuffer();
		assertPath("/pages/bufferdetailsview.xhtml", page);
		assertText("Sorting buffer", page);
		// Three plot targets inside panels, one per chart.
		assertEquals(3, page.querySelectorAll(".ui-panel .jqplot-target").size());
		assertPath("/pages/bufferview.xhtml", click(page, "frame:back"));
	}

	@Test
	public void currentContentsListTheProductsInside() throws IOException {
		HtmlPage page = click(openSortingBuffer(), "main:currentContents");
		assertEquals(Arrays.asList("SH-OX Oxford shirt 3", "SH-POLO Polo shirt 1", "TR-CHINO Chino trousers 1",
				"TR-WORK Work trousers 1"), page.querySelectorAll("#main\\:products_data tr").stream()
				.map(DomNode::asNormalizedText).map(row -> row.replaceAll("\\s+", " ")).collect(Collectors.toList()));
	}

	@Test
	public void bufferSizeTrendFollowsTheSlider() throws IOException {
		HtmlPage page = click(openSortingBuffer(), "main:bufferSizeTrend");
		assertText("Last 8 hours", page);
		String data = chartData(page);
		// Sliding from the default 8 hours to 2 must change both the label and the serialised
		// data.
		slideTo(page, 2);
		assertText("Last 2 hours", page);
		assertNotEquals(data, chartData(page));
	}

	@Test
	public void timeInBufferSwitchesToDays() throws IOException {
		HtmlPage page = click(openSortingBuffer(), "main:timeInBuffer");
		// The tick labels are joined into one string; after daysView they must mention days and no
		// longer mention minutes.
		assertTrue(eval(page, "PF('widget_main_chart').cfg.ticks.join()").toString().contains("minutes"));
		page = click(page, "main:daysView");
		String ticks = eval(page, "PF('widget_main_chart').cfg.ticks.join()").toString();
		assertTrue(ticks, ticks.contains("days") && !ticks.contains("minutes"));
	}

	@Test
	public void influxOutfluxFollowsTheSlider() throws IOException {
		HtmlPage page = click(openSortingBuffer(), "main:influxOutflux");
		// The chart configuration holds two data series.
		assertEquals(2, ((Number) eval(page, "PF('widget_main_chart').cfg.data.length")).intValue());
		String data = chartData(page);
		slideTo(page, 3);
		assertText("Last 3 hours", page);
		assertNotEquals(data, chartData(page));
	}

	@Test
	public void biViewShowsTheDashboardOfThePlantsBiServer() throws IOException {
		HtmlPage page = click(openSortingBuffer(), "frame:toBI");
		String src = page.getHtmlElementById("bi").getAttribute("src");
		assertTrue(src, src.startsWith("http://localhost:8443/analytics/saw.dll?dashboard&"));
		// The frame source must point at the BI dashboard and must not contain the named
		// credential parameters.
		assertFalse("BI credentials sent to the browser: " + src, src.contains("NQUser") || src.contains("NQPassword"));
		assertTrue(src, src.contains("P3=1&"));
	}
}
