package obvatia.uhfmonitor.pages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/** Job 7: the buffer view of plant NORTH (stubs/data/buffers.csv, bufferitems.csv) and its filters. */
public class BufferViewIT extends PageTestBase {

	@Test
	public void buffersShowThePiecesInside() throws IOException {
		HtmlPage page = signIn("anna", "anna");
		assertEquals(Arrays.asList("Sorting buffer 6", "Washing buffer 6", "Finishing buffer 5", "Dispatch buffer 3"),
				tiles(page));
		assertEquals(1, page.querySelectorAll(".reader-1").size());
		page = click(page, "main:sequences:0:buffers:0:open");
		assertPath("/pages/bufferdetailsview.xhtml", page);
	}

	@Test
	public void productGroupFilterChangesTheCounts() throws IOException {
		HtmlPage page = signIn("anna", "anna");
		page.executeJavaScript("PF('widget_main_productGroup').search('shi')");
		browser.waitForBackgroundJavaScript(2000);
		((HtmlElement) page.querySelector("li[data-item-label='Shirts']")).click();
		browser.waitForBackgroundJavaScript(2000);
		assertEquals(Arrays.asList("Sorting buffer 4", "Washing buffer 3", "Finishing buffer 2", "Dispatch buffer 2"),
				tiles(page));

		page = click(page, "main:clear");
		assertEquals("Sorting buffer 6", tiles(page).get(0));
	}

	private static List<String> tiles(HtmlPage page) {
		return page.querySelectorAll(".tile.buffer").stream().map(DomNode::asNormalizedText)
				.collect(Collectors.toList());
	}
}
