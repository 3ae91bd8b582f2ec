/*
 * Wraps a production process buffer with its piece count, its reader status and a PrimeFaces line
 * chart of buffer size over time. The constructor builds the chart once. initLinearModel
 * substitutes 24 placeholder points when no values are given. createLineChartSeries rewrites each
 * point's time for the date axis, tracks the largest value and then sets the axes.
 * getFormattedNoOfPieces formats the count in the current view's locale.
 */
package obvatia.uhfmonitor.model;

import obvatia.bl.scan.ProductionProcessBuffer;
import obvatia.dto.uhf.BufferSizeTrendGraphValueDTO;
import obvatia.uhfmonitor.util.Utils;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.omnifaces.util.Faces;
import org.primefaces.model.chart.Axis;
import org.primefaces.model.chart.AxisType;
import org.primefaces.model.chart.DateAxis;
import org.primefaces.model.chart.LineChartModel;
import org.primefaces.model.chart.LineChartSeries;

public class ProductionProcessBufferMonitor implements Serializable {

	private ProductionProcessBuffer productionProcessBuffer;
	private int noOfPieces;
	private LineChartModel lineModel;
	private int readerStatus;

	public ProductionProcessBufferMonitor(ProductionProcessBuffer productionProcessBuffer, int noOfPieces,
			List<BufferSizeTrendGraphValueDTO> graphValues, int readerStatus) {
		this.productionProcessBuffer = productionProcessBuffer;
		this.noOfPieces = noOfPieces;
		this.readerStatus = readerStatus;
		this.lineModel = initLinearModel(graphValues);
	}

	public ProductionProcessBuffer getProductionProcessBuffer() {
		return productionProcessBuffer;
	}

	public void setProductionProcessBuffer(ProductionProcessBuffer productionProcessBuffer) {
		this.productionProcessBuffer = productionProcessBuffer;
	}

	public LineChartModel getLineModel() {
		return lineModel;
	}

	public void setLineModel(LineChartModel lineModel) {
		this.lineModel = lineModel;
	}

	public int getNoOfPieces() {
		return noOfPieces;
	}

	public String getFormattedNoOfPieces() {
		// This needs an active FacesContext, so it works only during a JSF request. With grouping
		// on, 12345 prints as 12,345 in an English locale.
		NumberFormat nf = NumberFormat.getInstance(FacesContext.getCurrentInstance().getViewRoot().getLocale());
		nf.setGroupingUsed(true);
		nf.setParseIntegerOnly(true);
		return nf.format(noOfPieces);
	}
	
	public void setNoOfPieces(int noOfPieces) {
		this.noOfPieces = noOfPieces;
	}

	public int getReaderStatus() {
		return readerStatus;
	}

	public void setReaderStatus(int readerStatus) {
		this.readerStatus = readerStatus;
	}

	private LineChartModel initLinearModel(List<BufferSizeTrendGraphValueDTO> graphValues) {
		if(graphValues == null || graphValues.isEmpty()){
			// Stream.iterate with the identity function yields one new DTO instance repeated 24
			// times, which matches the 24 points the axis setup reads.
			graphValues = Stream.iterate(new BufferSizeTrendGraphValueDTO(), i -> i).limit(24).collect(Collectors.toCollection(ArrayList::new));
		}
		LineChartModel model = new LineChartModel();
		model.setTitle(" ");
		model.setSeriesColors("33AFDE");
		createLineChartSeries(graphValues, model);
		return model;
	}

	private void setupYAxis(LineChartModel model, int maxValue) {
		Axis yAxis = model.getAxis(AxisType.Y);
		// Maxima below 20 get a fixed top of 35; otherwise the top is one above the maximum. For
		// example, 19 gives 35 and 20 gives 21. The minimum of -1 keeps zero values off the bottom
		// edge.
		yAxis.setMax(maxValue < 20 ? 35 : (maxValue + 1));
		yAxis.setMin(-1);
	}

	private void setupXAxis(LineChartModel model, String minTime, String maxTime) {
		DateAxis xAxis = new DateAxis("time");
		xAxis.setMin(minTime);
		xAxis.setMax(maxTime);
		xAxis.setTickFormat("%H:%M");
		model.getAxes().put(AxisType.X, xAxis);
	}

	private void createLineChartSeries(List<BufferSizeTrendGraphValueDTO> graphValues, LineChartModel model) {
		LineChartSeries series = new LineChartSeries();
		series.setLabel(" ");
		series.setSmoothLine(true);
		series.setFill(true);
		// Times are parsed with the dd/MM/yyyy HH:mm pattern and rewritten as yyyy-MM-dd HH:mm,
		// the form used for both the points and the DateAxis bounds.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		int maxValue = 0;
		try {
			for (int i = 0; i < graphValues.size(); i++) {
				series.set(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(sdf.parse(graphValues.get(i).getTime())),	graphValues.get(i).getValue());
				if (maxValue < graphValues.get(i).getValue()) {
					maxValue = graphValues.get(i).getValue();
				}
			}
			// The axis bounds come from index 0 and index 23, so at least 24 values are expected.
			// A time that fails to parse stops the loop and skips axis setup.
			setupXAxis(model,
					new SimpleDateFormat("yyyy-MM-dd HH:mm").format(sdf.parse(graphValues.get(0).getTime())),
					new SimpleDateFormat("yyyy-MM-dd HH:mm").format(sdf.parse(graphValues.get(23).getTime())));
			setupYAxis(model, maxValue);
		} catch (ParseException ex) {
			Utils.handleException("Exception on createLineChartSeries ", ex, Faces.getContext(),
					FacesMessage.SEVERITY_FATAL);
		}
		// These lines run after a parse failure too, so the model always gets the series and the
		// bufferChartExtender name.
		model.setResetAxesOnResize(false);
		model.addSeries(series);
		model.setExtender("bufferChartExtender");
	}

}
