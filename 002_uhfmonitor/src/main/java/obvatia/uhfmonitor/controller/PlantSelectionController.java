/*
 * Lists the plants for the UHF monitor display and keeps the user's choice in the HTTP session.
 * getPlants loads the list on first call; selectPlant stores a plant and redirects to the main
 * dashboard, while changePlant removes it and redirects back to plant selection.
 */
package obvatia.uhfmonitor.controller;

import obvatia.bl.plant.Plant;
import obvatia.uhfmonitor.util.Constants;
import obvatia.uhfmonitor.util.Utils;
import obvatia.uhfmonitor.util.WebPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.RequestScoped;
import javax.faces.application.FacesMessage;
import javax.inject.Named;

import org.omnifaces.util.Faces;

/**
 * The plants of the signed-in user, for the plant selection page.
 */
@Named
@RequestScoped
public class PlantSelectionController implements Serializable {

    /**
     * Cached in this request-scoped bean, so later getter calls from the same page reuse the first
     * non-null result.
     */
    private List<Plant> plants;

    public List<Plant> getPlants() {
        if (plants == null) {
            try {
                plants = Utils.getProxy().getUhfMonitorMgr().findAllPlantsForUhfMonitorDisplay();
            } catch (Exception e) {
                // Set before reporting, so the page shows an empty list and later calls in this
                // request do not retry the load.
                plants = new ArrayList<>();
                Utils.handleException("Exception on loading plants ", e, Faces.getContext(),
                        FacesMessage.SEVERITY_FATAL);
            }
        }
        return plants;
    }

    public String selectPlant(Plant plant) {
        // Kept in the session, so the choice outlives this request-scoped bean.
        Utils.getHttpSession().setAttribute(Constants.KEY_PLANT_AS_OBJECT, plant);
        return UtilsController.navigateRedirect(Utils.getMainDashboard());
    }

    /**
     * Forgets the selected plant, so that the guard lets the user on the plant selection page.
     */
    public String changePlant() {
        Utils.getHttpSession().removeAttribute(Constants.KEY_PLANT_AS_OBJECT);
        return UtilsController.navigateRedirect(WebPage.SELECT_PLANT);
    }
}
