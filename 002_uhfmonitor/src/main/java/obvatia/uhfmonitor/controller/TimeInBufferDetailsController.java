/*
 * Backs a view-scoped page that shows, for one production process buffer, how many pieces stayed
 * in the buffer for each duration, as a PrimeFaces bar chart. On creation it reads the buffer ID
 * from the session, fetches graph rows from the monitor manager using the shared filter model, and
 * builds the chart from those rows. Every filter change, view switch or clear repeats the same two
 * steps, fetch then rebuild. Failures are reported as fatal Faces messages and leave the chart
 * from the last successful rebuild, or none after a failed initialization.
 */
package obvatia.uhfmonitor.controller;

import obvatia.dto.uhf.FilterOptionsMonitorSelectionDTO;
import obvatia.dto.uhf.TimeInBufferGraphDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.uhfmonitor.model.FilterCriteriaModel;
import obvatia.uhfmonitor.util.Constants;
import obvatia.uhfmonitor.util.Utils;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

import org.omnifaces.util.Faces;
import org.primefaces.model.chart.Axis;
import org.primefaces.model.chart.AxisType;
import org.primefaces.model.chart.BarChartModel;
import org.primefaces.model.chart.ChartSeries;

@Named
@ViewScoped
public class TimeInBufferDetailsController extends AbstractDashboardController {

    /**
     * isHoursView compares only against VIEW_HOURS, so any other value, VIEW_DAYS included,
     * selects the days view.
     */
    public static final int VIEW_HOURS = 1;
    public static final int VIEW_DAYS = 2;

    @Inject
    private FilterCriteriaController filterCriteriaController;
    @Inject
    private FilterCriteriaModel filterCriteriaModel;
    /**
     * The chart uses each row's list position as an index for the hours labels, so the server's
     * row order matters.
     */
    private List<TimeInBufferGraphDTO> timeInBufferGraphValue;
    private long productionProcessBufferID;
    private BarChartModel timeInBufferModel;
    /**
     * Changing this has no effect on the chart until changeGraphView or another reload runs.
     */
    private int view = VIEW_HOURS;

    @PostConstruct
    public void init() {
        try {
            initPlant();
            // The cast and the unboxing to long throw if the attribute is absent or of another
            // type; the catch reports it and the chart model stays null.
            productionProcessBufferID = (Long) Utils.getAndSetSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID);
            // Must come before the chart is built, because the chart reads timeInBufferGraphValue.
            loadTimeInBufferInfo();
            initTimeInBufferChartModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on TimeInBufferDetailsController initialization ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    private void initTimeInBufferChartModel() {
        timeInBufferModel = new BarChartModel();
        timeInBufferModel.setTitle(" ");
        timeInBufferModel.setSeriesColors("33AFDE");
        // Both %d placeholders are filled, but the first sits in a hidden span, so the tooltip
        // shows only the second value.
        timeInBufferModel.setDatatipFormat("<span style='display:none;'>R$ %d</span><span >%d</span>");

        ChartSeries series = new ChartSeries();
        // Each row becomes one bar, labelled with its duration plus a unit; e.g. a duration of 3
        // in days view gives "3 " followed by the translated lblDays text. In hours view the unit
        // comes from the row index i, not from the duration. Labels are the keys of the series'
        // data map, so two rows with the same label end up as one bar.
        for (int i = 0; i < timeInBufferGraphValue.size(); i++) {
            String lblDaysHours = isHoursView() ? Utils.getHoursOrMinutesBasedOnIndex(i) : Utils.translate("lblDays"); 
            series.set(timeInBufferGraphValue.get(i).getXAxisDuration() + " " + lblDaysHours, timeInBufferGraphValue.get(i).getQuantity());
        }
        timeInBufferModel.addSeries(series);
        Axis xAxis = timeInBufferModel.getAxis(AxisType.X);
        xAxis.setLabel(Utils.translate("titleDuration"));
        Axis yAxis = timeInBufferModel.getAxis(AxisType.Y);
        yAxis.setLabel(Utils.translate("titlePieces"));

        // Names a client-side JavaScript function that adjusts the chart, so the page's script
        // must define it.
        timeInBufferModel.setExtender("chartExtender");
    }

    private void loadTimeInBufferInfo() throws ServerArchipelException {
        // Each unset filter is sent as -1; e.g. only a product group with ID 5 selected gives (5,
        // -1, -1, -1).
        long productGroupID = filterCriteriaModel.getProductGroup() != null ? filterCriteriaModel.getProductGroup().getID() : -1;
        long productID = filterCriteriaModel.getProduct() != null ? filterCriteriaModel.getProduct().getID() : -1;
        long sizeDefinitionID = filterCriteriaModel.getSizeDefinition() != null ? filterCriteriaModel.getSizeDefinition().getID() : -1;
        long customerID = filterCriteriaModel.getCustomer() != null ? filterCriteriaModel.getCustomer().getID() : -1;
        
        // The last argument is true in days view and false in hours view. currentPlant is read
        // here, so initPlant must have run first.
        timeInBufferGraphValue = Utils.getProxy().getUhfMonitorMgr().findTimeInBufferGraphValuesForProductionProcessBuffer(currentPlant.getID(), productionProcessBufferID, 
                new FilterOptionsMonitorSelectionDTO(productGroupID, productID, sizeDefinitionID, customerID), !isHoursView());
    }

    /**
     * Reloads with the current view value; on failure the previous chart stays.
     */
    public void changeGraphView() {
        try {
            loadTimeInBufferInfo();
            initTimeInBufferChartModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on changeGraphView ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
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

    public List<TimeInBufferGraphDTO> getTimeInBufferGraphValue() {
        return timeInBufferGraphValue;
    }

    public void setTimeInBufferGraphValue(List<TimeInBufferGraphDTO> timeInBufferGraphValue) {
        this.timeInBufferGraphValue = timeInBufferGraphValue;
    }

    public BarChartModel getTimeInBufferModel() {
        return timeInBufferModel;
    }

    public void setTimeInBufferModel(BarChartModel timeInBufferModel) {
        this.timeInBufferModel = timeInBufferModel;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    /**
     * The filter controller updates the shared filter model first, so the reload below sees the
     * new selection.
     */
    public void productGroupSelectionChanged(AjaxBehaviorEvent event) {
        try {
            filterCriteriaController.productGroupSelectionChanged(event);
            loadTimeInBufferInfo();
            initTimeInBufferChartModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on productGroupSelectionChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }

    }

    public void productSelectionChanged(AjaxBehaviorEvent event) {
        try {
            filterCriteriaController.productSelectionChanged(event);
            loadTimeInBufferInfo();
            initTimeInBufferChartModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on productSelectionChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    public void sizeSelectionChanged(AjaxBehaviorEvent event) {
        try {
            filterCriteriaController.sizeSelectionChanged(event);
            loadTimeInBufferInfo();
            initTimeInBufferChartModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on sizeSelectionChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    /**
     * Unlike the other handlers this does not go through filterCriteriaController; it reloads from
     * whatever customer filterCriteriaModel already holds.
     */
    public void customerSelectionChanged() {
        try {
            loadTimeInBufferInfo();
            initTimeInBufferChartModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on customerSelectionChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    public void clearFields() {
        try {
            // The reload afterwards reads whatever the reset leaves in the filter model.
            filterCriteriaController.clearFields();
            loadTimeInBufferInfo();
            initTimeInBufferChartModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on clearFields ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    @Override
    public boolean isBackButtonVisible() {
        return true;
    }

    private boolean isHoursView() {
        return view == VIEW_HOURS;
    }
}
