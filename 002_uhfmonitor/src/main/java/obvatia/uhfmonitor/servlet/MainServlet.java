/*
 * Starts with the web application and connects the UHF monitor to the application server; it also
 * carries static JSF navigation and logging helpers. init stores the init parameters in the
 * ServletInitParams singleton, hands the parsed server list to AppClient, prepares a log folder,
 * starts the SNMP agent timer and then connects. The outcome is published in the
 * KEY_COMMUNICATION_OK context attribute and in state, which moves from 3 to 0 on success or to 2
 * on failure. destroy and a failed init both stop the timer. getSelfTestStatus probes the server
 * through a fresh proxy.
 */
package obvatia.uhfmonitor.servlet;

import obvatia.api.ManifestApiDummy;
import obvatia.bl.Version;
import obvatia.bl.VersionEnum;
import obvatia.exceptions.InvalidVersionException;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.rmi.log.ClientSocketLogger;
import obvatia.uhfmonitor.AppClient;
import obvatia.uhfmonitor.model.ServletInitParams;
import obvatia.uhfmonitor.util.Constants;
import obvatia.uhfmonitor.util.Logger;
import obvatia.uhfmonitor.util.Utils;
import obvatia.util.ABSUtil;
import obvatia.util.ExceptionHandler;
import obvatia.util.IAbsSnmpEnabledServlet;
import obvatia.util.ServerConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Timer;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Main Servlet extending HttpServlet
 */
@WebServlet(name = "MainServlet", loadOnStartup = 1,
        urlPatterns = {"/uhfmonitor"},
        initParams = {
            @WebInitParam(name = "nsServer", value = "localhost:1099"),
            @WebInitParam(name = "nsPort", value = "")
        })
public class MainServlet extends HttpServlet implements IAbsSnmpEnabledServlet {
    // Created by startTimers and cleared by stopTimers; being transient, it is left out of
    // serialized servlet state.
    private transient Timer snmpAgentTimer;
    
    // Read through getState: 3 while init runs, 0 after a successful connection, 2 after a failed
    // one.
    private int state;
    private String webServerName;
    
    /**
     * Initializes the servlet: reads the init parameters, sets up logging,
     * starts the SNMP timer and connects to the application server.
     *
     * @param config ServletConfig
     * @throws javax.servlet.ServletException exception
     */
    @Override
    public void init(ServletConfig config) throws ServletException {
        // Must run first: GenericServlet keeps the config, and getInitParameter and
        // getServletContext below depend on it.
        super.init(config);
        
        state = 3;
        
        ServletInitParams servletInitParams = ServletInitParams.getInstance();
        // Fills the singleton before parseAvailableServers reads nsServer and nsPort from it. The
        // annotation defaults are localhost:1099 and an empty port.
        readParams();
        
        ArrayList<ServerConfiguration> serverConfigurations = ABSUtil.parseAvailableServers(servletInitParams.getNsServer(), servletInitParams.getNsPort());

        // An empty or null server list is only logged; init continues, and the connection attempt
        // below decides the outcome.
        if (serverConfigurations == null || serverConfigurations.isEmpty()) {
            Logger.log("Invalid server configurations found!");
            Logger.log("\tnsServer : " + servletInitParams.getNsServer());
            Logger.log("\tnsPort   : " + servletInitParams.getNsPort());
        }
        
        AppClient.getInstance().setAvailableServerConfigurations(serverConfigurations);
        
        String path = getServletContext().getRealPath("");
        File logFolder = new File(path + File.separator + "logs");
        
        // The logs folder is created under the web application's real path. If it cannot be
        // created, the real path itself is used for the log files.
        if (!logFolder.exists() || !logFolder.isDirectory()) {
            if (!logFolder.mkdir()) {
                logFolder = new File(path);
            }
        }
        
        ExceptionHandler.setLogFileName(logFolder.getPath() + File.separator, "ABSSoluteUhfServer", false);     
        ExceptionHandler.setWorkingMode(1);
        
        // Reported by getWebServerName as the servlet name, the word at, and the deployed path.
        this.webServerName = getServletName()+ " at " + path;
        
        // Started before the connection attempt, so it is running whichever way that attempt ends.
        startTimers(path);
        
        String fileName = logFolder.getPath() + File.separator + "ABSHealthCheckUhfServer.log";
        log("HealtchCheck log file: " + fileName);
        
        // The fourth argument is true when no initial context factory was configured.
        WebClientProxyAppServer.logApplicationServers(fileName, serverConfigurations, servletInitParams.getInitialContextFactory() == null, null, true);
        
        try {
            connectToAppServer();
            getServletContext().setAttribute(Constants.KEY_COMMUNICATION_OK, Boolean.TRUE);
            // Reached only when connectToAppServer returns, including when it only recorded a
            // version mismatch.
            state = 0;
        } catch (Exception e) {
            state = 2;
            stopTimers(); // destroy is not called when init fails
            log("Cannot connect to ABSSolute Server", e);
            getServletContext().setAttribute(Constants.KEY_COMMUNICATION_OK, Boolean.FALSE);
            // UnavailableException marks the servlet as unusable to the container; the context
            // attribute set just before tells pages that communication failed.
            throw new UnavailableException("Cannot connect to ABSSolute Server");
        }
    }
    
    // Missing init parameters are stored as null. BIContentFrameHeight is parsed into a static
    // constant; if it is absent or not a number, parseInt throws, the exception is logged and the
    // previous value stays.
    private void readParams() throws UnavailableException {
        String nsServer = this.getInitParameter("nsServer");

        String nsPort = this.getInitParameter("nsPort");

        String stationNumber = this.getInitParameter("stationNumber");
        
        ServletInitParams servletInitParams = ServletInitParams.getInstance();
        servletInitParams.setNsServer(nsServer);
        servletInitParams.setNsPort(nsPort);
        servletInitParams.setStationNumber(stationNumber);

        try {
            Constants.BI_CONTENT_HEIGHT = Integer.parseInt(this.getInitParameter("BIContentFrameHeight"));
        } catch (Exception ex) {
            Logger.log("", ex);
        }

    }
    
    /**
     * Destroys the servlet.
     */
    @Override
    public void destroy() {
        // stopTimers does nothing if a failed init already stopped the timer.
        super.destroy();
        
        stopTimers();
        ClientSocketLogger.getInstance().stopLogging();
    }
    
    /**
     * Create connection with the application Server
     *
     */
    private void connectToAppServer() throws Exception {
        ServletInitParams servletInitParams = ServletInitParams.getInstance();

        log("Finding available ABSSolute Server");
        log("\tnsServer: " + servletInitParams.getNsServer());
        log("\tnsPort  : " + servletInitParams.getNsPort());
        
        // Any exception from creating the proxy, or from the version steps other than
        // InvalidVersionException, propagates to init, which treats it as a failed connection.
        WebClientProxyAppServer proxy = new WebClientProxyAppServer(AppClient.getInstance(), true);
        
        Utils.setWebClientProxyNoSession(proxy);
        
        //retrieves absolute version and revision and compare it with actual ones
        try {
            new ManifestApiDummy();
            Version.getInstance().fillVersionForWebModule(proxy.getAppServerMgr(), ExceptionHandler.getErrorLog(), getServletContext().getRealPath(""), VersionEnum.UHFMONITOR);
            getServletContext().setAttribute(Constants.KEY_VERSION, Version.getInstance().getAbsWebVersion());
            getServletContext().setAttribute(Constants.KEY_VERSION_FULL, Version.getInstance().getAbsWebVersionFull());
            
            // A missing NOREVISION context parameter parses as false.
            boolean noRevision = Boolean.parseBoolean(getServletContext().getInitParameter("NOREVISION"));

            Version.getInstance().checkVersion(7, noRevision);
        } catch (InvalidVersionException ex) {
            // A version mismatch does not abort startup. The message is stored for pages with
            // newlines turned into <br/> tags, so a\nb becomes a<br/>b, and the connection still
            // counts as successful.
            log(ex.getOriginalMessage(), ex);
            String invVersionMsg = ex.getOriginalMessage();

            invVersionMsg = invVersionMsg.replaceAll("\n", "<br/>");
            getServletContext().setAttribute(Constants.KEY_INVALIDVERSION, invVersionMsg);
        }
        
        log("ABSSolute Proxy Server Connection Successful established");
    }
    
    /**
     *
     * @param message message
     * @param th throwable
     */
    @Override
    public void log(String message, Throwable th) {
        // Each message goes both to the container log and to the application Logger; init and
        // connectToAppServer log through these overrides.
        super.log(message, th);
        Logger.log(message,th);
    }
    
    /**
     *
     * @param message message
     */
    @Override
    public void log(String message) {
        super.log(message);
        Logger.log(message);
    }
    
    /**
     * Helper method to navigate to the passed page. The method
     * registers the passed page name in the log file.
     *
     * @param page String
     *
     * @return String
     */
    public static String navigate(String page) {
        // getSession() creates a session if none exists; the page name is returned unchanged as
        // the JSF outcome.
        ExternalContext ctx = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) ctx.getRequest();
        HttpSession session = request.getSession();
        
        Logger.log(session.getId() + " navigate to " + page);
        return page;
    }
    
    /**
     * Helper method, same as navigate, but with support for h:button..
     *
     * @param page String
     * @return String
     */
    public static String navigateRedirect(String page) {
        ExternalContext ctx = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) ctx.getRequest();
        HttpSession session = request.getSession();
        
        // The plain page name is remembered in the session under KEY_DASHBOARD before the redirect
        // flag is added.
        session.setAttribute(Constants.KEY_DASHBOARD, page);
        
        // faces-redirect=true makes JSF answer with a redirect instead of a forward, so dashboard
        // becomes dashboard?faces-redirect=true.
        String newPage = page + "?faces-redirect=true";
        
        Logger.log(session.getId() + " navigate to " + newPage);
        return newPage;
        
    }
    
    /**
     * Writes and logs the stack trace of an exception into the log file.
     *
     * @param e Exception
     */
    public static void logStackTrace(Exception e) {
        // Closing the StringWriter is declared to throw IOException, which is why the catch
        // exists; the whole trace is written as one log entry.
        try {
            try ( //Write the debug stack trace for the exceptions thrown
                    StringWriter sw = new StringWriter()) {
                try (PrintWriter pw = new PrintWriter(sw)) {

                    e.printStackTrace(pw);
                    Logger.log(sw.toString());
                }
            }
        } catch (IOException ioe) {
            Logger.log("MainServlet.logStackTrace " + ioe.getMessage());
        }
    }
    
    /**
     * @param strMessage String
     */
    public static void logInfo(String strMessage) {
        Logger.log(strMessage);
    }
    
    /**
     * Log a message with the given exception to the web console in this servlet's log File
     * @param strMessage log message
     * @param e exception to be logged
     */
    public static void logInfo(String strMessage, Exception e) {
        Logger.log(strMessage, e);
    }
    
    /**
     * Logouts from the app server - dummy method for webmodules
     *
     */
    public void logOutFromAppServer() {
        // do nothing
    }
    
    /**
     * Logs into the app server - dummy method for webmodules
     *
     * @throws Exception
     */
    public void logInToAppServer() throws Exception {
        // do nothing
    }
    
    public int getState() {
        return state;
    }
    
    public String getWebServerName() {
        return webServerName;
    }
    
    public int getSelfTestStatus(){
        // The result is either the value the server reports or 2. A proxy creation failure, a
        // failing call, or a server answer of -1 all end as 2.
        int status = -1;
        WebClientProxyAppServer webClientProxyAppServer = null;
        try {
            webClientProxyAppServer = new WebClientProxyAppServer(AppClient.getInstance(), true);
        } catch (Exception ex) {
            status = -1;
        }
        
        if (webClientProxyAppServer != null) {
            try {
                status = webClientProxyAppServer.getAppServerMgr().getServerSelfTestStatus();
                if (status == -1) {
                    status = 2;
                }
            } catch (Exception ex) {
                status = 2;
            }
        } else {
            status = 2;
        }
        
        return status;
    }

    // Identifies this servlet to the SNMP support as the UHF monitor agent type.
    @Override
    public ABSUtil.AbsSnmpAgentType getType() {
        return ABSUtil.AbsSnmpAgentType.UHFMONITOR;
    }
    
    private void startTimers(String path) {
        // The servlet itself and the deployment path are passed to the SNMP timer as its
        // arguments.
        Object[] initArgs = new Object[2];
        initArgs[0] = this;
        initArgs[1] = path;
        
        snmpAgentTimer = ABSUtil.createAndScheduleSNMPTimer(ABSUtil.AbsSnmpAgentType.UHFMONITOR, initArgs);
    }

    private void stopTimers() {
        // The null check lets both a failed init and destroy call this, and clearing the field
        // keeps a second call from stopping the agent again.
        if (snmpAgentTimer != null) {
            ABSUtil.stopSNMPAgent(ABSUtil.AbsSnmpAgentType.UHFMONITOR);
            snmpAgentTimer.cancel();
            snmpAgentTimer = null;
        }
    }
}
