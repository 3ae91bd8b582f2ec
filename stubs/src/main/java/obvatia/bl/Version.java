/* Stand-in for the ABSSolute application server: the versions of a web module (from its war's manifest)
   and of the server (from server.csv), and their check. */
package obvatia.bl;

import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.AppServerMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Manifest;

public class Version {

    private static final Version INSTANCE = new Version();

    private String absWebVersion;
    private String absWebVersionFull;
    private String serverVersion;

    private Version() {
    }

    public static Version getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the module's version (Implementation-Version of META-INF/MANIFEST.MF under the web app's folder)
     * and the server's. A manifest that cannot be read gives version "?" and a line in the error log.
     */
    public void fillVersionForWebModule(AppServerMgr appServerMgr, File errorLog, String webAppPath, VersionEnum module)
            throws ServerArchipelException {
        serverVersion = appServerMgr.getServerVersion();
        File manifest = new File(webAppPath, "META-INF" + File.separator + "MANIFEST.MF");
        absWebVersion = "?";
        try (InputStream in = new FileInputStream(manifest)) {
            String version = new Manifest(in).getMainAttributes().getValue("Implementation-Version");
            if (version != null) {
                absWebVersion = version;
            }
        } catch (IOException e) {
            try (FileWriter log = new FileWriter(errorLog, true)) {
                log.write(module + ": cannot read the version from " + manifest + ": " + e + System.lineSeparator());
            } catch (IOException ignored) {
                // the version stays unknown
            }
        }
        absWebVersionFull = absWebVersion + " (server " + serverVersion + ")";
    }

    public String getAbsWebVersion() {
        return absWebVersion;
    }

    public String getAbsWebVersionFull() {
        return absWebVersionFull;
    }

    /**
     * @param major the major version the module is written for
     * @param noRevision true to compare major and minor version only
     * @throws InvalidVersionException when the module's and the server's version differ
     */
    public void checkVersion(int major, boolean noRevision) throws InvalidVersionException {
        String web = noRevision ? withoutRevision(absWebVersion) : absWebVersion;
        String server = noRevision ? withoutRevision(serverVersion) : serverVersion;
        if (!web.equals(server) || !web.startsWith(major + ".")) {
            throw new InvalidVersionException("Invalid version:\nmodule " + absWebVersion + " (major " + major
                    + ")\nABSSolute server " + serverVersion);
        }
    }

    private static String withoutRevision(String version) {
        int last = version.lastIndexOf('.');
        return last > version.indexOf('.') ? version.substring(0, last) : version;
    }
}
