/*
 * String keys for session attributes, request parameters and view cases, plus a debug flag, shared
 * by the web layer. Utils reads the selected plant under KEY_PLANT_AS_OBJECT and the per-session
 * proxy under KEY_PROXYAPPSERVER. Logger.debug prints only while DEBUG equals 1.
 */
package obvatia.uhfmonitor.util;

/**
 * General constants that could be used by different components of the website.
 *
 */
public class Constants {
    /**
     * Session attribute that Utils.getProxy reads; if the session lacks it, getProxy returns null.
     */
    public static final String KEY_PROXYAPPSERVER = "KEY_PROXYAPPSERVER";
    public static final String KEY_INVALIDVERSION = "invalidVersionFound";
    public static final String KEY_VERSION = "version";
    public static final String KEY_VERSION_FULL = "versionFull";
    public static final String KEY_COMMUNICATION_OK = "communication_with_ABS_server_is_ok";
    public static final String KEY_WORKSTATION = "workstation";
    /**
     * Session attribute holding a Plant object, read by getSelectedPlant,
     * hasProductionProcessBuffersPerPlant and hasReaderViewWorkstations, and used as the fallback
     * in getSelectedPlantCode.
     */
    public static final String KEY_PLANT_AS_OBJECT = "selectedPlantObject";
    /**
     * When this request parameter is present, getSelectedPlantCode uses it instead of the session
     * plant.
     */
    public static final String KEY_PLANT_CODE_REQUEST_PARAM = "plant";
    public static final String KEY_MULTIPLEPLANTS = "multiplePlants";
    public static final String KEY_SYSTEMUSER = "systemuser";
    public static final String KEY_SYSTEMUSER_ADMIN = "systemuseradmin";
    public static final String KEY_DASHBOARD = "dashboard";
    public static final String KEY_CURRENT_BUFFER = "currentBuffer";
    
    public static final String KEY_SYSTEMUSER_LANGUAGE = "systemuserlanguage";
    public static int BI_CONTENT_HEIGHT = 10000;

    public static final int DEBUG = 1;
    
    public static final String KEY_PRODUCTION_PROCESS_BUFFER_ID = "productionProcessBufferID";
    public static final String KEY_PRODUCTION_PROCESS_BUFFER_DESCRIPTION = "productionProcessBufferDescription";
    public static final String KEY_LAST_VIEW_DETAILS_OR_BI = "lastViewUsed_BufferDetails_Or_BI";
    
    public static final String CASE_LOGGEDOFF = "loggedoff";
    public static final String CASE_PLANTSELECTION = "plantselection";
    public static final String CASE_READERVIEW = "readerview";
    public static final String CASE_BUFFERVIEW = "bufferview";

}
