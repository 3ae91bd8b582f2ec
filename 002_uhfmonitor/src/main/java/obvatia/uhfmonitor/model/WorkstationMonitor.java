/*
 * Turns one MonitorWorkstationDTO into a view object for a monitor page, holding the workstation,
 * its UHF reader status, the minutes since the last scan, the concentrator console host and port,
 * and whether it is reachable from central. The constructor copies these values and then derives
 * two things once: a colour from the status code and minute count, and a PrimeFaces line chart
 * from the per-point scan quantities. The last-scan getters read the same status codes -1, 0 and 1
 * at call time. Their text can change between calls, while the colour and chart stay as built.
 */
package obvatia.uhfmonitor.model;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.uhf.UHFConcentrator;
import obvatia.bl.uhf.UHFReaderStatus;
import obvatia.dto.uhf.MonitorWorkstationDTO;
import obvatia.dto.uhf.ReaderViewWorkstationGraphValueDTO;
import obvatia.uhfmonitor.util.Utils;
import obvatia.uhfmonitor.util.WorkstationColor;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.List;
import java.util.stream.Collectors;

import org.primefaces.model.chart.Axis;
import org.primefaces.model.chart.AxisType;
import org.primefaces.model.chart.LineChartModel;
import org.primefaces.model.chart.LineChartSeries;

public class WorkstationMonitor implements Serializable {

    private Workstation workstation;

    private final UHFReaderStatus uhfStatus;

    private LineChartModel lineModel;

    private String color;
    
    /**
     * Minutes since the last scan as delivered by the DTO. A negative value makes getLastScanValue
     * fall back to the not-seen message whatever the status is.
     */
    private final int noMinutesLastScanned;

    private String consoleHost;

    private int consolePort;

    private final boolean accessibleFromCentral;

    /**
     * Hour count shown in the not-seen message; it does not affect the chart or the colour.
     */
    private final int noOfHours;

    /**
     * Colour and chart are computed only here. Later setter calls can replace them, but nothing
     * recomputes them from the status.
     */
    public WorkstationMonitor(MonitorWorkstationDTO unattendedWorkstation,int noOfHours) {
        workstation = unattendedWorkstation.getWorkstation();

        uhfStatus = unattendedWorkstation.getUhfStatus();
        this.noMinutesLastScanned = unattendedWorkstation.getNumberOfMinutesLastScanned();
        this.consoleHost = unattendedWorkstation.getConcentratorHostName();
        this.consolePort = unattendedWorkstation.getConcentratorHTTPPort();
        
        this.accessibleFromCentral = unattendedWorkstation.isAccessibleFromCentral();
        this.noOfHours = noOfHours;
       
        defineColorByStatusAndTimeValues(uhfStatus, noMinutesLastScanned);

        lineModel = initLinearModel(unattendedWorkstation.getScanGraphValues());
    }

    public Workstation getWorkstation() {
        return workstation;
    }

    public void setWorkstation(Workstation workstation) {
        this.workstation = workstation;
    }

    public LineChartModel getLineModel() {
        return lineModel;
    }

    public void setLineModel(LineChartModel lineModel) {
        this.lineModel = lineModel;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDescription() {
        return workstation.getDescription();
    }

    public String getCode() {
        return workstation.getCode();
    }

    public String getConsoleHost() {
        return consoleHost;
    }

    public void setConsoleHost(String consoleHost) {
        this.consoleHost = consoleHost;
    }

    public int getConsolePort() {
        return consolePort;
    }

    public void setConsolePort(int consolePort) {
        this.consolePort = consolePort;
    }

    public String getLastScanDescription() {

        if (uhfStatus != null) {
            // A null status, or status -1 or 0, yields an empty label; any other status gets the
            // translated last-scan label.
            if (uhfStatus.getStatus() != -1 && uhfStatus.getStatus() != 0) {
                return Utils.translate("txtLastScan");
            }
        }

        return "";
    }

    public String getLastScanValue() {

        // The status is checked only when it is present and the minute count is non-negative;
        // otherwise the not-seen text with noOfHours is returned.
        if (uhfStatus != null && noMinutesLastScanned >= 0) {
            if (uhfStatus.getStatus() == 0) {
                return MessageFormat.format(Utils.translate("txtNotSeenInLastXHours"), this.noOfHours);
            } else if (uhfStatus.getStatus() == -1) {
                // For status -1 the age comes from the reader's last-seen timestamp rather than
                // the DTO minutes. The millisecond difference is divided by 60000 and truncated,
                // so 150000 ms gives 2 minutes.
                int minutes = (int) ((System.currentTimeMillis() - uhfStatus.getTimeStampLastSeen().getTime()) / 60000);
                return Utils.toFormattedTime(minutes);
            } else if (uhfStatus.getStatus() == 1) {
                return Utils.toFormattedTime(noMinutesLastScanned);
            } else {
                // Any status other than -1, 0 or 1 is shown as the translated never text.
                return Utils.translate("txtNever");
            }
        } else {
            return MessageFormat.format(Utils.translate("txtNotSeenInLastXHours"), this.noOfHours);
        }
    }

    /**
     * Each DTO contributes its quantity as one point, in list order. A null or empty list is
     * replaced by Utils.generateZeroGraphValues, so the chart always gets a series.
     */
    private LineChartModel initLinearModel(List<ReaderViewWorkstationGraphValueDTO> graphValues) {
        List<Integer> initializedGraphValues = null;
        
        if (graphValues != null && !graphValues.isEmpty()) {
            initializedGraphValues =
                    graphValues.stream()
                            .map((o) -> o.getQuantity())
                            .collect(Collectors.toList());
        } else {
            initializedGraphValues = Utils.generateZeroGraphValues();
        }

        LineChartModel model = new LineChartModel();
        
        model.setTitle(" ");
        model.setSeriesColors(WorkstationColor.CHART_LINE_COLOR.getColor());

        createLineChartSeries(initializedGraphValues, model);
        
        return model;
    }

    private void setupYAxis(LineChartModel model) {
        Axis yAxis = model.getAxis(AxisType.Y);
        yAxis.setMin(0);
    }

    private void createLineChartSeries(List<Integer> graphValues, LineChartModel model) {
        LineChartSeries series = new LineChartSeries();
        series.setLabel(" ");

        series.setSmoothLine(true);
        series.setFill(true);

        int maxValue = 0;

        // The list index becomes the x value, and the largest quantity is tracked to size the y
        // axis.
        for (int i = 0; i < graphValues.size(); i++) {
            series.set(i, graphValues.get(i));

            if (maxValue < graphValues.get(i)) {
                maxValue = graphValues.get(i);
            }
        }

        model.addSeries(series);

        setupXAxis(model);

        setupYAxis(model, maxValue);

        /**
         * Change some plot options via javascript after the chart is rendered.
         */
        model.setExtender("readerViewChartExtender");
    }

    private void setupYAxis(LineChartModel model, int maxValue) {
        Axis yAxis = model.getAxis(AxisType.Y);
        // Maxima under 10 get a fixed top of 50; larger maxima get one unit of headroom, so 9
        // gives 50 and 37 gives 38. The minimum of -1 keeps zero values above the bottom edge.
        yAxis.setMax(maxValue < 10 ? 50 : (maxValue + 1));
        yAxis.setMin(-1);
    }

    private void setupXAxis(LineChartModel model) {
        Axis xAxis = model.getAxis(AxisType.X);
        // The x range is fixed to 0 through 23, however many values were supplied.
        xAxis.setMin(0);
        xAxis.setMax(23);
    }

    /**
     * A null status or status 0 gives grey, and -1 gives red. Status 1 is graded by minutes, so 20
     * minutes falls in the under-30 band and gives GREEN_DARK1. Any other status matches no case
     * and leaves the colour unchanged, which in the constructor means null.
     */
    private void defineColorByStatusAndTimeValues(UHFReaderStatus status, int noOfMinutesLastScanned) {
        if (status == null) {
            this.color = WorkstationColor.GREY.getColor();
        } else {
            switch (status.getStatus()) {
                case -1:
                    this.color = WorkstationColor.RED.getColor();
                    break;
                case 0:
                    this.color = WorkstationColor.GREY.getColor();
                    break;
                case 1:
                    if (noOfMinutesLastScanned < 1) {//just now
                        this.color = WorkstationColor.GREEN_BRIGHT1.getColor();
                    } else if (noOfMinutesLastScanned < 5) {//0-5 minutes ago
                        this.color = WorkstationColor.GREEN_BRIGHT2.getColor();
                    } else if (noOfMinutesLastScanned < 15) {//5-15 minutes ago
                        this.color = WorkstationColor.GREEN_BRIGHT3.getColor();
                    } else if (noOfMinutesLastScanned < 30) {//15-30 minutes ago
                        this.color = WorkstationColor.GREEN_DARK1.getColor();
                    } else if (noOfMinutesLastScanned < 60) {//30-60 minutes ago
                        this.color = WorkstationColor.GREEN_DARK2.getColor();
                    } else {//1+ hours ago 
                        this.color = WorkstationColor.GREEN_DARK3.getColor();
                    }
                    break;
            }
        }
    }

    /**
     * The address is built from the current host and port fields on every call, so the setters
     * above take effect immediately.
     */
    public String getConsoleAddress() {
        return UHFConcentrator.getConsoleAddress(this.consoleHost, this.consolePort);
    }

    public boolean isAccessibleFromCentral() {
        return accessibleFromCentral;
    }
}
