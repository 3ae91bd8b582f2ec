/*
 * Checks where the guard redirects: a visitor who is not signed in goes to login, paul (two
 * plants, none picked) goes to plant selection, and anna goes to her dashboard.
 */
package obvatia.uhfmonitor.pages;

import java.io.IOException;

import org.junit.Test;

/** The access guard (LoginPhaseListener). */
public class GuardIT extends PageTestBase {

	@Test
	public void guardSendsEachVisitorWhereHeBelongs() throws IOException {
		assertPath("/login.xhtml", open("pages/bufferdetailsview.xhtml"));

		signIn("paul", "paul");
		assertPath("/plantselection.xhtml", open("pages/readerview.xhtml"));

		// The cookies are cleared so that anna starts without paul's session.
		browser.getCookieManager().clearCookies();
		signIn("anna", "anna");
		assertPath("/pages/bufferview.xhtml", open("login.xhtml"));
		assertPath("/pages/bufferview.xhtml", open("plantselection.xhtml"));
	}
}
