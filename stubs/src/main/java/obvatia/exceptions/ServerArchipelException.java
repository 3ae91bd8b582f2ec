/* Stand-in for the ABSSolute application server: the error it reports when a request fails. */
package obvatia.exceptions;

public class ServerArchipelException extends Exception {

    public ServerArchipelException(String message) {
        super(message);
    }
}
