/*
 * Configures an snmp4j BaseAgent for one application type. BaseAgent calls the protected overrides
 * below while it initialises, and each of them reads the shared SnmpAgentSettings instance, so the
 * settings must be filled before that. The single transport mapping listens on the given address
 * over TCP or UDP, and the AbsMib branch is registered as managed objects. The VACM tables,
 * communities, USM user and notification target are filled as the class comment describes.
 */
package obvatia.snmp.agent;

import obvatia.util.ABSUtil;

import java.io.File;
import java.io.IOException;

import org.snmp4j.TransportMapping;
import org.snmp4j.agent.BaseAgent;
import org.snmp4j.agent.CommandProcessor;
import org.snmp4j.agent.DuplicateRegistrationException;
import org.snmp4j.agent.mo.snmp.SnmpCommunityMIB;
import org.snmp4j.agent.mo.snmp.SnmpNotificationMIB;
import org.snmp4j.agent.mo.snmp.SnmpTargetMIB;
import org.snmp4j.agent.mo.snmp.StorageType;
import org.snmp4j.agent.mo.snmp.TransportDomains;
import org.snmp4j.agent.mo.snmp.VacmMIB;
import org.snmp4j.agent.security.MutableVACM;
import org.snmp4j.mp.MessageProcessingModel;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TcpAddress;
import org.snmp4j.smi.TransportIpAddress;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.TransportMappings;

/**
 * The SNMP agent of one ABSSolute application type. It serves the branch of
 * its type in AbsMib to v1/v2c requests of community "public" (read only) and
 * of the write community of the settings (read and write), and sends the
 * notifications to the target address of the settings:
 * v2c traps with the trap community, or SNMPv3 informs as user "v3notify"
 * (noAuthNoPriv) with the configured retries and timeout.
 */
public class ABSSnmpAgent extends BaseAgent {

	/**
	 * Security name of the SNMPv3 notification user; addUsmUser registers it with no
	 * authentication or privacy protocol, which matches the noAuthNoPriv level of its target
	 * params.
	 */
	private static final OctetString V3_NOTIFY_USER = new OctetString(
			"v3notify");

	/**
	 * Security names, not community strings: addCommunities maps communities to them and addViews
	 * puts them in groups. CPUBLIC stands for "public", CWRITE for the write community, and CTRAP
	 * for a trap community other than "public".
	 */
	private static final OctetString CPUBLIC = new OctetString("cpublic");

	private static final OctetString CTRAP = new OctetString("ctrap");

	private static final OctetString CWRITE = new OctetString("cwrite");

	/**
	 * View name used by every access row; addViews makes it cover the whole 1.3 subtree.
	 */
	private static final OctetString FULL_VIEW = new OctetString("fullView");

	private static final OctetString NOTIFY_GROUP = new OctetString(
			"notifyGroup");

	private final String address;

	private final AbsMib absMib;

	/**
	 * @param address
	 *            the address/port the agent listens on
	 */
	public ABSSnmpAgent(File bootCounterFile, File configFile,
			CommandProcessor commandProcessor, String address,
			ABSUtil.AbsSnmpAgentType agentApplicationType) {
		super(bootCounterFile, configFile, commandProcessor);
		this.address = address;
		this.absMib = new AbsMib(agentApplicationType);
	}

	public AbsMib getAbsMib() {
		return absMib;
	}

	/**
	 * Any protocol value other than 2 selects UDP, and any version other than 2 selects SNMPv3;
	 * both checks read the settings again on each call.
	 */
	private static boolean isTcp() {
		return SnmpAgentSettings.getInstance().getTransportProtocol() == 2;
	}

	private static boolean isV2c() {
		return SnmpAgentSettings.getInstance().getSnmpVersion() == 2;
	}

	/**
	 * @return the address "ip/port" for the configured transport protocol
	 */
	private static TransportIpAddress toAddress(String address) {
		return isTcp() ? new TcpAddress(address) : new UdpAddress(address);
	}

	/**
	 * @return the security name of the trap community: CPUBLIC when it is
	 *         "public", else CTRAP (allowed to receive notifications only)
	 */
	private static OctetString getTrapSecurityName() {
		// Returns one of the two static constants itself, so addCommunities can compare the result
		// with ==.
		return "public".equals(SnmpAgentSettings.getInstance()
				.getTrapV1Community()) ? CPUBLIC : CTRAP;
	}

	@Override
	protected void initTransportMappings() throws IOException {
		// Exactly one mapping, built from the listen address passed to the constructor, not from
		// the target address of the settings.
		transportMappings = new TransportMapping[] { TransportMappings
				.getInstance().createTransportMapping(toAddress(address)) };
	}

	@Override
	protected void registerManagedObjects() {
		try {
			// A duplicate registration is only printed, and initialisation carries on.
			absMib.registerMOs(server, null);
		} catch (DuplicateRegistrationException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void unregisterManagedObjects() {
		absMib.unregisterMOs(server, null);
	}

	@Override
	protected void addUsmUser(USM usm) {
		// Null auth and privacy protocols and passphrases make this a noAuthNoPriv user, so
		// notifications sent as it carry no keys.
		usm.addUser(V3_NOTIFY_USER, new UsmUser(V3_NOTIFY_USER, null, null,
				null, null));
	}

	@Override
	protected void addNotificationTargets(SnmpTargetMIB targetMIB,
			SnmpNotificationMIB notificationMIB) {
		SnmpAgentSettings settings = SnmpAgentSettings.getInstance();
		// The tag "notify" links the notify entry at the end to the target address, and
		// "nmsParams" links the target address to the params row below; renaming one side breaks
		// the chain.
		OctetString tag = new OctetString("notify");
		OctetString params = new OctetString("nmsParams");

		// The transport domain must match the address class that toAddress builds from the same
		// setting. getValue gives the octets of the parsed address for the target table. A
		// settings timeout of 5000 ms becomes 500, and the retry count is taken as is.
		targetMIB.addDefaultTDomains();
		// timeout in 1/100 seconds
		targetMIB.addTargetAddress(new OctetString("nms"),
				isTcp() ? TransportDomains.transportDomainTcpIpv4
						: TransportDomains.transportDomainUdpIpv4,
				new OctetString(toAddress(settings.getTargetAddress())
						.getValue()),
				(int) (settings.getTrapV3TimeOutInMillis() / 10), settings
						.getTrapV3NumberOfRetries(), tag, params,
				StorageType.permanent);

		// v2c notifications go out under the trap community's security name; otherwise the USM
		// user sends them. Both are sent without authentication.
		if (isV2c()) {
			targetMIB.addTargetParams(params, MessageProcessingModel.MPv2c,
					SecurityModel.SECURITY_MODEL_SNMPv2c,
					getTrapSecurityName(), SecurityLevel.NOAUTH_NOPRIV,
					StorageType.permanent);
		} else {
			targetMIB.addTargetParams(params, MessageProcessingModel.MPv3,
					SecurityModel.SECURITY_MODEL_USM, V3_NOTIFY_USER,
					SecurityLevel.NOAUTH_NOPRIV, StorageType.permanent);
		}

		// The notify type follows the version: v2c sends unacknowledged traps, while SNMPv3 sends
		// informs, which are the ones that use the timeout and retries above.
		notificationMIB.addNotifyEntry(new OctetString("default"), tag,
				isV2c() ? SnmpNotificationMIB.SnmpNotifyTypeEnum.trap
						: SnmpNotificationMIB.SnmpNotifyTypeEnum.inform,
				StorageType.permanent);
	}

	@Override
	protected void addViews(VacmMIB vacm) {
		OctetString publicGroup = new OctetString("publicGroup");
		OctetString writeGroup = new OctetString("writeGroup");

		// Each community security name joins its group for both SNMPv1 and v2c. CTRAP is only a
		// v2c name and the notification user is only a USM name, and these two share NOTIFY_GROUP.
		vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv1, CPUBLIC,
				publicGroup, StorageType.nonVolatile);
		vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv2c, CPUBLIC,
				publicGroup, StorageType.nonVolatile);
		vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv1, CWRITE,
				writeGroup, StorageType.nonVolatile);
		vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv2c, CWRITE,
				writeGroup, StorageType.nonVolatile);
		vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv2c, CTRAP,
				NOTIFY_GROUP, StorageType.nonVolatile);
		vacm.addGroup(SecurityModel.SECURITY_MODEL_USM, V3_NOTIFY_USER,
				NOTIFY_GROUP, StorageType.nonVolatile);

		// The three access rows differ only in their read, write and notify views. publicGroup
		// reads and receives notifications but has no write view, writeGroup has all three views,
		// and NOTIFY_GROUP only receives notifications.
		vacm.addAccess(publicGroup, new OctetString(),
				SecurityModel.SECURITY_MODEL_ANY, SecurityLevel.NOAUTH_NOPRIV,
				MutableVACM.VACM_MATCH_PREFIX, FULL_VIEW, new OctetString(),
				FULL_VIEW, StorageType.nonVolatile);
		vacm.addAccess(writeGroup, new OctetString(),
				SecurityModel.SECURITY_MODEL_ANY, SecurityLevel.NOAUTH_NOPRIV,
				MutableVACM.VACM_MATCH_PREFIX, FULL_VIEW, FULL_VIEW,
				FULL_VIEW, StorageType.nonVolatile);
		vacm.addAccess(NOTIFY_GROUP, new OctetString(),
				SecurityModel.SECURITY_MODEL_ANY, SecurityLevel.NOAUTH_NOPRIV,
				MutableVACM.VACM_MATCH_PREFIX, new OctetString(),
				new OctetString(), FULL_VIEW, StorageType.nonVolatile);

		// One included family rooted at 1.3 with an empty mask, so every OID under 1.3, the AbsMib
		// branch included, lies in the full view.
		vacm.addViewTreeFamily(FULL_VIEW, new OID("1.3"), new OctetString(),
				VacmMIB.vacmViewIncluded, StorageType.nonVolatile);
	}

	@Override
	protected void addCommunities(SnmpCommunityMIB communityMIB) {
		// both in the default context, where the notifications are sent
		communityMIB.addSnmpCommunityEntry(new OctetString("public"),
				new OctetString("public"), CPUBLIC, agent.getContextEngineID(),
				new OctetString(), new OctetString(), StorageType.nonVolatile);

		// Without a configured write community there is no CWRITE entry, so no community reaches
		// writeGroup and nothing can be set over v1 or v2c.
		String writeCommunity = SnmpAgentSettings.getInstance()
				.getWriteCommunity();
		if (writeCommunity != null) {
			communityMIB.addSnmpCommunityEntry(new OctetString("write"),
					new OctetString(writeCommunity), CWRITE,
					agent.getContextEngineID(), new OctetString(),
					new OctetString(), StorageType.nonVolatile);
		}

		// The identity check works because getTrapSecurityName returns the static constant; when
		// the trap community is "public", the first entry already serves it.
		if (getTrapSecurityName() == CTRAP) {
			communityMIB.addSnmpCommunityEntry(new OctetString("trap"),
					new OctetString(SnmpAgentSettings.getInstance()
							.getTrapV1Community()), CTRAP,
					agent.getContextEngineID(), new OctetString(),
					new OctetString(), StorageType.nonVolatile);
		}
	}

	// public for SnmpUtilsBasic

	@Override
	public void addShutdownHook() {
		// These overrides only widen visibility; each body calls the BaseAgent method unchanged.
		super.addShutdownHook();
	}

	@Override
	public void finishInit() {
		super.finishInit();
	}

	@Override
	public void sendColdStartNotification() {
		super.sendColdStartNotification();
	}
}
