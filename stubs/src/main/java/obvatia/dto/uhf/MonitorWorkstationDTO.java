/* Stand-in for the ABSSolute application server: a workstation as the reader view shows it. */
package obvatia.dto.uhf;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.uhf.UHFReaderStatus;

import java.io.Serializable;
import java.util.List;

public class MonitorWorkstationDTO implements Serializable {

    private final Workstation workstation;
    private final UHFReaderStatus uhfStatus;
    private final int numberOfMinutesLastScanned;
    private final String concentratorHostName;
    private final int concentratorHTTPPort;
    private final boolean accessibleFromCentral;
    private final List<ReaderViewWorkstationGraphValueDTO> scanGraphValues;

    /**
     * @param numberOfMinutesLastScanned minutes since the last scan, -1 for none in the plant's graph hours
     * @param scanGraphValues pieces scanned per hour, the oldest hour first, the last hour at index 23
     */
    public MonitorWorkstationDTO(Workstation workstation, UHFReaderStatus uhfStatus, int numberOfMinutesLastScanned,
            String concentratorHostName, int concentratorHTTPPort, boolean accessibleFromCentral,
            List<ReaderViewWorkstationGraphValueDTO> scanGraphValues) {
        this.workstation = workstation;
        this.uhfStatus = uhfStatus;
        this.numberOfMinutesLastScanned = numberOfMinutesLastScanned;
        this.concentratorHostName = concentratorHostName;
        this.concentratorHTTPPort = concentratorHTTPPort;
        this.accessibleFromCentral = accessibleFromCentral;
        this.scanGraphValues = scanGraphValues;
    }

    public Workstation getWorkstation() {
        return workstation;
    }

    public UHFReaderStatus getUhfStatus() {
        return uhfStatus;
    }

    public int getNumberOfMinutesLastScanned() {
        return numberOfMinutesLastScanned;
    }

    public String getConcentratorHostName() {
        return concentratorHostName;
    }

    public int getConcentratorHTTPPort() {
        return concentratorHTTPPort;
    }

    public boolean isAccessibleFromCentral() {
        return accessibleFromCentral;
    }

    public List<ReaderViewWorkstationGraphValueDTO> getScanGraphValues() {
        return scanGraphValues;
    }
}
