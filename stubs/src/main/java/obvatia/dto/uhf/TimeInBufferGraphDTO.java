/* Stand-in for the ABSSolute application server: the pieces that have been in a buffer up to a duration. */
package obvatia.dto.uhf;

import java.io.Serializable;

public class TimeInBufferGraphDTO implements Serializable {

    private final String xAxisDuration;
    private final int quantity;

    public TimeInBufferGraphDTO(String xAxisDuration, int quantity) {
        this.xAxisDuration = xAxisDuration;
        this.quantity = quantity;
    }

    public String getXAxisDuration() {
        return xAxisDuration;
    }

    public int getQuantity() {
        return quantity;
    }
}
