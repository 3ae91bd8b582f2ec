/* Stand-in for the ABSSolute report server: where it keeps its configuration (the SNMP agent of
   type REPORTSERVER reads its settings there). Here: "Config" in the working directory. */
package obvatia.reportserver;

import java.io.File;

public class MainReportServer {

    public static String getConfigFolder() {
        return new File("Config").getAbsolutePath();
    }
}
