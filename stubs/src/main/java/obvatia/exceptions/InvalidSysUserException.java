/* Stand-in for the ABSSolute application server: the error of a sign-in with a wrong name or password. */
package obvatia.exceptions;

public class InvalidSysUserException extends Exception {

    public InvalidSysUserException(String message) {
        super(message);
    }
}
