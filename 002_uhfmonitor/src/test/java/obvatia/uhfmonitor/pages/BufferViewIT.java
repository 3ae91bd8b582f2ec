/*
 * Signs in and checks the buffer tiles of the start page and how the autocomplete filters change
 * them. The helpers act like a user: select searches a PrimeFaces autocomplete through its widget
 * and clicks the offered label, and clear backspaces the text away. Each helper waits for
 * background scripts before the assertions run.
 */
package obvatia.uhfmonitor.pages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlTextInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.javascript.host.event.KeyboardEvent;
import org.junit.Test;

/** The buffer view of plant NORTH (stubs/data/buffers.csv, bufferitems.csv) and its filters. */
public class BufferViewIT extends PageTestBase {

	@Test
	public void buffersShowThePiecesInside() throws IOException {
		HtmlPage page = signIn("anna", "anna");
		// Each tile reads as its name followed by the number of pieces inside it.
		assertEquals(Arrays.asList("Sorting buffer 6", "Washing buffer 6", "Finishing buffer 5", "Dispatch buffer 3"),
				tiles(page));
		// Exactly one element has the reader-1 class.
		assertEquals(1, page.querySelectorAll(".reader-1").size());
		page = click(page, "main:sequences:0:buffers:0:open");
		assertPath("/pages/bufferdetailsview.xhtml", page);
	}

	@Test
	public void productGroupFilterChangesTheCounts() throws IOException {
		HtmlPage page = signIn("anna", "anna");
		// The same search-and-click steps as select, but without the panel id in the selector.
		page.executeJavaScript("PF('widget_main_productGroup').search('shi')");
		browser.waitForBackgroundJavaScript(2000);
		((HtmlElement) page.querySelector("li[data-item-label='Shirts']")).click();
		browser.waitForBackgroundJavaScript(2000);
		assertEquals(Arrays.asList("Sorting buffer 4", "Washing buffer 3", "Finishing buffer 2", "Dispatch buffer 2"),
				tiles(page));

		page = click(page, "main:clear");
		// After main:clear, the first tile is back at its unfiltered count of 6.
		assertEquals("Sorting buffer 6", tiles(page).get(0));
	}

	@Test
	public void clearingAFilterResetsTheFiltersBelowIt() throws IOException {
		HtmlPage page = click(signIn("anna", "anna"), "main:moreLess");
		select(page, "productGroup", "shi", "Shirts");
		select(page, "product", "ox", "Oxford shirt");
		select(page, "size", "med", "Medium");
		assertEquals(Arrays.asList("Harbour Hotel"), customers(page));

		// Clearing product keeps the group Shirts but also drops the size, so the customer list
		// widens from one to two. Clearing the group afterwards widens it to three and brings back
		// the unfiltered tile counts.
		clear(page, "product");
		assertEquals(Arrays.asList("City Hospital", "Harbour Hotel"), customers(page));

		select(page, "product", "ox", "Oxford shirt");
		select(page, "size", "med", "Medium");
		clear(page, "productGroup");
		assertEquals(Arrays.asList("City Hospital", "Green Valley School", "Harbour Hotel"), customers(page));
		assertEquals(Arrays.asList("Sorting buffer 6", "Washing buffer 6", "Finishing buffer 5", "Dispatch buffer 3"),
				tiles(page));
	}

	/**
	 * The colon of the JSF id is escaped for the CSS selector, and the panel id limits the click
	 * to this field's suggestions.
	 */
	private void select(HtmlPage page, String field, String search, String label) throws IOException {
		page.executeJavaScript("PF('widget_main_" + field + "').search('" + search + "')");
		browser.waitForBackgroundJavaScript(2000);
		((HtmlElement) page.querySelector("#main\\:" + field + "_panel li[data-item-label='" + label + "']")).click();
		browser.waitForBackgroundJavaScript(2000);
	}

	/** The user deletes the text of the field. */
	private void clear(HtmlPage page, String field) throws IOException {
		HtmlTextInput input = page.getHtmlElementById("main:" + field + "_input");
		input.focus();
		// The caret goes to the end so that each Backspace removes one character; the loop types
		// until the field is empty, firing key events as a user would.
		input.setSelectionStart(input.getValue().length());
		while (!input.getValue().isEmpty()) {
			input.type(KeyboardEvent.DOM_VK_BACK_SPACE);
		}
		browser.waitForBackgroundJavaScript(2000);
	}

	/** The customers that the customer field offers, without the general pool. */
	private List<String> customers(HtmlPage page) {
		page.executeJavaScript("PF('widget_main_customer').search('o')");
		browser.waitForBackgroundJavaScript(2000);
		// Reads the data-item-label of each suggestion and drops "General pool" from the list.
		return page.querySelectorAll("#main\\:customer_panel li").stream()
				.map(li -> ((HtmlElement) li).getAttribute("data-item-label"))
				.filter(name -> !name.equals("General pool")).collect(Collectors.toList());
	}

	/**
	 * The tiles in page order, each as its normalised text.
	 */
	private static List<String> tiles(HtmlPage page) {
		return page.querySelectorAll(".tile.buffer").stream().map(DomNode::asNormalizedText)
				.collect(Collectors.toList());
	}
}
