/*
 * View paths relative to the context root, without a file extension. Utils.navigateFromPage adds
 * the context path and ".xhtml" before redirecting. getMainDashboard returns READER_VIEW or
 * BUFFER_VIEW, and the same two are matched as substrings of the request URI.
 */
package obvatia.uhfmonitor.util;

public class WebPage {
	
	public static final String LOGIN = "/login";
	public static final String READER_VIEW = "/pages/readerview";
	public static final String BUFFER_VIEW = "/pages/bufferview";
	public static final String BUFFER_DETAILS_VIEW = "/pages/bufferdetailsview";
	public static final String BUFFER_BI_VIEW = "/pages/biview";
	public static final String CURRENTCONTENTDETAILS_VIEW = "/pages/currentcontentsdetailedview";
	public static final String BUFFERSIZETREND_VIEW = "/pages/buffersizetrenddetailedview";
	public static final String TIMEINBUFFERDETAILS_VIEW = "/pages/timeinbufferdetailedview";
	public static final String INFLUXOUTFLUX_VIEW = "/pages/influxoutfluxdetailedview";
	public static final String SELECT_PLANT ="/plantselection";
	public static final String GENERIC_ERROR_PAGE = "/error/error";
	public static final String ERROR_404 = "/error/404";
	public static final String ERROR_ACCESS_DENIED = "/error/access-denied";
	
	

}
