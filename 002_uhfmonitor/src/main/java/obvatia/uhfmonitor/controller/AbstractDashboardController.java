/*
 * Base for the dashboard page controllers. It works out which plant a request is about and keeps
 * that plant's code, name and Plant object for subclasses and pages. A subclass calls initPlant
 * during its own initialization, before anything reads currentPlant. The other members provide
 * back navigation and the top-bar title.
 */
package obvatia.uhfmonitor.controller;

import obvatia.bl.plant.Plant;
import obvatia.exceptions.ServerArchipelException;
import obvatia.uhfmonitor.util.Constants;
import obvatia.uhfmonitor.util.Utils;
import obvatia.uhfmonitor.util.WebPage;

import java.io.Serializable;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

/**
 * The class will contain common features of the controllers for the dashboard pages
 *
 */
public abstract class AbstractDashboardController implements Serializable {

    protected String plantCode;

    protected String plantDescription;

    protected Plant currentPlant;

    /**
     * Takes the plant code from the request parameters and, when one is present, looks the plant
     * up through the server proxy. Otherwise it falls back to the Plant stored in the session.
     * Returns that plant's ID, or -1 when neither source yields a code; in that case plantCode is
     * left null and currentPlant and plantDescription keep their earlier values.
     */
    protected long initPlant() throws ServerArchipelException {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        long plantID = -1L;

        Map<String, String> params = context.getRequestParameterMap();
        String plantRequestParam = params.get(Constants.KEY_PLANT_CODE_REQUEST_PARAM);
        if (plantRequestParam == null) {
            plantCode = request.getParameter(Constants.KEY_PLANT_CODE_REQUEST_PARAM);
        } else {
            plantCode = plantRequestParam;
        }

        if (plantCode != null) {
            currentPlant = Utils.getWebClientProxyNoSession().getUhfMgrWihtoutSession().getPlantByCode(plantCode);
        } else {
            Plant selectedPlant = (Plant) session.getAttribute(Constants.KEY_PLANT_AS_OBJECT);
            // A session Plant without a code counts the same as no Plant at all and ends the
            // lookup with -1.
            plantCode = selectedPlant == null ? null : selectedPlant.getCode();
            if (plantCode == null) {
                return -1;
            }
            currentPlant = selectedPlant;
        }
        plantDescription = currentPlant.getName();
        plantID = currentPlant.getID();
        return plantID;
    }

    public boolean isBackButtonVisible() {
        return false;
    }

    public String back() {
        return UtilsController.navigateRedirect(WebPage.BUFFER_VIEW);
    }

    public void setPlantCode(String plantCode) {
        this.plantCode = plantCode;
    }

    public String getPlantCode() {
        return plantCode;
    }

    public String getPlantDescription() {
        return plantDescription;
    }

    public void setPlantDescription(String plantDescription) {
        this.plantDescription = plantDescription;
    }

    public String getTitleForTopBar() {
        String bufferDescription = (String) Faces.getSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_DESCRIPTION);
        // Appends the buffer description stored in the session unless Utils says to hide it. For
        // example, plant name "North" with buffer description "B1" gives "North - B1"; otherwise
        // only the plant name is returned.
        if (bufferDescription != null && !Utils.shouldNotDisplayCurrentBufferDescription()) {
            return plantDescription + " - " + bufferDescription;
        }
        return plantDescription;
    }

}
