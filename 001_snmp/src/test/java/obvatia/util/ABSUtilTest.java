/*
 * Checks parseAvailableServers with a default port, with a blank default port and with empty
 * input.
 */
package obvatia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ABSUtilTest {

	@Test
	public void parsesServerListWithDefaultPort() {
		assertEquals("[alpha:1099, beta:2000]",
				ABSUtil.parseAvailableServers("alpha:1099, beta", "2000").toString());
		// With nsPort "", the portless "beta" gets no valid port and is dropped; empty input
		// yields no entries.
		assertEquals("[alpha:1099]",
				ABSUtil.parseAvailableServers("alpha:1099,beta", "").toString());
		assertTrue(ABSUtil.parseAvailableServers("", "1099").isEmpty());
	}
}
