/* Stand-in for the ABSSolute application server: the language of a user (column language of users.csv). */
package obvatia.bl.customer;

import java.io.Serializable;

public class Language implements Serializable {

    private final String localeCountry;

    public Language(String localeCountry) {
        this.localeCountry = localeCountry;
    }

    /**
     * @return the ISO language code, as "en"
     */
    public String getLocaleCountry() {
        return localeCountry;
    }
}
