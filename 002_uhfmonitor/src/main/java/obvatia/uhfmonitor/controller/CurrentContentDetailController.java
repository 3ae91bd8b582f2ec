/*
 * Backs the current-content page for one production process buffer by resolving the plant and
 * reading the buffer ID that the buffer details page leaves in the session. It then asks the UHF
 * monitor manager for the top products in that buffer under the current filter selection. Filter
 * handlers update the shared filter model through FilterCriteriaController before reloading,
 * because the query reads its criteria from filterCriteriaModel.
 */
package obvatia.uhfmonitor.controller;

import obvatia.dto.uhf.FilterOptionsMonitorSelectionDTO;
import obvatia.dto.uhf.ProductPerProcessBufferDTO;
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

@Named
@ViewScoped
public class CurrentContentDetailController extends AbstractDashboardController {

	@Inject
	private FilterCriteriaController filterCriteriaController;
	
	@Inject
	private FilterCriteriaModel filterCriteriaModel;
	
	private long productionProcessBufferID;
	
	/**
	 * Stays null until the first successful load, and keeps its previous value when a later load
	 * fails.
	 */
	private List<ProductPerProcessBufferDTO> productProcessBufferInfo;
	
	@PostConstruct
	public void init() {
		try {
			initPlant();
			// Unboxing to long throws if the session holds no ID; the catch turns that into a
			// fatal message and the product list stays null.
			productionProcessBufferID = (long) Utils.getAndSetSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID);
			loadProductProcessBufferInfo();
		} catch (Exception ex) {
			Utils.handleException("Exception at CurrentContentDetailController initialization ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
		}
	}
	
	private void loadProductProcessBufferInfo() throws ServerArchipelException {
		// Each filter criterion that is not selected is passed as -1.
		long productGroupID = filterCriteriaModel.getProductGroup() != null ? filterCriteriaModel.getProductGroup().getID() : -1;
		long productID = filterCriteriaModel.getProduct() != null ? filterCriteriaModel.getProduct().getID() : -1;
		long sizeDefinitionID = filterCriteriaModel.getSizeDefinition() != null ? filterCriteriaModel.getSizeDefinition().getID() : -1;
		long customerID = filterCriteriaModel.getCustomer() != null ? filterCriteriaModel.getCustomer().getID() : -1;
		productProcessBufferInfo = Utils.getProxy().getUhfMonitorMgr().findTopProductsPerProcessBuffer(
				currentPlant.getID(), productionProcessBufferID,
				new FilterOptionsMonitorSelectionDTO(productGroupID, productID, sizeDefinitionID, customerID));
	}
	
	@Override
	public boolean isBackButtonVisible() {
		return true;
	}

	public List<ProductPerProcessBufferDTO> getProductProcessBufferInfo() {
		return productProcessBufferInfo;
	}

	public void setProductProcessBufferInfo(List<ProductPerProcessBufferDTO> productProcessBufferInfo) {
		this.productProcessBufferInfo = productProcessBufferInfo;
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

	/**
	 * The delegated call runs outside any try block, so its exceptions reach the caller; only the
	 * reload inside filterCriteriaChanged is wrapped.
	 */
	public void productGroupSelectionChanged(AjaxBehaviorEvent event) {
		filterCriteriaController.productGroupSelectionChanged(event);
		filterCriteriaChanged();
	}
	
	public void productSelectionChanged(AjaxBehaviorEvent event) {
		filterCriteriaController.productSelectionChanged(event);
		filterCriteriaChanged();
	}
	
	public void sizeSelectionChanged(AjaxBehaviorEvent event) {
		filterCriteriaController.sizeSelectionChanged(event);
		filterCriteriaChanged();
	}
	
	/**
	 * Only reloads; the customer value is read from filterCriteriaModel as it currently stands.
	 */
	public void customerSelectionChanged() {
		filterCriteriaChanged();
	}
	
	public void clearFields() {
		try {
			filterCriteriaController.clearFields();
			loadProductProcessBufferInfo();
		} catch (Exception ex) {
			Utils.handleException("Exception on clearFields ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
		}
	}
	
	/**
	 * A failed reload leaves the previous list in place, because the field is assigned only after
	 * the server call returns.
	 */
	public void filterCriteriaChanged() {
		try {
			loadProductProcessBufferInfo();
		} catch (Exception ex) {
			Utils.handleException("Exception on filterCriteriaChanged ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
		}
	}
}
