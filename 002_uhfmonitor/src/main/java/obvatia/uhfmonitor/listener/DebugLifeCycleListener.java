/*
 * Listens to every JSF lifecycle phase, because getPhaseId returns ANY_PHASE, but its before and
 * after hooks do nothing.
 */
package obvatia.uhfmonitor.listener;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

public class DebugLifeCycleListener implements PhaseListener {

	private static final boolean DEBUG = false;

	@Override
	public PhaseId getPhaseId() {
		return PhaseId.ANY_PHASE;
	}

	@Override
	public void beforePhase(PhaseEvent event) {
	}

	@Override
	public void afterPhase(PhaseEvent event) {
	}

}
