/* Stand-in for the ABSSolute client library: the logger that sends a client's log lines to the server.
   The stand-in server runs in the same process, so nothing is sent and there is nothing to stop. */
package obvatia.rmi.log;

public class ClientSocketLogger {

    private static final ClientSocketLogger INSTANCE = new ClientSocketLogger();

    private ClientSocketLogger() {
    }

    public static ClientSocketLogger getInstance() {
        return INSTANCE;
    }

    public void stopLogging() {
        // no log socket in the stand-in
    }
}
