package obvatia.snmp.agent;

import obvatia.reportserver.MainReportServer;
import obvatia.util.ABSFolders;
import obvatia.util.ABSUtil;
import obvatia.util.PropertiesChecked;
import obvatia.util.SingletonException;

import java.io.File;

import org.snmp4j.log.LogAdapter;

public class SnmpAgentProperties {

   private String webPath;

    public static final String SNMPAGENT_PROPERTIES_FILENAME =
            "AbsSnmpAgentSettings.properties";

    public SnmpAgentProperties() {
       // Each new object replaces the shared instance, so getInstance returns the most recently
       // constructed one.
       instance = this;
    }

    private static SnmpAgentProperties instance;

     public static SnmpAgentProperties getInstance() {
        if (instance == null) {
            instance = new SnmpAgentProperties();
        }
        return instance;
   }

    /**
     * Types not listed in the switch return an empty string.
     */
    public String getConfigFolderName(ABSUtil.AbsSnmpAgentType applicationType) {
        String configFolder = "";
        File file = new File("");
        String sep = String.valueOf(File.separatorChar);

        switch (applicationType) {
            case SERVER:
                try {
                    ABSFolders folders = ABSFolders.getInstance();
                    configFolder = folders.getConfigFolder();
                } catch (Exception ex) {
                    // If the folder lookup throws, this uses a Config folder beside the working
                    // directory. From /opt/app/bin this gives /opt/app/Config.
                    configFolder = file.getAbsoluteFile().getParent() + sep + "Config";
                }
                break;
            case REPORTSERVER:
                try {
                    configFolder = MainReportServer.getConfigFolder();
                } catch (Exception ex) {
                    configFolder = file.getAbsoluteFile().getParent() + sep + "Config";
                }
                break;
            case WEBAPP:
            case ABSRESTSERVICES:
            case WEBCLIENTX:
            case ABSWS4MOBILE:
            case UHFMONITOR:
            case GENERIC_WEB_SERVICE:
            case WEBSERVICE2:
                // For web types, setWebPath must run before this call. Otherwise the parent of the
                // working directory is used in its place.
                configFolder = (webPath == null ? file.getAbsoluteFile().getParent() : webPath) + sep + "WEB-INF";
               break;
        }
        return configFolder;
    }

    private PropertiesChecked getPropertiesForSnmpAgent(
            ABSUtil.AbsSnmpAgentType propertiesType,
            LogAdapter LOGGER) {
        PropertiesChecked propSnmp = new PropertiesChecked(null);
        String sep = String.valueOf(File.separatorChar);
        String fileName = getConfigFolderName(propertiesType)
                + sep + SNMPAGENT_PROPERTIES_FILENAME;
        try {
            System.out.println("SNMP CONFIG FILE NAME #1: " + fileName);
            propSnmp.load(fileName);
            if (LOGGER != null
                    && LOGGER.isDebugEnabled()) {
                    LOGGER.debug(
                "SNMP CONFIG FILE NAME: " + fileName);
            }
        } catch (Exception ex) {
            try {
                // fall back to the settings file inside the working directory
                File file = new File("");
                // The second attempt looks in the working directory itself, not its parent. From
                // /opt/app/bin this reads /opt/app/bin/AbsSnmpAgentSettings.properties.
                fileName = file.getAbsoluteFile().getParent()
                        + sep
                        + file.getAbsoluteFile().getName()
                        + sep
                        + SNMPAGENT_PROPERTIES_FILENAME;
                System.out.println("SNMP CONFIG FILE NAME #2: " + fileName);
                if (LOGGER != null
                        && LOGGER.isDebugEnabled()) {
                    LOGGER.debug(
                    "SNMP CONFIG FILE NAME: " + fileName);
                }
                propSnmp.load(fileName);
            } catch (Exception e) {
                // Returning null tells the caller that neither file could be loaded, so every
                // setting takes its default.
                propSnmp = null;
            }
        }
        return propSnmp;
    }

    /**
     * Fills the SnmpAgentSettings instance. Every value has a default, so a missing file or key
     * still gives a complete set.
     */
    public void fillSnmpAgentSettingsBean(ABSUtil.AbsSnmpAgentType agentApplicationType, LogAdapter LOGGER) throws SingletonException {
        new SnmpAgentSettings();
        PropertiesChecked propFile = getPropertiesForSnmpAgent(agentApplicationType,LOGGER);
        boolean propExists = (propFile != null);

        long timerPeriodInt = (propExists
                ? propFile.getLongProperty("SNMPAGENTTIMERPERIOD", false)
                : -1);
        // Any value below 1 becomes 0, including the -1 used when no file was loaded.
        timerPeriodInt = (timerPeriodInt < 1 ? 0 : timerPeriodInt);

        String snmpVersion = (propExists
                ? propFile.getProperty("SNMPVERSION", false)
                : "");
        int snmpVersionInt = 1;
        snmpVersion = (snmpVersion == null ? "" : snmpVersion);
        // V2 or V2C, in any case, gives 2. Every other value, V3 included, gives 1.
        if (snmpVersion.equalsIgnoreCase("V3")) {
            snmpVersionInt = 1;
        } else if (snmpVersion.equalsIgnoreCase("V2")
                || snmpVersion.equalsIgnoreCase("V2C")) {
            snmpVersionInt = 2;
        } else {
            snmpVersionInt = 1;
        }

        String nmsAddressAndPort = (propExists
                ? propFile.getProperty("NMSADDRESS", false)
                : "");
        // A blank NMS address defaults to the local host in address/port form, port 161.
        nmsAddressAndPort = (nmsAddressAndPort == null
                || nmsAddressAndPort.trim().equalsIgnoreCase("")
                ? "127.0.0.1/161"
                        : nmsAddressAndPort);

        String transpProtocol = (propExists
                ? propFile.getProperty(
                    "TRANSPORTPROTOCOL", false)
                 : "");
        int transpProtocolInt = 1;
        transpProtocol = (transpProtocol == null ? "" : transpProtocol);
        // Only TCP, in any case, gives 2. Any other or missing value gives 1.
        if (transpProtocol.equalsIgnoreCase("TCP")) {
            transpProtocolInt = 2;
        } else {
            transpProtocolInt = 1;
        }

        String v1Community = (propExists
                ? propFile.getProperty("V1COMMUNITY", false)
                : "");
        v1Community = (v1Community == null
                    || v1Community.trim().equalsIgnoreCase("")
                ? "public" : v1Community);

        String writeCommunity = (propExists
                ? propFile.getProperty("WRITECOMMUNITY", false)
                : null);
        // A blank write community becomes null, while a blank V1 community falls back to "public".
        writeCommunity = (writeCommunity == null
                    || writeCommunity.trim().equalsIgnoreCase("")
                ? null : writeCommunity);

        int numberOfRetries = 1;
        long numberOfRetriesNr = (propExists
                ? propFile.getLongProperty(
                     "TRAPV3NUMBEROFRETRIES", false)
                 : 0);
       // Only values from 1 to 998 are accepted. Anything else leaves the count at 1.
       if (numberOfRetriesNr > 0
               && numberOfRetriesNr < 999) {
           numberOfRetries = (int)numberOfRetriesNr;
       }

        long timeOutInMillis = (propExists
                ? propFile.getLongProperty(
                    "TRAPV3TIMEOUTINMILLIS", false)
                 : 1000L);
        // The timeout has a floor of 1000 ms, so 250 becomes 1000. A missing key also ends up at
        // 1000.
        timeOutInMillis = (timeOutInMillis < 1000L
                ? 1000L
                : timeOutInMillis);

        String targetAddressAndPort = (propExists
                ? propFile.getProperty("TARGETADDRESS", false)
                : null);
        // A blank target address defaults to local port 162.
        targetAddressAndPort = (targetAddressAndPort == null
                || targetAddressAndPort.trim().equalsIgnoreCase("")
                ? "127.0.0.1/162" : targetAddressAndPort);

        SnmpAgentSettings.getInstance().setTimerPeriod(timerPeriodInt);
        SnmpAgentSettings.getInstance().setSnmpVersion(snmpVersionInt);

        SnmpAgentSettings.getInstance().setNmsAddressAndPort(nmsAddressAndPort);
        SnmpAgentSettings.getInstance().setTransportProtocol(transpProtocolInt);
        SnmpAgentSettings.getInstance().setTargetAddress(targetAddressAndPort);
        SnmpAgentSettings.getInstance().setTrapV1Community(v1Community);
        SnmpAgentSettings.getInstance().setWriteCommunity(writeCommunity);
        SnmpAgentSettings.getInstance().setTrapV3NumberOfRetries(numberOfRetries);
        SnmpAgentSettings.getInstance().setTrapV3TimeOutInMillis(timeOutInMillis);
        if (LOGGER != null
              && LOGGER.isDebugEnabled()) {
            LOGGER.debug("======================================================");
            LOGGER.debug(SnmpAgentSettings.getInstance().toString());
            LOGGER.debug("======================================================");
        }
    }

    public void setWebPath(String webPath) {
        this.webPath = webPath;
    }

    public String getWebPath() {
        return webPath;
    }

}
