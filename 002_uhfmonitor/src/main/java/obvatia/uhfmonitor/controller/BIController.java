/*
 * Prepares the page that embeds a BI dashboard for one production process buffer. On creation it
 * records in a cookie that BI was the last view chosen for a buffer, then reads the buffer ID from
 * the session. It builds the dashboard URL from plant settings and publishes it as the flash
 * attribute "biUrl". BufferViewController reads the same cookie to decide which view to open next.
 */
package obvatia.uhfmonitor.controller;

import obvatia.bl.plant.Plant;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.uhfmonitor.util.Constants;
import obvatia.uhfmonitor.util.Logger;
import obvatia.uhfmonitor.util.Utils;
import obvatia.uhfmonitor.util.WebPage;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
public class BIController implements Serializable {

    private long productionProcessBufferID;

    @PostConstruct
    public void init() {
        saveLastUsedViewInCookie();
        // The cast unboxes the session value, so a Long must be stored under this key before this
        // view is created.
        productionProcessBufferID = (long) Utils.getAndSetSessionAttribute(Constants.KEY_PRODUCTION_PROCESS_BUFFER_ID);
        Faces.setFlashAttribute("biUrl", createBiUrlPath());
    }
    
    private void saveLastUsedViewInCookie() {
        // On the buffer details view the cookie is left alone. Elsewhere an existing cookie is
        // rewritten to the BI view, and a new cookie is added only when none exists.
        if (!UtilsController.isBufferDetailsView() && !cookieExistsAndChangeValueToBIView()) {
            ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
            HttpServletResponse response = (HttpServletResponse) context.getResponse();
            Cookie c = new Cookie(Constants.KEY_LAST_VIEW_DETAILS_OR_BI, WebPage.BUFFER_BI_VIEW);
            response.addCookie(c);
        }
    }
    
    private boolean cookieExistsAndChangeValueToBIView() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        Cookie[] cookies = request.getCookies();
        if (cookies == null) {
            return false;
        }
        for (Cookie c : cookies) {
            if (Constants.KEY_LAST_VIEW_DETAILS_OR_BI.equals(c.getName())) {
                // Changing the request's copy of the cookie has no effect by itself; adding it to
                // the response is what sends the new value back to the browser.
                c.setValue(WebPage.BUFFER_BI_VIEW);
                ((HttpServletResponse) context.getResponse()).addCookie(c);
                return true;
            }
        }
        return false;
    }

    public String createBiUrlPath() {
        WebClientProxyAppServer proxy = Utils.getProxy();
        Plant plant = Utils.getSelectedPlant();
        boolean biViaSecureHttp = proxy.getBooleanSettingValue(plant, "BIVIASECUREHTTP");
        String serverName = proxy.getStringSettingValue(plant, "BISERVERNAME");
        int serverPort = proxy.getIntegerSettingValue(plant, "BISERVERPORT");
        String biUhfMonitorPath = proxy.getStringSettingValue(plant, "BIUHFMONITORDASHBOARDPATH");

        // Scheme, server, port and dashboard path come from plant settings. The query filters the
        // dashboard on this buffer's ID, so ID 42 yields "...&P3=42&Options=r...".
        String path = "/analytics/saw.dll";
        // Dashboard filter on the production process buffer ID
        String query = "dashboard&PortalPath=/" + biUhfMonitorPath
                + "&Action=Navigate&P0=1&P1=eq&P2=\"Production Process Buffer\".\"ID\"&P3=" + Long.toString(productionProcessBufferID)
                + "&Options=r&hideMainBar=true";

        URI uri = null;
        String url = "";

        try {
            // The multi-argument URI constructor quotes characters that are illegal in a query,
            // such as the double quotes and spaces around the column name. If building the URI or
            // URL fails, the error is logged and an empty string is returned.
            uri = new URI(biViaSecureHttp ? "https" : "http", null, serverName, serverPort, path, query, null);
            url = uri.toURL().toString();

        } catch (URISyntaxException e) {
            Logger.log(e.getMessage(), e);
        } catch (MalformedURLException e) {
            Logger.log(e.getMessage(), e);
        }

        return url;
    }

    public String getBIIFrameStyle() {
        return "border: 0;width:100%; height: " + Constants.BI_CONTENT_HEIGHT + "px;";
    }

    public long getProductionProcessBufferID() {
        return productionProcessBufferID;
    }

    public void setProductionProcessBufferID(long productionProcessBufferID) {
        this.productionProcessBufferID = productionProcessBufferID;
    }

}
