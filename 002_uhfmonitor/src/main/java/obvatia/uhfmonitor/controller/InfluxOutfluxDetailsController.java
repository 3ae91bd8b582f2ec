/*
 * Builds a two-series line chart of influx and outflux quantities over time for one production
 * process buffer. The data is filtered by the shared FilterCriteriaModel selections and limited to
 * the last N hours. On init, the buffer ID comes from a session attribute and the hour window from
 * LoginController's per-plant cached value; after that the slider sets the window. Each filter
 * handler first delegates to FilterCriteriaController so the dependent lists update, then reloads
 * the values and rebuilds the chart. Loading must come before building because the chart is built
 * from the freshly fetched list.
 */
package obvatia.uhfmonitor.controller;

import obvatia.dto.uhf.FilterOptionsMonitorSelectionDTO;
import obvatia.dto.uhf.InfluxOutfluxGraphValueDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.uhfmonitor.model.FilterCriteriaModel;
import obvatia.uhfmonitor.util.Constants;
import obvatia.uhfmonitor.util.Utils;
import obvatia.uhfmonitor.util.WebPage;

import java.text.MessageFormat;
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
import org.primefaces.model.chart.CategoryAxis;
import org.primefaces.model.chart.LineChartModel;
import org.primefaces.model.chart.LineChartSeries;

@Named
@ViewScoped
public class InfluxOutfluxDetailsController extends AbstractDashboardController {

    /**
     * Rebuilt from scratch on every refresh and read by the view through its getter.
     */
    private LineChartModel influxOutfluxModel;
    private long productionProcessBufferID;
    /**
     * Starts at 1 but is replaced in init by the per-plant value from LoginController.
     */
    private int lastXHours = 1;
    /**
     * Holds the last fetched points; initInfluxOutfluxModel reads it, so it must be loaded first.
     */
    List<InfluxOutfluxGraphValueDTO> influxOutfluxGraphValues;
    @Inject
    private FilterCriteriaController filterCriteriaController;
    @Inject
    private FilterCriteriaModel filterCriteriaModel;
    @Inject
    private LoginController loginController;

    @PostConstruct
    public void init() {
        try {
            initPlant();
            // Read from the same session key that displayDetails and the slider handler write.
            productionProcessBufferID = (Long) Utils.getAndSetSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID);
            // LoginController returns 0 when it cannot load the setting, which then becomes the
            // window sent to the server.
            lastXHours = loginController.getLastSeenNumberOfHours(currentPlant.getID());
            updateGraph();
        } catch (Exception ex) {
            Utils.handleException("Exception at InfluxOutfluxDetailsController initialization ",
                    ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    /**
     * The slider value becomes the hour window for this view only. It is not written back to
     * LoginController's cache, so a new view instance starts from the cached value again.
     */
    public void updateGraphSliderEventAction(SlideEndEvent event) {
        try {
            lastXHours = event.getValue();
            // The buffer ID is written back to the session before the refresh.
            Faces.setSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID, productionProcessBufferID);
            updateGraph();

        } catch (Exception ex) {
            Utils.handleException("Exception on updateGraphSliderEventAction ",
                    ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    /**
     * Fetch first, then build, because the chart reads the fetched list.
     */
    private void updateGraph() throws ServerArchipelException {
        loadInfluxOutfluxInfo();
        initInfluxOutfluxModel();
    }

    /**
     * Unset filters are sent as -1. Choosing the general-pool pseudo-customer sends 0. Example:
     * group 5 and the pool customer give (5, -1, -1, 0).
     */
    private void loadInfluxOutfluxInfo() throws ServerArchipelException {
        long productGroupID = filterCriteriaModel.getProductGroup() != null
                ? filterCriteriaModel.getProductGroup().getID() : -1;
        long productID = filterCriteriaModel.getProduct() != null
                ? filterCriteriaModel.getProduct().getID() : -1;
        long sizeDefinitionID = filterCriteriaModel.getSizeDefinition() != null
                ? filterCriteriaModel.getSizeDefinition().getID() : -1;
        long customerID = filterCriteriaModel.getCustomer() != null
                ? filterCriteriaModel.getCustomer().getID() : -1;

        influxOutfluxGraphValues = Utils.getProxy().getUhfMonitorMgr()
                .findInfluxOutfluxGraphValuesForProductionProcessBuffer(currentPlant.getID(),
                        productionProcessBufferID,
                        new FilterOptionsMonitorSelectionDTO(productGroupID, productID,
                                sizeDefinitionID, customerID),
                        lastXHours);
    }

    /**
     * A new model is created on each refresh, so series from earlier refreshes do not accumulate.
     */
    private void initInfluxOutfluxModel() {
        influxOutfluxModel = new LineChartModel();
        influxOutfluxModel.setTitle(" ");

        // Series colors apply in the order the series are added: the first goes to influx, the
        // second to outflux.
        influxOutfluxModel.setSeriesColors("37E56A,D0525D");
        // The datatip format has two %d placeholders. The first sits in a hidden span, so only the
        // second value is displayed.
        influxOutfluxModel.setDatatipFormat(
                "<span style='display:none;'>R$ %d</span><span >%d</span>");

        // The X axis is a category axis whose labels are the time values of the points; the -50
        // tick angle tilts them so they fit.
        CategoryAxis categoryAxis = new CategoryAxis(Utils.translate("titleTime"));
        categoryAxis.setTickAngle(-50);
        influxOutfluxModel.getAxes().put(AxisType.X, categoryAxis);
        Axis yAxis = influxOutfluxModel.getAxis(AxisType.Y);
        yAxis.setLabel(Utils.translate("titlePieces"));
        // The Y axis is pinned at 0 so piece counts never show a negative range.
        yAxis.setMin(0);

        LineChartSeries influxSeries = new LineChartSeries();
        influxSeries.setLabel(" ");
        influxSeries.setSmoothLine(true);

        // One point per fetched value, keyed by its time. An empty list yields an empty series.
        for (int i = 0; i < influxOutfluxGraphValues.size(); i++) {
            influxSeries.set(influxOutfluxGraphValues.get(i).getTime(),
                    influxOutfluxGraphValues.get(i).getInfluxQuantity());
        }
        influxOutfluxModel.addSeries(influxSeries);

        LineChartSeries outfluxSeries = new LineChartSeries();
        outfluxSeries.setLabel(" ");
        outfluxSeries.setSmoothLine(true);
        // Uses the same time keys as the influx series, so both lines share the X categories.
        for (int i = 0; i < influxOutfluxGraphValues.size(); i++) {
            outfluxSeries.set(influxOutfluxGraphValues.get(i).getTime(),
                    influxOutfluxGraphValues.get(i).getOutfluxQuantity());
        }
        influxOutfluxModel.addSeries(outfluxSeries);
        // Names a client-side JavaScript function that PrimeFaces applies to the chart options.
        influxOutfluxModel.setExtender("chartExtender");
    }

    public LineChartModel getInfluxOutfluxModel() {
        return influxOutfluxModel;
    }

    public void setInfluxOutfluxModel(LineChartModel influxOutfluxModel) {
        this.influxOutfluxModel = influxOutfluxModel;
    }

    public long getProductionProcessBufferID() {
        return productionProcessBufferID;
    }

    public void setProductionProcessBufferID(long productionProcessBufferID) {
        this.productionProcessBufferID = productionProcessBufferID;
    }

    public List<InfluxOutfluxGraphValueDTO> getInfluxOutfluxGraphValues() {
        return influxOutfluxGraphValues;
    }

    public void setInfluxOutfluxGraphValues(
            List<InfluxOutfluxGraphValueDTO> influxOutfluxGraphValues) {
        this.influxOutfluxGraphValues = influxOutfluxGraphValues;
    }

    public FilterCriteriaController getFilterCriteriaController() {
        return filterCriteriaController;
    }

    public void setFilterCriteriaController(
            FilterCriteriaController filterCriteriaController) {
        this.filterCriteriaController = filterCriteriaController;
    }

    public FilterCriteriaModel getFilterCriteriaModel() {
        return filterCriteriaModel;
    }

    public void setFilterCriteriaModel(FilterCriteriaModel filterCriteriaModel) {
        this.filterCriteriaModel = filterCriteriaModel;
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

    /**
     * Formats the translated slider label with the hour count substituted into its placeholder.
     */
    public String getLblSliderValue() {
        return MessageFormat.format(Utils.translate("lblSeeLastXHours"), lastXHours);
    }

    /**
     * This detail view always offers a back button.
     */
    @Override
    public boolean isBackButtonVisible() {
        return true;
    }

    /**
     * The buffer ID is stored in the session before the redirect so it is still available after
     * it.
     */
    public String displayDetails() {
        Faces.setSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID, productionProcessBufferID);
        return UtilsController.navigateRedirect(WebPage.BUFFER_DETAILS_VIEW);
    }

    /**
     * The delegate catches its own exceptions, so the chart is still rebuilt even if its customer
     * reload failed.
     */
    public void productGroupSelectionChanged(AjaxBehaviorEvent event) {
        try {
            filterCriteriaController.productGroupSelectionChanged(event);

            loadInfluxOutfluxInfo();
            initInfluxOutfluxModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on productGroupSelectionChanged ",
                    ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    public void productSelectionChanged(AjaxBehaviorEvent event) {
        try {
            filterCriteriaController.productSelectionChanged(event);

            loadInfluxOutfluxInfo();
            initInfluxOutfluxModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on productSelectionChanged ",
                    ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    public void sizeSelectionChanged(AjaxBehaviorEvent event) {
        try {
            filterCriteriaController.sizeSelectionChanged(event);

            loadInfluxOutfluxInfo();
            initInfluxOutfluxModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on sizeSelectionChanged ",
                    ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    /**
     * The customer has no dependent list, so only the chart data is refreshed.
     */
    public void customerSelectionChanged() {
        try {
            loadInfluxOutfluxInfo();
            initInfluxOutfluxModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on customerSelectionChanged ",
                    ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    /**
     * After clearing, every filter is sent as -1, so the chart shows unfiltered data for the
     * buffer.
     */
    public void clearFields() {
        try {
            filterCriteriaController.clearFields();

            loadInfluxOutfluxInfo();
            initInfluxOutfluxModel();
        } catch (Exception ex) {
            Utils.handleException("Exception on clearFields ", ex, Faces.getContext(),
                    FacesMessage.SEVERITY_FATAL);
        }
    }
}
