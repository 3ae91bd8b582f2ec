/* Stand-in for the ABSSolute application server: the pieces that entered and left a buffer in one time slot. */
package obvatia.dto.uhf;

import java.io.Serializable;

public class InfluxOutfluxGraphValueDTO implements Serializable {

    private final String time;
    private final int influxQuantity;
    private final int outfluxQuantity;

    public InfluxOutfluxGraphValueDTO(String time, int influxQuantity, int outfluxQuantity) {
        this.time = time;
        this.influxQuantity = influxQuantity;
        this.outfluxQuantity = outfluxQuantity;
    }

    public String getTime() {
        return time;
    }

    public int getInfluxQuantity() {
        return influxQuantity;
    }

    public int getOutfluxQuantity() {
        return outfluxQuantity;
    }
}
