/* Stand-in for the ABSSolute application server: an object sent to clients as ID and name (customers).
   Equal by ID, so a select finds the entry that a converter rebuilt. */
package obvatia.dto;

import obvatia.bl.PersistentObject;

public class DTONumber extends PersistentObject {

    private String name;

    public DTONumber(long id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
