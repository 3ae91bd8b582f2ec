/*
 * Keeps per-session login state and handles logging in and out. actionLogin checks for non-blank
 * credentials, logs in through a new server proxy, then renews the session ID. It stores the
 * proxy, admin flag, language and user name in the session, then routes the user: exactly one
 * plant goes straight to the main dashboard, anything else to the plant-selection page.
 * logoffAction logs out through the proxy, invalidates the session and redirects to the login page
 * with a message that survives the redirect. It also caches the per-plant graph hour window, which
 * is fetched through a session-less proxy.
 */
package obvatia.uhfmonitor.controller;

import obvatia.bl.plant.Plant;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.uhfmonitor.AppClient;
import obvatia.uhfmonitor.model.ServletInitParams;
import obvatia.uhfmonitor.servlet.MainServlet;
import obvatia.uhfmonitor.util.Constants;
import obvatia.uhfmonitor.util.Logger;
import obvatia.uhfmonitor.util.Utils;
import obvatia.uhfmonitor.util.WebPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.enterprise.context.SessionScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

@Named
@SessionScoped
public class LoginController implements Serializable {

    /**
     * Holds the trimmed, upper-cased form once a login attempt passes validation.
     */
    private String loginName;
    private String password;
    /**
     * Maps plant ID to the graph hour window. It is filled lazily by getLastSeenNumberOfHours and
     * kept for the life of the session.
     */
    private ConcurrentHashMap<Long, Integer> UHFMONITORGRAPHTIMEWINDOW
            = new ConcurrentHashMap<>();

    /**
     * @return the loginName
     */
    public String getLoginName() {
        return loginName;
    }

    /**
     * @param loginName the loginName to set
     */
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Validation happens before any server call. A missing user name is reported before a missing
     * password, and whitespace-only input counts as missing.
     */
    public String actionLogin() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ExternalContext context = facesContext.getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        final String errorMessageKey;

        if (loginName == null || loginName.trim().isEmpty()) {
            errorMessageKey = "error.login.userName.required";
            return displayErrorMessageLogin(errorMessageKey);
        } else {
            if (password == null || password.trim().isEmpty()) {
                errorMessageKey = "error.login.password.required";
                return displayErrorMessageLogin(errorMessageKey);
            }
        }

        try {
            ServletInitParams servletInitParams = ServletInitParams.getInstance();

            // User names are compared in upper case, and the same normalized value is stored in
            // the session.
            loginName = loginName.trim().toUpperCase();
            password = password.trim();
            WebClientProxyAppServer proxy
                    = new WebClientProxyAppServer(AppClient.getInstance(), true);
            proxy.loginABSWeb(loginName,
                    password, servletInitParams.getStationNumber(),
                    1234);
            // The session ID is renewed after a successful login, so the ID used before login no
            // longer identifies the logged-in session.
            request.changeSessionId();
            // The proxy is stored before the admin and language lookups, which reach the server
            // through Utils.getProxy().
            session.setAttribute(Constants.KEY_PROXYAPPSERVER, proxy);
            if (Utils.getProxy().getUhfMonitorMgr().isSysUserAdmin(loginName)) {
                session.setAttribute(Constants.KEY_SYSTEMUSER_ADMIN, true);
            } else {
                session.setAttribute(Constants.KEY_SYSTEMUSER_ADMIN, false);
            }
            session.setAttribute(Constants.KEY_SYSTEMUSER_LANGUAGE, Utils.getProxy().getUhfMonitorMgr().getSystemUserLanguage(loginName));
            session.setAttribute(Constants.KEY_SYSTEMUSER, loginName);

        } catch (InvalidSysUserException erse) {
            errorMessageKey = "error.login.invalid";
            return logExceptionAndRedirectToLogin(erse, errorMessageKey);
        } catch (Exception ex) {
            errorMessageKey = "error.appserver.fatalerror";
            return logExceptionAndRedirectToLogin(ex, errorMessageKey);
        }

        List<Plant> plants;
        try {
            // If loading fails, the empty list leads to the plant-selection page with the
            // multiple-plants flag set.
            plants = Utils.getProxy(session).getUhfMonitorMgr().findAllPlantsForUhfMonitorDisplay();
        } catch (Exception e) {
            plants = new ArrayList<>();
            Utils.handleException("Exception on loading plants ", e, Faces.getContext(),
                    FacesMessage.SEVERITY_FATAL);
        }
        // Only exactly one plant is stored directly in the session. Zero or several plants go to
        // plant selection.
        if (plants.size() == 1) {
            session.setAttribute(Constants.KEY_PLANT_AS_OBJECT, plants.get(0));
            return MainServlet.navigateRedirect(Utils.getMainDashboard());
        } else {
            session.setAttribute(Constants.KEY_MULTIPLEPLANTS, "Y");
            return MainServlet.navigateRedirect(WebPage.SELECT_PLANT);
        }
    }

    /**
     * The message is marked fatal and attached to the "loginForm" client ID.
     */
    private String logExceptionAndRedirectToLogin(Exception ex, String errorMessageKey) {
        Logger.log("", ex);

        FacesMessage message = Utils.getMessageFromResourceFile(errorMessageKey);
        message.setSeverity(FacesMessage.SEVERITY_FATAL);
        FacesContext.getCurrentInstance().addMessage("loginForm", message);
        return MainServlet.navigate(WebPage.LOGIN);
    }

    /**
     * Unlike logExceptionAndRedirectToLogin, this keeps the severity that comes from the resource
     * file.
     */
    private String displayErrorMessageLogin(String messageKey) {
        FacesMessage message = Utils.getMessageFromResourceFile(messageKey);
        FacesContext.getCurrentInstance().addMessage("loginForm", message);
        return UtilsController.navigate(WebPage.LOGIN);
    }

    /**
     * A failed server logout is only logged, so the session is still invalidated and the user
     * still reaches the login page.
     */
    public String logoffAction() {
        ExternalContext extcontext = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) extcontext.getRequest();
        HttpSession session = request.getSession();
        FacesContext facesContext = FacesContext.getCurrentInstance();

        try {
            Utils.getProxy().logout();
            Logger.debug("Log-out from ABSSolute Server");
        } catch (Exception e) {
            Logger.log("cannot log-out from ABSSolute Server", e);
        }

        session.setAttribute(Constants.KEY_SYSTEMUSER, null);
        session.invalidate();

        FacesMessage messageLoggedOff = Utils.getMessageFromResourceFile("error.login.loggoff");
        messageLoggedOff.setSeverity(FacesMessage.SEVERITY_INFO);
        facesContext.addMessage("loggedoff", messageLoggedOff);
        // Keeping flash messages lets the logged-off notice survive the redirect to the login
        // page.
        facesContext.getExternalContext().getFlash().setKeepMessages(true);

        return MainServlet.navigateRedirect(WebPage.LOGIN);
    }

    /**
     * Reads the cache first. On a miss it fetches the value and caches it; on failure it returns 0
     * and caches nothing, so the next call retries. Example: plant 7 fetches 12 once, and later
     * calls return 12 without a server call.
     */
    public int getLastSeenNumberOfHours(long plant) {
        Integer value = UHFMONITORGRAPHTIMEWINDOW.get(plant);
        if (value == null) {
            try {
                value = Utils.getWebClientProxyNoSession()
                        .getUhfMgrWihtoutSession().getNumberOfHoursForGraphDisplay(plant);
                addLastSeenNumberOfHours(plant, value);
            } catch (Exception ex) {
                Utils.handleException("Error for getLastSeenNumberOfHours ", ex, Faces.getContext(),
                        FacesMessage.SEVERITY_FATAL);
                value = null;
            }
        }

        return (value != null ? value : 0);
    }

    private void addLastSeenNumberOfHours(long plant, int settingValue) {
        UHFMONITORGRAPHTIMEWINDOW.put(plant, settingValue);
    }
}
