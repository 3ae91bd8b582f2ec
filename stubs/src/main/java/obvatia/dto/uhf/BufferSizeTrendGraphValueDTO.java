/* Stand-in for the ABSSolute application server: the pieces in a buffer at one moment (time as dd/MM/yyyy HH:mm). */
package obvatia.dto.uhf;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BufferSizeTrendGraphValueDTO implements Serializable {

    private final String time;
    private final int value;

    /**
     * No pieces, now.
     */
    public BufferSizeTrendGraphValueDTO() {
        this(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()), 0);
    }

    public BufferSizeTrendGraphValueDTO(String time, int value) {
        this.time = time;
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }
}
