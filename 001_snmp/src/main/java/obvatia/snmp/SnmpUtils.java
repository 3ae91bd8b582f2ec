/*
 * Publishes the state of one servlet through the SNMP agent that SnmpUtilsBasic runs, and lets the
 * NMS stop and start that servlet. The constructor hands the servlet's type and web app path to
 * SnmpUtilsBasic, which can refuse a second instance with SingletonException. On each refresh, the
 * servlet's values and the JVM memory and CPU figures are written into the agent's AbsMib. The
 * three protected hooks at the end pass state reads, stops and starts straight to the servlet.
 */
package obvatia.snmp;

import obvatia.snmp.agent.AbsMib;
import obvatia.util.IAbsSnmpEnabledServlet;
import obvatia.util.SingletonException;

import org.snmp4j.agent.mo.MOScalar;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

/**
 * The SnmpUtils of the servlet based modules: it shows the servlet in the
 * branch of its type in the MIB and hands the start and stop requests of NMS
 * to the servlet.
 */
public class SnmpUtils extends SnmpUtilsBasic {

	private final IAbsSnmpEnabledServlet servlet;

	public SnmpUtils(IAbsSnmpEnabledServlet servlet, String webAppPath)
			throws SingletonException {
		super(servlet.getType(), webAppPath);

		this.servlet = servlet;
	}

	@Override
	public void refreshMibInfoAndInformNms(boolean informNms) {
		if (snmpAgent == null) {
			// the agent was shut down before it started, or could not start
			return;
		}

		AbsMib mib = snmpAgent.getAbsMib();

		// Only the UHFMONITOR branch is filled; for any other agent type a refresh changes nothing
		// and sends nothing.
		switch (agentApplicationType) {
		case UHFMONITOR:
			mib.setUhfMonitorState(fromServerStateToAgentServerState(servlet
					.getState()));
			mib.setUhfMonitorName(servlet.getWebServerName());
			mib.setUhfMonitorMemoryInUse(getMemoryUsageInMegaBytes());
			mib.setUhfMonitorSelfTestStatus(servlet.getSelfTestStatus());
			mib.setUhfMonitorMaxHeapMemory(getMaxHeapMemoryInMegaBytes());
			mib.setUhfMonitorMaxPermGenMemory(getMaxNonHeapMemoryInMegaBytes());
			mib.setUhfMonitorPermGenMemory(getNonMemoryUsageInMegaBytes());
			mib.setUhfMonitorCpuUsage(getCpuUsage());

			// The notification reads the scalars back after the setters above, so it carries the
			// values just stored, in the same order as the setters.
			if (informNms) {
				mib.uhfMonitorNotificationType(snmpAgent
						.getNotificationOriginator(), new OctetString(),
						toVariableBindings(mib.getUhfMonitorState(),
								mib.getUhfMonitorName(),
								mib.getUhfMonitorMemoryInUse(),
								mib.getUhfMonitorSelfTestStatus(),
								mib.getUhfMonitorMaxHeapMemory(),
								mib.getUhfMonitorMaxPermGenMemory(),
								mib.getUhfMonitorPermGenMemory(),
								mib.getUhfMonitorCpuUsage()));
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Pairs each scalar's OID with its current value, keeping the argument order; a call with no
	 * arguments gives an empty array.
	 */
	private static VariableBinding[] toVariableBindings(MOScalar<?>... values) {
		VariableBinding[] vbs = new VariableBinding[values.length];

		for (int i = 0; i < values.length; i++) {
			vbs[i] = new VariableBinding(values[i].getOid(),
					values[i].getValue());
		}

		return vbs;
	}

	@Override
	protected int getCurrentStateFromMonitorizedApplication() {
		return servlet.getState();
	}

	@Override
	protected void stopMonitorizedApplication() {
		servlet.logOutFromAppServer();
	}

	@Override
	protected void startMonitorizedApplication() throws Exception {
		servlet.logInToAppServer();
	}
}
