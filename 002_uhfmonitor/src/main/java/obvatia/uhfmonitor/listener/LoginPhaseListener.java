package obvatia.uhfmonitor.listener;

import obvatia.uhfmonitor.util.Utils;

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
			return; // e.g. 404 already sent for a missing view
		}
		ExternalContext context = faces.getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		NavigationHandler nh = faces.getApplication().getNavigationHandler();
		String requestOriginatingPath = request.getServletPath();

		if (shouldRedirectToLoginPage(session, requestOriginatingPath)) {
			nh.handleNavigation(faces, null, "loggedoff");
		} else if (shouldRedirectToPlantSelectionPage(session, requestOriginatingPath)) {
			nh.handleNavigation(faces, null, "plantselection");
		} else if (shouldRedirectToMainDashboard(session, requestOriginatingPath)) {
			if (Utils.hasUhfBuffer()) {
				nh.handleNavigation(faces, null, "bufferview");
			} else {
				nh.handleNavigation(faces, null, "readerview");
			}
		}

	}

	@Override
	public void beforePhase(PhaseEvent event) {
	}

	@Override
	public PhaseId getPhaseId() {
		return PhaseId.RESTORE_VIEW;
	}

	private boolean shouldRedirectToLoginPage(HttpSession session, String requestOriginatingPath) {
		return session.getAttribute("systemuser") == null
				&& !requestOriginatingPath.contains("/login")
				&& !requestOriginatingPath.contains("/pages/bufferview")
				&& !requestOriginatingPath.contains("/pages/readerview")
				&& !requestOriginatingPath.contains("/error/error")
				&& !requestOriginatingPath.contains("/error/404")
				&& !requestOriginatingPath.contains("/error/access-denied");
	}

	private boolean shouldRedirectToPlantSelectionPage(HttpSession session, String requestOriginatingPath) {
		return session.getAttribute("systemuser") != null
				&& !requestOriginatingPath.contains("/plantselection")
				&& session.getAttribute("selectedPlantObject") == null;
	}

	private boolean shouldRedirectToMainDashboard(HttpSession session, String requestOriginatingPath) {
		return session.getAttribute("systemuser") != null
				&& session.getAttribute("selectedPlantObject") != null
				&& (requestOriginatingPath.contains("/login") || requestOriginatingPath.contains("/plantselection"));
	}
}
