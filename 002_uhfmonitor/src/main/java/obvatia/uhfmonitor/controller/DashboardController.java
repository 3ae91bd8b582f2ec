/*
 * Backs the dashboard by grouping the plant's workstations by transaction type. Each workstation
 * is wrapped in a WorkstationMonitor with the last-seen hour count for its plant. The groups are
 * offered sorted for display. init loads once per view, and refresh repeats the same load.
 */
package obvatia.uhfmonitor.controller;

import obvatia.bl.scan.TransactionType;
import obvatia.bl.scan.TransactionTypeComparatorForUhfMonitor;
import obvatia.dto.uhf.MonitorWorkstationDTO;
import obvatia.uhfmonitor.model.MonitorTransactionType;
import obvatia.uhfmonitor.model.WorkstationMonitor;
import obvatia.uhfmonitor.util.Utils;
import obvatia.uhfmonitor.util.WebPage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
public class DashboardController extends AbstractDashboardController {

	@Inject
	private LoginController loginController;

	private Map<TransactionType, List<WorkstationMonitor>> workstations = new LinkedHashMap<>();

	@PostConstruct
	public void init() {
		try {
			// A negative plant ID ends init without loading, leaving the map as it was, which is
			// empty on first creation.
			long plantID = initPlant();
			if (plantID < 0) {
				return;
			}

			// Uses the proxy variant that needs no user session.
			Map<TransactionType, List<MonitorWorkstationDTO>> map = Utils.getWebClientProxyNoSession()
					.getUhfMgrWihtoutSession().getWorkstationsForTransactionTypes(plantID, -1);
			initializeWorkstations(map);

		} catch (Exception ex) {
			Utils.handleException("DashboardController init failed ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
			// initializeWorkstations fills the new map in place, so a failure midway could leave
			// it partial; resetting it shows no groups instead.
			workstations = new LinkedHashMap<>();
		}
	}

	private void initializeWorkstations(Map<TransactionType, List<MonitorWorkstationDTO>> map) {
		workstations = new LinkedHashMap<>();
		map.forEach((k, v) -> workstations.put(k, v.stream()
				.map(w -> new WorkstationMonitor(w, getLastSeenNoOfHours(w)))
				.collect(Collectors.toCollection(ArrayList::new))));
	}

	/**
	 * The hour count is looked up by each workstation's own plant ID, not by the page's current
	 * plant.
	 */
	private int getLastSeenNoOfHours(MonitorWorkstationDTO w) {
		return loginController.getLastSeenNumberOfHours(w.getWorkstation().getPlant().getID());
	}

	public Map<TransactionType, List<WorkstationMonitor>> getWorkstations() {
		return workstations;
	}

	public void setWorkstations(Map<TransactionType, List<WorkstationMonitor>> workstations) {
		this.workstations = workstations;
	}

	public void refresh() {
		this.init();
	}

	/**
	 * The result is rebuilt on every call. Keys are sorted with the UHF monitor comparator, so the
	 * map's insertion order never affects the display.
	 */
	public List<MonitorTransactionType> getMonitorTransactionTypes() {
		return workstations.keySet().stream().sorted(new TransactionTypeComparatorForUhfMonitor())
				.map(tt -> new MonitorTransactionType(tt, workstations.get(tt)))
				.collect(Collectors.toList());
	}

	public LoginController getLoginController() {
		return loginController;
	}

	public void setLoginController(LoginController loginController) {
		this.loginController = loginController;
	}
	
	public String changeDashboardReaderView() {
		return UtilsController.navigateRedirect(WebPage.READER_VIEW);
	}
	
	public String changeDashboardBufferView() {
		return UtilsController.navigateRedirect(WebPage.BUFFER_VIEW);
	}
}
