/* Stand-in for the ABSSolute application server: the state of a UHF reader
   (-1 error, 0 not seen, 1 working) and when it was last seen. */
package obvatia.bl.uhf;

import java.io.Serializable;
import java.util.Date;

public class UHFReaderStatus implements Serializable {

    private final int status;
    private final Date timeStampLastSeen;

    public UHFReaderStatus(int status, Date timeStampLastSeen) {
        this.status = status;
        this.timeStampLastSeen = timeStampLastSeen;
    }

    public int getStatus() {
        return status;
    }

    public Date getTimeStampLastSeen() {
        return timeStampLastSeen;
    }
}
