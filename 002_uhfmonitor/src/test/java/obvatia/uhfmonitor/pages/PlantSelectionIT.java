package obvatia.uhfmonitor.pages;

import java.io.IOException;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/** Plant selection, and the frame's change of plant for a user with several plants. */
public class PlantSelectionIT extends PageTestBase {

	@Test
	public void pickedPlantOpensItsMainDashboard() throws IOException {
		HtmlPage page = signIn("paul", "paul");
		assertText("North Plant", page);
		// Index 1 is SOUTH, whose main dashboard is the reader view; NORTH opens the buffer view.
		page = click(page, "plantForm:plants:1:plant");
		assertPath("/pages/readerview.xhtml", page);
		assertText("South Plant", page);

		page = click(page, "frame:changePlant");
		assertPath("/plantselection.xhtml", page);
		page = click(page, "plantForm:plants:0:plant");
		assertPath("/pages/bufferview.xhtml", page);
		assertText("North Plant", page);
	}
}
