/*
 * Backs the overview board that lists a plant's production process buffers, grouped by sequence
 * number. init resolves the plant, makes sure a cookie naming the last detail view exists, and
 * loads the buffers from the server with the current filter criteria. Every filter handler and
 * clearFields reload the same map. When a buffer is picked, displayDetailsOrBI stores its ID and
 * description in the session and redirects to the details or BI view, depending on that cookie.
 * The page reads the board through getSequenceNumbersForProcessBuffersPerPlant.
 */
package obvatia.uhfmonitor.controller;

import obvatia.dto.uhf.FilterOptionsMonitorSelectionDTO;
import obvatia.dto.uhf.ProductionProcessBufferDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.uhfmonitor.model.FilterCriteriaModel;
import obvatia.uhfmonitor.model.ProductionProcessBufferMonitor;
import obvatia.uhfmonitor.model.SequenceNumberProductionProcessBuffer;
import obvatia.uhfmonitor.util.Constants;
import obvatia.uhfmonitor.util.Utils;
import obvatia.uhfmonitor.util.WebPage;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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

@Named
@ViewScoped

public class BufferViewController extends AbstractDashboardController {

    @Inject
    private UtilsController utilsController;

    @Inject
    private FilterCriteriaController filterCriteriaController;

    @Inject
    private FilterCriteriaModel filterCriteriaModel;

    /**
     * Buffers keyed by sequence number, as returned by the server. It stays null until a load
     * succeeds.
     */
    private Map<Integer, List<ProductionProcessBufferDTO>> productionProcessBuffers;

    @PostConstruct
    public void init() {
        try {
            initPlant();
            // No plant came from the request or the session, so the board stays empty and no
            // cookie is written.
            if (currentPlant == null) {
                return;
            }

            Utils.getAndSetSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID);
            saveLastUsedViewInCookie();
            refreshProductionProcessBufferBoard();
        } catch (Exception ex) {
            Utils.handleException("Problem initializing BufferViewController ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    public void refreshProductionProcessBufferBoard() {
        try {
            // Guards calls made later from filter events as well as the one from init.
            if (currentPlant == null) {
                return;
            }

            // If loading fails, the previous map is kept and the error is reported as fatal.
            productionProcessBuffers = findProductionProcessBuffersPerPlant();
        } catch (Exception ex) {
            Utils.handleException("Error in refreshProductionProcessBufferBoard ", ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    public void productGroupSelectionChanged(AjaxBehaviorEvent event) {
        // Lets FilterCriteriaController apply the change before the reload, so the reload reads
        // the filter model as it is after that call.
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

    public void customerSelectionChanged() {
        // A customer change needs no FilterCriteriaController step, only a reload.
        filterCriteriaChanged();
    }

    public void clearFields() {
        filterCriteriaController.clearFields();

        refreshProductionProcessBufferBoard();
    }

    public void filterCriteriaChanged() {
        refreshProductionProcessBufferBoard();
    }

    public UtilsController getUtilsController() {
        return utilsController;
    }

    public void setUtilsController(UtilsController utilsController) {
        this.utilsController = utilsController;
    }

    public FilterCriteriaController getFilterCriteriaController() {
        return filterCriteriaController;
    }

    public void setFilterCriteriaController(FilterCriteriaController filterCriteriaController) {
        this.filterCriteriaController = filterCriteriaController;
    }

    public String displayDetailsOrBI() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        Map<String, String> params = context.getRequestParameterMap();
        // Long.parseLong throws NumberFormatException when the parameter is missing or not a
        // number, and then nothing is stored in the session.
        long productionProcessBufferID = Long.parseLong(params.get(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID));
        Faces.setSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID, productionProcessBufferID);
        // This description is what getTitleForTopBar in AbstractDashboardController appends to the
        // plant name.
        Faces.setSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_DESCRIPTION,
                params.get(Constants.KEY_PRODUCTION_PROCESS_BUFFER_DESCRIPTION));
        if (isDetailsViewLastUsedPageFromCookie()) {
            return displayDetails();
        }

        return displayBI();
    }

    /**
     * Returns false only when the cookie exists and holds something other than the details view.
     * With no cookies, or without that cookie, the user goes to the details view.
     */
    private boolean isDetailsViewLastUsedPageFromCookie() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        Cookie[] cookies = request.getCookies();
        if (cookies == null) {
            return true;
        }
        for (Cookie c : cookies) {
            if (Constants.KEY_LAST_VIEW_DETAILS_OR_BI.equals(c.getName())) {
                return WebPage.BUFFER_DETAILS_VIEW.equals(c.getValue());
            }
        }
        return true;
    }

    public String displayDetails() {
        return UtilsController.navigateRedirect(WebPage.BUFFER_DETAILS_VIEW);
    }

    public String displayBI() {
        return UtilsController.navigateRedirect(WebPage.BUFFER_BI_VIEW);
    }

    public List<SequenceNumberProductionProcessBuffer> getSequenceNumbersForProcessBuffersPerPlant() {
        if (productionProcessBuffers == null) {
            return Collections.emptyList();
        }

        // One entry per map key, in the map's key iteration order, each wrapping the monitors
        // built for that sequence number.
        return productionProcessBuffers.keySet().stream().map(sn ->
                new SequenceNumberProductionProcessBuffer(sn, getProductionProcessBufferMonitorList(sn)))
                .collect(Collectors.toList());
    }

    private List<ProductionProcessBufferMonitor> getProductionProcessBufferMonitorList(Integer sn) {
        if (productionProcessBuffers == null) {
            return Collections.emptyList();
        }

        // Copies the buffer, item count, graph values and reader status of each DTO into a
        // ProductionProcessBufferMonitor for the page.
        return productionProcessBuffers.get(sn).stream().map(ppb -> 
                new ProductionProcessBufferMonitor(ppb.getProductionProcessBuffer(), ppb.getNoOfItems(), ppb.getGraphValues(), ppb.getReaderStatus()))
                .collect(Collectors.toList());
    }

    private Map<Integer, List<ProductionProcessBufferDTO>> findProductionProcessBuffersPerPlant() throws ServerArchipelException {
        // Each unselected filter criterion is sent to the server as -1.
        long productGroupID = filterCriteriaModel.getProductGroup() != null ? filterCriteriaModel.getProductGroup().getID() : -1;
        long productID = filterCriteriaModel.getProduct() != null ? filterCriteriaModel.getProduct().getID() : -1;
        long sizeDefinitionID = filterCriteriaModel.getSizeDefinition() != null ? filterCriteriaModel.getSizeDefinition().getID() : -1;
        long customerID = filterCriteriaModel.getCustomer() != null ? filterCriteriaModel.getCustomer().getID() : -1;

        return Utils.getWebClientProxyNoSession().getUhfMgrWihtoutSession().findProductionProcessBuffersPerPlant(
                currentPlant.getID(),
                new FilterOptionsMonitorSelectionDTO(productGroupID, productID, sizeDefinitionID, customerID)
        );
    }

    public FilterCriteriaModel getFilterCriteriaModel() {
        return filterCriteriaModel;
    }

    public void setFilterCriteriaModel(FilterCriteriaModel filterCriteriaModel) {
        this.filterCriteriaModel = filterCriteriaModel;
    }

    
    private void saveLastUsedViewInCookie() {
        // Writes the details view as a default only when the cookie is absent. An existing value,
        // such as the BI view written by BIController, is kept.
        if (!cookieExists(Constants.KEY_LAST_VIEW_DETAILS_OR_BI)) {
            ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
            HttpServletResponse response = (HttpServletResponse) context.getResponse();
            Cookie c = new Cookie(Constants.KEY_LAST_VIEW_DETAILS_OR_BI, WebPage.BUFFER_DETAILS_VIEW);
            response.addCookie(c);
        }
    }
    
    private boolean cookieExists(String cookieName) {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        Cookie[] cookies = request.getCookies();
        if (cookies == null) {
            return false;
        }
        for (Cookie c : cookies) {
            // Matches on the cookie name alone; the value is not checked.
            if (cookieName.equals(c.getName())) {
                return true;
            }
        }
        
        return false;
    }

}
