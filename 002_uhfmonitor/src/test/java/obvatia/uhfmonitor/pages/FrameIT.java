/*
 * Signs in through PageTestBase and checks what the shared frame shows. The signed-in user's
 * language picks the frame's texts, and the theme links set the class of the page body. A page
 * that does not exist and the access-denied page each get their own error page.
 */
package obvatia.uhfmonitor.pages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/** The frame (UtilsController, ThemeView): version, language, theme colour, error pages. */
public class FrameIT extends PageTestBase {

	@Test
	public void languageFollowsTheUser() throws IOException {
		// paul is the German sample user, so the frame must show its German texts.
		HtmlPage page = signIn("paul", "paul");
		assertText("Werk w\u00e4hlen", page);
		assertText("Abmelden", page);
		// Dropping the cookies drops the session cookie, so the next sign-in starts a fresh
		// session instead of staying in paul's.
		browser.getCookieManager().clearCookies();
		assertText("Sign off", signIn("anna", "anna"));
	}

	@Test
	public void themeColourAndVersion() throws IOException {
		HtmlPage page = signIn("anna", "anna");
		assertEquals("version", page.getHtmlElementById("frame:version").getAttribute("class"));
		assertText("7.0.0", page);
		// click() returns the page that the theme link reloads, so each body class read below
		// belongs to the newly chosen theme.
		page = click(page, "frame:themes:3:theme");
		assertEquals("theme-red", page.getBody().getAttribute("class"));
		page = click(page, "frame:themes:0:theme");
		assertEquals("theme", page.getBody().getAttribute("class"));
		page = click(page, "frame:themes:1:theme");
		assertEquals("theme-blue", page.getBody().getAttribute("class"));
	}

	@Test
	public void errorPages() throws IOException {
		// Without this setting HtmlUnit throws on the 404 response instead of returning the page,
		// so neither its status nor its text could be checked.
		browser.getOptions().setThrowExceptionOnFailingStatusCode(false);
		HtmlPage page = open("pages/nosuchpage.xhtml");
		assertEquals(404, page.getWebResponse().getStatusCode());
		assertText("Page not found", page);
		assertText("Access denied", open("error/access-denied.xhtml"));
	}
}
