package obvatia.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties read from a file, with getters that tell a missing mandatory
 * key.
 */
public class PropertiesChecked extends Properties {

	public PropertiesChecked(Properties defaults) {
		super(defaults);
	}

	/**
	 * Loads the properties of the given file.
	 * 
	 * @throws IOException
	 *             if the file cannot be read
	 */
	public void load(String fileName) throws IOException {
		try (InputStream in = new FileInputStream(fileName)) {
			load(in);
		}
	}

	/**
	 * @return the trimmed value, or null if the key is missing and not
	 *         mandatory
	 */
	public String getProperty(String key, boolean mandatory) {
		String value = getProperty(key);

		if (value == null && mandatory) {
			throw new IllegalArgumentException("Mandatory property " + key
					+ " is missing");
		}

		return (value == null) ? null : value.trim();
	}

	/**
	 * @return the value as a number, or 0 if the key is missing or not a
	 *         number and not mandatory
	 */
	public long getLongProperty(String key, boolean mandatory) {
		String value = getProperty(key, mandatory);

		try {
			return Long.parseLong(value);
		} catch (NumberFormatException ex) {
			if (mandatory) {
				throw new IllegalArgumentException("Property " + key
						+ " is not a number: " + value);
			}

			return 0;
		}
	}
}
