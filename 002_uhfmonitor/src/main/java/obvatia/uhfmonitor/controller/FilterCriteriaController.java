/*
 * Drives a cascading filter panel for process-buffer views: a product group narrows the products,
 * a product narrows the size definitions, and every change reloads the customer list from the
 * server. All selections and lists live in the injected FilterCriteriaModel.
 * InfluxOutfluxDetailsController reads the same model when it builds its own queries and calls the
 * selection handlers here before refreshing its chart. init loads product groups and customers
 * only once a logged-in user and a plant are present. The complete* methods serve autocomplete
 * input from the lists already held in the model, without calling the server.
 */
package obvatia.uhfmonitor.controller;

import obvatia.dto.DTOCode;
import obvatia.dto.DTONumber;
import obvatia.dto.uhf.FilterOptionsMonitorSelectionDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.uhfmonitor.model.FilterCriteriaModel;
import obvatia.uhfmonitor.util.Utils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

import org.omnifaces.util.Faces;

/**
 * View-scoped, so one instance and its model references live across the ajax requests of a single
 * view.
 */
@Named
@ViewScoped
public class FilterCriteriaController extends AbstractDashboardController implements Serializable {

    /**
     * Used only in init, to skip loading when no system user is logged in.
     */
    @Inject
    private UtilsController utilsController;
    @Inject
    private FilterCriteriaModel filterCriteriaModel;

    /**
     * Returns early without loading any list when no user is logged in or no plant is resolved, so
     * the model keeps whatever it held before. Exceptions become fatal faces messages instead of
     * propagating, so the page can still render.
     */
    @PostConstruct
    public void init() {
        /*if session expired*/
        try {
            if (!utilsController.isSystemUserLoggedIn()) {
                return;
            }
            // currentPlant is checked after initPlant because every server query below passes its
            // ID.
            initPlant();
            if (currentPlant == null) {
                return;
            }
            initDataForFilters();
        } catch (Exception ex) {
            Utils.handleException("Exception at FilterCriteriaController initialization ",
                    ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    /**
     * Product groups and customers are always reloaded. Products and sizes are only defaulted to
     * empty lists when null, so a model that already holds them keeps them, and the complete*
     * methods never stream a null list.
     */
    private void initDataForFilters() throws ServerArchipelException {
        filterCriteriaModel.setProductGroups(findAllProductGroupsForProcessBuffer());
        if (filterCriteriaModel.getProducts() == null) {
            filterCriteriaModel.setProducts(Collections.emptyList());
        }
        if (filterCriteriaModel.getSizes() == null) {
            filterCriteriaModel.setSizes(Collections.emptyList());
        }
        filterCriteriaModel.setCustomers(findAllCustomersForProcessBuffer());
    }

    private List<DTOCode> findAllProductGroupsForProcessBuffer() throws ServerArchipelException {
        return Utils.getProxy().getUhfMonitorMgr()
                .findAllProductGroupsForProcessBuffer(currentPlant.getID());
    }

    /**
     * Each unset filter level is sent as -1. The customer slot is always -1 because the customer
     * list is what is being computed. Example: product group 5 selected, no product or size, gives
     * (5, -1, -1, -1).
     */
    private List<DTONumber> findAllCustomersForProcessBuffer() throws ServerArchipelException {
        long productGroupID = filterCriteriaModel.getProductGroup() != null
                ? filterCriteriaModel.getProductGroup().getID() : -1;
        long productID = filterCriteriaModel.getProduct() != null
                ? filterCriteriaModel.getProduct().getID() : -1;
        long sizeID = filterCriteriaModel.getSizeDefinition() != null
                ? filterCriteriaModel.getSizeDefinition().getID() : -1;

        List<DTONumber> customers = Utils.getProxy().getUhfMonitorMgr()
                .findAllCustomersForProcessBuffer(currentPlant.getID(),
                        new FilterOptionsMonitorSelectionDTO(productGroupID, productID, sizeID, -1L));
        // A pseudo-customer with ID 0 and a translated label is appended after the server result,
        // so users can pick general pool items. ID 0 stays distinct from the -1 "no filter" value
        // when it is later sent as a customer ID.
        DTONumber dummyCustomer = new DTONumber(0L);
        dummyCustomer.setName(Utils.translate("customerGeneralPoolItems"));
        customers.add(dummyCustomer);
        return customers;
    }

    /**
     * Products are looked up by parent product group and the current plant.
     */
    private List<DTOCode> findAllProductsForProcessBuffer(long productGroupID)
            throws ServerArchipelException {
        return Utils.getProxy().getUhfMonitorMgr()
                .findAllProductsForProcessBuffer(productGroupID, currentPlant.getID());
    }

    /**
     * Size definitions are looked up by parent product and the current plant.
     */
    private List<DTOCode> findAllSizeDefinitionsForProcessBuffer(long productID)
            throws ServerArchipelException {
        return Utils.getProxy().getUhfMonitorMgr()
                .findAllSizeDefinitionsForProcessBuffer(productID, currentPlant.getID());
    }

    /**
     * getMoreLessButtonText and getIconMoreLess read the same flag, so the button label and icon
     * follow this toggle.
     */
    public void toggleDetails() {
        filterCriteriaModel.setDetailsVisible(!filterCriteriaModel.isDetailsVisible());
    }

    /**
     * Resets every selection and disables the product and size inputs. The loaded lists are left
     * untouched, so customers still reflect the earlier filters until a selection handler runs
     * again.
     */
    public void clearFields() {
        filterCriteriaModel.setProductGroup(null);
        filterCriteriaModel.setProduct(null);
        filterCriteriaModel.setSizeDefinition(null);
        filterCriteriaModel.setCustomer(null);
        filterCriteriaModel.setSizeActive(false);
        filterCriteriaModel.setProductActive(false);
    }

    /**
     * Returns the translated "less" label while details are shown and "more" while they are
     * hidden.
     */
    public String getMoreLessButtonText() {
        return filterCriteriaModel.isDetailsVisible() ? Utils.translate("btnLess")
                : Utils.translate("btnMore");
    }

    /**
     * Returns the CSS icon classes; the up-arrow variant is used while details are shown.
     */
    public String getIconMoreLess() {
        return filterCriteriaModel.isDetailsVisible() ? "fa fa-angle-double-up fa-inverse"
                : "fa fa-angle-double-down fa-inverse";
    }

    /**
     * Case-insensitive substring match on the description, sorted ignoring case and surrounding
     * whitespace. Entries with a null description are dropped before toUpperCase. A null or blank
     * search returns an empty list. Example: "ab" matches "Cabin" and " ABC".
     */
    public List<DTOCode> completeProductGroup(String search) {
        if (search != null && !search.trim().isEmpty()) {
            return filterCriteriaModel.getProductGroups().stream()
                    .filter(a -> a.getDescription() != null)
                    .filter(pg -> pg.getDescription().toUpperCase()
                            .contains(search.toUpperCase()))
                    .sorted((a, b) -> a.getDescription().trim()
                            .compareToIgnoreCase(b.getDescription().trim()))
                    .collect(Collectors.toList());

        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Same matching and sorting rules as completeProductGroup, applied to the products loaded for
     * the selected group.
     */
    public List<DTOCode> completeProducts(String search) {
        if (search != null && !search.trim().isEmpty()) {
            return filterCriteriaModel.getProducts()
                    .stream()
                    .filter(a -> a.getDescription() != null)
                    .filter(p -> p.getDescription().toUpperCase()
                            .contains(search.toUpperCase()))
                    .sorted((a, b) -> a.getDescription().trim()
                            .compareToIgnoreCase(b.getDescription().trim()))
                    .collect(Collectors.toList());

        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Same rules, applied to the size definitions loaded for the selected product.
     */
    public List<DTOCode> completeSizeDefinitions(String search) {
        if (search != null && !search.trim().isEmpty()) {
            return filterCriteriaModel.getSizes()
                    .stream()
                    .filter(a -> a.getDescription() != null)
                    .filter(s -> s.getDescription().toUpperCase()
                            .contains(search.toUpperCase()))
                    .sorted((a, b) -> a.getDescription().trim()
                            .compareToIgnoreCase(b.getDescription().trim()))
                    .collect(Collectors.toList());

        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Same rules, but matching on name; the appended general-pool pseudo-customer is matched by
     * its translated label like any other entry.
     */
    public List<DTONumber> completeCustomers(String search) {
        if (search != null && !search.trim().isEmpty()) {
            return filterCriteriaModel.getCustomers().stream()
                    .filter(a -> a.getName() != null)
                    .filter(c -> c.getName().toUpperCase()
                            .contains(search.toUpperCase()))
                    .sorted((a, b) -> a.getName().trim()
                            .compareToIgnoreCase(b.getName().trim()))
                    .collect(Collectors.toList());

        } else {
            return Collections.emptyList();
        }
    }

    public UtilsController getUtilsController() {
        return utilsController;
    }

    public void setUtilsController(UtilsController utilsController) {
        this.utilsController = utilsController;
    }

    /**
     * Clearing the group clears and disables both lower levels. Choosing a group loads its
     * products and enables the product input. In both cases the customers are reloaded afterwards,
     * so they reflect the new group.
     */
    public void productGroupSelectionChanged(AjaxBehaviorEvent event) {
        try {
            if (filterCriteriaModel.getProductGroup() == null) {
                filterCriteriaModel.setProductActive(false);
                filterCriteriaModel.setProduct(null);
                filterCriteriaModel.setSizeActive(false);
                filterCriteriaModel.setSizeDefinition(null);
            } else {
                filterCriteriaModel.setProducts(findAllProductsForProcessBuffer(
                        filterCriteriaModel.getProductGroup().getID()));
                filterCriteriaModel.setProductActive(true);
            }
            // the customers under the filters as they now stand
            filterCriteriaModel.setCustomers(findAllCustomersForProcessBuffer());
        } catch (Exception ex) {
            Utils.handleException("Exception on productGroupSelectionChanged ",
                    ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    /**
     * One level down from productGroupSelectionChanged: clearing the product clears and disables
     * the size, while choosing one loads its sizes and enables the size input.
     */
    public void productSelectionChanged(AjaxBehaviorEvent event) {
        try {
            if (filterCriteriaModel.getProduct() == null) {
                filterCriteriaModel.setSizeActive(false);
                filterCriteriaModel.setSizeDefinition(null);
            } else {
                filterCriteriaModel.setSizes(findAllSizeDefinitionsForProcessBuffer(
                        filterCriteriaModel.getProduct().getID()));
                filterCriteriaModel.setSizeActive(true);
            }
            // the customers under the filters as they now stand
            filterCriteriaModel.setCustomers(findAllCustomersForProcessBuffer());
        } catch (Exception ex) {
            Utils.handleException("Exception on productSelectionChanged ",
                    ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }
    }

    /**
     * A size has no dependent list, so only the customers are reloaded.
     */
    public void sizeSelectionChanged(AjaxBehaviorEvent event) {
        try {
            filterCriteriaModel.setCustomers(findAllCustomersForProcessBuffer());
        } catch (Exception ex) {
            Utils.handleException("Exception on sizeSelectionChanged ",
                    ex, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
        }

    }

    public FilterCriteriaModel getFilterCriteriaModel() {
        return filterCriteriaModel;
    }

    public void setFilterCriteriaModel(FilterCriteriaModel filterCriteriaModel) {
        this.filterCriteriaModel = filterCriteriaModel;
    }

}
