package obvatia.uhfmonitor.pages;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.htmlunit.BrowserVersion;
import org.htmlunit.NicelyResynchronizingAjaxController;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.javascript.SilentJavaScriptErrorListener;
import org.junit.After;
import org.junit.Before;

/**
 * A browser on the web module that the build started (system property it.base.url), with the sample users
 * of stubs/data: anna (English, plant NORTH) and paul (German, admin, plants NORTH and SOUTH).
 */
public abstract class PageTestBase {

	/**
	 * Ends with "/", so callers pass paths without a leading slash.
	 */
	protected static final String BASE_URL = System.getProperty("it.base.url", "http://localhost:18080/");

	protected WebClient browser;

	static {
		// HtmlUnit logs the canvas calls it lacks and the BI frame it cannot load
		Logger.getLogger("org.htmlunit").setLevel(Level.OFF);
	}

	@Before
	public void openBrowser() {
		browser = new WebClient(BrowserVersion.FIREFOX);
		browser.getOptions().setCssEnabled(false);
		// Script errors of the page are left to the assertions instead of failing the test at
		// once.
		browser.getOptions().setThrowExceptionOnScriptError(false);
		// Runs Ajax calls started from the main thread synchronously, so assertions see their
		// result.
		browser.setAjaxController(new NicelyResynchronizingAjaxController());
		browser.setIncorrectnessListener((message, origin) -> { });
		browser.setJavaScriptErrorListener(new SilentJavaScriptErrorListener());
	}

	@After
	public void closeBrowser() {
		browser.close();
	}

	protected HtmlPage open(String path) throws IOException {
		return browser.getPage(BASE_URL + path);
	}

	protected HtmlPage signIn(String name, String password) throws IOException {
		HtmlPage page = open("login.xhtml");
		((HtmlInput) page.getElementById("loginForm:loginName")).setValue(name);
		((HtmlInput) page.getElementById("loginForm:password")).setValue(password);
		return click(page, "loginForm:login");
	}

	/** Clicks the element of that id and returns the page the browser then shows. */
	protected HtmlPage click(HtmlPage page, String id) throws IOException {
		HtmlElement element = page.getHtmlElementById(id);
		element.click();
		// Waits up to 2 s for Ajax started by the click.
		browser.waitForBackgroundJavaScript(2000);
		// A click may load another page, so the current window's page is returned rather than the
		// clicked one.
		return (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
	}

	protected static void assertPath(String path, HtmlPage page) {
		String url = page.getUrl().toString();
		// Only checks that the path is contained, so a context path or query string still passes.
		assertTrue("expected " + path + " but was " + url, url.contains(path));
	}

	protected static void assertText(String text, HtmlPage page) {
		// Uses the normalized text, so line breaks and spacing in the markup do not matter.
		assertTrue("expected '" + text + "' on " + page.getUrl(), page.asNormalizedText().contains(text));
	}
}
