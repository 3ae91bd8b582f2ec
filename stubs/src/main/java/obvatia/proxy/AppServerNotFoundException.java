/* Stand-in for the ABSSolute application server: the error of a client that cannot reach the server. */
package obvatia.proxy;

public class AppServerNotFoundException extends Exception {

    public AppServerNotFoundException(String message) {
        super(message);
    }
}
