/* Stand-in for the ABSSolute application server: a workstation (row of workstations.csv). */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

public class Workstation extends PersistentObject {

    private final String code;
    private final String description;
    private final Plant plant;

    public Workstation(long id, String code, String description, Plant plant) {
        super(id);
        this.code = code;
        this.description = description;
        this.plant = plant;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Plant getPlant() {
        return plant;
    }
}
