/*
 * Opens a plant's dashboards with the plant named in the query string and no sign-in, and checks
 * that refresh keeps that plant.
 */
package obvatia.uhfmonitor.pages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/** The dashboards of a plant named in the address, without sign-in. */
public class PublicDashboardIT extends PageTestBase {

	@Test
	public void dashboardsOfAPlantWithoutSignIn() throws IOException {
		HtmlPage page = open("pages/readerview.xhtml?plant=SOUTH");
		assertText("South Plant", page);
		assertText("Cutting table South", page);
		assertText("Washing tunnel", page);
		// After the refresh the page must still show SOUTH's workstations.
		page = click(page, "main:refresh");
		assertText("Washing tunnel", page);

		page = open("pages/bufferview.xhtml?plant=NORTH");
		assertText("North Plant", page);
		assertEquals(4, page.querySelectorAll(".tile.buffer").size());
		// The backslash escapes the colon in the JSF id; no sign-off link means the frame is shown
		// without a signed-in user.
		assertEquals(0, page.querySelectorAll("#frame\\:logoff").size());
	}
}
