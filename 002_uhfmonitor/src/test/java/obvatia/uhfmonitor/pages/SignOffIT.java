/*
 * Checks that signing off leads to the login page with its message and ends the session.
 */
package obvatia.uhfmonitor.pages;

import java.io.IOException;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/** Sign off (LoginController.logoffAction) ends the session. */
public class SignOffIT extends PageTestBase {

	@Test
	public void signOffEndsTheSession() throws IOException {
		HtmlPage page = click(signIn("anna", "anna"), "frame:logoff");
		assertPath("/login.xhtml", page);
		assertText("You have signed off.", page);
		// The protected page now sends the browser back to login.
		assertPath("/login.xhtml", open("pages/bufferdetailsview.xhtml"));
	}
}
