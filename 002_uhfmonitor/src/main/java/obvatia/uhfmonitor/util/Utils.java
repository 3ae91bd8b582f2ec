/*
 * JSF helpers for translating bundle keys, building EL action expressions, reading the selected
 * plant and proxies from the session, deciding which dashboard page to open, and redirecting.
 * Nearly every method reads FacesContext.getCurrentInstance(), so it must run on a thread serving
 * a faces request. The static proxy field is shared by all requests and must be set through
 * setWebClientProxyNoSession before hasUhfBuffer, getMainDashboard or the buffer and workstation
 * checks run. Those checks send remote failures to handleException, which adds a page message and
 * logs it, and then they return false.
 */
package obvatia.uhfmonitor.util;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.plant.Plant;
import obvatia.dto.DTOCode;
import obvatia.dto.DTONumber;
import obvatia.dto.uhf.FilterOptionsMonitorSelectionDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.AppServerNotFoundException;
import obvatia.proxy.WebClientProxyAppServer;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.MethodExpressionActionListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

/**
 * Frequently used methods.
 *
 */
public class Utils {
  
  /**
   * One instance for the whole application, not per session; it is null until
   * setWebClientProxyNoSession stores a value.
   */
  private static WebClientProxyAppServer webClientProxyNoSession;

  /**
   * Uses the thread's context class loader first. Only when that is null does it ask defaultObject
   * for its class's loader, so defaultObject must then be non-null.
   */
  private static ClassLoader getCurrentClassLoader(Object defaultObject) {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (loader == null) {
      loader = defaultObject.getClass().getClassLoader();
    }
    return loader;
  }

  public static String translate(String key) {
    return translate(key, null);
  }

  /**
   * Uses the application's configured message bundle and the locale of the current view root, so a
   * view root must already exist.
   */
  public static String translate(String key, Object[] params) {
    return getMessageResourceString(FacesContext.getCurrentInstance().getApplication()
        .getMessageBundle(), key, params,
        FacesContext.getCurrentInstance().getViewRoot().getLocale());
  }

  /**
   * A missing key does not throw; it returns a "?? key ... not found ..." text so the page shows
   * which key is absent. Formatting runs only when params is non-null. So with a pattern "{0} of
   * {1}" and params {3, 5}, the result is "3 of 5"; with null params the raw text is returned,
   * quotes and braces included.
   */
  public static String getMessageResourceString(String bundleName, String key, Object[] params,
      Locale locale) {
    ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale,
        Utils.getCurrentClassLoader(params));
    String text = null;
    try {
      text = bundle.getString(key);
    } catch (MissingResourceException e) {
    	text ="?? key "+ key +" not found for bundle/locale "+bundleName+"/"+locale+" ??";
    }

    if (params != null) {
      MessageFormat mf = new MessageFormat(text, locale);
      text = mf.format(params, new StringBuffer(), null).toString();
    }
    return text;
  }
  
  /**
   * Error severity with an empty summary; the translated text goes into the detail, not the
   * summary.
   */
  public static FacesMessage createErrorFacesMessage(String key, Object[] params) {
	    return new FacesMessage(FacesMessage.SEVERITY_ERROR, "",
	      Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication()
	        .getMessageBundle(), key, params,
	        FacesContext.getCurrentInstance().getViewRoot().getLocale()));
 }
  /**
   * @param key
   * @return FacesMessage with severity INFO, translation of the key from messages bundle and empty
   *         clientId <br>
   */
  public static FacesMessage getMessageFromResourceFile(String key) {
    return getMessageFromResourceFile(key, null);
  }

  /**
   * 
   * @param key
   * @param params
   * @return FacesMessage with severity INFO, parametrized translation of the key from messages
   *         bundle and empty clientId
   */
  public static FacesMessage getMessageFromResourceFile(String key, Object[] params) {
    // The translated text is passed as the summary, unlike createErrorFacesMessage, which puts it
    // in the detail.
    return new FacesMessage(Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication()
            .getMessageBundle(), key, params,
            FacesContext.getCurrentInstance().getViewRoot().getLocale()));

  }

  public static MethodExpression createAction(String actionExpression) {
    return createAction(actionExpression, null);
  }

  /**
   * Builds a method expression that takes no parameters from a string such as "#{bean.save}",
   * against the current EL context. A null returnType means the caller does not care what the
   * method returns.
   */
  public static MethodExpression createAction(String actionExpression, Class<?> returnType) {
    FacesContext context = FacesContext.getCurrentInstance();
    ExpressionFactory ef = context.getApplication().getExpressionFactory();
    return ef.createMethodExpression(context.getELContext(), actionExpression, returnType,
        new Class<?>[] {});
  }

/**
 * The listener expression must resolve to a method taking exactly one ActionEvent argument.
 */
@SuppressWarnings("deprecation")
  public static MethodExpressionActionListener createActionListener(String actionListenerExpression) {
    FacesContext context = FacesContext.getCurrentInstance();
    ExpressionFactory ef = context.getApplication().getExpressionFactory();
    return new MethodExpressionActionListener(ef.createMethodExpression(context.getELContext(),
        actionListenerExpression, null, new Class<?>[] { ActionEvent.class }));
  }

  /**
   * getDeclaredField searches only the runtime class itself, so a field declared in a superclass
   * throws NoSuchFieldException. A null field value makes toString throw NullPointerException.
   */
  public static String readPrivateVar(WEBUser secretClass, String fieldname) throws Exception {
    Field field;

    field = secretClass.getClass().getDeclaredField(fieldname);
    field.setAccessible(true); // This line (plus security policies) can
    // bypass
    // 'private' rules
    return field.get(secretClass).toString();
  }
  
  /**
   * Same reflective lookup as the WEBUser overload, with the same exceptions for inherited fields
   * and null values.
   */
  public static String readPrivateVar(Customer secretClass, String fieldname) throws Exception {
    Field field;

    field = secretClass.getClass().getDeclaredField(fieldname);
    field.setAccessible(true); // This line (plus security policies) can
    // bypass
    // 'private' rules
    return field.get(secretClass).toString();
  }
  
  /**
   * Stream.iterate with the identity function keeps repeating the seed 0, so this returns a
   * mutable ArrayList of 24 zeros.
   */
  public static List<Integer> generateZeroGraphValues() {
    return Stream.iterate(0, i -> i)
        .limit(24).collect(Collectors.toCollection(ArrayList::new));
  }
  
  /**
   * Splits the minutes into hours and a remainder. For example, 135 gives hours 2 and minutes 15,
   * formatted with the txtHours pattern. 45 gives hours 0 and uses the txtMinutes pattern with 45.
   */
  public static String toFormattedTime(int numberOfMinutes) {
    int noOfHours = numberOfMinutes / 60;
    numberOfMinutes = numberOfMinutes % 60;
    if (noOfHours > 0) {
      return MessageFormat.format(Utils.translate("txtHours"), noOfHours, numberOfMinutes);
    }
    return MessageFormat.format(Utils.translate("txtMinutes"), numberOfMinutes);
  }
  
  /**
   * Fetch the selected plant code from the request parameter, or else from the plant in the session
   * @return plant code, empty if no plant is selected
   */
  public static String getSelectedPlantCode() {

	    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
	    HttpServletRequest request = (HttpServletRequest) context.getRequest();
	    HttpSession session = request.getSession();
	    String plantCode ;
	    // The request parameter wins even when it is empty: "?plant=" yields "" although a plant
	    // may be stored in the session.
	    if (request.getParameter(Constants.KEY_PLANT_CODE_REQUEST_PARAM) != null) {
	    	plantCode = request.getParameter(Constants.KEY_PLANT_CODE_REQUEST_PARAM);
	    } else {
	    	Plant obj = (Plant) session.getAttribute(Constants.KEY_PLANT_AS_OBJECT);
	    	plantCode = obj == null ? "" : obj.getCode();
	    }
	    return plantCode ;
  }
  
  public static Plant getSelectedPlant() {

	    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
	    HttpServletRequest request = (HttpServletRequest) context.getRequest();
	    HttpSession session = request.getSession();
	    // Returns null when no plant has been chosen. getSession() creates a session if the
	    // request has none.
	    return (Plant)session.getAttribute(Constants.KEY_PLANT_AS_OBJECT);
}
  
  public static boolean hasUhfBuffer() {
	Plant plant = Utils.getSelectedPlant();
	String plantCode = plant == null ? null : plant.getCode();
	boolean hasModule = false;
	// A missing or blank plant code returns false without a remote call.
	if (plantCode == null || plantCode.trim().isEmpty()) {
		return false;
	}
	try {
		hasModule = getWebClientProxyNoSession().hasModule(plantCode, "UHFBUFFER");
	} catch (Exception e) {
		// Any failure, not only remote ones, adds a fatal page message and leaves hasModule false.
		Utils.handleException("DashboardController init failed ", e, Faces.getContext(),
	            FacesMessage.SEVERITY_FATAL);
	}
	return hasModule;
  }
  
  public static WebClientProxyAppServer getProxy(){
	ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
	HttpServletRequest request = (HttpServletRequest) context.getRequest();
	HttpSession session = request.getSession();
	return getProxy(session);
  }
  
  /**
   * Returns null when the attribute is absent.
   */
  public static WebClientProxyAppServer getProxy(HttpSession session){
      return (WebClientProxyAppServer) session.getAttribute(Constants.KEY_PROXYAPPSERVER);
  }
  
  public static WebClientProxyAppServer getWebClientProxyNoSession() {
    return webClientProxyNoSession;
  }
  
  public static void setWebClientProxyNoSession(WebClientProxyAppServer proxy) {
	    Utils.webClientProxyNoSession=proxy;	  
  }
  
  public static String getMainDashboard() {
	  // Short-circuit order matters: the buffer lookup runs only when the plant has the UHFBUFFER
	  // module. BUFFER_VIEW is chosen only if both checks are true; any failure falls back to
	  // READER_VIEW.
	  if (Utils.hasUhfBuffer() && hasProductionProcessBuffersPerPlant()) {
		  return WebPage.BUFFER_VIEW;
	  }
	  return WebPage.READER_VIEW;
  }
  
  /**
   * Flash attributes last until the next request; writing a found value back keeps it for one more
   * request. A null is not written back. The unchecked cast means a wrong T fails only where the
   * caller assigns the result.
   */
  public static final <T extends Object> T getAndSetFlashAttribute(String name) {
	  @SuppressWarnings("unchecked")
	  	T value = (T) Faces.getFlashAttribute(name);
	    if (value != null) {
	    	Faces.setFlashAttribute(name, value);
	    }
	   return value;
  }

  /**
   * Writes a found value back into the session under the same name; a null is not written.
   */
  public static final <T extends Object> T getAndSetSessionAttribute(String name) {
	  @SuppressWarnings("unchecked")
	  	T value = (T) Faces.getSessionAttribute(name);
	    if (value != null) {
	    	Faces.setSessionAttribute(name, value);
	    }
	   return value;
  }
   
    /**
     * The collection is searched only when dto has no description. It then returns the first
     * element whose ID matches, or dto itself when none matches, so the result may be a different
     * object than the argument.
     */
    public static DTOCode getDTOCodeWithDescriptionFromCollection(DTOCode dto, Collection<DTOCode> dtoCodeCollection) {
    	if (dto != null && (dto.getDescription() == null || dto.getDescription().isEmpty()) && dtoCodeCollection != null) {
    		Optional<DTOCode> dtoFound = dtoCodeCollection.stream().filter(pg -> pg.getID() == dto.getID()).findFirst();
    		return dtoFound.isPresent() ? dtoFound.get() : dto;
    	}
    	return dto;
    }

    /**
     * Same lookup as the DTOCode version, keyed on a missing name instead of a missing
     * description.
     */
    public static DTONumber getDTONumberWithNameFromCollection(DTONumber dto, Collection<DTONumber> dtoNumberCollection) {
    	if (dto != null && (dto.getName() == null || dto.getName().isEmpty()) && dtoNumberCollection != null) {
    		Optional<DTONumber> dtoFound = dtoNumberCollection.stream().filter(pg -> pg.getID() == dto.getID()).findFirst();
    		return dtoFound.isPresent() ? dtoFound.get() : dto;
    	}
    	return dto;
    }
    
	/**
	 * Null-safe equality: same reference, including both null, is true; exactly one null is false;
	 * otherwise it defers to po1.equals.
	 */
	public static boolean equalsDto(PersistentObject po1, PersistentObject po2) {
		if (po1 == po2) {
			return true;
		}
		if (po1 == null || po2 == null) {
			return false;
		}
		return po1.equals(po2);
	}    
	
	/**
	 * The exception type picks the bundle key, and any other type uses the generic "cannot process
	 * request" key. A null severity keeps the default from getMessageFromResourceFile. A null
	 * client id makes it a global message. Only ex.getMessage() is logged, not the stack trace.
	 */
	public static void handleException(String message, Throwable ex, FacesContext facesContext, FacesMessage.Severity severity) {
		FacesMessage messages;
		if (ex instanceof ServerArchipelException) {
			messages = Utils.getMessageFromResourceFile("error.unexpected.problem.on.server");
		} else if (ex instanceof AppServerNotFoundException) {
			messages = Utils.getMessageFromResourceFile("error.appserver.could.not.connect");
		} else {
			messages = Utils.getMessageFromResourceFile("error.appserver.cannotprocessrequest");
		}
		if (severity != null) {
			messages.setSeverity(severity);
		}
		facesContext.addMessage(null, messages);
		Logger.log("Cannot process your request : " + message + " Exception message: " + ex.getMessage());
	}
	
	public static String getHoursOrMinutesBasedOnIndex(int i) {
		// Indexes 0 to 2 get the minutes label and 3 or more get the hours label; for example,
		// index 2 gives lblMinutes and index 3 gives lblHours.
		if (i >= 3) {
			return Utils.translate("lblHours");
		}
		return Utils.translate("lblMinutes");
	}
	
	public static boolean shouldNotDisplayCurrentBufferDescription() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		// Substring match on the URI, so "/ctx/pages/bufferview.xhtml" counts as the buffer view.
		return request.getRequestURI().contains(WebPage.READER_VIEW) || request.getRequestURI().contains(WebPage.BUFFER_VIEW);
	}
	
	public static boolean hasProductionProcessBuffersPerPlant() {
		HttpSession session = Utils.getHttpSession();
		Plant selectedPlant = (Plant) session.getAttribute(Constants.KEY_PLANT_AS_OBJECT);
		// Four -1L filter values are passed for the buffer query.
		FilterOptionsMonitorSelectionDTO noFilters = new FilterOptionsMonitorSelectionDTO(-1L, -1L, -1L, -1L);
		Map<?, ?> allItems = Collections.emptyMap();
		try {
			allItems = getWebClientProxyNoSession().getUhfMgrWihtoutSession().findProductionProcessBuffersPerPlant(selectedPlant.getID(), noFilters);
		} catch (ServerArchipelException e) {
			Utils.handleException(e.getMessage(), e, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
		}
		return !allItems.isEmpty();
	}
	
	public static boolean hasReaderViewWorkstations() {
		HttpSession session = Utils.getHttpSession();
		Plant selectedPlant = (Plant) session.getAttribute(Constants.KEY_PLANT_AS_OBJECT);
		Map<?, ?> allItems = Collections.emptyMap();
		try {
			// Queries workstations for the plant's ID with -1L as the second argument; the result
			// is empty only when the map has no entries.
			allItems = getWebClientProxyNoSession().getUhfMgrWihtoutSession().getWorkstationsForTransactionTypes(selectedPlant.getID(), -1L);
		} catch (ServerArchipelException e) {
			Utils.handleException(e.getMessage(), e, Faces.getContext(), FacesMessage.SEVERITY_FATAL);
		}
		return !allItems.isEmpty();
	}
  
	public static HttpSession getHttpSession() {
	    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
	    HttpServletRequest request = (HttpServletRequest) context.getRequest();
	    return request.getSession();
	}
	
	public static void navigateFromPage(String webPage) {
		try {
			HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
			// Prefixes the context path and appends ".xhtml". For example, LOGIN under context
			// "/app" redirects to "/app/login.xhtml". Failures are logged with their stack trace
			// and not rethrown.
			FacesContext.getCurrentInstance().getExternalContext().redirect(request.getContextPath() + webPage + ".xhtml");
		} catch (Exception e) {
			Logger.log("",e);
		}
	}

}
