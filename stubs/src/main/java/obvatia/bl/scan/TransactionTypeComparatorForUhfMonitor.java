/* Stand-in for the ABSSolute application server: the order of the transaction types in the UHF monitor
   (column monitorOrder of transactiontypes.csv, then the description). */
package obvatia.bl.scan;

import java.io.Serializable;
import java.util.Comparator;

public class TransactionTypeComparatorForUhfMonitor implements Comparator<TransactionType>, Serializable {

    @Override
    public int compare(TransactionType a, TransactionType b) {
        int order = Integer.compare(a.getMonitorOrder(), b.getMonitorOrder());
        return order != 0 ? order : a.getDescription().compareToIgnoreCase(b.getDescription());
    }
}
