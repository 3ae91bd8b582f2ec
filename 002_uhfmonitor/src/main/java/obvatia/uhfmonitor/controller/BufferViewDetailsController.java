/*
 * Backs the buffer details page by reading the selected buffer ID from the session and fetching
 * that buffer's details from the UHF monitor manager under the current filter selection. It turns
 * those details into three PrimeFaces charts: buffer size over time, time-in-buffer distribution
 * and influx versus outflux. Every filter handler runs the same sequence: update the shared filter
 * model through FilterCriteriaController, reload the details, then rebuild all three charts from
 * the new DTO. It also records this page in a cookie as the last used view. Its display methods
 * copy a buffer ID from the request into the session before redirecting to a drill-down page.
 */
package obvatia.uhfmonitor.controller;

import obvatia.dto.uhf.BufferSizeTrendGraphValueDTO;
import obvatia.dto.uhf.FilterOptionsMonitorSelectionDTO;
import obvatia.dto.uhf.ProductionProcessBufferDetailsDTO;
import obvatia.dto.uhf.TimeInBufferGraphDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.uhfmonitor.model.FilterCriteriaModel;
import obvatia.uhfmonitor.util.Constants;
import obvatia.uhfmonitor.util.Utils;
import obvatia.uhfmonitor.util.WebPage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omnifaces.util.Faces;
import org.primefaces.model.chart.Axis;
import org.primefaces.model.chart.AxisType;
import org.primefaces.model.chart.BarChartModel;
import org.primefaces.model.chart.CategoryAxis;
import org.primefaces.model.chart.ChartSeries;
import org.primefaces.model.chart.DateAxis;
import org.primefaces.model.chart.LineChartModel;
import org.primefaces.model.chart.LineChartSeries;

@Named
@ViewScoped
public class BufferViewDetailsController extends AbstractDashboardController {

	@Inject
	private FilterCriteriaController filterCriteriaController;
	
	@Inject
	private FilterCriteriaModel filterCriteriaModel;
	
	/**
	 * Server result that all three chart builders read, so it must be loaded before
	 * initChartModels runs or they fail on null.
	 */
	private ProductionProcessBufferDetailsDTO productionProcessBufferDetails;

	/**
	 * Buffer whose details are shown; it is taken from the session in init and passed to every
	 * server query.
	 */
	private long productionProcessBufferID;
	private LineChartModel bufferChartSizeModel;
	private BarChartModel timeInBufferModel;
	private LineChartModel influxOutfluxModel;
	
	@PostConstruct
	public void init() {
		// initPlant must run first because loadProductionProcessBufferDetails uses currentPlant.
		// Any failure skips the remaining steps and is reported as a fatal message.
		try {
			initPlant();
			saveLastUsedViewInCookie();
			// The cast unboxes the session value, so a missing ID throws here and no details or
			// charts are built.
			productionProcessBufferID = (long) Utils.getAndSetSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID);
			loadProductionProcessBufferDetails();
			initChartModels();
		} catch (Exception ex) {
			Utils.handleException("Exception at BufferViewDetailsController initialization ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
		}
	}

	/**
	 * Acts only when the current view is the buffer details view. It either rewrites the existing
	 * last-view cookie or, if the request has none, adds a new one, so one such cookie is sent
	 * back.
	 */
	private void saveLastUsedViewInCookie() {
		if (UtilsController.isBufferDetailsView()) {
			if (!cookieExistsAndChangeValueToDetailsView()) {
				ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
				HttpServletResponse response = (HttpServletResponse)context.getResponse();
				Cookie c = new Cookie(Constants.KEY_LAST_VIEW_DETAILS_OR_BI, WebPage.BUFFER_DETAILS_VIEW);
				response.addCookie(c);
			}
		}
	}
	
	/**
	 * Returns true after re-sending the first request cookie with the last-view name, its value
	 * replaced by the details view. Returns false when the request has no cookies or none with
	 * that name, and the caller then creates the cookie.
	 */
	private boolean cookieExistsAndChangeValueToDetailsView() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)context.getRequest();
		Cookie[] cookies = request.getCookies();
		// getCookies returns null, not an empty array, when the request carries no cookies.
		if (cookies == null) {
			return false;
		}
		for (Cookie c : cookies) {
			if (Constants.KEY_LAST_VIEW_DETAILS_OR_BI.equals(c.getName())) {
				// Changing the request cookie alone never reaches the browser; it has to be added
				// to the response.
				c.setValue(WebPage.BUFFER_DETAILS_VIEW);
				((HttpServletResponse)context.getResponse()).addCookie(c);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Each builder replaces its model with a new object, so a rebuild after a filter change
	 * discards the previous charts entirely.
	 */
	private void initChartModels() {
		initBufferChartSizeModel();
		initTimeInBufferChartModel();
		initInfluxOutfluxModel();
	}
	
	private void initTimeInBufferChartModel() {
		timeInBufferModel = new BarChartModel();
		timeInBufferModel.setTitle(" ");
		timeInBufferModel.setSeriesColors("33AFDE");

		// Only the second placeholder shows in the tooltip, because the first is rendered inside a
		// hidden span.
		timeInBufferModel.setDatatipFormat("<span style='display:none;'>R$ %d</span><span >%s</span>");
		ChartSeries series = new ChartSeries();
		List<TimeInBufferGraphDTO> timeInGraphValues = productionProcessBufferDetails.getTimeInBufferGraphValues();
		// Each bar is labeled with its duration plus a unit word that Utils picks from the index
		// i, so the DTO list order decides both bar order and units.
		for (int i = 0; i < timeInGraphValues.size(); i++) {
			series.set(timeInGraphValues.get(i).getXAxisDuration() + " " +
					Utils.getHoursOrMinutesBasedOnIndex(i), timeInGraphValues.get(i).getQuantity());
		}
		timeInBufferModel.addSeries(series);
		Axis xAxis = timeInBufferModel.getAxis(AxisType.X);
		xAxis.setLabel(Utils.translate("titleDuration"));
		Axis yAxis = timeInBufferModel.getAxis(AxisType.Y);
		yAxis.setLabel(Utils.translate("titlePieces"));
		
		timeInBufferModel.setExtender("chartExtender");
	}

	private void initBufferChartSizeModel() {
		bufferChartSizeModel = new LineChartModel();
		bufferChartSizeModel.setTitle(" ");
		bufferChartSizeModel.setSeriesColors("33AFDE");

		LineChartSeries trendSeries = new LineChartSeries();
		trendSeries.setLabel(" ");
		trendSeries.setSmoothLine(true);
		trendSeries.setFill(true);

		List<BufferSizeTrendGraphValueDTO> bufferSizeTrendGraphValues = productionProcessBufferDetails.getBufferSizeTrendValues();
		// Input times are parsed day-first with slashes and re-emitted year-first with dashes for
		// the date axis.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		// values with an unparsable time are skipped
		bufferSizeTrendGraphValues.forEach(e -> {
			try {
				// Points are keyed by the reformatted time, so a later value for the same minute
				// replaces the earlier one in the series.
				trendSeries.set(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(sdf.parse(e.getTime())), e.getValue());
			} catch (ParseException e1) {
			}
		});

		DateAxis xAxis = new DateAxis(Utils.translate("titleTime"));
		xAxis.setTickFormat("%H:%M");
		xAxis.setTickAngle(-50);

		// Axis bounds come from the first and last keys in the series' iteration order, so the
		// trend values must arrive in time order. With no parsable points the axis keeps its
		// defaults and gets no hourly tick interval.
		if (trendSeries.getData() != null && trendSeries.getData().size() > 0) {
			Object[] points = trendSeries.getData().keySet().toArray();
			xAxis.setMin(points[0]);
			xAxis.setMax(points[points.length - 1]);
			xAxis.setTickInterval("1 hour");
		}
		bufferChartSizeModel.getAxes().put(AxisType.X, xAxis);
		Axis yAxis = bufferChartSizeModel.getAxis(AxisType.Y);
		yAxis.setLabel(Utils.translate("titlePieces"));
		yAxis.setMin(0);
		
		bufferChartSizeModel.addSeries(trendSeries);

		bufferChartSizeModel.setDatatipFormat("<span style='display:none;'>R$ %d</span><span >%s</span>");
		bufferChartSizeModel.setExtender("chartExtender");
	}
	
	private void initInfluxOutfluxModel() {
		influxOutfluxModel = new LineChartModel();
		influxOutfluxModel.setTitle(" ");
		// The two colors apply in series order: the first to influx and the second to outflux,
		// matching the addSeries calls below.
		influxOutfluxModel.setSeriesColors("37E56A,D0525D");

		influxOutfluxModel.setDatatipFormat("<span style='display:none;'>R$ %d</span><span >%s</span>");
		// A category axis treats each time as a label, so points are spaced evenly rather than by
		// elapsed time.
		CategoryAxis categoryAxis = new CategoryAxis(Utils.translate("titleTime"));
		categoryAxis.setTickAngle(-50);
		influxOutfluxModel.getAxes().put(AxisType.X, categoryAxis);

		Axis yAxis = influxOutfluxModel.getAxis(AxisType.Y);
		yAxis.setLabel(Utils.translate("titlePieces"));
		yAxis.setMin(0);

		LineChartSeries influxSeries = new LineChartSeries();
		influxSeries.setLabel(" ");
		influxSeries.setSmoothLine(true);

		// Both series read the same list with the same keys, so influx and outflux points line up
		// at identical times.
		for (int i = 0; i < productionProcessBufferDetails.getInfluxOutfluxGraphValues().size(); i++) {
			influxSeries.set(productionProcessBufferDetails.getInfluxOutfluxGraphValues().get(i).getTime(),
					productionProcessBufferDetails.getInfluxOutfluxGraphValues().get(i).getInfluxQuantity());
		}

		influxOutfluxModel.addSeries(influxSeries);

		LineChartSeries outfluxSeries = new LineChartSeries();
		outfluxSeries.setLabel(" ");
		outfluxSeries.setSmoothLine(true);

		for (int i = 0; i < productionProcessBufferDetails.getInfluxOutfluxGraphValues().size(); i++) {
			outfluxSeries.set(productionProcessBufferDetails.getInfluxOutfluxGraphValues().get(i).getTime(),
					productionProcessBufferDetails.getInfluxOutfluxGraphValues().get(i).getOutfluxQuantity());
		}

		influxOutfluxModel.addSeries(outfluxSeries);
		influxOutfluxModel.setExtender("chartExtender");
	}
	
	public LineChartModel getBufferChartSizeModel() {
		return bufferChartSizeModel;
	}

	public void setBufferChartSizeModel(LineChartModel bufferChartSizeModel) {
		this.bufferChartSizeModel = bufferChartSizeModel;
	}

	public BarChartModel getTimeInBufferModel() {
		return timeInBufferModel;
	}

	public void setTimeInBufferModel(BarChartModel timeInBufferModel) {
		this.timeInBufferModel = timeInBufferModel;
	}

	public LineChartModel getInfluxOutfluxModel() {
		return influxOutfluxModel;
	}

	public void setInfluxOutfluxModel(LineChartModel influxOutfluxModel) {
		this.influxOutfluxModel = influxOutfluxModel;
	}
	
	public ProductionProcessBufferDetailsDTO getProductionProcessBufferDetails() {
		return productionProcessBufferDetails;
	}

	public void setProductionProcessBufferDetails(ProductionProcessBufferDetailsDTO productionProcessBufferDetails) {
		this.productionProcessBufferDetails = productionProcessBufferDetails;
	}

	public FilterCriteriaController getFilterCriteriaController() {
		return filterCriteriaController;
	}

	public void setFilterCriteriaController(FilterCriteriaController filterCriteriaController) {
		this.filterCriteriaController = filterCriteriaController;
	}
	
	public long getProductionProcessBufferID() {
		return productionProcessBufferID;
	}

	public void setProductionProcessBufferID(long productionProcessBufferID) {
		this.productionProcessBufferID = productionProcessBufferID;
	}

	/**
	 * Each filter criterion that is not selected is sent as -1. The query is scoped to the current
	 * plant and to the buffer ID taken from the session.
	 */
	private void loadProductionProcessBufferDetails() throws ServerArchipelException {
		long productGroupID = filterCriteriaModel.getProductGroup() != null ? filterCriteriaModel.getProductGroup().getID() : -1;
		long productID = filterCriteriaModel.getProduct() != null ? filterCriteriaModel.getProduct().getID() : -1;
		long sizeDefinitionID = filterCriteriaModel.getSizeDefinition() != null ? filterCriteriaModel.getSizeDefinition().getID() : -1;
		long customerID = filterCriteriaModel.getCustomer() != null ? filterCriteriaModel.getCustomer().getID() : -1;
		productionProcessBufferDetails = Utils.getProxy().getUhfMonitorMgr().getProductionProcessBufferDetails(
				currentPlant.getID(), productionProcessBufferID,
				new FilterOptionsMonitorSelectionDTO(productGroupID, productID, sizeDefinitionID, customerID));
	}

	/**
	 * The delegated call updates the shared filter model first, because the reload reads its
	 * criteria from filterCriteriaModel. If the reload throws, the old details and charts stay,
	 * since neither the assignment nor the rebuild happens.
	 */
	public void productGroupSelectionChanged(AjaxBehaviorEvent event) {
		try {
			filterCriteriaController.productGroupSelectionChanged(event);
			loadProductionProcessBufferDetails();
			initChartModels();
		} catch (Exception ex) {
			Utils.handleException("Exception on productGroupSelectionChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
		}
	}
	
	public void productSelectionChanged(AjaxBehaviorEvent event) {
		try {
			filterCriteriaController.productSelectionChanged(event);
			loadProductionProcessBufferDetails();
			initChartModels();
		} catch (Exception ex) {
			Utils.handleException("Exception on productSelectionChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
		}
	}
	
	public void sizeSelectionChanged(AjaxBehaviorEvent event) {
		try {
			filterCriteriaController.sizeSelectionChanged(event);
			loadProductionProcessBufferDetails();
			initChartModels();
		} catch (Exception ex) {
			Utils.handleException("Exception on sizeSelectionChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
		}
	}
	
	/**
	 * Does not delegate to FilterCriteriaController; it reloads with whatever customer
	 * filterCriteriaModel already holds.
	 */
	public void customerSelectionChanged() {
		try {
			loadProductionProcessBufferDetails();
			initChartModels();
		} catch (Exception ex) {
			Utils.handleException("Exception on customerSelectionChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
		}
	}
	
	/**
	 * Resets the selection through FilterCriteriaController, then reloads so the charts match the
	 * reset filter model.
	 */
	public void clearFields() {
		try {
			filterCriteriaController.clearFields();
			loadProductionProcessBufferDetails();
			initChartModels();
		} catch (Exception ex) {
			Utils.handleException("Exception on clearFields ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
		}
	}
	
	/**
	 * Each display method stores the buffer ID from the request in the session and then redirects.
	 * The target page reads the ID back from the session in its own init, as
	 * CurrentContentDetailController does.
	 */
	public String displayCurrentContentsDetails() {
		setProductionProcessBufferSessionAttribute();
		return UtilsController.navigateRedirect(WebPage.CURRENTCONTENTDETAILS_VIEW);
	}
	
	public String displayBufferSizeTrendDetails() {
		setProductionProcessBufferSessionAttribute();
		return UtilsController.navigateRedirect(WebPage.BUFFERSIZETREND_VIEW);
	}
	
	public String displayTimeInBufferDetails() {
		setProductionProcessBufferSessionAttribute();
		return UtilsController.navigateRedirect(WebPage.TIMEINBUFFERDETAILS_VIEW);
	}
	
	public String displayInfluxOutfluxDetails() {
		setProductionProcessBufferSessionAttribute();
		return UtilsController.navigateRedirect(WebPage.INFLUXOUTFLUX_VIEW);
	}
	
	/**
	 * Expects the request to carry the buffer ID as a numeric parameter under the same key the
	 * session uses. Long.parseLong throws on a missing or non-numeric value, and nothing here
	 * catches it.
	 */
	private void setProductionProcessBufferSessionAttribute() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		Map<String,String> params = context.getRequestParameterMap();
		Faces.setSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID, Long.parseLong(params.get(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID)));
	}
	
	public FilterCriteriaModel getFilterCriteriaModel() {
		return filterCriteriaModel;
	}

	public void setFilterCriteriaModel(FilterCriteriaModel filterCriteriaModel) {
		this.filterCriteriaModel = filterCriteriaModel;
	}

	@Override
	public boolean isBackButtonVisible() {
		return true;
	}

	@Override
	public String getTitleForTopBar() {
		return plantDescription;
	}

}
