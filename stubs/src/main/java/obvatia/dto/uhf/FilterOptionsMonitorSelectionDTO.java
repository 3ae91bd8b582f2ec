/* Stand-in for the ABSSolute application server: the filter of the UHF monitor's buffer queries.
   -1 means any; customer 0 means the general pool (pieces of no customer). */
package obvatia.dto.uhf;

import java.io.Serializable;

public class FilterOptionsMonitorSelectionDTO implements Serializable {

    private final long productGroupID;
    private final long productID;
    private final long sizeDefinitionID;
    private final long customerID;

    public FilterOptionsMonitorSelectionDTO(long productGroupID, long productID, long sizeDefinitionID, long customerID) {
        this.productGroupID = productGroupID;
        this.productID = productID;
        this.sizeDefinitionID = sizeDefinitionID;
        this.customerID = customerID;
    }

    public long getProductGroupID() {
        return productGroupID;
    }

    public long getProductID() {
        return productID;
    }

    public long getSizeDefinitionID() {
        return sizeDefinitionID;
    }

    public long getCustomerID() {
        return customerID;
    }
}
