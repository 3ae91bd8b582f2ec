/* Stand-in for the ABSSolute application server: a production process buffer (row of buffers.csv). */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ProductionProcessBuffer extends PersistentObject {

    private final String description;

    public ProductionProcessBuffer(long id, String description) {
        super(id);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
