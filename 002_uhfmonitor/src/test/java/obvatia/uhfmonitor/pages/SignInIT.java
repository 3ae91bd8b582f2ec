/*
 * Checks the sign-in: anna goes to her dashboard, paul to plant selection, a renewed session id
 * after sign-in, and one message for each missing or wrong entry.
 */
package obvatia.uhfmonitor.pages;

import static org.junit.Assert.assertNotEquals;

import java.io.IOException;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/** Sign in (LoginController.actionLogin). */
public class SignInIT extends PageTestBase {

	@Test
	public void userLandsOnDashboardOrPlantSelection() throws IOException {
		assertPath("/pages/bufferview.xhtml", signIn("anna", "anna"));
		browser.getCookieManager().clearCookies();
		// "Paul" with a capital still signs in, so the user name is matched without regard to
		// case.
		assertPath("/plantselection.xhtml", signIn("Paul", "paul"));
	}

	@Test
	public void signingInRenewsTheSessionId() throws IOException {
		// Opening the login page first creates the session, so there is a JSESSIONID cookie to
		// compare against after sign-in.
		open("login.xhtml");
		String before = browser.getCookieManager().getCookie("JSESSIONID").getValue();
		assertPath("/pages/bufferview.xhtml", signIn("anna", "anna"));
		assertNotEquals(before, browser.getCookieManager().getCookie("JSESSIONID").getValue());
	}

	@Test
	public void missingOrWrongEntriesGiveTheirMessage() throws IOException {
		// Each signIn call reopens login.xhtml, so each message comes from a single attempt.
		assertText("Please enter your user name.", signIn("", "anna"));
		assertText("Please enter your password.", signIn("anna", ""));
		HtmlPage page = signIn("anna", "wrong");
		assertText("Invalid user name or password.", page);
		assertPath("/login.xhtml", page);
	}
}
