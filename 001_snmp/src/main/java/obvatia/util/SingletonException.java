package obvatia.util;

/**
 * Thrown when a singleton would be created a second time.
 */
public class SingletonException extends Exception {

	public SingletonException(String message) {
		super(message);
	}
}
