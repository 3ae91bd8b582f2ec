package obvatia.util;

import obvatia.snmp.SnmpUtils;
import obvatia.snmp.SnmpUtilsBasic;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Helpers shared by the ABSSolute modules.
 */
public class ABSUtil {

	/**
	 * The kinds of application an SNMP agent can monitor; each has its own
	 * branch in the MIB.
	 */
	public enum AbsSnmpAgentType {
		SERVER, REPORTSERVER, WEBAPP, GENERIC_WEB_SERVICE, WEBSERVICE2, ABSWS4MOBILE, UHFMONITOR, WEBCLIENTX, ABSRESTSERVICES
	}

	/**
	 * Thrown when the libraries of a module are found in a wrong order on
	 * the class path.
	 */
	public static class WrongClassPathOrder extends Exception {

		public WrongClassPathOrder(String message) {
			super(message);
		}
	}

	/**
	 * Rounds a value to the given number of decimal places.
	 */
	public static double round(double value, int places) {
		double factor = Math.pow(10, places);

		return Math.round(value * factor) / factor;
	}

	/**
	 * Parses the server list "host:port,host:port,...". An entry without a
	 * port gets nsPort; empty entries and entries without a valid port are
	 * left out.
	 * 
	 * @return the servers, an empty list for an empty input
	 */
	public static ArrayList<ServerConfiguration> parseAvailableServers(
			String nsServer, String nsPort) {
		ArrayList<ServerConfiguration> servers = new ArrayList<ServerConfiguration>();

		if (nsServer == null) {
			return servers;
		}

		for (String entry : nsServer.split(",")) {
			int colon = entry.lastIndexOf(':');
			String host = ((colon < 0) ? entry : entry.substring(0, colon))
					.trim();
			String port = (colon < 0) ? nsPort : entry.substring(colon + 1);

			try {
				if (!host.isEmpty()) {
					servers.add(new ServerConfiguration(host, Integer
							.parseInt(String.valueOf(port).trim())));
				}
			} catch (NumberFormatException ex) {
				// no valid port: skip the entry
			}
		}

		return servers;
	}

	/**
	 * Creates the SNMP agent of a servlet and schedules it every
	 * SNMPAGENTTIMERPERIOD seconds.
	 * 
	 * @param initArgs
	 *            the servlet (IAbsSnmpEnabledServlet) and the web app path
	 * @return the timer, or null when SNMP is off (timer period 0 or
	 *         missing) or the agent cannot be created
	 */
	public static Timer createAndScheduleSNMPTimer(AbsSnmpAgentType type,
			Object[] initArgs) {
		try {
			SnmpUtils snmpUtils = new SnmpUtils(
					(IAbsSnmpEnabledServlet) initArgs[0], (String) initArgs[1]);
			long period = snmpUtils.getConfiguredTimerPeriodInSeconds();

			if (period < 1) {
				return null;
			}

			Timer timer = new Timer("SnmpAgentTimer-" + type, true);
			timer.schedule(snmpUtils, 0, period * 1000);

			return timer;
		} catch (SingletonException ex) {
			ex.printStackTrace();

			return null;
		}
	}

	/**
	 * Shuts down the SNMP agent of the given type and frees its port.
	 */
	public static void stopSNMPAgent(AbsSnmpAgentType type) {
		try {
			SnmpUtilsBasic snmpUtils = SnmpUtilsBasic.getInstance();

			if (snmpUtils.getAgentApplicationType() == type) {
				snmpUtils.cancel();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
