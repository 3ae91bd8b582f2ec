/* Stand-in for the ABSSolute application server: an object sent to clients as ID, code and description
   (product groups, products, sizes). Equal by ID, so a select finds the entry that a converter rebuilt. */
package obvatia.dto;

import obvatia.bl.PersistentObject;

public class DTOCode extends PersistentObject {

    private final String code;
    private final String description;

    public DTOCode(long id, String code, String description) {
        super(id);
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
