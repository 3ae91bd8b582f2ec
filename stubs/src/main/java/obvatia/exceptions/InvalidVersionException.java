/* Stand-in for the ABSSolute application server: the error of a module whose version differs from the server's. */
package obvatia.exceptions;

public class InvalidVersionException extends Exception {

    private final String originalMessage;

    /**
     * @param originalMessage the message as written, with its line breaks
     */
    public InvalidVersionException(String originalMessage) {
        super(originalMessage.replace('\n', ' '));
        this.originalMessage = originalMessage;
    }

    public String getOriginalMessage() {
        return originalMessage;
    }
}
