/*
 * Logs each HTTP session's creation and destruction to standard output. On destruction it also
 * fetches the session's proxy through Utils.getProxy and calls logout on it when one is present.
 */
package obvatia.uhfmonitor.listener;

import obvatia.proxy.WebClientProxyAppServer;
import obvatia.uhfmonitor.util.Utils;

import javax.servlet.annotation.WebListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

@WebListener
public class SessionListener implements HttpSessionListener {

	@Override
	public void sessionCreated(HttpSessionEvent httpSessionEvent) {
		System.out.println("************************************************");
		System.out.println("session CREATED: " + httpSessionEvent.getSession().getId());
		System.out.println("************************************************");
	}

	@Override
	public void sessionDestroyed(HttpSessionEvent httpSessionEvent) {
		System.out.println("************************************************");
		System.out.println("session DESTROYED: " + httpSessionEvent.getSession().getId());
		System.out.println("************************************************");
		
		WebClientProxyAppServer proxy = Utils
				.getProxy(httpSessionEvent.getSession());
		
		// A null proxy skips the logout, so a session without a stored proxy is destroyed with
		// only the log lines.
		if (proxy != null) {
			proxy.logout();
		}
	}
}
