package obvatia.snmp;

import obvatia.snmp.agent.ABSSnmpAgent;
import obvatia.snmp.agent.SnmpAgentProperties;
import obvatia.snmp.agent.SnmpAgentSettings;
import obvatia.util.ABSUtil;
import obvatia.util.ABSUtil.AbsSnmpAgentType;
import obvatia.util.SingletonException;

import com.sun.management.OperatingSystemMXBean;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.util.Date;
import java.util.TimerTask;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.PropertyConfigurator;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.agent.CommandProcessor;
import org.snmp4j.agent.io.ImportModes;
import org.snmp4j.agent.mo.snmp.CoexistenceInfo;
import org.snmp4j.log.Log4jLogFactory;
import org.snmp4j.log.LogAdapter;
import org.snmp4j.log.LogFactory;
import org.snmp4j.mp.MPv3;
import org.snmp4j.smi.OctetString;

/**
 * SnmpUtils is a utility class that practically connects between the
 * application (for which SNMP support has been added) and the SNMP agent.
 * 
 */
public abstract class SnmpUtilsBasic extends TimerTask {

	/**
	 * This class is an extension of the basic command processor provided by
	 * SNMP4J. By extending it, we can have some control on what happens when a
	 * command is executed from Nms.
	 * 
	 */
	class AbsCommandProcessor extends CommandProcessor {

		public AbsCommandProcessor(OctetString contextEngineID) {
			super(contextEngineID);
		}

		@Override
		protected void dispatchCommand(CommandResponderEvent command,
				CoexistenceInfo cinfo) {
			logMesssage("+++dispatchCommand");

			// The MIB is refreshed before the request is dispatched so GET answers carry current
			// values. Passing false keeps a request from the NMS from also sending it
			// notifications.
			refreshMibInfoAndInformNms(false);

			super.dispatchCommand(command, cinfo);
		}

		@Override
		public void processPdu(CommandResponderEvent event) {
			logMesssage("+++processPdu " + event);

			super.processPdu(event);
		}

	}

	public final static Integer SERVER_STATE_NOT_AVAILABLE = -1;
	public final static Integer SERVER_STATE_RUNNING = 1;
	public final static Integer SERVER_STATE_INITIALIZING = 2;
	public final static Integer SERVER_STATE_STOPPED = 3;

	/**
	 * This is read once at class load, so it does not change while the JVM runs.
	 */
	private final static long MAX_MEMORY = Runtime.getRuntime().maxMemory();

	private final static int NO_OF_PROCESSORS = Runtime.getRuntime()
			.availableProcessors();

	/**
	 * The singleton SnmpUtils instance.
	 */
	private static SnmpUtilsBasic instance;

	/**
	 * The actual SNMP agent
	 */
	protected ABSSnmpAgent snmpAgent = null;

	/**
	 * the type of the agent
	 */
	protected AbsSnmpAgentType agentApplicationType;

	/**
	 * true if the agent was started
	 */
	private boolean agentStarted;

	/**
	 * true if the agent was shut down
	 */
	private boolean agentIsDown = false;

	static {
		// Static initializers run in textual order, so this sets the Log4j factory before LOGGER
		// below is created. Moving LOGGER above this block would bind it to the default SNMP4J
		// logger.
		LogFactory.setLogFactory(new Log4jLogFactory());
	}

	private final static LogAdapter LOGGER = LogFactory
			.getLogger(SnmpUtilsBasic.class);

	public SnmpUtilsBasic(AbsSnmpAgentType agentApplicationType)
			throws SingletonException {
		this(agentApplicationType, null);
	}

	public SnmpUtilsBasic(AbsSnmpAgentType agentApplicationType,
			String webAppPath) throws SingletonException {
		// instance is assigned only at the end of the constructor. If an earlier step throws,
		// instance stays null and a later construction is allowed.
		if (instance != null) {
			throw new SingletonException("SnmpUtils instance already created!");
		}

		if (agentApplicationType == null) {
			throw new SingletonException("Wrong application type parameter!");
		}

		this.agentApplicationType = agentApplicationType;

		// remember the web application path
		SnmpAgentProperties.getInstance().setWebPath(webAppPath);

		String configFolder = SnmpAgentProperties.getInstance()
				.getConfigFolderName(agentApplicationType);
		// initialize the logger
		String log4jFileName = (webAppPath != null) ? webAppPath + File.separator
				+ "WEB-INF" + File.separator + "log4j.properties"
				: configFolder + File.separator + "log4j.properties";

		// try this in case we run inside a generic web service
		if (webAppPath != null
				&& agentApplicationType
						.equals(ABSUtil.AbsSnmpAgentType.GENERIC_WEB_SERVICE)) {
			// For a generic web service this replaces the WEB-INF path with the one under
			// WEB-INF/classes.
			log4jFileName = webAppPath + File.separator + "WEB-INF"
					+ File.separator + "classes" + File.separator
					+ "log4j.properties";
		}

		try {
			System.out.println("SNMP: set log file configuration file "
					+ log4jFileName);

			// A failure here is only printed, and construction continues with whatever logging
			// exists.
			PropertyConfigurator.configure(log4jFileName);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// load the agent settings
		SnmpAgentProperties.getInstance().fillSnmpAgentSettingsBean(
				agentApplicationType, LOGGER);

		logMesssage("SnmpUtils class initialized for  class: " + getClass()
				+ " (" + agentApplicationType + ")");

		BasicConfigurator.configure();

		instance = this;

		agentStarted = false;
	}

	/**
	 * Default constructor. This is if you just want to use SNMP and not
	 * interact with a running application.
	 * 
	 * @throws SingletonException
	 *             whenever the singleton pattern is not respected
	 */
	public SnmpUtilsBasic() throws SingletonException {
		this(AbsSnmpAgentType.SERVER);
	}

	private void deleteFile(File f) {
		boolean b = f.delete();

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("File " + f
					+ ((b) ? " deleted successfully." : " was NOT deleted"));
		}

	}

	/**
	 * Initialize, configure and start the SNMP agent.
	 */
	public synchronized void startAgent() {
		// agentIsDown is never cleared, so after shutDownSNMPAgent this instance never starts an
		// agent again.
		if (agentIsDown) {
			return;
		}

		try {
			// Both files use relative paths, so they resolve against the process working
			// directory. Deleting them means the agent starts without the boot counter and
			// configuration saved by an earlier run.
			File bootCounterFile = new File("SnmpAgentBootCounter.cfg");
			deleteFile(bootCounterFile);
			File agentConfigFile = new File("SnmpAgentConfig.cfg");
			deleteFile(agentConfigFile);

			// Every start creates a new local engine ID.
			AbsCommandProcessor absCommandProcessor = new AbsCommandProcessor(
					new OctetString(MPv3.createLocalEngineID()));
			// Start the SNMP agent
			// (the fourth parameter is the IP and port at which NMS can be
			// reached)
			snmpAgent = new ABSSnmpAgent(bootCounterFile, agentConfigFile,
					absCommandProcessor, SnmpAgentSettings.getInstance()
							.getNmsAddressAndPort(),
					agentApplicationType);
			// Initialize the agent before running it
			snmpAgent.init();
			snmpAgent.loadConfig(ImportModes.REPLACE_CREATE);
			// Setup for shutdown hook
			snmpAgent.addShutdownHook();
			// register the public context
			snmpAgent.getServer().addContext(new OctetString("public"));
			snmpAgent.finishInit();
		} catch (IOException ex) {
			ex.printStackTrace();
			// agentStarted stays false, so the next timer run calls startAgent again.
			snmpAgent = null; // not run, started again on the next period
			return;
		}

		agentStarted = true;

		if (snmpAgent != null) {
			snmpAgent.run();

			// The cold start notification is sent only after run(), once the agent has been
			// started.
			snmpAgent.sendColdStartNotification();
		}
	}

	/**
	 * This throws until a constructor has completed.
	 */
	public static SnmpUtilsBasic getInstance() throws Exception {
		if (instance == null) {
			throw new Exception("SnmpUtils not initialized!");
		}

		return instance;
	}

	public synchronized void shutDownSNMPAgent() {
		// The flag is set before stopping so a later timer run cannot restart the agent.
		agentIsDown = true;
		if (snmpAgent != null) {
			snmpAgent.stop();
			snmpAgent.unregisterManagedObjects();
			snmpAgent = null;
		}
	}

	/**
	 * Refreshes the MIB information and optionally informs NMS. It is
	 * implemented by derived classes.
	 */
	public abstract void refreshMibInfoAndInformNms(boolean informNms);

	/**
	 * @return the current state of the monitored application
	 */
	protected abstract int getCurrentStateFromMonitorizedApplication()
			throws Exception;

	/**
	 * Stops the monitored application on request of NMS.
	 */
	protected abstract void stopMonitorizedApplication() throws Exception;

	/**
	 * Starts the monitored application on request of NMS.
	 */
	protected abstract void startMonitorizedApplication() throws Exception;

	/**
	 * the period for the timer generated events
	 * 
	 * @return the configured timer period in seconds
	 */
	public long getConfiguredTimerPeriodInSeconds() {
		return SnmpAgentSettings.getInstance().getTimerPeriod();
	}

	/**
	 * Delegates the SRV state request to the specific application.
	 */
	public void serverStateChangedByNms() {
		// If the agent is not running, snmpAgent is null. The resulting exception is caught and
		// only printed, and no state change happens.
		try {
			// get the new state initiated by Nms
			Integer newState = snmpAgent.getAbsMib().getSrvState()
					.getValue().toInt();

			changeStateForMonitorizedApplication(newState);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates the RPT SRV state request to the specific application.
	 */
	public void reportServerStateChangedByNms() {
		try {
			// get the new state initiated by Nms
			Integer newState = snmpAgent.getAbsMib()
					.getRptSrvState().getValue().toInt();

			changeStateForMonitorizedApplication(newState);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates the WEBAPP state request to the specific application.
	 */
	public void webAppStateChangedByNms() {
		try {
			// get the new state initiated by Nms
			Integer newState = snmpAgent.getAbsMib()
					.getWebAppState().getValue().toInt();

			changeStateForMonitorizedApplication(newState);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates the generic web service state request to the specific
	 * application.
	 */
	public void genericWebServiceStateChangedByNms() {
		try {
			// get the new state initiated by Nms
			Integer newState = snmpAgent.getAbsMib()
					.getGenericWebServiceState().getValue().toInt();

			changeStateForMonitorizedApplication(newState);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates the web service 2 state request to the specific application.
	 */
	public void webService2StateChangedByNms() {
		try {
			// get the new state initiated by Nms
			Integer newState = snmpAgent.getAbsMib()
					.getWebService2State().getValue().toInt();

			changeStateForMonitorizedApplication(newState);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates the webservice4mobile state request to the specific
	 * application.
	 */
	public void absWs4MobileStateChangedByNms() {
		try {
			// get the new state initiated by Nms
			Integer newState = snmpAgent.getAbsMib()
					.getAbsWs4MobileState().getValue().toInt();

			changeStateForMonitorizedApplication(newState);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates the UHFMonitor state request to the specific application.
	 */
	public void uhfMonitorStateChangedByNms() {
		try {
			// get the new state initiated by Nms
			Integer newState = snmpAgent.getAbsMib()
					.getUhfMonitorState().getValue().toInt();

			changeStateForMonitorizedApplication(newState);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates the WebClientX state request to the specific application.
	 */
	public void webClientXStateChangedByNms() {
		try {
			// get the new state initiated by Nms
			Integer newState = snmpAgent.getAbsMib()
					.getWebClientXState().getValue().toInt();

			changeStateForMonitorizedApplication(newState);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates the absRestServicesStateStateChanged state request to the
	 * specific application.
	 */
	public void absRestServicesStateStateChangedByNms() {
		try {
			// get the new state initiated by Nms
			Integer newState = snmpAgent.getAbsMib()
					.getAbsRestServicesState().getValue().toInt();

			changeStateForMonitorizedApplication(newState);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decides whether the application should be started. The code can be
	 * extended here if really needed.
	 * 
	 * @param newState
	 *            = the state sent via Nms
	 * @param actualAppState
	 *            = the current state of the application
	 * @return true if NMS asks for RUNNING and the application is in state 2
	 *         or not available
	 */
	protected boolean shouldStartTheApplication(Integer newState,
			int actualAppState) {
		// actualAppState is the application's raw code, not an agent state. Here 2 and -1 allow a
		// start, while raw code 1 does not, even though fromServerStateToAgentServerState maps 1
		// to STOPPED as well.
		return (newState.equals(SERVER_STATE_RUNNING) && (actualAppState == 2 || actualAppState == SERVER_STATE_NOT_AVAILABLE));
	}

	/**
	 * Decides whether the application should be stopped. The code can be
	 * extended here if really needed.
	 * 
	 * @param newState
	 *            = the state sent via Nms
	 * @param srvState
	 *            = the current state
	 * @return true if NMS asks for STOPPED and the application is running
	 *         (state 0)
	 */
	protected boolean shouldStopTheApplication(Integer newState, int srvState) {
		// Only raw application code 0 (which maps to RUNNING) allows a stop.
		return (newState.equals(SERVER_STATE_STOPPED) && srvState == 0);
	}

	/**
	 * Inspects if Nms has changed the internal state and calls
	 * stopMonitorizedApplication or startMonitorizedApplication if necessary.
	 * 
	 * @param newState
	 */
	public synchronized void changeStateForMonitorizedApplication(
			Integer newState) {

		logMesssage("INSIDE serverStateChangedByNms, newState=" + newState);

		// Only RUNNING and STOPPED are acted on. Null, INITIALIZING and NOT_AVAILABLE return at
		// once, without the refresh in the finally block.
		if (newState != null
				&& (newState.equals(SERVER_STATE_RUNNING) || newState
						.equals(SERVER_STATE_STOPPED))) {
			// get the current state and inspect the new one
			try {
				// If reading the state throws, nothing is started or stopped, but the finally
				// block still refreshes the MIB.
				int srvState = getCurrentStateFromMonitorizedApplication();

				logMesssage("srvState=" + srvState);

				if (shouldStartTheApplication(newState, srvState)) {

					logMesssage("... nms is starting the application");

					startMonitorizedApplication();

				} else if (shouldStopTheApplication(newState, srvState)) {

					logMesssage("... nms is stopping the application");

					stopMonitorizedApplication();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// refresh the MIB with the actual state
				refreshMibInfoAndInformNms(false);
			}
		}
	}

	/**
	 * Timer task: starts the agent if needed and refreshes the MIB.
	 */
	@Override
	public void run() {
		logMesssage("RUNNING AGENT REFRESH at "
				+ new Date(System.currentTimeMillis()));

		// start the agent if it was not started yet
		if (!agentStarted && !agentIsDown) {
			// This is the only place the timer starts the agent. Once agentStarted is true, later
			// runs only refresh.
			startAgent();
		}

		try {
			// The timer refresh passes true so the NMS is informed, unlike the request-driven
			// refreshes.
			getInstance().refreshMibInfoAndInformNms(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean cancel() {
		// stop the agent
		shutDownSNMPAgent();

		// The agent is shut down even when the task was already cancelled and super.cancel()
		// returns false.
		return super.cancel();
	}

	/**
	 * Returns the amount of used memory in bytes.
	 * 
	 * @return used memory in bytes
	 */
	private long getMemoryUsageInBytes() {
		// This measures the heap currently committed minus its free part, not a share of the
		// maximum heap.
		return Runtime.getRuntime().totalMemory()
				- Runtime.getRuntime().freeMemory();
	}

	/**
	 * Returns the amount of used memory in MegaBytes.
	 * 
	 * @return used memory in MB
	 */
	protected int getMemoryUsageInMegaBytes() {
		long mem = getMemoryUsageInBytes();

		// Integer division truncates, so 1,572,863 bytes reports 1 MB.
		return (int) (mem / 1024 / 1024);
	}

	/**
	 * 
	 * @return the maximum allowed heap size in bytes
	 */
	protected static long getMaxHeapMemoryInBytes() {
		return MAX_MEMORY;
	}

	/**
	 * 
	 * @return the maximum allowed heap size in MegaBytes (MB)
	 */
	protected static int getMaxHeapMemoryInMegaBytes() {
		// maxMemory() returns Long.MAX_VALUE when there is no limit. Dividing by 1024 twice gives
		// 8,796,093,022,207, and casting that to int gives -1.
		return (int) (MAX_MEMORY / 1024 / 1024);
	}

	/**
	 * Returns the amount of used non-heap memory, in bytes.
	 * 
	 * @return used non-heap memory in bytes
	 */
	private long getNonHeapMemoryUsageInBytes() {
		MemoryMXBean mem = ManagementFactory.getMemoryMXBean();
		MemoryUsage mu = mem.getNonHeapMemoryUsage();

		return mu.getUsed();
	}

	/**
	 * Returns the amount of used non-heap memory in MegaBytes (MB).
	 * 
	 * @return used non-heap memory in MB
	 */
	protected int getNonMemoryUsageInMegaBytes() {
		long mem = getNonHeapMemoryUsageInBytes();

		return (int) (mem / 1024 / 1024);
	}

	/**
	 * 
	 * @return returns the maximum allowed non-heap memory in bytes
	 */
	protected static long getMaxNonHeapMemoryInBytes() {
		MemoryMXBean mem = ManagementFactory.getMemoryMXBean();
		MemoryUsage mu = mem.getNonHeapMemoryUsage();

		// getMax() returns -1 when no maximum is defined. Its MB conversion then gives 0, because
		// -1 / 1024 is 0 in Java.
		return mu.getMax();
	}

	/**
	 * 
	 * @return returns the maximum allowed non-heap memory in MegaBytes (MB)
	 */
	protected static int getMaxNonHeapMemoryInMegaBytes() {
		return (int) (getMaxNonHeapMemoryInBytes() / 1024 / 1024);
	}

	/**
	 * Returns the CPU load of the running JVM
	 * 
	 * @return the CPU load in percent, multiplied by the number of processors
	 */
	protected int getCpuUsage() {
		OperatingSystemMXBean osBean = ManagementFactory
				.getPlatformMXBean(OperatingSystemMXBean.class);

		// The value is a fraction between 0.0 and 1.0 of the whole machine's CPU capacity.
		double usage = osBean.getProcessCpuLoad();

		// a negative value means the load is not available
		if (usage < 0) {
			usage = 0;
		}

		double avg = usage * 100;

		// need to multiply this value with number of processors on a multi
		// processor device
		double processLoad = avg * NO_OF_PROCESSORS;

		return (int) ABSUtil.round(processLoad, 0);
	}

	/**
	 * Convert from a server state to an agent state
	 * 
	 * @param serverState
	 *            = the state of the server
	 * @return the corresponding state from abs mib state
	 */
	protected Integer fromServerStateToAgentServerState(int serverState) {
		Integer agentServerState;

		// Maps raw application codes to agent states: 0 becomes RUNNING, 1 and 2 become STOPPED, 3
		// becomes INITIALIZING, and any other code becomes NOT_AVAILABLE.
		switch (serverState) {
		case 0:
			agentServerState = SERVER_STATE_RUNNING;

			break;

		case 1:
		case 2:
			agentServerState = SERVER_STATE_STOPPED;

			break;

		case 3:
			agentServerState = SERVER_STATE_INITIALIZING;

			break;

		default:
			agentServerState = SERVER_STATE_NOT_AVAILABLE;

			break;
		}

		return agentServerState;
	}

	/**
	 * Logger helper.
	 * 
	 * @param msg
	 */
	protected void logMesssage(String msg) {
		if (LOGGER != null) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(msg);
			}
		}
	}

	public AbsSnmpAgentType getAgentApplicationType() {
		return agentApplicationType;
	}
}
