/*
 * Routes each request, once the view is restored, according to the session's user and plant
 * attributes and the servlet path. afterPhase checks three cases in order, and only the first
 * match navigates. A session with no user goes to the logged-off case. A user with no plant goes
 * to plant selection. A user with a plant asking for login or plant selection goes to the buffer
 * or reader dashboard. If nothing matches, the request continues unchanged.
 */
package obvatia.uhfmonitor.listener;

import obvatia.uhfmonitor.util.Constants;
import obvatia.uhfmonitor.util.Utils;
import obvatia.uhfmonitor.util.WebPage;

import javax.faces.application.NavigationHandler;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LoginPhaseListener implements PhaseListener {

	@Override
	public void afterPhase(PhaseEvent event) {

		FacesContext faces = event.getFacesContext();
		if (faces.getResponseComplete()) {
			// Skipping here means no navigation is attempted once a response has already been
			// sent.
			return; // e.g. 404 already sent for a missing view
		}
		ExternalContext context = faces.getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		// getSession() with no argument creates a session when none exists, so the attribute reads
		// below never see a null session.
		HttpSession session = request.getSession();
		NavigationHandler nh = faces.getApplication().getNavigationHandler();
		String requestOriginatingPath = request.getServletPath();

		if (shouldRedirectToLoginPage(session, requestOriginatingPath)) {
			nh.handleNavigation(faces, null, Constants.CASE_LOGGEDOFF);
		} else if (shouldRedirectToPlantSelectionPage(session, requestOriginatingPath)) {
			nh.handleNavigation(faces, null, Constants.CASE_PLANTSELECTION);
		} else if (shouldRedirectToMainDashboard(session, requestOriginatingPath)) {
			if (Utils.hasUhfBuffer()) {
				nh.handleNavigation(faces, null, Constants.CASE_BUFFERVIEW);
			} else {
				nh.handleNavigation(faces, null, Constants.CASE_READERVIEW);
			}
		}

	}

	@Override
	public void beforePhase(PhaseEvent event) {
	}

	@Override
	public PhaseId getPhaseId() {
		// RESTORE_VIEW means the routing runs once per request, right after the view is restored.
		return PhaseId.RESTORE_VIEW;
	}

	/**
	 * Paths are matched with contains, so any path that includes one of these page names as a
	 * substring lets an anonymous user through.
	 */
	private boolean shouldRedirectToLoginPage(HttpSession session, String requestOriginatingPath) {
		return session.getAttribute(Constants.KEY_SYSTEMUSER) == null
				&& !requestOriginatingPath.contains(WebPage.LOGIN)
				&& !requestOriginatingPath.contains(WebPage.BUFFER_VIEW)
				&& !requestOriginatingPath.contains(WebPage.READER_VIEW)
				&& !requestOriginatingPath.contains(WebPage.GENERIC_ERROR_PAGE)
				&& !requestOriginatingPath.contains(WebPage.ERROR_404)
				&& !requestOriginatingPath.contains(WebPage.ERROR_ACCESS_DENIED);
	}

	private boolean shouldRedirectToPlantSelectionPage(HttpSession session, String requestOriginatingPath) {
		return session.getAttribute(Constants.KEY_SYSTEMUSER) != null
				&& !requestOriginatingPath.contains(WebPage.SELECT_PLANT)
				&& session.getAttribute(Constants.KEY_PLANT_AS_OBJECT) == null;
	}

	/**
	 * Only a fully set-up session that lands on login or plant selection matches.
	 * Utils.hasUhfBuffer then chooses between the buffer and reader dashboards.
	 */
	private boolean shouldRedirectToMainDashboard(HttpSession session, String requestOriginatingPath) {
		return session.getAttribute(Constants.KEY_SYSTEMUSER) != null
				&& session.getAttribute(Constants.KEY_PLANT_AS_OBJECT) != null
				&& (requestOriginatingPath.contains(WebPage.LOGIN) || requestOriginatingPath.contains(WebPage.SELECT_PLANT));
	}
}
