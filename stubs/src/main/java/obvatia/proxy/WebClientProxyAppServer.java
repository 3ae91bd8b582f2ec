/* Stand-in for the ABSSolute application server's client proxy. The stand-in server runs in the web module
   itself and answers from the data files (see StubData); a data folder that cannot be read is a server that
   cannot be reached. */
package obvatia.proxy;

import obvatia.bl.plant.Plant;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.StubData.Row;
import obvatia.util.ServerConfiguration;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WebClientProxyAppServer implements Serializable {

    /** Name of the signed-in user, null before the sign-in and after the sign-off. */
    private String user;

    /**
     * @throws AppServerNotFoundException when the server's data folder cannot be read
     */
    public WebClientProxyAppServer(IAppClient appClient, boolean webModule) throws AppServerNotFoundException {
        if (!StubData.isReachable()) {
            throw new AppServerNotFoundException("ABSSolute server not reached: cannot read " + StubData.folder().getAbsolutePath());
        }
    }

    /**
     * Writes the application servers and whether each is reached to the health-check file.
     *
     * @param namingService true when the servers are looked up in the RMI naming service, false for JNDI
     * @param providerUrl the JNDI provider URL, null without
     * @param append true to add to the file, false to write it anew
     */
    public static void logApplicationServers(String fileName, List<ServerConfiguration> servers, boolean namingService,
            String providerUrl, boolean append) {
        try (PrintWriter out = new PrintWriter(new FileWriter(fileName, append))) {
            out.println(new Date() + " ABSSolute application servers (lookup: "
                    + (namingService ? "naming service" : "JNDI " + providerUrl) + ")");
            String state = StubData.isReachable() ? "reached" : "not reached";
            for (ServerConfiguration server : servers == null ? Collections.<ServerConfiguration>emptyList() : servers) {
                out.println("\t" + server + " " + state);
            }
        } catch (IOException e) {
            System.out.println("Cannot write the health-check file " + fileName + ": " + e);
        }
    }

    /**
     * @throws InvalidSysUserException when no user has that name (ignoring case) and password
     */
    public void loginABSWeb(String name, String password, String stationNumber, int clientID)
            throws InvalidSysUserException, ServerArchipelException {
        Row row = StubData.find("users", "name", name);
        if (row == null || !row.text("password").equals(password)) {
            throw new InvalidSysUserException("Invalid user name or password");
        }
        user = row.text("name");
    }

    public void logout() {
        user = null;
    }

    public boolean hasModule(String plantCode, String module) throws ServerArchipelException {
        Row row = StubData.find("plants", "code", plantCode);
        return row != null && Arrays.asList(row.text("modules").split(",")).contains(module);
    }

    public boolean getBooleanSettingValue(Plant plant, String setting) {
        return Boolean.parseBoolean(setting(plant, setting));
    }

    public String getStringSettingValue(Plant plant, String setting) {
        return setting(plant, setting);
    }

    /**
     * @return the setting, 0 when the plant has none
     */
    public int getIntegerSettingValue(Plant plant, String setting) {
        String value = setting(plant, setting);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /**
     * @return the plant's value of the setting (settings.csv), null when it has none
     */
    private String setting(Plant plant, String setting) {
        try {
            for (Row row : StubData.read("settings")) {
                if (row.text("plant").equals(plant.getCode()) && row.text("setting").equals(setting)) {
                    return row.text("value");
                }
            }
            return null;
        } catch (ServerArchipelException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public AppServerMgr getAppServerMgr() {
        return new AppServerMgr();
    }

    public UhfMonitorMgr getUhfMgrWihtoutSession() {
        return new UhfMonitorMgr(null);
    }

    public UhfMonitorMgr getUhfMonitorMgr() {
        return new UhfMonitorMgr(user);
    }
}
