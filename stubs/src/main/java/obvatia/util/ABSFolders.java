/* Stand-in for the ABSSolute application server's folder registry: where the server keeps its
   configuration (the SNMP agent of type SERVER reads its settings there). Here: "Config" in the working directory. */
package obvatia.util;

import java.io.File;

public class ABSFolders {

    private static final ABSFolders INSTANCE = new ABSFolders();

    public static ABSFolders getInstance() {
        return INSTANCE;
    }

    public String getConfigFolder() {
        return new File("Config").getAbsolutePath();
    }
}
