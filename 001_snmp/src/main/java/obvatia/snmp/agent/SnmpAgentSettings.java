package obvatia.snmp.agent;

/**
 * The settings of the SNMP agent, filled by SnmpAgentProperties from
 * AbsSnmpAgentSettings.properties. A new instance replaces the previous one.
 */
public class SnmpAgentSettings {

	/**
	 * Holds the most recently constructed instance.
	 */
	private static SnmpAgentSettings instance;

	/** seconds between two refreshes (and traps); 0: SNMP is off */
	private long timerPeriod;

	/** 2: SNMP v2c, otherwise SNMPv3 */
	private int snmpVersion;

	/** the address/port the agent listens on, e.g. 127.0.0.1/161 */
	private String nmsAddressAndPort;

	/** 2: TCP, otherwise UDP */
	private int transportProtocol;

	/** the address/port the notifications go to */
	private String targetAddress;

	/**
	 * "public" reuses the read-only community entry; any other value gets its own notify-only
	 * community.
	 */
	private String trapV1Community;

	/** the community that may set values; null: none may */
	private String writeCommunity;

	/**
	 * Used for SNMPv3 informs only; v2c traps are not resent.
	 */
	private int trapV3NumberOfRetries;

	/**
	 * Converted to hundredths of a second when the target address is built, e.g. 1500 becomes 150.
	 */
	private long trapV3TimeOutInMillis;

	/**
	 * Every construction replaces the shared instance, even one built only temporarily.
	 */
	public SnmpAgentSettings() {
		instance = this;
	}

	public static SnmpAgentSettings getInstance() {
		if (instance == null) {
			// This default has every field 0 or null: SNMP off, SNMPv3, UDP and no write
			// community.
			instance = new SnmpAgentSettings();
		}

		return instance;
	}

	public long getTimerPeriod() {
		return timerPeriod;
	}

	public void setTimerPeriod(long timerPeriod) {
		this.timerPeriod = timerPeriod;
	}

	public int getSnmpVersion() {
		return snmpVersion;
	}

	public void setSnmpVersion(int snmpVersion) {
		this.snmpVersion = snmpVersion;
	}

	public String getNmsAddressAndPort() {
		return nmsAddressAndPort;
	}

	public void setNmsAddressAndPort(String nmsAddressAndPort) {
		this.nmsAddressAndPort = nmsAddressAndPort;
	}

	public int getTransportProtocol() {
		return transportProtocol;
	}

	public void setTransportProtocol(int transportProtocol) {
		this.transportProtocol = transportProtocol;
	}

	public String getTargetAddress() {
		return targetAddress;
	}

	public void setTargetAddress(String targetAddress) {
		this.targetAddress = targetAddress;
	}

	public String getTrapV1Community() {
		return trapV1Community;
	}

	public void setTrapV1Community(String trapV1Community) {
		this.trapV1Community = trapV1Community;
	}

	public String getWriteCommunity() {
		return writeCommunity;
	}

	public void setWriteCommunity(String writeCommunity) {
		this.writeCommunity = writeCommunity;
	}

	public int getTrapV3NumberOfRetries() {
		return trapV3NumberOfRetries;
	}

	public void setTrapV3NumberOfRetries(int trapV3NumberOfRetries) {
		this.trapV3NumberOfRetries = trapV3NumberOfRetries;
	}

	public long getTrapV3TimeOutInMillis() {
		return trapV3TimeOutInMillis;
	}

	public void setTrapV3TimeOutInMillis(long trapV3TimeOutInMillis) {
		this.trapV3TimeOutInMillis = trapV3TimeOutInMillis;
	}

	@Override
	public String toString() {
		return "SnmpAgentSettings: timerPeriod=" + timerPeriod
				+ ", snmpVersion=" + snmpVersion + ", nmsAddressAndPort="
				+ nmsAddressAndPort + ", transportProtocol="
				+ transportProtocol + ", targetAddress=" + targetAddress
				+ ", trapV1Community=" + trapV1Community
				+ ", trapV3NumberOfRetries=" + trapV3NumberOfRetries
				+ ", trapV3TimeOutInMillis=" + trapV3TimeOutInMillis;
	}
}
