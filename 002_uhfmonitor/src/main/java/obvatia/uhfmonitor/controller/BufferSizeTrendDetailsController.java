/*
 * Backs the buffer-size trend chart for one production process buffer. init resolves the plant,
 * reads the buffer ID from the session and the number of hours the user last chose. It then loads
 * trend values from the server and turns them into a PrimeFaces line chart. The hour slider and
 * each filter handler rebuild the chart through updateGraph, so every rebuild uses the current
 * filterCriteriaModel and lastXHours. Errors on these paths are reported through
 * Utils.handleException and do not propagate.
 */
package obvatia.uhfmonitor.controller;

import obvatia.dto.uhf.BufferSizeTrendGraphValueDTO;
import obvatia.dto.uhf.FilterOptionsMonitorSelectionDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.uhfmonitor.model.FilterCriteriaModel;
import obvatia.uhfmonitor.util.Constants;
import obvatia.uhfmonitor.util.Utils;
import obvatia.uhfmonitor.util.WebPage;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

import org.omnifaces.util.Faces;
import org.primefaces.event.SlideEndEvent;
import org.primefaces.model.chart.Axis;
import org.primefaces.model.chart.AxisType;
import org.primefaces.model.chart.DateAxis;
import org.primefaces.model.chart.LineChartModel;
import org.primefaces.model.chart.LineChartSeries;

@Named
@ViewScoped

public class BufferSizeTrendDetailsController extends AbstractDashboardController {

    @Inject
    private FilterCriteriaController filterCriteriaController;

    @Inject
    private FilterCriteriaModel filterCriteriaModel;

    @Inject
    private LoginController loginController;

    /**
     * ID of the buffer being charted. It is read from the session at creation and written back
     * before a slider update or navigation to the details view.
     */
    private long productionProcessBufferID;

    /**
     * Replaced in init by the hours remembered for the plant; the initial 1 holds only until that
     * lookup runs.
     */
    private int lastXHours = 1; // Display the last hour trend by default

    private LineChartModel bufferSizeChartModel;

    private List<BufferSizeTrendGraphValueDTO> bufferSizeTrendGraphValues;

    @PostConstruct
    public void init() {
        try {
            // initPlant must run first, because it sets currentPlant, which the next lines and the
            // server query use. Any exception here, including a missing session value, ends init
            // and is reported as fatal.
            initPlant();
            productionProcessBufferID = (long) Utils.getAndSetSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID);
            lastXHours = loginController.getLastSeenNumberOfHours(currentPlant.getID());
            updateGraph();
        } catch (Exception ex) {
            Utils.handleException("Exception at BufferSizeTrendDetailsController initialization ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    public void updateGraphSliderEventAction(SlideEndEvent event) {
        lastXHours = event.getValue();
        // Stores the ID in the session again before rebuilding, so later reads of that key still
        // find this buffer.
        Faces.setSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID, productionProcessBufferID);
        updateGraph();
    }

    public void updateGraph() {
        try {
            // Loading must come before building, because the chart model is built from
            // bufferSizeTrendGraphValues.
            loadBufferSizeTrendInfo();
            initBufferSizeTrendChartModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on updateGraph ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    private void loadBufferSizeTrendInfo() throws ServerArchipelException {
        // Each unselected filter criterion is sent as -1. The server also receives the plant, the
        // buffer and the hour span.
        long productGroupID = filterCriteriaModel.getProductGroup() != null ? filterCriteriaModel.getProductGroup().getID() : -1;
        long productID = filterCriteriaModel.getProduct() != null ? filterCriteriaModel.getProduct().getID() : -1;
        long sizeDefinitionID = filterCriteriaModel.getSizeDefinition() != null ? filterCriteriaModel.getSizeDefinition().getID() : -1;
        long customerID = filterCriteriaModel.getCustomer() != null ? filterCriteriaModel.getCustomer().getID() : -1;
        bufferSizeTrendGraphValues = Utils.getProxy().getUhfMonitorMgr().findBufferSizeTrendGraphValuesPerProcessBuffer(
                currentPlant.getID(),
                productionProcessBufferID,
                new FilterOptionsMonitorSelectionDTO(productGroupID, productID, sizeDefinitionID, customerID),
                lastXHours
        );
    }

    private void initBufferSizeTrendChartModel() {
        // A new model is built on each call, so the previous series is discarded rather than added
        // to.
        bufferSizeChartModel = new LineChartModel();
        bufferSizeChartModel.setTitle(" "); // default is no title
        bufferSizeChartModel.setSeriesColors("33AFDE");
        LineChartSeries trendSeries = new LineChartSeries();
        trendSeries.setLabel(" ");

        // Draw smooth line
        trendSeries.setSmoothLine(true);
        // Fill on the area under the line
        trendSeries.setFill(true);

        // Fill LineChartSeries data
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

        // Each time value arrives as day/month/year hours:minutes and is rewritten as
        // year-month-day hours:minutes for the date axis. A time that fails to parse leaves that
        // point out of the series.
        bufferSizeTrendGraphValues.forEach(e -> {
            try {
                trendSeries.set(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(sdf.parse(e.getTime())), e.getValue());
            } catch (ParseException pe) {
                // do nothing here
            }
        });

        DateAxis xAxis = new DateAxis(Utils.translate("titleTime"));
        // Tick labels show only hours and minutes, tilted so they fit.
        xAxis.setTickFormat("%H:%M");
        xAxis.setTickAngle(-50);
        bufferSizeChartModel.getAxes().put(AxisType.X, xAxis);

        Axis yAxis = bufferSizeChartModel.getAxis(AxisType.Y);
        yAxis.setLabel(Utils.translate("titlePieces"));
        // The y axis starts at zero pieces whatever the data range is.
        yAxis.setMin(0);

        // The first placeholder sits in a hidden span, so the tooltip shows only the second value.
        bufferSizeChartModel.setDatatipFormat("<span style='display:none;'>R$ %d</span><span >%s</span>");
        bufferSizeChartModel.addSeries(trendSeries);

        // Names a JavaScript function that PrimeFaces calls to adjust the chart's options on the
        // client.
        bufferSizeChartModel.setExtender("chartExtender");
    }

    public FilterCriteriaController getFilterCriteriaController() {
        return filterCriteriaController;
    }

    public void setFilterCriteriaController(FilterCriteriaController filterCriteriaController) {
        this.filterCriteriaController = filterCriteriaController;
    }

    public FilterCriteriaModel getFilterCriteriaModel() {
        return filterCriteriaModel;
    }

    public void setFilterCriteriaModel(FilterCriteriaModel filterCriteriaModel) {
        this.filterCriteriaModel = filterCriteriaModel;
    }

    public long getProductionProcessBufferID() {
        return productionProcessBufferID;
    }

    public void setProductionProcessBufferID(long productionProcessBufferID) {
        this.productionProcessBufferID = productionProcessBufferID;
    }

    public LineChartModel getBufferSizeChartModel() {
        return bufferSizeChartModel;
    }

    public void setBufferSizeChartModel(LineChartModel bufferSizeChartModel) {
        this.bufferSizeChartModel = bufferSizeChartModel;
    }

    public List<BufferSizeTrendGraphValueDTO> getBufferSizeTrendGraphValues() {
        return bufferSizeTrendGraphValues;
    }

    public void setBufferSizeTrendGraphValues(List<BufferSizeTrendGraphValueDTO> bufferSizeTrendGraphValues) {
        this.bufferSizeTrendGraphValues = bufferSizeTrendGraphValues;
    }

    public int getLastXHours() {
        return lastXHours;
    }

    public void setLastXHours(int lastXHours) {
        this.lastXHours = lastXHours;
    }

    public LoginController getLoginController() {
        return loginController;
    }

    public void setLoginController(LoginController loginController) {
        this.loginController = loginController;
    }

    public String getLblSliderValue() {
        // Formats the translated label with the hour count, then also replaces a literal " X "
        // with it. With lastXHours 3, " X " in the text becomes " 3 ".
        return MessageFormat.format(Utils.translate("lblSeeLastXHours"), lastXHours).replace(" X ", " " + String.valueOf(lastXHours) + " ");
    }

    public String displayDetails() {
        // Puts the ID in the session so the details view opens on the same buffer.
        Faces.setSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID, productionProcessBufferID);
        return UtilsController.navigateRedirect(WebPage.BUFFER_DETAILS_VIEW);
    }

    public void productGroupSelectionChanged(AjaxBehaviorEvent event) {
        try {
            // Lets FilterCriteriaController apply the change first, then reloads, so the query
            // reads the filter model as it is after that call. The other selection handlers below
            // follow the same order.
            filterCriteriaController.productGroupSelectionChanged(event);
            updateGraph();
        } catch (Exception ex) {
            Utils.handleException("Exception on productGroupSelectionChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    public void productSelectionChanged(AjaxBehaviorEvent event) {
        try {
            filterCriteriaController.productSelectionChanged(event);
            updateGraph();
        } catch (Exception ex) {
            Utils.handleException("Exception on productSelectionChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    public void sizeSelectionChanged(AjaxBehaviorEvent event) {
        try {
            filterCriteriaController.sizeSelectionChanged(event);
            updateGraph();
        } catch (Exception ex) {
            Utils.handleException("Exception on sizeSelectionChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    public void customerSelectionChanged() {
        // A customer change needs no FilterCriteriaController step, only a reload with the current
        // model.
        try {
            updateGraph();
        } catch (Exception ex) {
            Utils.handleException("Exception on customerSelectionChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    public void clearFields() {
        try {
            // Clears the criteria before the reload, so the chart is rebuilt without any filter
            // values.
            filterCriteriaController.clearFields();
            updateGraph();
        } catch (Exception ex) {
            Utils.handleException("Exception on clearFields ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    @Override
    public boolean isBackButtonVisible() {
        return true;
    }

}
