/*
 * Builds an snmp4j agent MIB group that exposes one monitored application's state and resource
 * figures as scalar managed objects, and sends that application's notifications. The constructor
 * fixes one agent application type. createMO, registerMOs and unregisterMOs switch on that type,
 * so only its scalars are created and registered, and every other group's fields stay null.
 * Application code stores readings through the set… methods. An SNMP write to a state scalar goes
 * through that scalar's changeValue override, which calls back into SnmpUtils. The
 * …NotificationType methods check each binding's OID against an expected prefix before handing the
 * bindings to the NotificationOriginator.
 */
package obvatia.snmp.agent;

import obvatia.snmp.SnmpUtils;
import obvatia.util.ABSUtil;

import org.snmp4j.agent.DuplicateRegistrationException;
import org.snmp4j.agent.MOAccess;
import org.snmp4j.agent.MOGroup;
import org.snmp4j.agent.MOServer;
import org.snmp4j.agent.NotificationOriginator;
import org.snmp4j.agent.mo.DefaultMOFactory;
import org.snmp4j.agent.mo.MOAccessImpl;
import org.snmp4j.agent.mo.MOFactory;
import org.snmp4j.agent.mo.MOScalar;
import org.snmp4j.agent.mo.MOValueValidationEvent;
import org.snmp4j.agent.mo.MOValueValidationListener;
import org.snmp4j.agent.request.SubRequest;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

/**
 * Implements snmp4j's MOGroup, so an agent drives it through registerMOs and unregisterMOs with
 * its MOServer and a context. Both calls must be made on the same instance, because unregisterMOs
 * passes the very scalar objects that registerMOs handed to the server.
 */
public class AbsMib implements MOGroup {

	/**
	 * Factory used by the AbsMib(agentApplicationType) constructor. Java initializes it before any
	 * constructor body runs, so createMO never receives a null factory on that path. The
	 * AbsMib(MOFactory) constructor uses its argument instead and leaves this field at
	 * DefaultMOFactory's shared instance.
	 */
	private MOFactory moFactory = DefaultMOFactory.getInstance();

	// --------------------------------------------------------------------------
	// OID definitions
	//
	// Instance OIDs (ending in .0) of the managed objects, the matching trap variable
	// prefixes and the notification type OIDs of each agent application type
	//

	public static final OID oidSrvState = new OID(new int[] { 1,3,6,1,4,1,227,1,1,0 });
	/**
	 * Each instance OID here is the shared prefix 1,3,6,1,4,1,227, then a group number, an object
	 * number and a trailing 0 instance index. The groups are 1 for srv, 2 for rptSrv, 3 for
	 * webApp, 5 for genericWebService, 6 for webService2, 7 for absWs4Mobile, 8 for uhfMonitor, 9
	 * for webClientX and 10 for absRestServices. For example, oidSrvName is group 1, object 2,
	 * instance 0.
	 */
	public static final OID oidSrvName = new OID(new int[] { 1,3,6,1,4,1,227,1,2,0 });
	public static final OID oidSrvMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,1,3,0 });
	public static final OID oidSrvNoOfUsersConnected = new OID(new int[] { 1,3,6,1,4,1,227,1,4,0 });
	public static final OID oidSrvSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,1,5,0 });
	public static final OID oidSrvMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,1,6,0 });
	public static final OID oidSrvMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,1,7,0 });
	public static final OID oidSrvPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,1,8,0 });
	public static final OID oidSrvCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,1,9,0 });
	public static final OID oidSrvMaxConnPoolSize = new OID(new int[] { 1,3,6,1,4,1,227,1,10,0 });
	public static final OID oidSrvConnPoolSize = new OID(new int[] { 1,3,6,1,4,1,227,1,11,0 });
	/**
	 * Object 12 of the srv group is used by oidSrvNotificationType below, so the version scalar
	 * sits at object 14 rather than directly after the connection pool objects.
	 */
	public static final OID oidSrvVersion = new OID(new int[] { 1,3,6,1,4,1,227,1,14,0 });
	/**
	 * Each oidTrapVar… constant is its instance OID without the trailing 0.
	 * validateNotificationBindingsOverTrapOids uses them as prefixes, so a binding named
	 * …,227,1,1,0 passes against oidTrapVarSrvState …,227,1,1.
	 */
	public static final OID oidTrapVarSrvState = new OID(new int[] { 1,3,6,1,4,1,227,1,1 });
	public static final OID oidTrapVarSrvName = new OID(new int[] { 1,3,6,1,4,1,227,1,2 });
	public static final OID oidTrapVarSrvMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,1,3 });
	public static final OID oidTrapVarSrvNoOfUsersConnected = new OID(new int[] { 1,3,6,1,4,1,227,1,4 });
	public static final OID oidTrapVarSrvSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,1,5 });
	public static final OID oidTrapVarSrvMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,1,6 });
	public static final OID oidTrapVarSrvMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,1,7 });
	public static final OID oidTrapVarSrvPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,1,8 });
	public static final OID oidTrapVarSrvCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,1,9 });
	public static final OID oidTrapVarSrvMaxConnPoolSize = new OID(new int[] { 1,3,6,1,4,1,227,1,10 });
	public static final OID oidTrapVarSrvConnPoolSize = new OID(new int[] { 1,3,6,1,4,1,227,1,11 });
	/**
	 * This OID names the srv notification itself and is passed as the notification identifier to
	 * NotificationOriginator.notify by srvNotificationType. It carries no 0 instance index because
	 * it identifies an event, not a value.
	 */
	public static final OID oidSrvNotificationType = new OID(new int[] { 1,3,6,1,4,1,227,1,12 });
	/**
	 * Prefix for the srv version binding, the twelfth and last position checked by
	 * srvNotificationType.
	 */
	public static final OID oidTrapSrvVersion = new OID(new int[] { 1,3,6,1,4,1,227,1,14 });
	/**
	 * The rptSrv group (number 2) has no users-connected object, so its numbering differs from
	 * srv. Self test is object 4, the connection pool figures are objects 9 and 10, and the
	 * notification type follows at 11.
	 */
	public static final OID oidRptSrvState = new OID(new int[] { 1,3,6,1,4,1,227,2,1,0 });
	public static final OID oidRptSrvName = new OID(new int[] { 1,3,6,1,4,1,227,2,2,0 });
	public static final OID oidRptSrvMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,2,3,0 });
	public static final OID oidRptSrvSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,2,4,0 });
	public static final OID oidRptSrvMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,2,5,0 });
	public static final OID oidRptSrvMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,2,6,0 });
	public static final OID oidRptSrvPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,2,7,0 });
	public static final OID oidRptSrvCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,2,8,0 });
	public static final OID oidRptSrvMaxConnPoolSize = new OID(new int[] { 1,3,6,1,4,1,227,2,9,0 });
	public static final OID oidRptSrvConnPoolSize = new OID(new int[] { 1,3,6,1,4,1,227,2,10,0 });
	public static final OID oidTrapVarRptSrvState = new OID(new int[] { 1,3,6,1,4,1,227,2,1 });
	public static final OID oidTrapVarRptSrvName = new OID(new int[] { 1,3,6,1,4,1,227,2,2 });
	public static final OID oidTrapVarRptSrvMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,2,3 });
	public static final OID oidTrapVarRptSrvSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,2,4 });
	public static final OID oidTrapVarRptSrvMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,2,5 });
	public static final OID oidTrapVarRptSrvMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,2,6 });
	public static final OID oidTrapVarRptSrvPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,2,7 });
	public static final OID oidTrapVarRptSrvCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,2,8 });
	public static final OID oidTrapVarRptSrvMaxConnPoolSize = new OID(new int[] { 1,3,6,1,4,1,227,2,9 });
	public static final OID oidTrapVarRptSrvConnPoolSize = new OID(new int[] { 1,3,6,1,4,1,227,2,10 });
	/**
	 * Notification identifier for rptSrvNotificationType, numbered one past the group's last
	 * object.
	 */
	public static final OID oidRptSrvNotificationType = new OID(new int[] { 1,3,6,1,4,1,227,2,11 });
	/**
	 * The webApp group (number 3) holds eight objects in this order: state, name, memory in use,
	 * self test, max heap, max perm gen, perm gen and CPU, numbered 1 to 8. Its notification type
	 * is 9. Groups 5 to 10 below use the same eight-object layout.
	 */
	public static final OID oidWebAppState = new OID(new int[] { 1,3,6,1,4,1,227,3,1,0 });
	public static final OID oidWebAppName = new OID(new int[] { 1,3,6,1,4,1,227,3,2,0 });
	public static final OID oidWebAppMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,3,3,0 });
	public static final OID oidWebAppSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,3,4,0 });
	public static final OID oidWebAppMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,3,5,0 });
	public static final OID oidWebAppMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,3,6,0 });
	public static final OID oidWebAppPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,3,7,0 });
	public static final OID oidWebAppCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,3,8,0 });
	public static final OID oidTrapVarWebAppState = new OID(new int[] { 1,3,6,1,4,1,227,3,1 });
	public static final OID oidTrapVarWebAppName = new OID(new int[] { 1,3,6,1,4,1,227,3,2 });
	public static final OID oidTrapVarWebAppMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,3,3 });
	public static final OID oidTrapVarWebAppSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,3,4 });
	public static final OID oidTrapVarWebAppMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,3,5 });
	public static final OID oidTrapVarWebAppMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,3,6 });
	public static final OID oidTrapVarWebAppPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,3,7 });
	public static final OID oidTrapVarWebAppCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,3,8 });
	public static final OID oidWebAppNotificationType = new OID(new int[] { 1,3,6,1,4,1,227,3,9 });
	/**
	 * genericWebService group, number 5. It uses the same eight objects as webApp, with its
	 * notification type at 9.
	 */
	public static final OID oidGenericWebServiceState = new OID(new int[] { 1,3,6,1,4,1,227,5,1,0 });
	public static final OID oidGenericWebServiceName = new OID(new int[] { 1,3,6,1,4,1,227,5,2,0 });
	public static final OID oidGenericWebServiceMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,5,3,0 });
	public static final OID oidGenericWebServiceSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,5,4,0 });
	public static final OID oidGenericWebServiceMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,5,5,0 });
	public static final OID oidGenericWebServiceMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,5,6,0 });
	public static final OID oidGenericWebServicePermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,5,7,0 });
	public static final OID oidGenericWebServiceCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,5,8,0 });
	public static final OID oidTrapVarGenericWebServiceState = new OID(new int[] { 1,3,6,1,4,1,227,5,1 });
	public static final OID oidTrapVarGenericWebServiceName = new OID(new int[] { 1,3,6,1,4,1,227,5,2 });
	public static final OID oidTrapVarGenericWebServiceMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,5,3 });
	public static final OID oidTrapVarGenericWebServiceSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,5,4 });
	public static final OID oidTrapVarGenericWebServiceMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,5,5 });
	public static final OID oidTrapVarGenericWebServiceMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,5,6 });
	public static final OID oidTrapVarGenericWebServicePermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,5,7 });
	public static final OID oidTrapVarGenericWebServiceCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,5,8 });
	public static final OID oidGenericWebServiceNotificationType = new OID(new int[] { 1,3,6,1,4,1,227,5,9 });
	/**
	 * webService2 group, number 6. It has the same eight-object layout, with its notification type
	 * at 9.
	 */
	public static final OID oidWebService2State = new OID(new int[] { 1,3,6,1,4,1,227,6,1,0 });
	public static final OID oidWebService2Name = new OID(new int[] { 1,3,6,1,4,1,227,6,2,0 });
	public static final OID oidWebService2MemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,6,3,0 });
	public static final OID oidWebService2SelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,6,4,0 });
	public static final OID oidWebService2MaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,6,5,0 });
	public static final OID oidWebService2MaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,6,6,0 });
	public static final OID oidWebService2PermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,6,7,0 });
	public static final OID oidWebService2CpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,6,8,0 });
	public static final OID oidTrapVarWebService2State = new OID(new int[] { 1,3,6,1,4,1,227,6,1 });
	public static final OID oidTrapVarWebService2Name = new OID(new int[] { 1,3,6,1,4,1,227,6,2 });
	public static final OID oidTrapVarWebService2MemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,6,3 });
	public static final OID oidTrapVarWebService2SelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,6,4 });
	public static final OID oidTrapVarWebService2MaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,6,5 });
	public static final OID oidTrapVarWebService2MaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,6,6 });
	public static final OID oidTrapVarWebService2PermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,6,7 });
	public static final OID oidTrapVarWebService2CpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,6,8 });
	public static final OID oidWebService2NotificationType = new OID(new int[] { 1,3,6,1,4,1,227,6,9 });
	/**
	 * absWs4Mobile group, number 7. It has the same eight-object layout, with its notification
	 * type at 9.
	 */
	public static final OID oidAbsWs4MobileState = new OID(new int[] { 1,3,6,1,4,1,227,7,1,0 });
	public static final OID oidAbsWs4MobileName = new OID(new int[] { 1,3,6,1,4,1,227,7,2,0 });
	public static final OID oidAbsWs4MobileMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,7,3,0 });
	public static final OID oidAbsWs4MobileSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,7,4,0 });
	public static final OID oidAbsWs4MobileMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,7,5,0 });
	public static final OID oidAbsWs4MobileMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,7,6,0 });
	public static final OID oidAbsWs4MobilePermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,7,7,0 });
	public static final OID oidAbsWs4MobileCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,7,8,0 });
	public static final OID oidTrapVarAbsWs4MobileState = new OID(new int[] { 1,3,6,1,4,1,227,7,1 });
	public static final OID oidTrapVarAbsWs4MobileName = new OID(new int[] { 1,3,6,1,4,1,227,7,2 });
	public static final OID oidTrapVarAbsWs4MobileMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,7,3 });
	public static final OID oidTrapVarAbsWs4MobileSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,7,4 });
	public static final OID oidTrapVarAbsWs4MobileMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,7,5 });
	public static final OID oidTrapVarAbsWs4MobileMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,7,6 });
	public static final OID oidTrapVarAbsWs4MobilePermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,7,7 });
	public static final OID oidTrapVarAbsWs4MobileCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,7,8 });
	public static final OID oidAbsWs4MobileNotificationType = new OID(new int[] { 1,3,6,1,4,1,227,7,9 });
	/**
	 * uhfMonitor group, number 8. It has the same eight-object layout, with its notification type
	 * at 9.
	 */
	public static final OID oidUhfMonitorState = new OID(new int[] { 1,3,6,1,4,1,227,8,1,0 });
	public static final OID oidUhfMonitorName = new OID(new int[] { 1,3,6,1,4,1,227,8,2,0 });
	public static final OID oidUhfMonitorMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,8,3,0 });
	public static final OID oidUhfMonitorSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,8,4,0 });
	public static final OID oidUhfMonitorMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,8,5,0 });
	public static final OID oidUhfMonitorMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,8,6,0 });
	public static final OID oidUhfMonitorPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,8,7,0 });
	public static final OID oidUhfMonitorCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,8,8,0 });
	public static final OID oidTrapVarUhfMonitorState = new OID(new int[] { 1,3,6,1,4,1,227,8,1 });
	public static final OID oidTrapVarUhfMonitorName = new OID(new int[] { 1,3,6,1,4,1,227,8,2 });
	public static final OID oidTrapVarUhfMonitorMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,8,3 });
	public static final OID oidTrapVarUhfMonitorSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,8,4 });
	public static final OID oidTrapVarUhfMonitorMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,8,5 });
	public static final OID oidTrapVarUhfMonitorMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,8,6 });
	public static final OID oidTrapVarUhfMonitorPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,8,7 });
	public static final OID oidTrapVarUhfMonitorCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,8,8 });
	public static final OID oidUhfMonitorNotificationType = new OID(new int[] { 1,3,6,1,4,1,227,8,9 });
	/**
	 * webClientX group, number 9. It has the same eight-object layout, with its notification type
	 * at 9.
	 */
	public static final OID oidWebClientXState = new OID(new int[] { 1,3,6,1,4,1,227,9,1,0 });
	public static final OID oidWebClientXName = new OID(new int[] { 1,3,6,1,4,1,227,9,2,0 });
	public static final OID oidWebClientXMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,9,3,0 });
	public static final OID oidWebClientXSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,9,4,0 });
	public static final OID oidWebClientXMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,9,5,0 });
	public static final OID oidWebClientXMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,9,6,0 });
	public static final OID oidWebClientXPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,9,7,0 });
	public static final OID oidWebClientXCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,9,8,0 });
	public static final OID oidTrapVarWebClientXState = new OID(new int[] { 1,3,6,1,4,1,227,9,1 });
	public static final OID oidTrapVarWebClientXName = new OID(new int[] { 1,3,6,1,4,1,227,9,2 });
	public static final OID oidTrapVarWebClientXMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,9,3 });
	public static final OID oidTrapVarWebClientXSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,9,4 });
	public static final OID oidTrapVarWebClientXMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,9,5 });
	public static final OID oidTrapVarWebClientXMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,9,6 });
	public static final OID oidTrapVarWebClientXPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,9,7 });
	public static final OID oidTrapVarWebClientXCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,9,8 });
	public static final OID oidWebClientXNotificationType = new OID(new int[] { 1,3,6,1,4,1,227,9,9 });
	/**
	 * absRestServices group, number 10. It has the same eight-object layout, with its notification
	 * type at 9.
	 */
	public static final OID oidAbsRestServicesState = new OID(new int[] { 1,3,6,1,4,1,227,10,1,0 });
	public static final OID oidAbsRestServicesName = new OID(new int[] { 1,3,6,1,4,1,227,10,2,0 });
	public static final OID oidAbsRestServicesMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,10,3,0 });
	public static final OID oidAbsRestServicesSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,10,4,0 });
	public static final OID oidAbsRestServicesMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,10,5,0 });
	public static final OID oidAbsRestServicesMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,10,6,0 });
	public static final OID oidAbsRestServicesPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,10,7,0 });
	public static final OID oidAbsRestServicesCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,10,8,0 });
	public static final OID oidTrapVarAbsRestServicesState = new OID(new int[] { 1,3,6,1,4,1,227,10,1 });
	public static final OID oidTrapVarAbsRestServicesName = new OID(new int[] { 1,3,6,1,4,1,227,10,2 });
	public static final OID oidTrapVarAbsRestServicesMemoryInUse = new OID(new int[] { 1,3,6,1,4,1,227,10,3 });
	public static final OID oidTrapVarAbsRestServicesSelfTestStatus = new OID(new int[] { 1,3,6,1,4,1,227,10,4 });
	public static final OID oidTrapVarAbsRestServicesMaxHeapMemory = new OID(new int[] { 1,3,6,1,4,1,227,10,5 });
	public static final OID oidTrapVarAbsRestServicesMaxPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,10,6 });
	public static final OID oidTrapVarAbsRestServicesPermGenMemory = new OID(new int[] { 1,3,6,1,4,1,227,10,7 });
	public static final OID oidTrapVarAbsRestServicesCpuUsage = new OID(new int[] { 1,3,6,1,4,1,227,10,8 });
	public static final OID oidAbsRestServicesNotificationType = new OID(new int[] { 1,3,6,1,4,1,227,10,9 });

	// --------------------------------------------------------------------------
	// Variable declaration
	//

	// Variables for non NotificationOriginator related managed objects
	//

	private MOScalar<Integer32> srvState;
	/**
	 * createMO assigns only the fields of the group chosen by agentApplicationType. All others
	 * stay null for the life of the object. Their getters then return null, and their setters or
	 * toString branch throw NullPointerException when they dereference them.
	 */
	private MOScalar<OctetString> srvName;
	private MOScalar<Integer32> srvMemoryInUse;
	private MOScalar<Integer32> srvNoOfUsersConnected;
	private MOScalar<Integer32> srvSelfTestStatus;
	private MOScalar<Integer32> srvMaxHeapMemory;
	private MOScalar<Integer32> srvMaxPermGenMemory;
	private MOScalar<Integer32> srvPermGenMemory;
	private MOScalar<Integer32> srvCpuUsage;
	private MOScalar<Integer32> srvMaxConnPoolSize;
	private MOScalar<Integer32> srvConnPoolSize;
	private MOScalar<OctetString> srvVersion;
	/**
	 * rptSrv fields. They are assigned only for REPORTSERVER, which adds the two connection pool
	 * scalars beyond the common eight.
	 */
	private MOScalar<Integer32> rptSrvState;
	private MOScalar<OctetString> rptSrvName;
	private MOScalar<Integer32> rptSrvMemoryInUse;
	private MOScalar<Integer32> rptSrvSelfTestStatus;
	private MOScalar<Integer32> rptSrvMaxHeapMemory;
	private MOScalar<Integer32> rptSrvMaxPermGenMemory;
	private MOScalar<Integer32> rptSrvPermGenMemory;
	private MOScalar<Integer32> rptSrvCpuUsage;
	private MOScalar<Integer32> rptSrvMaxConnPoolSize;
	private MOScalar<Integer32> rptSrvConnPoolSize;
	/**
	 * From here down, each group carries the same eight scalars: state, name, memory, self test,
	 * max heap, max perm gen, perm gen and CPU. Each is filled only for its own agent type.
	 */
	private MOScalar<Integer32> webAppState;
	private MOScalar<OctetString> webAppName;
	private MOScalar<Integer32> webAppMemoryInUse;
	private MOScalar<Integer32> webAppSelfTestStatus;
	private MOScalar<Integer32> webAppMaxHeapMemory;
	private MOScalar<Integer32> webAppMaxPermGenMemory;
	private MOScalar<Integer32> webAppPermGenMemory;
	private MOScalar<Integer32> webAppCpuUsage;
	private MOScalar<Integer32> genericWebServiceState;
	private MOScalar<OctetString> genericWebServiceName;
	private MOScalar<Integer32> genericWebServiceMemoryInUse;
	private MOScalar<Integer32> genericWebServiceSelfTestStatus;
	private MOScalar<Integer32> genericWebServiceMaxHeapMemory;
	private MOScalar<Integer32> genericWebServiceMaxPermGenMemory;
	private MOScalar<Integer32> genericWebServicePermGenMemory;
	private MOScalar<Integer32> genericWebServiceCpuUsage;
	private MOScalar<Integer32> webService2State;
	private MOScalar<OctetString> webService2Name;
	private MOScalar<Integer32> webService2MemoryInUse;
	private MOScalar<Integer32> webService2SelfTestStatus;
	private MOScalar<Integer32> webService2MaxHeapMemory;
	private MOScalar<Integer32> webService2MaxPermGenMemory;
	private MOScalar<Integer32> webService2PermGenMemory;
	private MOScalar<Integer32> webService2CpuUsage;
	private MOScalar<Integer32> absWs4MobileState;
	private MOScalar<OctetString> absWs4MobileName;
	private MOScalar<Integer32> absWs4MobileMemoryInUse;
	private MOScalar<Integer32> absWs4MobileSelfTestStatus;
	private MOScalar<Integer32> absWs4MobileMaxHeapMemory;
	private MOScalar<Integer32> absWs4MobileMaxPermGenMemory;
	private MOScalar<Integer32> absWs4MobilePermGenMemory;
	private MOScalar<Integer32> absWs4MobileCpuUsage;
	private MOScalar<Integer32> uhfMonitorState;
	private MOScalar<OctetString> uhfMonitorName;
	private MOScalar<Integer32> uhfMonitorMemoryInUse;
	private MOScalar<Integer32> uhfMonitorSelfTestStatus;
	private MOScalar<Integer32> uhfMonitorMaxHeapMemory;
	private MOScalar<Integer32> uhfMonitorMaxPermGenMemory;
	private MOScalar<Integer32> uhfMonitorPermGenMemory;
	private MOScalar<Integer32> uhfMonitorCpuUsage;
	private MOScalar<Integer32> webClientXState;
	private MOScalar<OctetString> webClientXName;
	private MOScalar<Integer32> webClientXMemoryInUse;
	private MOScalar<Integer32> webClientXSelfTestStatus;
	private MOScalar<Integer32> webClientXMaxHeapMemory;
	private MOScalar<Integer32> webClientXMaxPermGenMemory;
	private MOScalar<Integer32> webClientXPermGenMemory;
	private MOScalar<Integer32> webClientXCpuUsage;
	private MOScalar<Integer32> absRestServicesState;
	private MOScalar<OctetString> absRestServicesName;
	private MOScalar<Integer32> absRestServicesMemoryInUse;
	private MOScalar<Integer32> absRestServicesSelfTestStatus;
	private MOScalar<Integer32> absRestServicesMaxHeapMemory;
	private MOScalar<Integer32> absRestServicesMaxPermGenMemory;
	private MOScalar<Integer32> absRestServicesPermGenMemory;
	private MOScalar<Integer32> absRestServicesCpuUsage;


	
	// --------------------------------------------------------------------------

	// Constructors
	//
	protected AbsMib() {
	}

	/**
	 * Always builds the SERVER group and creates its scalars with the supplied factory. The
	 * moFactory field is left at its default, so the factory used here can differ from the one the
	 * field holds.
	 */
	public AbsMib(MOFactory moFactory) {
		// The type must be assigned before createMO runs, because createMO switches on it.
		// Swapping these two lines would switch on a null enum, which Java rejects with a
		// NullPointerException.
		this.agentApplicationType = ABSUtil.AbsSnmpAgentType.SERVER;
		createMO(moFactory);
	}
	
	
	
	/**
	 * Creates the scalars of exactly one group, the one named by agentApplicationType. A type
	 * without a case creates nothing, so the getters return null and registerMOs registers nothing
	 * for it. In each group, the state scalar is a writable inner AbsMoScalar subclass with a
	 * validator attached. Every other scalar is read-only and built by the factory, starting at
	 * Integer32 0 or a fresh OctetString.
	 */
	protected void createMO(MOFactory moFactory) {
		
		// Runs before any scalar is built, so a subclass override can add textual conventions to
		// the factory ahead of the createScalar calls below that name DisplayString. It is empty
		// in this class.
		addTCsToFactory(moFactory);
		
		switch (agentApplicationType){
		
			case ABSRESTSERVICES:
					// State is the group's only read-write object. It is constructed directly as
					// the inner AbsRestServicesState class, so an SNMP write to it reaches that
					// class's changeValue callback.
					this.absRestServicesState = new AbsRestServicesState(oidAbsRestServicesState, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_WRITE)); 
					// Attaches the group's validation listener to the state scalar only. The
					// read-only scalars get none.
					this.absRestServicesState.addMOValueValidationListener(new AbsRestServicesStateValidator());
					// Name is an OctetString tagged with the SNMPv2-TC DisplayString convention.
					// The module and convention names are static constants declared near the end
					// of the class, so they can be used here even though they appear later.
					this.absRestServicesName = moFactory.createScalar(oidAbsRestServicesName, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new OctetString(), AbsMib.TC_MODULE_SNMPV2_TC, AbsMib.TC_DISPLAYSTRING);
					// Read-only Integer32 scalars start at 0 and keep that value until the
					// matching setAbsRestServices… method stores a reading.
					this.absRestServicesMemoryInUse = moFactory.createScalar(oidAbsRestServicesMemoryInUse, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.absRestServicesSelfTestStatus = moFactory.createScalar(oidAbsRestServicesSelfTestStatus, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.absRestServicesMaxHeapMemory = moFactory.createScalar(oidAbsRestServicesMaxHeapMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.absRestServicesMaxPermGenMemory = moFactory.createScalar(oidAbsRestServicesMaxPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.absRestServicesPermGenMemory = moFactory.createScalar(oidAbsRestServicesPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.absRestServicesCpuUsage = moFactory.createScalar(oidAbsRestServicesCpuUsage, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32());
			break;
		
			// ABSWS4MOBILE gets the same eight scalars as above. Its state is an
			// AbsWs4MobileState, whose changeValue calls absWs4MobileStateChangedByNms.
			case ABSWS4MOBILE:
					this.absWs4MobileState = new AbsWs4MobileState(oidAbsWs4MobileState, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_WRITE)); 
					this.absWs4MobileState.addMOValueValidationListener(new AbsWs4MobileStateValidator());
					this.absWs4MobileName = moFactory.createScalar(oidAbsWs4MobileName, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new OctetString(), AbsMib.TC_MODULE_SNMPV2_TC, AbsMib.TC_DISPLAYSTRING);
					this.absWs4MobileMemoryInUse = moFactory.createScalar(oidAbsWs4MobileMemoryInUse, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.absWs4MobileSelfTestStatus = moFactory.createScalar(oidAbsWs4MobileSelfTestStatus, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.absWs4MobileMaxHeapMemory = moFactory.createScalar(oidAbsWs4MobileMaxHeapMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.absWs4MobileMaxPermGenMemory = moFactory.createScalar(oidAbsWs4MobileMaxPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.absWs4MobilePermGenMemory = moFactory.createScalar(oidAbsWs4MobilePermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.absWs4MobileCpuUsage = moFactory.createScalar(oidAbsWs4MobileCpuUsage, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32());
			break;
		
			// UHFMONITOR builds the eight uhfMonitor scalars. The writable state is a
			// UhfMonitorState with its own validator.
			case UHFMONITOR:
					this.uhfMonitorState = new UhfMonitorState(oidUhfMonitorState, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_WRITE)); 
					this.uhfMonitorState.addMOValueValidationListener(new UhfMonitorStateValidator());
					this.uhfMonitorName = moFactory.createScalar(oidUhfMonitorName, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new OctetString(), AbsMib.TC_MODULE_SNMPV2_TC, AbsMib.TC_DISPLAYSTRING);
					this.uhfMonitorMemoryInUse = moFactory.createScalar(oidUhfMonitorMemoryInUse, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.uhfMonitorSelfTestStatus = moFactory.createScalar(oidUhfMonitorSelfTestStatus, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.uhfMonitorMaxHeapMemory = moFactory.createScalar(oidUhfMonitorMaxHeapMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.uhfMonitorMaxPermGenMemory = moFactory.createScalar(oidUhfMonitorMaxPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.uhfMonitorPermGenMemory = moFactory.createScalar(oidUhfMonitorPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.uhfMonitorCpuUsage = moFactory.createScalar(oidUhfMonitorCpuUsage, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32());
			break;
		
			// WEBSERVICE2 builds the eight webService2 scalars, with a WebService2State as the
			// writable state.
			case WEBSERVICE2:
					this.webService2State = new WebService2State(oidWebService2State, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_WRITE)); 
					this.webService2State.addMOValueValidationListener(new WebService2StateValidator());
					this.webService2Name = moFactory.createScalar(oidWebService2Name, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new OctetString(), AbsMib.TC_MODULE_SNMPV2_TC, AbsMib.TC_DISPLAYSTRING);
					this.webService2MemoryInUse = moFactory.createScalar(oidWebService2MemoryInUse, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webService2SelfTestStatus = moFactory.createScalar(oidWebService2SelfTestStatus, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webService2MaxHeapMemory = moFactory.createScalar(oidWebService2MaxHeapMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webService2MaxPermGenMemory = moFactory.createScalar(oidWebService2MaxPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webService2PermGenMemory = moFactory.createScalar(oidWebService2PermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webService2CpuUsage = moFactory.createScalar(oidWebService2CpuUsage, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32());
			break;
		
			// GENERIC_WEB_SERVICE builds the eight genericWebService scalars, with a
			// GenericWebServiceState as the writable state.
			case GENERIC_WEB_SERVICE:
					this.genericWebServiceState = new GenericWebServiceState(oidGenericWebServiceState, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_WRITE)); 
					this.genericWebServiceState.addMOValueValidationListener(new GenericWebServiceStateValidator());
					this.genericWebServiceName = moFactory.createScalar(oidGenericWebServiceName, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new OctetString(), AbsMib.TC_MODULE_SNMPV2_TC, AbsMib.TC_DISPLAYSTRING);
					this.genericWebServiceMemoryInUse = moFactory.createScalar(oidGenericWebServiceMemoryInUse, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.genericWebServiceSelfTestStatus = moFactory.createScalar(oidGenericWebServiceSelfTestStatus, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.genericWebServiceMaxHeapMemory = moFactory.createScalar(oidGenericWebServiceMaxHeapMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.genericWebServiceMaxPermGenMemory = moFactory.createScalar(oidGenericWebServiceMaxPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.genericWebServicePermGenMemory = moFactory.createScalar(oidGenericWebServicePermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.genericWebServiceCpuUsage = moFactory.createScalar(oidGenericWebServiceCpuUsage, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32());
			break;
		
			// WEBAPP builds the eight webApp scalars, with a WebAppState as the writable state.
			case WEBAPP:
					this.webAppState = new WebAppState(oidWebAppState, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_WRITE)); 
					this.webAppState.addMOValueValidationListener(new WebAppStateValidator());
					this.webAppName = moFactory.createScalar(oidWebAppName, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new OctetString(), AbsMib.TC_MODULE_SNMPV2_TC, AbsMib.TC_DISPLAYSTRING);
					this.webAppMemoryInUse = moFactory.createScalar(oidWebAppMemoryInUse, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webAppSelfTestStatus = moFactory.createScalar(oidWebAppSelfTestStatus, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webAppMaxHeapMemory = moFactory.createScalar(oidWebAppMaxHeapMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webAppMaxPermGenMemory = moFactory.createScalar(oidWebAppMaxPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webAppPermGenMemory = moFactory.createScalar(oidWebAppPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webAppCpuUsage = moFactory.createScalar(oidWebAppCpuUsage, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32());
			break;
		
			// REPORTSERVER builds ten scalars: the common eight plus rptSrvMaxConnPoolSize and
			// rptSrvConnPoolSize.
			case REPORTSERVER:
					this.rptSrvState = new RptSrvState(oidRptSrvState, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_WRITE)); 
					this.rptSrvState.addMOValueValidationListener(new RptSrvStateValidator());
					this.rptSrvName = moFactory.createScalar(oidRptSrvName, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new OctetString(), AbsMib.TC_MODULE_SNMPV2_TC, AbsMib.TC_DISPLAYSTRING);
					this.rptSrvMemoryInUse = moFactory.createScalar(oidRptSrvMemoryInUse, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.rptSrvSelfTestStatus = moFactory.createScalar(oidRptSrvSelfTestStatus, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.rptSrvMaxHeapMemory = moFactory.createScalar(oidRptSrvMaxHeapMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.rptSrvMaxPermGenMemory = moFactory.createScalar(oidRptSrvMaxPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.rptSrvPermGenMemory = moFactory.createScalar(oidRptSrvPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.rptSrvCpuUsage = moFactory.createScalar(oidRptSrvCpuUsage, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					// The connection pool scalars exist only in this group and in SERVER.
					// setRptSrvMaxConnPoolSize and setRptSrvConnPoolSize therefore need a
					// REPORTSERVER instance.
					this.rptSrvMaxConnPoolSize = moFactory.createScalar(oidRptSrvMaxConnPoolSize, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.rptSrvConnPoolSize = moFactory.createScalar(oidRptSrvConnPoolSize, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32());
			break;
		
			// SERVER builds twelve scalars. Beyond the common eight it adds users connected, the
			// two connection pool figures and the version string.
			case SERVER:
					this.srvState = new SrvState(oidSrvState, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_WRITE)); 
					this.srvState.addMOValueValidationListener(new SrvStateValidator());
					this.srvName = moFactory.createScalar(oidSrvName, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new OctetString(), AbsMib.TC_MODULE_SNMPV2_TC, AbsMib.TC_DISPLAYSTRING);
					this.srvMemoryInUse = moFactory.createScalar(oidSrvMemoryInUse, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.srvNoOfUsersConnected = moFactory.createScalar(oidSrvNoOfUsersConnected, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.srvSelfTestStatus = moFactory.createScalar(oidSrvSelfTestStatus, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.srvMaxHeapMemory = moFactory.createScalar(oidSrvMaxHeapMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.srvMaxPermGenMemory = moFactory.createScalar(oidSrvMaxPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.srvPermGenMemory = moFactory.createScalar(oidSrvPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.srvCpuUsage = moFactory.createScalar(oidSrvCpuUsage, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.srvMaxConnPoolSize = moFactory.createScalar(oidSrvMaxConnPoolSize, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.srvConnPoolSize = moFactory.createScalar(oidSrvConnPoolSize, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					// Version is a second DisplayString scalar, built with the same textual
					// convention arguments as srvName.
					this.srvVersion = moFactory.createScalar(oidSrvVersion, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new OctetString(), AbsMib.TC_MODULE_SNMPV2_TC, AbsMib.TC_DISPLAYSTRING);
			break;
		
			// WEBCLIENTX builds the eight webClientX scalars, with a WebClientXState as the
			// writable state.
			case WEBCLIENTX:
					this.webClientXState = new WebClientXState(oidWebClientXState, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_WRITE)); 
					this.webClientXState.addMOValueValidationListener(new WebClientXStateValidator());
					this.webClientXName = moFactory.createScalar(oidWebClientXName, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new OctetString(), AbsMib.TC_MODULE_SNMPV2_TC, AbsMib.TC_DISPLAYSTRING);
					this.webClientXMemoryInUse = moFactory.createScalar(oidWebClientXMemoryInUse, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webClientXSelfTestStatus = moFactory.createScalar(oidWebClientXSelfTestStatus, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webClientXMaxHeapMemory = moFactory.createScalar(oidWebClientXMaxHeapMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webClientXMaxPermGenMemory = moFactory.createScalar(oidWebClientXMaxPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webClientXPermGenMemory = moFactory.createScalar(oidWebClientXPermGenMemory, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32()); 
					this.webClientXCpuUsage = moFactory.createScalar(oidWebClientXCpuUsage, moFactory.createAccess(MOAccessImpl.ACCESSIBLE_FOR_READ_ONLY), new Integer32());
			break;
					
			// Any type without a case above leaves every scalar field null.
			default:
					break;
		}
	}
	/**
	 * Builds the group for the given type using the moFactory field, which already holds
	 * DefaultMOFactory's instance when this body runs.
	 */
	public AbsMib(ABSUtil.AbsSnmpAgentType agentApplicationType) {
		// Set before createMO for the same reason as in the other constructor: createMO switches
		// on this field.
		this.agentApplicationType = agentApplicationType;
		createMO(moFactory);
	}
	protected void addImportedTCsToFactory(MOFactory moFactory) {
	}
	/**
	 * Hook that createMO calls before building any scalar. It does nothing in this class.
	 */
	protected void addTCsToFactory(MOFactory moFactory) {
	}
	
	/**
	 * Each getter returns the live scalar object, not a snapshot of its value, so a caller can
	 * read or change it directly. A getter returns null unless the constructor's type selected its
	 * group. For example, getSrvState is null on an instance built for WEBAPP.
	 */
	public MOScalar<Integer32> getSrvState() {
		return srvState;
	}

	public MOScalar<OctetString> getSrvName() {
		return srvName;
	}

	public MOScalar<Integer32> getSrvMemoryInUse() {
		return srvMemoryInUse;
	}

	public MOScalar<Integer32> getSrvNoOfUsersConnected() {
		return srvNoOfUsersConnected;
	}

	public MOScalar<Integer32> getSrvSelfTestStatus() {
		return srvSelfTestStatus;
	}

	public MOScalar<Integer32> getSrvMaxHeapMemory() {
		return srvMaxHeapMemory;
	}

	public MOScalar<Integer32> getSrvMaxPermGenMemory() {
		return srvMaxPermGenMemory;
	}

	public MOScalar<Integer32> getSrvPermGenMemory() {
		return srvPermGenMemory;
	}

	public MOScalar<Integer32> getSrvCpuUsage() {
		return srvCpuUsage;
	}

	public MOScalar<Integer32> getSrvMaxConnPoolSize() {
		return srvMaxConnPoolSize;
	}

	public MOScalar<Integer32> getSrvConnPoolSize() {
		return srvConnPoolSize;
	}

	public MOScalar<OctetString> getSrvVersion() {
		return srvVersion;
	}

	/**
	 * These getters are non-null only on a REPORTSERVER instance.
	 */
	public MOScalar<Integer32> getRptSrvState() {
		return rptSrvState;
	}

	public MOScalar<OctetString> getRptSrvName() {
		return rptSrvName;
	}

	public MOScalar<Integer32> getRptSrvMemoryInUse() {
		return rptSrvMemoryInUse;
	}

	public MOScalar<Integer32> getRptSrvSelfTestStatus() {
		return rptSrvSelfTestStatus;
	}

	public MOScalar<Integer32> getRptSrvMaxHeapMemory() {
		return rptSrvMaxHeapMemory;
	}

	public MOScalar<Integer32> getRptSrvMaxPermGenMemory() {
		return rptSrvMaxPermGenMemory;
	}

	public MOScalar<Integer32> getRptSrvPermGenMemory() {
		return rptSrvPermGenMemory;
	}

	public MOScalar<Integer32> getRptSrvCpuUsage() {
		return rptSrvCpuUsage;
	}

	public MOScalar<Integer32> getRptSrvMaxConnPoolSize() {
		return rptSrvMaxConnPoolSize;
	}

	public MOScalar<Integer32> getRptSrvConnPoolSize() {
		return rptSrvConnPoolSize;
	}

	/**
	 * These getters are non-null only on a WEBAPP instance. The groups that follow likewise need
	 * their own type.
	 */
	public MOScalar<Integer32> getWebAppState() {
		return webAppState;
	}

	public MOScalar<OctetString> getWebAppName() {
		return webAppName;
	}

	public MOScalar<Integer32> getWebAppMemoryInUse() {
		return webAppMemoryInUse;
	}

	public MOScalar<Integer32> getWebAppSelfTestStatus() {
		return webAppSelfTestStatus;
	}

	public MOScalar<Integer32> getWebAppMaxHeapMemory() {
		return webAppMaxHeapMemory;
	}

	public MOScalar<Integer32> getWebAppMaxPermGenMemory() {
		return webAppMaxPermGenMemory;
	}

	public MOScalar<Integer32> getWebAppPermGenMemory() {
		return webAppPermGenMemory;
	}

	public MOScalar<Integer32> getWebAppCpuUsage() {
		return webAppCpuUsage;
	}

	public MOScalar<Integer32> getGenericWebServiceState() {
		return genericWebServiceState;
	}

	public MOScalar<OctetString> getGenericWebServiceName() {
		return genericWebServiceName;
	}

	public MOScalar<Integer32> getGenericWebServiceMemoryInUse() {
		return genericWebServiceMemoryInUse;
	}

	public MOScalar<Integer32> getGenericWebServiceSelfTestStatus() {
		return genericWebServiceSelfTestStatus;
	}

	public MOScalar<Integer32> getGenericWebServiceMaxHeapMemory() {
		return genericWebServiceMaxHeapMemory;
	}

	public MOScalar<Integer32> getGenericWebServiceMaxPermGenMemory() {
		return genericWebServiceMaxPermGenMemory;
	}

	public MOScalar<Integer32> getGenericWebServicePermGenMemory() {
		return genericWebServicePermGenMemory;
	}

	public MOScalar<Integer32> getGenericWebServiceCpuUsage() {
		return genericWebServiceCpuUsage;
	}

	public MOScalar<Integer32> getWebService2State() {
		return webService2State;
	}

	public MOScalar<OctetString> getWebService2Name() {
		return webService2Name;
	}

	public MOScalar<Integer32> getWebService2MemoryInUse() {
		return webService2MemoryInUse;
	}

	public MOScalar<Integer32> getWebService2SelfTestStatus() {
		return webService2SelfTestStatus;
	}

	public MOScalar<Integer32> getWebService2MaxHeapMemory() {
		return webService2MaxHeapMemory;
	}

	public MOScalar<Integer32> getWebService2MaxPermGenMemory() {
		return webService2MaxPermGenMemory;
	}

	public MOScalar<Integer32> getWebService2PermGenMemory() {
		return webService2PermGenMemory;
	}

	public MOScalar<Integer32> getWebService2CpuUsage() {
		return webService2CpuUsage;
	}

	public MOScalar<Integer32> getAbsWs4MobileState() {
		return absWs4MobileState;
	}

	public MOScalar<OctetString> getAbsWs4MobileName() {
		return absWs4MobileName;
	}

	public MOScalar<Integer32> getAbsWs4MobileMemoryInUse() {
		return absWs4MobileMemoryInUse;
	}

	public MOScalar<Integer32> getAbsWs4MobileSelfTestStatus() {
		return absWs4MobileSelfTestStatus;
	}

	public MOScalar<Integer32> getAbsWs4MobileMaxHeapMemory() {
		return absWs4MobileMaxHeapMemory;
	}

	public MOScalar<Integer32> getAbsWs4MobileMaxPermGenMemory() {
		return absWs4MobileMaxPermGenMemory;
	}

	public MOScalar<Integer32> getAbsWs4MobilePermGenMemory() {
		return absWs4MobilePermGenMemory;
	}

	public MOScalar<Integer32> getAbsWs4MobileCpuUsage() {
		return absWs4MobileCpuUsage;
	}

	public MOScalar<Integer32> getUhfMonitorState() {
		return uhfMonitorState;
	}

	public MOScalar<OctetString> getUhfMonitorName() {
		return uhfMonitorName;
	}

	public MOScalar<Integer32> getUhfMonitorMemoryInUse() {
		return uhfMonitorMemoryInUse;
	}

	public MOScalar<Integer32> getUhfMonitorSelfTestStatus() {
		return uhfMonitorSelfTestStatus;
	}

	public MOScalar<Integer32> getUhfMonitorMaxHeapMemory() {
		return uhfMonitorMaxHeapMemory;
	}

	public MOScalar<Integer32> getUhfMonitorMaxPermGenMemory() {
		return uhfMonitorMaxPermGenMemory;
	}

	public MOScalar<Integer32> getUhfMonitorPermGenMemory() {
		return uhfMonitorPermGenMemory;
	}

	public MOScalar<Integer32> getUhfMonitorCpuUsage() {
		return uhfMonitorCpuUsage;
	}

	public MOScalar<Integer32> getWebClientXState() {
		return webClientXState;
	}

	public MOScalar<OctetString> getWebClientXName() {
		return webClientXName;
	}

	public MOScalar<Integer32> getWebClientXMemoryInUse() {
		return webClientXMemoryInUse;
	}

	public MOScalar<Integer32> getWebClientXSelfTestStatus() {
		return webClientXSelfTestStatus;
	}

	public MOScalar<Integer32> getWebClientXMaxHeapMemory() {
		return webClientXMaxHeapMemory;
	}

	public MOScalar<Integer32> getWebClientXMaxPermGenMemory() {
		return webClientXMaxPermGenMemory;
	}

	public MOScalar<Integer32> getWebClientXPermGenMemory() {
		return webClientXPermGenMemory;
	}

	public MOScalar<Integer32> getWebClientXCpuUsage() {
		return webClientXCpuUsage;
	}

	public MOScalar<Integer32> getAbsRestServicesState() {
		return absRestServicesState;
	}

	public MOScalar<OctetString> getAbsRestServicesName() {
		return absRestServicesName;
	}

	public MOScalar<Integer32> getAbsRestServicesMemoryInUse() {
		return absRestServicesMemoryInUse;
	}

	public MOScalar<Integer32> getAbsRestServicesSelfTestStatus() {
		return absRestServicesSelfTestStatus;
	}

	public MOScalar<Integer32> getAbsRestServicesMaxHeapMemory() {
		return absRestServicesMaxHeapMemory;
	}

	public MOScalar<Integer32> getAbsRestServicesMaxPermGenMemory() {
		return absRestServicesMaxPermGenMemory;
	}

	public MOScalar<Integer32> getAbsRestServicesPermGenMemory() {
		return absRestServicesPermGenMemory;
	}

	public MOScalar<Integer32> getAbsRestServicesCpuUsage() {
		return absRestServicesCpuUsage;
	}
	
	// --------------------------------------------------------------------------

	// Registration
	//

	public void registerMOs(MOServer server, OctetString context)
			throws DuplicateRegistrationException {

// Non NotificationOriginator related managed objects

		switch (agentApplicationType){
		
		// Registers, under the given context, only the scalars of the group chosen at
		// construction. Each register call may throw DuplicateRegistrationException. That
		// exception propagates at once, and any scalars this call registered before it stay
		// registered.
		case ABSRESTSERVICES:
		
		server.register(this.absRestServicesState, context);
		server.register(this.absRestServicesName, context);
		server.register(this.absRestServicesMemoryInUse, context);
		server.register(this.absRestServicesSelfTestStatus, context);
		server.register(this.absRestServicesMaxHeapMemory, context);
		server.register(this.absRestServicesMaxPermGenMemory, context);
		server.register(this.absRestServicesPermGenMemory, context);
		server.register(this.absRestServicesCpuUsage, context);
		
		break;
		
		case ABSWS4MOBILE:
		
		server.register(this.absWs4MobileState, context);
		server.register(this.absWs4MobileName, context);
		server.register(this.absWs4MobileMemoryInUse, context);
		server.register(this.absWs4MobileSelfTestStatus, context);
		server.register(this.absWs4MobileMaxHeapMemory, context);
		server.register(this.absWs4MobileMaxPermGenMemory, context);
		server.register(this.absWs4MobilePermGenMemory, context);
		server.register(this.absWs4MobileCpuUsage, context);
		
		break;
		
		case UHFMONITOR:
		
		server.register(this.uhfMonitorState, context);
		server.register(this.uhfMonitorName, context);
		server.register(this.uhfMonitorMemoryInUse, context);
		server.register(this.uhfMonitorSelfTestStatus, context);
		server.register(this.uhfMonitorMaxHeapMemory, context);
		server.register(this.uhfMonitorMaxPermGenMemory, context);
		server.register(this.uhfMonitorPermGenMemory, context);
		server.register(this.uhfMonitorCpuUsage, context);
		
		break;
		
		case WEBSERVICE2:
		
		server.register(this.webService2State, context);
		server.register(this.webService2Name, context);
		server.register(this.webService2MemoryInUse, context);
		server.register(this.webService2SelfTestStatus, context);
		server.register(this.webService2MaxHeapMemory, context);
		server.register(this.webService2MaxPermGenMemory, context);
		server.register(this.webService2PermGenMemory, context);
		server.register(this.webService2CpuUsage, context);
		
		break;
		
		case GENERIC_WEB_SERVICE:
		
		server.register(this.genericWebServiceState, context);
		server.register(this.genericWebServiceName, context);
		server.register(this.genericWebServiceMemoryInUse, context);
		server.register(this.genericWebServiceSelfTestStatus, context);
		server.register(this.genericWebServiceMaxHeapMemory, context);
		server.register(this.genericWebServiceMaxPermGenMemory, context);
		server.register(this.genericWebServicePermGenMemory, context);
		server.register(this.genericWebServiceCpuUsage, context);
		
		break;
		
		case WEBAPP:
		
		server.register(this.webAppState, context);
		server.register(this.webAppName, context);
		server.register(this.webAppMemoryInUse, context);
		server.register(this.webAppSelfTestStatus, context);
		server.register(this.webAppMaxHeapMemory, context);
		server.register(this.webAppMaxPermGenMemory, context);
		server.register(this.webAppPermGenMemory, context);
		server.register(this.webAppCpuUsage, context);
		
		break;
		
		// REPORTSERVER registers ten scalars, matching the ten createMO built. A scalar left out
		// here would exist but be unreachable through the server.
		case REPORTSERVER:
		
		server.register(this.rptSrvState, context);
		server.register(this.rptSrvName, context);
		server.register(this.rptSrvMemoryInUse, context);
		server.register(this.rptSrvSelfTestStatus, context);
		server.register(this.rptSrvMaxHeapMemory, context);
		server.register(this.rptSrvMaxPermGenMemory, context);
		server.register(this.rptSrvPermGenMemory, context);
		server.register(this.rptSrvCpuUsage, context);
		server.register(this.rptSrvMaxConnPoolSize, context);
		server.register(this.rptSrvConnPoolSize, context);
		
		break;
		
		// SERVER registers all twelve scalars created in createMO, in the same order.
		case SERVER:
		
		server.register(this.srvState, context);
		server.register(this.srvName, context);
		server.register(this.srvMemoryInUse, context);
		server.register(this.srvNoOfUsersConnected, context);
		server.register(this.srvSelfTestStatus, context);
		server.register(this.srvMaxHeapMemory, context);
		server.register(this.srvMaxPermGenMemory, context);
		server.register(this.srvPermGenMemory, context);
		server.register(this.srvCpuUsage, context);
		server.register(this.srvMaxConnPoolSize, context);
		server.register(this.srvConnPoolSize, context);
		server.register(this.srvVersion, context);
		
		break;
		
		case WEBCLIENTX:
		
		server.register(this.webClientXState, context);
		server.register(this.webClientXName, context);
		server.register(this.webClientXMemoryInUse, context);
		server.register(this.webClientXSelfTestStatus, context);
		server.register(this.webClientXMaxHeapMemory, context);
		server.register(this.webClientXMaxPermGenMemory, context);
		server.register(this.webClientXPermGenMemory, context);
		server.register(this.webClientXCpuUsage, context);
		
		break;
				
		// A type without a case registers nothing and throws nothing.
		default:
				break;
		}
	}

	/**
	 * Removes from the server the same scalar instances registerMOs added. The context should be
	 * the one used for registration, so the server finds each entry under it.
	 */
	public void unregisterMOs(MOServer server, OctetString context) {

		// Switches on the type fixed at construction, so this instance unregisters exactly the set
		// that registerMOs registered.
		switch (agentApplicationType){
		
		case ABSRESTSERVICES:
		
		server.unregister(this.absRestServicesState, context);
		server.unregister(this.absRestServicesName, context);
		server.unregister(this.absRestServicesMemoryInUse, context);
		server.unregister(this.absRestServicesSelfTestStatus, context);
		server.unregister(this.absRestServicesMaxHeapMemory, context);
		server.unregister(this.absRestServicesMaxPermGenMemory, context);
		server.unregister(this.absRestServicesPermGenMemory, context);
		server.unregister(this.absRestServicesCpuUsage, context);
		
		break;
		
		case ABSWS4MOBILE:
		
		server.unregister(this.absWs4MobileState, context);
		server.unregister(this.absWs4MobileName, context);
		server.unregister(this.absWs4MobileMemoryInUse, context);
		server.unregister(this.absWs4MobileSelfTestStatus, context);
		server.unregister(this.absWs4MobileMaxHeapMemory, context);
		server.unregister(this.absWs4MobileMaxPermGenMemory, context);
		server.unregister(this.absWs4MobilePermGenMemory, context);
		server.unregister(this.absWs4MobileCpuUsage, context);
		
		break;
		
		case UHFMONITOR:
		
		server.unregister(this.uhfMonitorState, context);
		server.unregister(this.uhfMonitorName, context);
		server.unregister(this.uhfMonitorMemoryInUse, context);
		server.unregister(this.uhfMonitorSelfTestStatus, context);
		server.unregister(this.uhfMonitorMaxHeapMemory, context);
		server.unregister(this.uhfMonitorMaxPermGenMemory, context);
		server.unregister(this.uhfMonitorPermGenMemory, context);
		server.unregister(this.uhfMonitorCpuUsage, context);
		
		break;
		
		case WEBSERVICE2:
		
		server.unregister(this.webService2State, context);
		server.unregister(this.webService2Name, context);
		server.unregister(this.webService2MemoryInUse, context);
		server.unregister(this.webService2SelfTestStatus, context);
		server.unregister(this.webService2MaxHeapMemory, context);
		server.unregister(this.webService2MaxPermGenMemory, context);
		server.unregister(this.webService2PermGenMemory, context);
		server.unregister(this.webService2CpuUsage, context);
		
		break;
		
		case GENERIC_WEB_SERVICE:
		
		server.unregister(this.genericWebServiceState, context);
		server.unregister(this.genericWebServiceName, context);
		server.unregister(this.genericWebServiceMemoryInUse, context);
		server.unregister(this.genericWebServiceSelfTestStatus, context);
		server.unregister(this.genericWebServiceMaxHeapMemory, context);
		server.unregister(this.genericWebServiceMaxPermGenMemory, context);
		server.unregister(this.genericWebServicePermGenMemory, context);
		server.unregister(this.genericWebServiceCpuUsage, context);
		
		break;
		
		case WEBAPP:
		
		server.unregister(this.webAppState, context);
		server.unregister(this.webAppName, context);
		server.unregister(this.webAppMemoryInUse, context);
		server.unregister(this.webAppSelfTestStatus, context);
		server.unregister(this.webAppMaxHeapMemory, context);
		server.unregister(this.webAppMaxPermGenMemory, context);
		server.unregister(this.webAppPermGenMemory, context);
		server.unregister(this.webAppCpuUsage, context);
		
		break;
		
		case REPORTSERVER:
		
		server.unregister(this.rptSrvState, context);
		server.unregister(this.rptSrvName, context);
		server.unregister(this.rptSrvMemoryInUse, context);
		server.unregister(this.rptSrvSelfTestStatus, context);
		server.unregister(this.rptSrvMaxHeapMemory, context);
		server.unregister(this.rptSrvMaxPermGenMemory, context);
		server.unregister(this.rptSrvPermGenMemory, context);
		server.unregister(this.rptSrvCpuUsage, context);
		server.unregister(this.rptSrvMaxConnPoolSize, context);
		server.unregister(this.rptSrvConnPoolSize, context);
		
		break;
		
		case SERVER:
		
		server.unregister(this.srvState, context);
		server.unregister(this.srvName, context);
		server.unregister(this.srvMemoryInUse, context);
		server.unregister(this.srvNoOfUsersConnected, context);
		server.unregister(this.srvSelfTestStatus, context);
		server.unregister(this.srvMaxHeapMemory, context);
		server.unregister(this.srvMaxPermGenMemory, context);
		server.unregister(this.srvPermGenMemory, context);
		server.unregister(this.srvCpuUsage, context);
		server.unregister(this.srvMaxConnPoolSize, context);
		server.unregister(this.srvConnPoolSize, context);
		server.unregister(this.srvVersion, context);
		
		break;
		
		case WEBCLIENTX:
		
		server.unregister(this.webClientXState, context);
		server.unregister(this.webClientXName, context);
		server.unregister(this.webClientXMemoryInUse, context);
		server.unregister(this.webClientXSelfTestStatus, context);
		server.unregister(this.webClientXMaxHeapMemory, context);
		server.unregister(this.webClientXMaxPermGenMemory, context);
		server.unregister(this.webClientXPermGenMemory, context);
		server.unregister(this.webClientXCpuUsage, context);
		
		break;
				
		// A type without a case unregisters nothing.
		default:
				break;
		}

	}
	
	// --------------------------------------------------------------------------

	// Notifications
	//
	
	private void validateNotificationBindingsOverTrapOids(VariableBinding vbs[], OID oids[]) {
		// Requires at least one binding per expected prefix; bindings beyond oids.length are
		// passed on unchecked. For example, eight webApp prefixes and seven bindings throw "Too
		// few notification objects: 7 < 8".
		if (vbs.length < oids.length)
			throw new IllegalArgumentException("Too few notification objects: "+vbs.length+" < "+oids.length);
		// Position matters: binding i is compared only with oids[i]. The right objects in a
		// different order therefore fail at the first misplaced position.
		for (int i=0; i<oids.length; i++) {
			OID oid = oids[i];
			// startsWith compares whole sub-identifiers. So …,227,1,10,0 does not start with
			// …,227,1,1, because 10 is not 1. A binding for srvMaxConnPoolSize cannot pass in
			// srvState's slot.
			if (!vbs[i].getOid().startsWith(oid)) {
				// The exception is thrown before notify, so no notification is sent when any
				// position mismatches.
				throw new IllegalArgumentException("Variable " + i + " has wrong OID: " + vbs[i].getOid() + " does not start with " + oid );
			}
		}
	}
	
	/**
	 * Checks vbs against twelve prefixes, then sends them under oidSrvNotificationType. The
	 * expected order begins memoryInUse, name, noOfUsersConnected, state, selfTestStatus.
	 * Positions 5 to 10 are the .0 instance OIDs themselves, so those bindings must begin with the
	 * full instance OID. Position 11 must begin with oidTrapSrvVersion. None of these methods look
	 * at agentApplicationType; they rely only on the static OIDs.
	 */
	public void srvNotificationType(NotificationOriginator notificationOriginator, OctetString context, VariableBinding vbs[]) {
		OID oids[] = {oidTrapVarSrvMemoryInUse, oidTrapVarSrvName, oidTrapVarSrvNoOfUsersConnected, oidTrapVarSrvState, oidTrapVarSrvSelfTestStatus, oidSrvMaxHeapMemory, oidSrvMaxPermGenMemory, oidSrvPermGenMemory, oidSrvCpuUsage, oidSrvMaxConnPoolSize, oidSrvConnPoolSize, oidTrapSrvVersion};
		validateNotificationBindingsOverTrapOids(vbs, oids);
		// notify's return value is discarded. Nothing here catches what notify throws, so any
		// exception reaches the caller.
		notificationOriginator.notify(context, oidSrvNotificationType, vbs);
	}
	/**
	 * Expects ten bindings in the rptSrv group's object order, state through connection pool size.
	 * It then sends them under oidRptSrvNotificationType.
	 */
	public void rptSrvNotificationType(NotificationOriginator notificationOriginator, OctetString context, VariableBinding vbs[]) {
		OID oids[] = {oidTrapVarRptSrvState, oidTrapVarRptSrvName, oidTrapVarRptSrvMemoryInUse, oidTrapVarRptSrvSelfTestStatus, oidTrapVarRptSrvMaxHeapMemory, oidTrapVarRptSrvMaxPermGenMemory, oidTrapVarRptSrvPermGenMemory, oidTrapVarRptSrvCpuUsage, oidTrapVarRptSrvMaxConnPoolSize, oidTrapVarRptSrvConnPoolSize};
		validateNotificationBindingsOverTrapOids(vbs, oids);
		notificationOriginator.notify(context, oidRptSrvNotificationType, vbs);
	}
	/**
	 * Expects eight bindings in the webApp order: state, name, memory, self test, max heap, max
	 * perm gen, perm gen, CPU. It then sends them under oidWebAppNotificationType.
	 */
	public void webAppNotificationType(NotificationOriginator notificationOriginator, OctetString context, VariableBinding vbs[]) {
		OID oids[] = {oidTrapVarWebAppState, oidTrapVarWebAppName, oidTrapVarWebAppMemoryInUse, oidTrapVarWebAppSelfTestStatus, oidTrapVarWebAppMaxHeapMemory, oidTrapVarWebAppMaxPermGenMemory, oidTrapVarWebAppPermGenMemory, oidTrapVarWebAppCpuUsage};
		validateNotificationBindingsOverTrapOids(vbs, oids);
		notificationOriginator.notify(context, oidWebAppNotificationType, vbs);
	}
	/**
	 * Uses the same eight-position order as webApp, with genericWebService prefixes and
	 * notification identifier.
	 */
	public void genericWebServiceNotificationType(NotificationOriginator notificationOriginator, OctetString context, VariableBinding vbs[]) {
		OID oids[] = {oidTrapVarGenericWebServiceState, oidTrapVarGenericWebServiceName, oidTrapVarGenericWebServiceMemoryInUse, oidTrapVarGenericWebServiceSelfTestStatus, oidTrapVarGenericWebServiceMaxHeapMemory, oidTrapVarGenericWebServiceMaxPermGenMemory, oidTrapVarGenericWebServicePermGenMemory, oidTrapVarGenericWebServiceCpuUsage};
		validateNotificationBindingsOverTrapOids(vbs, oids);
		notificationOriginator.notify(context, oidGenericWebServiceNotificationType, vbs);
	}
	/**
	 * Uses the same eight-position order, checked against the webService2 prefixes.
	 */
	public void webService2NotificationType(NotificationOriginator notificationOriginator, OctetString context, VariableBinding vbs[]) {
		OID oids[] = {oidTrapVarWebService2State, oidTrapVarWebService2Name, oidTrapVarWebService2MemoryInUse, oidTrapVarWebService2SelfTestStatus, oidTrapVarWebService2MaxHeapMemory, oidTrapVarWebService2MaxPermGenMemory, oidTrapVarWebService2PermGenMemory, oidTrapVarWebService2CpuUsage};
		validateNotificationBindingsOverTrapOids(vbs, oids);
		notificationOriginator.notify(context, oidWebService2NotificationType, vbs);
	}
	/**
	 * Uses the same eight-position order, checked against the absWs4Mobile prefixes.
	 */
	public void absWs4MobileNotificationType(NotificationOriginator notificationOriginator, OctetString context, VariableBinding vbs[]) {
		OID oids[] = {oidTrapVarAbsWs4MobileState, oidTrapVarAbsWs4MobileName, oidTrapVarAbsWs4MobileMemoryInUse, oidTrapVarAbsWs4MobileSelfTestStatus, oidTrapVarAbsWs4MobileMaxHeapMemory, oidTrapVarAbsWs4MobileMaxPermGenMemory, oidTrapVarAbsWs4MobilePermGenMemory, oidTrapVarAbsWs4MobileCpuUsage};
		validateNotificationBindingsOverTrapOids(vbs, oids);
		notificationOriginator.notify(context, oidAbsWs4MobileNotificationType, vbs);
	}
	/**
	 * Uses the same eight-position order, checked against the uhfMonitor prefixes.
	 */
	public void uhfMonitorNotificationType(NotificationOriginator notificationOriginator, OctetString context, VariableBinding vbs[]) {
		OID oids[] = {oidTrapVarUhfMonitorState, oidTrapVarUhfMonitorName, oidTrapVarUhfMonitorMemoryInUse, oidTrapVarUhfMonitorSelfTestStatus, oidTrapVarUhfMonitorMaxHeapMemory, oidTrapVarUhfMonitorMaxPermGenMemory, oidTrapVarUhfMonitorPermGenMemory, oidTrapVarUhfMonitorCpuUsage};
		validateNotificationBindingsOverTrapOids(vbs, oids);
		notificationOriginator.notify(context, oidUhfMonitorNotificationType, vbs);
	}
	/**
	 * Uses the same eight-position order, checked against the webClientX prefixes.
	 */
	public void webClientXNotificationType(NotificationOriginator notificationOriginator, OctetString context, VariableBinding vbs[]) {
		OID oids[] = {oidTrapVarWebClientXState, oidTrapVarWebClientXName, oidTrapVarWebClientXMemoryInUse, oidTrapVarWebClientXSelfTestStatus, oidTrapVarWebClientXMaxHeapMemory, oidTrapVarWebClientXMaxPermGenMemory, oidTrapVarWebClientXPermGenMemory, oidTrapVarWebClientXCpuUsage};
		validateNotificationBindingsOverTrapOids(vbs, oids);
		notificationOriginator.notify(context, oidWebClientXNotificationType, vbs);
	}
	/**
	 * Uses the same eight-position order, checked against the absRestServices prefixes.
	 */
	public void absRestServicesNotificationType(NotificationOriginator notificationOriginator, OctetString context, VariableBinding vbs[]) {
		OID oids[] = {oidTrapVarAbsRestServicesState, oidTrapVarAbsRestServicesName, oidTrapVarAbsRestServicesMemoryInUse, oidTrapVarAbsRestServicesSelfTestStatus, oidTrapVarAbsRestServicesMaxHeapMemory, oidTrapVarAbsRestServicesMaxPermGenMemory, oidTrapVarAbsRestServicesPermGenMemory, oidTrapVarAbsRestServicesCpuUsage};
		validateNotificationBindingsOverTrapOids(vbs, oids);
		notificationOriginator.notify(context, oidAbsRestServicesNotificationType, vbs);
	}

	// --------------------------------------------------------------------------

	// Import TCs
	//
	private static final String TC_MODULE_SNMPV2_TC = "SNMPv2-TC";
	/**
	 * Module and convention names passed to createScalar for every name scalar and for srvVersion.
	 * Because they are static, createMO can use them even though they are declared after it.
	 */
	private static final String TC_DISPLAYSTRING = "DisplayString";

	// --------------------------------------------------------------------------

	// MOScalar custom code
	//
	public abstract class AbsMoScalar extends MOScalar<Integer32> {
	 
		/**
		 * AbsMoScalar is an inner, non-static class, so each state scalar holds a reference to the
		 * AbsMib that created it. The constructor passes the OID, access and initial Integer32
		 * straight to MOScalar.
		 */
		public AbsMoScalar(OID oid, MOAccess access, Integer32 obj) {
			super(oid, access, obj);
		}

		/**
		 * The result is always MOScalar's own check result; this override adds no extra condition
		 * on the incoming value.
		 */
		public int isValueOK(SubRequest request) {
			request.getVariableBinding().getVariable();
			int valueOK = super.isValueOK(request);
			if (valueOK != SnmpConstants.SNMP_ERROR_SUCCESS)
			return valueOK;
			
			return valueOK;
		}
		
		/**
		 * getValue, setValue and changeValue delegate to MOScalar unchanged. The concrete state
		 * classes below override only changeValue to add their callback.
		 */
		public Integer32 getValue() {
			return super.getValue();
		}
		
		public int setValue(Integer32 newValue) {
			return super.setValue(newValue);
		}

		protected int changeValue(Integer32 value) {
			return super.changeValue(value);
		}

	}
	/**
	 * Writable srv state scalar, created only for SERVER agents, with an initial value of 0.
	 */
	public class SrvState extends AbsMoScalar {
		SrvState(OID oid, MOAccess access) {
			super(oid, access, new Integer32());
		}
		/**
		 * Stores the value through MOScalar first, then calls the SnmpUtils instance, so the
		 * scalar already holds the new value when the callback runs. The status from
		 * super.changeValue is what this method returns.
		 */
		protected int changeValue(Integer32 value) {
			int ret = super.changeValue(value);
			// Any exception from the callback is printed to standard error and swallowed. The
			// returned status and the stored value stay as super.changeValue left them.
			try {
				SnmpUtils.getInstance().serverStateChangedByNms();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
	}
	/**
	 * Writable rptSrv state scalar, created only for REPORTSERVER agents.
	 */
	public class RptSrvState extends AbsMoScalar {
		RptSrvState(OID oid, MOAccess access) {
			super(oid, access, new Integer32());
		}
		/**
		 * Same order and error handling as SrvState.changeValue, but the callback is
		 * reportServerStateChangedByNms.
		 */
		protected int changeValue(Integer32 value) {
			int ret = super.changeValue(value);
			try {
				SnmpUtils.getInstance().reportServerStateChangedByNms();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
	}
	/**
	 * Writable webApp state scalar, created only for WEBAPP agents.
	 */
	public class WebAppState extends AbsMoScalar {
		WebAppState(OID oid, MOAccess access) {
			super(oid, access, new Integer32());
		}
		/**
		 * Stores the value first, then calls webAppStateChangedByNms. Callback exceptions are
		 * printed and do not alter the returned status.
		 */
		protected int changeValue(Integer32 value) {
			int ret = super.changeValue(value);
			try {
				SnmpUtils.getInstance().webAppStateChangedByNms();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
	}
	public class GenericWebServiceState extends AbsMoScalar {
		GenericWebServiceState(OID oid, MOAccess access) {
			super(oid, access, new Integer32());
		}
		/**
		 * Stores the value first, then calls genericWebServiceStateChangedByNms, with the same
		 * swallow-and-print handling.
		 */
		protected int changeValue(Integer32 value) {
			int ret = super.changeValue(value);
			try {
				SnmpUtils.getInstance().genericWebServiceStateChangedByNms();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
	}
	public class WebService2State extends AbsMoScalar {
		WebService2State(OID oid, MOAccess access) {
			super(oid, access, new Integer32());
		}
		/**
		 * Stores the value first, then calls webService2StateChangedByNms, with the same handling.
		 */
		protected int changeValue(Integer32 value) {
			int ret = super.changeValue(value);
			try {
				SnmpUtils.getInstance().webService2StateChangedByNms();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
	}
	public class AbsWs4MobileState extends AbsMoScalar {
		AbsWs4MobileState(OID oid, MOAccess access) {
			super(oid, access, new Integer32());
		}
		/**
		 * Stores the value first, then calls absWs4MobileStateChangedByNms, with the same
		 * handling.
		 */
		protected int changeValue(Integer32 value) {
			int ret = super.changeValue(value);
			try {
				SnmpUtils.getInstance().absWs4MobileStateChangedByNms();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
	}
	public class UhfMonitorState extends AbsMoScalar {
		UhfMonitorState(OID oid, MOAccess access) {
			super(oid, access, new Integer32());
		}
		/**
		 * Stores the value first, then calls uhfMonitorStateChangedByNms, with the same handling.
		 */
		protected int changeValue(Integer32 value) {
			int ret = super.changeValue(value);
			try {
				SnmpUtils.getInstance().uhfMonitorStateChangedByNms();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
	}
	public class WebClientXState extends AbsMoScalar {
		WebClientXState(OID oid, MOAccess access) {
			super(oid, access, new Integer32());
		}
		/**
		 * Stores the value first, then calls webClientXStateChangedByNms, with the same handling.
		 */
		protected int changeValue(Integer32 value) {
			int ret = super.changeValue(value);
			try {
				SnmpUtils.getInstance().webClientXStateChangedByNms();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
	}
	public class AbsRestServicesState extends AbsMoScalar {
		AbsRestServicesState(OID oid, MOAccess access) {
			super(oid, access, new Integer32());
		}
		/**
		 * Stores the value first, then calls absRestServicesStateStateChangedByNms under that
		 * exact name, with the same handling.
		 */
		protected int changeValue(Integer32 value) {
			int ret = super.changeValue(value);
			try {
				SnmpUtils.getInstance().absRestServicesStateStateChangedByNms();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
	}


	// --------------------------------------------------------------------------

	// Value validators
	//

	static class SrvStateValidator implements MOValueValidationListener {

		/**
		 * This listener is attached only to srvState in createMO. It reads the proposed value and
		 * makes no change to the event.
		 */
		@Override
		public void validate(MOValueValidationEvent validationEvent) {
			validationEvent.getNewValue();
		}

	}

	/**
	 * Attached only to rptSrvState, for REPORTSERVER instances.
	 */
	static class RptSrvStateValidator implements MOValueValidationListener {

		@Override
		public void validate(MOValueValidationEvent validationEvent) {
			validationEvent.getNewValue();
		}

	}

	/**
	 * Attached only to webAppState, for WEBAPP instances.
	 */
	static class WebAppStateValidator implements MOValueValidationListener {

		@Override
		public void validate(MOValueValidationEvent validationEvent) {
			validationEvent.getNewValue();
		}

	}

	/**
	 * Attached only to genericWebServiceState.
	 */
	static class GenericWebServiceStateValidator implements MOValueValidationListener {

		@Override
		public void validate(MOValueValidationEvent validationEvent) {
			validationEvent.getNewValue();
		}

	}

	/**
	 * Attached only to webService2State.
	 */
	static class WebService2StateValidator implements MOValueValidationListener {

		@Override
		public void validate(MOValueValidationEvent validationEvent) {
			validationEvent.getNewValue();
		}

	}

	/**
	 * Attached only to absWs4MobileState.
	 */
	static class AbsWs4MobileStateValidator implements MOValueValidationListener {

		@Override
		public void validate(MOValueValidationEvent validationEvent) {
			validationEvent.getNewValue();
		}

	}

	/**
	 * Attached only to webClientXState.
	 */
	static class WebClientXStateValidator implements MOValueValidationListener {

		@Override
		public void validate(MOValueValidationEvent validationEvent) {
			validationEvent.getNewValue();
		}

	}

	/**
	 * Attached only to uhfMonitorState.
	 */
	static class UhfMonitorStateValidator implements MOValueValidationListener {

		@Override
		public void validate(MOValueValidationEvent validationEvent) {
			validationEvent.getNewValue();
		}

	}

	/**
	 * Attached only to absRestServicesState.
	 */
	static class AbsRestServicesStateValidator implements MOValueValidationListener {

		@Override
		public void validate(MOValueValidationEvent validationEvent) {
			validationEvent.getNewValue();
		}

	}

	/**
	 * Wraps the string in an OctetString and stores it in the DisplayString scalar. Precondition:
	 * the instance was built for SERVER; otherwise srvName is null and this throws
	 * NullPointerException.
	 */
	public void setServerName(String serverName) {
		this.srvName.setValue(new OctetString(serverName));
	}

	/**
	 * The int is wrapped in an Integer32, whose range matches int, so any value is stored as
	 * given. For example, setServerState(3) leaves srvState holding 3. The value goes through
	 * AbsMoScalar.setValue, not the changeValue override.
	 */
	public void setServerState(int state) {
		this.srvState.setValue(new Integer32(state));
	}

	/**
	 * Stores the figure exactly as passed, with no scaling or range check. The same holds for
	 * every numeric setter below.
	 */
	public void setServerMemoryInUse(int memoryInUse) {
		this.srvMemoryInUse.setValue(new Integer32(memoryInUse));
	}

	public void setServerNoOfUsersConnected(int noOfUsersConnected) {
		this.srvNoOfUsersConnected.setValue(new Integer32(noOfUsersConnected));
	}

	public void setServerSelfTestStatus(int serverSelfTestStatus) {
		this.srvSelfTestStatus.setValue(new Integer32(serverSelfTestStatus));
	}

	public void setServerMaxHeapMemory(int maxHeapMemory) {
		this.srvMaxHeapMemory.setValue(new Integer32(maxHeapMemory));
	}

	public void setServerMaxPermGenMemory(int maxPermGenMemory) {
		this.srvMaxPermGenMemory.setValue(new Integer32(maxPermGenMemory));
	}

	public void setServerPermGenMemory(int permGenMemory) {
		this.srvPermGenMemory.setValue(new Integer32(permGenMemory));
	}

	public void setServerCpuUsage(int cpuUsage) {
		this.srvCpuUsage.setValue(new Integer32(cpuUsage));
	}

	public void setServerMaxConnPoolSize(int maxConnPoolSize) {
		this.srvMaxConnPoolSize.setValue(new Integer32(maxConnPoolSize));
	}

	public void setServerConnPoolSize(int connPoolSize) {
		this.srvConnPoolSize.setValue(new Integer32(connPoolSize));
	}

	/**
	 * Version is stored as an OctetString and needs a SERVER instance, like every setServer…
	 * method.
	 */
	public void setServerVersion(String version) {
		this.srvVersion.setValue(new OctetString(version));
	}

	/**
	 * Every setRpt… method needs a REPORTSERVER instance, since the rptSrv fields are null
	 * otherwise.
	 */
	public void setRptServerName(String rptSrvName) {
		this.rptSrvName.setValue(new OctetString(rptSrvName));
	}

	public void setRptServerState(int state) {
		this.rptSrvState.setValue(new Integer32(state));
	}

	public void setRptServerMemoryInUse(int memoryInUse) {
		this.rptSrvMemoryInUse.setValue(new Integer32(memoryInUse));
	}

	public void setRptSrvSelfTestStatus(int rptSrvSelfTestStatus) {
		this.rptSrvSelfTestStatus.setValue(new Integer32(rptSrvSelfTestStatus));
	}

	public void setRptSrvMaxHeapMemory(int maxHeapMemory) {
		this.rptSrvMaxHeapMemory.setValue(new Integer32(maxHeapMemory));
	}

	public void setRptSrvMaxPermGenMemory(int maxPermGenMemory) {
		this.rptSrvMaxPermGenMemory.setValue(new Integer32(maxPermGenMemory));
	}

	public void setRptSrvPermGenMemory(int permGenMemory) {
		this.rptSrvPermGenMemory.setValue(new Integer32(permGenMemory));
	}

	public void setRptSrvCpuUsage(int cpuUsage) {
		this.rptSrvCpuUsage.setValue(new Integer32(cpuUsage));
	}

	/**
	 * These two connection pool setters are the only rptSrv setters without a counterpart in the
	 * eight-object groups.
	 */
	public void setRptSrvMaxConnPoolSize(int maxConnPoolSize) {
		this.rptSrvMaxConnPoolSize.setValue(new Integer32(maxConnPoolSize));
	}

	public void setRptSrvConnPoolSize(int connPoolSize) {
		this.rptSrvConnPoolSize.setValue(new Integer32(connPoolSize));
	}

	/**
	 * Every setWebApp… method needs a WEBAPP instance.
	 */
	public void setWebAppName(String name) {
		this.webAppName.setValue(new OctetString(name));
	}

	public void setWebAppState(int state) {
		this.webAppState.setValue(new Integer32(state));
	}

	public void setWebAppMemoryInUse(int memoryInUse) {
		this.webAppMemoryInUse.setValue(new Integer32(memoryInUse));
	}

	public void setWebAppSelfTestStatus(int selfTestStatus) {
		this.webAppSelfTestStatus.setValue(new Integer32(selfTestStatus));
	}

	public void setWebAppMaxHeapMemory(int maxHeapMemory) {
		this.webAppMaxHeapMemory.setValue(new Integer32(maxHeapMemory));
	}

	public void setWebAppMaxPermGenMemory(int maxPermGenMemory) {
		this.webAppMaxPermGenMemory.setValue(new Integer32(maxPermGenMemory));
	}

	public void setWebAppPermGenMemory(int permGenMemory) {
		this.webAppPermGenMemory.setValue(new Integer32(permGenMemory));
	}

	public void setWebAppCpuUsage(int cpuUsage) {
		this.webAppCpuUsage.setValue(new Integer32(cpuUsage));
	}

	/**
	 * Every setGenericWebService… method needs a GENERIC_WEB_SERVICE instance.
	 */
	public void setGenericWebServiceName(String name) {
		this.genericWebServiceName.setValue(new OctetString(name));
	}
	
	public void setGenericWebServiceState(int state) {
		this.genericWebServiceState.setValue(new Integer32(state));
	}

	public void setGenericWebServiceMemoryInUse(int memoryInUse) {
		this.genericWebServiceMemoryInUse.setValue(new Integer32(memoryInUse));
	}

	public void setGenericWebServiceSelfTestStatus(int selfTestStatus) {
		this.genericWebServiceSelfTestStatus.setValue(new Integer32(selfTestStatus));
	}

	public void setGenericWebServiceMaxHeapMemory(int maxHeapMemory) {
		this.genericWebServiceMaxHeapMemory.setValue(new Integer32(maxHeapMemory));
	}

	public void setGenericWebServiceMaxPermGenMemory(int maxPermGenMemory) {
		this.genericWebServiceMaxPermGenMemory.setValue(new Integer32(maxPermGenMemory));
	}

	public void setGenericWebServicePermGenMemory(int permGenMemory) {
		this.genericWebServicePermGenMemory.setValue(new Integer32(permGenMemory));
	}

	public void setGenericWebServiceCpuUsage(int cpuUsage) {
		this.genericWebServiceCpuUsage.setValue(new Integer32(cpuUsage));
	}

	/**
	 * Every setWebService2… method needs a WEBSERVICE2 instance.
	 */
	public void setWebService2Name(String name) {
		this.webService2Name.setValue(new OctetString(name));
	}
	
	public void setWebService2State(int state) {
		this.webService2State.setValue(new Integer32(state));
	}

	public void setWebService2MemoryInUse(int memoryInUse) {
		this.webService2MemoryInUse.setValue(new Integer32(memoryInUse));
	}

	public void setWebService2SelfTestStatus(int selfTestStatus) {
		this.webService2SelfTestStatus.setValue(new Integer32(selfTestStatus));
	}

	public void setWebService2MaxHeapMemory(int maxHeapMemory) {
		this.webService2MaxHeapMemory.setValue(new Integer32(maxHeapMemory));
	}

	public void setWebService2MaxPermGenMemory(int maxPermGenMemory) {
		this.webService2MaxPermGenMemory.setValue(new Integer32(maxPermGenMemory));
	}

	public void setWebService2PermGenMemory(int permGenMemory) {
		this.webService2PermGenMemory.setValue(new Integer32(permGenMemory));
	}

	public void setWebService2CpuUsage(int cpuUsage) {
		this.webService2CpuUsage.setValue(new Integer32(cpuUsage));
	}

	/**
	 * Every setAbsWs4Mobile… method needs an ABSWS4MOBILE instance.
	 */
	public void setAbsWs4MobileName(String name) {
		this.absWs4MobileName.setValue(new OctetString(name));
	}
	
	public void setAbsWs4MobileState(int state) {
		this.absWs4MobileState.setValue(new Integer32(state));
	}

	public void setAbsWs4MobileMemoryInUse(int memoryInUse) {
		this.absWs4MobileMemoryInUse.setValue(new Integer32(memoryInUse));
	}

	public void setAbsWs4MobileSelfTestStatus(int selfTestStatus) {
		this.absWs4MobileSelfTestStatus.setValue(new Integer32(selfTestStatus));
	}

	public void setAbsWs4MobileMaxHeapMemory(int maxHeapMemory) {
		this.absWs4MobileMaxHeapMemory.setValue(new Integer32(maxHeapMemory));
	}

	public void setAbsWs4MobileMaxPermGenMemory(int maxPermGenMemory) {
		this.absWs4MobileMaxPermGenMemory.setValue(new Integer32(maxPermGenMemory));
	}

	public void setAbsWs4MobilePermGenMemory(int permGenMemory) {
		this.absWs4MobilePermGenMemory.setValue(new Integer32(permGenMemory));
	}

	public void setAbsWs4MobileCpuUsage(int cpuUsage) {
		this.absWs4MobileCpuUsage.setValue(new Integer32(cpuUsage));
	}

	/**
	 * Every setWebClientX… method needs a WEBCLIENTX instance.
	 */
	public void setWebClientXName(String name) {
		this.webClientXName.setValue(new OctetString(name));
	}
	
	public void setWebClientXState(int state) {
		this.webClientXState.setValue(new Integer32(state));
	}

	public void setWebClientXMemoryInUse(int memoryInUse) {
		this.webClientXMemoryInUse.setValue(new Integer32(memoryInUse));
	}

	public void setWebClientXSelfTestStatus(int selfTestStatus) {
		this.webClientXSelfTestStatus.setValue(new Integer32(selfTestStatus));
	}

	public void setWebClientXMaxHeapMemory(int maxHeapMemory) {
		this.webClientXMaxHeapMemory.setValue(new Integer32(maxHeapMemory));
	}

	public void setWebClientXMaxPermGenMemory(int maxPermGenMemory) {
		this.webClientXMaxPermGenMemory.setValue(new Integer32(maxPermGenMemory));
	}

	public void setWebClientXPermGenMemory(int permGenMemory) {
		this.webClientXPermGenMemory.setValue(new Integer32(permGenMemory));
	}

	public void setWebClientXCpuUsage(int cpuUsage) {
		this.webClientXCpuUsage.setValue(new Integer32(cpuUsage));
	}

	/**
	 * Every setUhfMonitor… method needs a UHFMONITOR instance.
	 */
	public void setUhfMonitorName(String name) {
		this.uhfMonitorName.setValue(new OctetString(name));
	}
	
	public void setUhfMonitorState(int state) {
		this.uhfMonitorState.setValue(new Integer32(state));
	}

	public void setUhfMonitorMemoryInUse(int memoryInUse) {
		this.uhfMonitorMemoryInUse.setValue(new Integer32(memoryInUse));
	}

	public void setUhfMonitorSelfTestStatus(int selfTestStatus) {
		this.uhfMonitorSelfTestStatus.setValue(new Integer32(selfTestStatus));
	}

	public void setUhfMonitorMaxHeapMemory(int maxHeapMemory) {
		this.uhfMonitorMaxHeapMemory.setValue(new Integer32(maxHeapMemory));
	}

	public void setUhfMonitorMaxPermGenMemory(int maxPermGenMemory) {
		this.uhfMonitorMaxPermGenMemory.setValue(new Integer32(maxPermGenMemory));
	}

	public void setUhfMonitorPermGenMemory(int permGenMemory) {
		this.uhfMonitorPermGenMemory.setValue(new Integer32(permGenMemory));
	}

	public void setUhfMonitorCpuUsage(int cpuUsage) {
		this.uhfMonitorCpuUsage.setValue(new Integer32(cpuUsage));
	}

	/**
	 * Every setAbsRestServices… method needs an ABSRESTSERVICES instance.
	 */
	public void setAbsRestServicesName(String name) {
		this.absRestServicesName.setValue(new OctetString(name));
	}
	
	
	public void setAbsRestServicesState(int state) {
		this.absRestServicesState.setValue(new Integer32(state));
	}

	public void setAbsRestServicesMemoryInUse(int memoryInUse) {
		this.absRestServicesMemoryInUse.setValue(new Integer32(memoryInUse));
	}

	public void setAbsRestServicesSelfTestStatus(int selfTestStatus) {
		this.absRestServicesSelfTestStatus.setValue(new Integer32(selfTestStatus));
	}

	public void setAbsRestServicesMaxHeapMemory(int maxHeapMemory) {
		this.absRestServicesMaxHeapMemory.setValue(new Integer32(maxHeapMemory));
	}

	public void setAbsRestServicesMaxPermGenMemory(int maxPermGenMemory) {
		this.absRestServicesMaxPermGenMemory.setValue(new Integer32(maxPermGenMemory));
	}

	public void setAbsRestServicesPermGenMemory(int permGenMemory) {
		this.absRestServicesPermGenMemory.setValue(new Integer32(permGenMemory));
	}

	public void setAbsRestServicesCpuUsage(int cpuUsage) {
		this.absRestServicesCpuUsage.setValue(new Integer32(cpuUsage));
	}
	
	/**
	 * Assigned once by the public constructors, before createMO runs, and never changed
	 * afterwards. It selects the branch in createMO, registerMOs and unregisterMOs. The protected
	 * no-argument constructor leaves it unset and creates no scalars.
	 */
	private ABSUtil.AbsSnmpAgentType agentApplicationType;

	
	/**
	 * Overloads rather than overrides Object.toString, because it takes a parameter, so string
	 * concatenation of an AbsMib does not call it. The type passed must match the one the instance
	 * was built with, or the branch reads null scalars and throws NullPointerException. Right
	 * after construction for WEBAPP, the result begins "AbsMib-WebApp: webAppName: " followed by
	 * the name, then "webAppState: 0".
	 */
	protected String toString(ABSUtil.AbsSnmpAgentType type){
		String hlp = "";
		
		// Switches on the argument, not on agentApplicationType. Each branch joins the label and
		// "field: value" pairs with ", " using each scalar's getValue.
		switch (type){
		
		case ABSRESTSERVICES:
			
			hlp = "AbsMib-RestServices: "+ "absRestServicesName: " + this.absRestServicesName.getValue() + ", " + "absRestServicesState: "	+this.absRestServicesState.getValue() + ", " + "absRestServicesMemoryInUse: "	+this.absRestServicesMemoryInUse.getValue() + ", " + "absRestServicesSelfTestStatus: "	+this.absRestServicesSelfTestStatus.getValue() + ", "
					+"absRestServicesMaxHeapMemory: "	+this.absRestServicesMaxHeapMemory.getValue() + ", " + "absRestServicesMaxPermGenMemory: "	+this.absRestServicesMaxPermGenMemory.getValue() + ", "
					+"absRestServicesPermGenMemory: " + this.absRestServicesPermGenMemory.getValue() + ", " + "absRestServicesCpuUsage: "+this.absRestServicesCpuUsage.getValue();
			
			break;
			
		case ABSWS4MOBILE:
			
			hlp = "AbsMib-mobileWs: "+ "absWs4MobileName: " + this.absWs4MobileName.getValue() + ", " + "absWs4MobileState: "	+this.absWs4MobileState.getValue() + ", " + "absWs4MobileMemoryInUse: "	+this.absWs4MobileMemoryInUse.getValue() + ", " + "absWs4MobileSelfTestStatus: "	+this.absWs4MobileSelfTestStatus.getValue() + ", "
					+"absWs4MobileMaxHeapMemory: "	+this.absWs4MobileMaxHeapMemory.getValue() + ", " + "absWs4MobileMaxPermGenMemory: "	+this.absWs4MobileMaxPermGenMemory.getValue() + ", "
					+"absWs4MobilePermGenMemory: " + this.absWs4MobilePermGenMemory.getValue() + ", " + "absWs4MobileCpuUsage: "+this.absWs4MobileCpuUsage.getValue();
			
			break;
			
		case UHFMONITOR:
			
			hlp = "AbsMib-UhfMonitor: "+ "uhfMonitorName: " + this.uhfMonitorName.getValue() + ", " + "uhfMonitorState: "	+this.uhfMonitorState.getValue() + ", " + "uhfMonitorMemoryInUse: "	+this.uhfMonitorMemoryInUse.getValue() + ", " + "uhfMonitorSelfTestStatus: "	+this.uhfMonitorSelfTestStatus.getValue() + ", "
					+"uhfMonitorMaxHeapMemory: "	+this.uhfMonitorMaxHeapMemory.getValue() + ", " + "uhfMonitorMaxPermGenMemory: "	+this.uhfMonitorMaxPermGenMemory.getValue() + ", "
					+"uhfMonitorPermGenMemory: " + this.uhfMonitorPermGenMemory.getValue() + ", " + "uhfMonitorCpuUsage: "+this.uhfMonitorCpuUsage.getValue();
			
			break;
			
		case WEBSERVICE2:
			
			hlp = "AbsMib-Ws2: "+ "webService2Name: " + this.webService2Name.getValue() + ", " + "webService2State: "	+this.webService2State.getValue() + ", " + "webService2MemoryInUse: "	+this.webService2MemoryInUse.getValue() + ", " + "webService2SelfTestStatus: "	+this.webService2SelfTestStatus.getValue() + ", "
					+"webService2MaxHeapMemory: "	+this.webService2MaxHeapMemory.getValue() + ", " + "webService2MaxPermGenMemory: "	+this.webService2MaxPermGenMemory.getValue() + ", "
					+"webService2PermGenMemory: " + this.webService2PermGenMemory.getValue() + ", " + "webService2CpuUsage: "+this.webService2CpuUsage.getValue();
			
			break;
			
		case GENERIC_WEB_SERVICE:
			
			hlp = "AbsMib-GenWs: "+ "genericWebServiceName: " + this.genericWebServiceName.getValue() + ", " + "genericWebServiceState: "	+this.genericWebServiceState.getValue() + ", " + "genericWebServiceMemoryInUse: "	+this.genericWebServiceMemoryInUse.getValue() + ", " + "genericWebServiceSelfTestStatus: "	+this.genericWebServiceSelfTestStatus.getValue() + ", "
					+"genericWebServiceMaxHeapMemory: "	+this.genericWebServiceMaxHeapMemory.getValue() + ", " + "genericWebServiceMaxPermGenMemory: "	+this.genericWebServiceMaxPermGenMemory.getValue() + ", "
					+"genericWebServicePermGenMemory: " + this.genericWebServicePermGenMemory.getValue() + ", " + "genericWebServiceCpuUsage: "+this.genericWebServiceCpuUsage.getValue();
					
			break;
			
		case WEBAPP:
			
			hlp = "AbsMib-WebApp: "+ "webAppName: " + this.webAppName.getValue() + ", " + "webAppState: "	+this.webAppState.getValue() + ", " + "webAppMemoryInUse: "	+this.webAppMemoryInUse.getValue() + ", " + "webAppSelfTestStatus: "	+this.webAppSelfTestStatus.getValue() + ", "
					+"webAppMaxHeapMemory: "	+this.webAppMaxHeapMemory.getValue() + ", " + "webAppMaxPermGenMemory: "	+this.webAppMaxPermGenMemory.getValue() + ", "
					+"webAppPermGenMemory: " + this.webAppPermGenMemory.getValue() + ", " + "webAppCpuUsage: "+this.webAppCpuUsage.getValue();
			
			break;
			
		case REPORTSERVER:
			
			// The rptSrv line adds the two connection pool values after CPU, ten values in all.
			hlp = "AbsMib-RptSrv: "+ "rptSrvName: " + this.rptSrvName.getValue() + ", " + "rptSrvState: "	+this.rptSrvState.getValue() + ", " + "rptSrvMemoryInUse: "	+this.rptSrvMemoryInUse.getValue() + ", " + "rptSrvSelfTestStatus: "	+this.rptSrvSelfTestStatus.getValue() + ", "
					+"rptSrvMaxHeapMemory: "	+this.rptSrvMaxHeapMemory.getValue() + ", " + "rptSrvMaxPermGenMemory: "	+this.rptSrvMaxPermGenMemory.getValue() + ", "
					+"rptSrvPermGenMemory: " + this.rptSrvPermGenMemory.getValue() + ", " + "rptSrvCpuUsage: "+this.rptSrvCpuUsage.getValue() + ", " + "rptSrvMaxConnPoolSize: "+this.rptSrvMaxConnPoolSize.getValue() + ", " + "rptSrvConnPoolSize: "+this.rptSrvConnPoolSize.getValue();
					
			break;
			
		case SERVER:
			
			// The srv line lists all twelve srv values, ending with the version string.
			hlp = "AbsMib-Srv: "+ "srvName: " + this.srvName.getValue() + ", " + "srvState: "	+this.srvState.getValue() + ", " + "srvMemoryInUse: "	+this.srvMemoryInUse.getValue() + ", " + "srvNoOfUsersConnected: "	+this.srvNoOfUsersConnected.getValue() + ", "
					+"srvSelfTestStatus: "	+this.srvSelfTestStatus.getValue() + ", " + "srvMaxHeapMemory: "	+this.srvMaxHeapMemory.getValue() + ", "
					+"srvMaxPermGenMemory: " + this.srvMaxPermGenMemory.getValue() + ", " + "srvPermGenMemory: "+this.srvPermGenMemory.getValue() + ", " + "srvCpuUsage: "+this.srvCpuUsage.getValue() + ", "
					+"srvMaxConnPoolSize: " + this.srvMaxConnPoolSize.getValue() + ", " + "srvConnPoolSize: "+this.srvConnPoolSize.getValue() + ", " + "srvVersion: "+this.srvVersion.getValue();
					
			break;
			
		case WEBCLIENTX:
			
			// The last label in this line is spelled webClientXeCpuUsage, which matters to
			// anything that parses this text.
			hlp = "AbsMib-webClientX: "+ "webClientXName: " + this.webClientXName.getValue() + ", " + "webClientXState: "	+this.webClientXState.getValue() + ", " + "webClientXMemoryInUse: "	+this.webClientXMemoryInUse.getValue() + ", " + "webClientXSelfTestStatus: "	+this.webClientXSelfTestStatus.getValue() + ", "
					+"webClientXMaxHeapMemory: "	+this.webClientXMaxHeapMemory.getValue() + ", " + "webClientXMaxPermGenMemory: "	+this.webClientXMaxPermGenMemory.getValue() + ", "
					+"webClientXPermGenMemory: " + this.webClientXPermGenMemory.getValue() + ", " + "webClientXeCpuUsage: "+this.webClientXCpuUsage.getValue();
					
			break;
			
		// A type without a case leaves hlp at its initial value.
		default:
			break;
			
		}
		
		return hlp;
	}

}
