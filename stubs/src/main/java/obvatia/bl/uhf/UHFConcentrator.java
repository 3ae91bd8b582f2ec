/* Stand-in for the ABSSolute application server: the UHF concentrator that serves the readers' web console. */
package obvatia.bl.uhf;

public class UHFConcentrator {

    private UHFConcentrator() {
    }

    public static String getConsoleAddress(String host, int port) {
        return "http://" + host + ":" + port + "/";
    }
}
