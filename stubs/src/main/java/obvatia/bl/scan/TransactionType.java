/* Stand-in for the ABSSolute application server: a transaction type (row of transactiontypes.csv). */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class TransactionType extends PersistentObject {

    private final String description;
    private final int monitorOrder;

    public TransactionType(long id, String description, int monitorOrder) {
        super(id);
        this.description = description;
        this.monitorOrder = monitorOrder;
    }

    public String getDescription() {
        return description;
    }

    public int getMonitorOrder() {
        return monitorOrder;
    }
}
