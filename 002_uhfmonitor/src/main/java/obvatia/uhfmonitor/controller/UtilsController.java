/*
 * Application-scoped helper bean that pages call for navigation outcomes, version display, locale
 * choice, and flags that decide what the layout shows. Most answers come from the current HTTP
 * session, the servlet context or the current FacesContext, so the methods that use them must run
 * during a Faces request. The navigation methods only log and return outcome strings, and the
 * redirecting one also records reader and buffer dashboards in the session.
 */
package obvatia.uhfmonitor.controller;

import obvatia.bl.customer.Language;
import obvatia.bl.plant.Plant;
import obvatia.uhfmonitor.util.Constants;
import obvatia.uhfmonitor.util.Logger;
import obvatia.uhfmonitor.util.Utils;
import obvatia.uhfmonitor.util.WebPage;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.enterprise.context.ApplicationScoped;
import javax.faces.application.ProjectStage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ApplicationScoped
public class UtilsController implements Serializable {

    public boolean isDevelopmentMode() {
        return FacesContext.getCurrentInstance().isProjectStage(ProjectStage.Development);
    }

    public static String navigate(String page) {
        HttpSession session = Utils.getHttpSession();
        // Returns the outcome unchanged, giving a forward rather than a redirect.
        Logger.log(session.getId() + " navigate to " + page);
        return page;
    }

    public static String navigateRedirect(String page) {
        HttpSession session = Utils.getHttpSession();

        //Save the current dashboard page in the HttpSession
        setSessionPageAttribute(session, page);

        // e.g. "x.xhtml" becomes "x.xhtml?faces-redirect=true", which tells JSF to redirect so the
        // browser URL shows the new page.
        String newPage = page + "?faces-redirect=true";

        Logger.log(session.getId() + " navigate to " + newPage);
        return newPage;
    }

    private static void setSessionPageAttribute(HttpSession session, String page) {
        // Only the reader and buffer views are recorded as the current dashboard; navigating
        // elsewhere leaves the stored value untouched.
        if (WebPage.READER_VIEW.equals(page) || WebPage.BUFFER_VIEW.equals(page)) {
            session.setAttribute(Constants.KEY_DASHBOARD, page);
        }
    }

    public String getVersion() {
        String version = null;
        // Returns null when the attribute is missing or reading it fails; the failure is only
        // logged.
        try {
            ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
            ServletContext servletContext = (ServletContext) context.getContext();
            version = (String) servletContext.getAttribute(Constants.KEY_VERSION_FULL);
        } catch (Exception e) {
            Logger.log("", e);
        }
        return version;
    }

    public boolean isVersionRed() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletContext = (ServletContext) context.getContext();
        final String invalidVersionMsg = (String) servletContext.getAttribute(Constants.KEY_INVALIDVERSION);
        // Red when no version is available or any invalid-version message has been stored.
        return (getVersion() == null || invalidVersionMsg != null);
    }

    public Locale getRequestLocale() {
        Locale requestLocale = FacesContext.getCurrentInstance().getExternalContext().getRequestLocale();
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale l : locales) {
            // Recomputed on each pass although it does not change; a logged-in system user's
            // language takes precedence over the browser's.
            String languageUsed = getSystemUserLanguage();
            if (languageUsed == null) {
                languageUsed = requestLocale.getLanguage();
            }
            if (l.getLanguage().equalsIgnoreCase(languageUsed)) {
                try {
                    // ResourceBundle falls back to another locale when none exists for l, so the
                    // bundle's own locale is checked below and l is accepted only when a bundle
                    // for that language really exists.
                    ResourceBundle bundle = ResourceBundle.getBundle(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), l);
                    if (bundle != null) {
                        if (bundle.getLocale().getLanguage().equalsIgnoreCase(languageUsed)) {
                            return l;
                        }
                    }
                } catch (MissingResourceException mre) {
                    // no bundle for this locale, try the next one
                }
            }
        }
        // No available locale with its own message bundle matched, so the browser's locale is used
        // as is.
        return requestLocale;
    }

    private String getSystemUserLanguage() {
        if (isSystemUserLoggedIn()) {
            HttpSession session = Utils.getHttpSession();
            Language systemUserLanguage = (Language) session.getAttribute(Constants.KEY_SYSTEMUSER_LANGUAGE);
            if (systemUserLanguage != null) {
                // The caller compares this getLocaleCountry value with locale language codes,
                // ignoring case.
                return systemUserLanguage.getLocaleCountry();
            } else {
                return null;
            }
        }
        return null;
    }

    public boolean isConsoleLinkAvailableForSystemUser() {
        return isSystemUserLoggedIn() && isSystemUserAdmin();
    }

    public boolean isPlantSelected() {
        return Utils.getSelectedPlant() != null;
    }

    public boolean hasUhfBuffer() {
        return Utils.hasUhfBuffer();
    }

    public boolean isMultiplePlants() {
        HttpSession session = Utils.getHttpSession();
        return session.getAttribute(Constants.KEY_MULTIPLEPLANTS) != null;
    }

    public boolean isSystemUserLoggedIn() {
        HttpSession session = Utils.getHttpSession();
        return session.getAttribute(Constants.KEY_SYSTEMUSER) != null;
    }

    public boolean isReaderView() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        // Substring match on the URI, so any request path containing the reader view name counts.
        return request.getRequestURI().contains(WebPage.READER_VIEW);
    }

    public boolean hasProductionProcessBuffersPerPlant() {
        return Utils.hasProductionProcessBuffersPerPlant();
    }

    public boolean hasReaderViewWorkstations() {
        return Utils.hasReaderViewWorkstations();
    }

    public boolean isBufferDetailsOrBIView() {
        return ("/pages/biview.xhtml".equals(FacesContext.getCurrentInstance().getViewRoot().getViewId())
                || ("/pages/bufferdetailsview.xhtml".equals(FacesContext.getCurrentInstance().getViewRoot().getViewId())));
    }

    public static boolean isBufferDetailsView() {
        return FacesContext.getCurrentInstance().getViewRoot().getViewId().equals("/pages/bufferdetailsview.xhtml");
    }

    public boolean isSystemUserAdmin() {
        // False when the attribute is absent or is anything other than Boolean.TRUE.
        return Boolean.TRUE.equals(Utils.getHttpSession().getAttribute(Constants.KEY_SYSTEMUSER_ADMIN));
    }

    public boolean showBIContent() {
        Plant plant = Utils.getSelectedPlant();
        boolean hasModuleBUSINESSINTELLIGENCE = false;
        // A null selected plant makes plant.getCode() throw here; that is logged and the method
        // returns false, because the && below short-circuits before the setting is read.
        try {
            hasModuleBUSINESSINTELLIGENCE = Utils.getProxy().hasModule(plant.getCode(), "BUSINESSINTELLIGENCE");
        } catch (Exception e) {
            Logger.log("Module BUSINESSINTELLIGENCE cannot be read", e);
        }
        return hasModuleBUSINESSINTELLIGENCE && Utils.getProxy().getBooleanSettingValue(plant, "UHFMONITORSHOWBICONTENT");
    }
}
