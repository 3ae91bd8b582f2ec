/* Stand-in for the ABSSolute application server: a plant (row of plants.csv). */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class Plant extends PersistentObject {

    private final String code;
    private final String name;

    public Plant(long id, String code, String name) {
        super(id);
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
