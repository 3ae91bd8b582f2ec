/* Stand-in for the ABSSolute application server: the pieces a workstation scanned in one hour. */
package obvatia.dto.uhf;

import java.io.Serializable;

public class ReaderViewWorkstationGraphValueDTO implements Serializable {

    private final int quantity;

    public ReaderViewWorkstationGraphValueDTO(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }
}
