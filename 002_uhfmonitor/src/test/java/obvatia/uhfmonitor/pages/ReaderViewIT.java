/*
 * Checks plant NORTH's reader view for anna against the sample scans, then checks that paul, an
 * admin, sees reader console links.
 */
package obvatia.uhfmonitor.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/** The reader view of plant NORTH (stubs/data/workstations.csv, scans.csv). */
public class ReaderViewIT extends PageTestBase {

	@Test
	public void workstationsShowTheirLastScanByTransactionType() throws IOException {
		HtmlPage page = click(signIn("anna", "anna"), "frame:toReaderView");
		assertPath("/pages/readerview.xhtml", page);
		String text = page.asNormalizedText();
		// The whole page text is passed as the failure message, and the index comparison requires
		// the order Cutting, Sewing, Packing.
		assertTrue(text, text.indexOf("Cutting") < text.indexOf("Sewing") && text.indexOf("Sewing") < text.indexOf("Packing"));
		assertText("Cutting table 1\nLast scan: 2 min ago", page);
		assertText("Packing station\nNot seen in the last 8 hours", page);
		// Exactly one tile carries this colour in its inline style.
		assertEquals(1, page.querySelectorAll(".tile[style*='#e40d0d']").size());
		// Each of the four tiles holds one jqplot chart target.
		assertEquals(4, page.querySelectorAll(".tile .jqplot-target").size());
		// anna is not an admin, so she gets no console links.
		assertEquals(0, page.querySelectorAll("a.console").size());

		page = click(page, "main:refresh");
		assertText("Sewing line 2", page);
		assertPath("/pages/bufferview.xhtml", click(page, "frame:toBufferView"));

		// an admin gets the consoles reachable from central
		browser.getCookieManager().clearCookies();
		// paul has several plants, so he must pick plant 0 (NORTH) on plant selection before he
		// can reach the reader view.
		page = click(click(signIn("paul", "paul"), "plantForm:plants:0:plant"), "frame:toReaderView");
		assertEquals(3, page.querySelectorAll("a.console").size());
	}
}
