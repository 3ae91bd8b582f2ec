/*
 * Starts MainServlet with a ServletContext and a ServletConfig built as dynamic proxies and checks
 * how it fails. The abs.stub.data property points at a folder that is never created. The test then
 * expects an UnavailableException, the servlet state 2, a FALSE communication attribute and a
 * health-check log written under the temporary web app folder.
 */
package obvatia.uhfmonitor.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.UnavailableException;

import org.junit.After;
import org.junit.Test;

/** A start without a reachable application server. */
public class MainServletTest {

	@After
	public void clearDataFolder() {
		// The system property is JVM-wide, so it is cleared after the test so that later tests do
		// not see it.
		System.clearProperty("abs.stub.data");
	}

	@Test
	public void startWithoutApplicationServerMarksItselfUnavailable() throws Exception {
		File webApp = Files.createTempDirectory("uhfmonitor").toFile();
		System.setProperty("abs.stub.data", new File(webApp, "missing").getPath());
		Map<String, Object> attributes = new HashMap<>();
		// The context answers getRealPath with the temporary folder, stores setAttribute calls in
		// the map and returns null for every other method.
		ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ServletContext.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getRealPath":
						return webApp.getPath();
					case "setAttribute":
						// The return value of put is ignored for the void setAttribute.
						return attributes.put((String) args[0], args[1]);
					default:
						return null;
					}
				});
		ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ServletConfig.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getServletContext":
						return context;
					case "getServletName":
						return "MainServlet";
					case "getInitParameter":
						// Only the nsServer parameter has a value; every other init parameter is
						// null.
						return "nsServer".equals(args[0]) ? "localhost:1099" : null;
					default:
						return null;
					}
				});

		MainServlet servlet = new MainServlet();
		try {
			// init must throw UnavailableException; a normal return reaches fail.
			servlet.init(config);
			fail("started without an application server");
		} catch (UnavailableException expected) {
			// the container marks the servlet unavailable
		}
		assertEquals(2, servlet.getState());
		assertEquals(Boolean.FALSE, attributes.get("communication_with_ABS_server_is_ok"));
		// The log exists under the temporary folder because getRealPath returned that folder.
		assertEquals(true, new File(webApp, "logs/ABSHealthCheckUhfServer.log").exists());
	}
}
