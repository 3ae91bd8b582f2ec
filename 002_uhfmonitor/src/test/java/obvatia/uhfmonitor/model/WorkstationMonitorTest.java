/*
 * Builds a workstation from a DTO with a given reader status and number of minutes since its last
 * scan, and compares its colour with the expected WorkstationColor.
 */
package obvatia.uhfmonitor.model;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import obvatia.bl.uhf.UHFReaderStatus;
import obvatia.dto.uhf.MonitorWorkstationDTO;
import obvatia.uhfmonitor.util.WorkstationColor;

import org.junit.Test;

/** A workstation's colour follows its reader status and the minutes since its last scan. */
public class WorkstationMonitorTest {

	private static String color(int status, int minutesSinceLastScan) {
		MonitorWorkstationDTO dto = new MonitorWorkstationDTO(null, new UHFReaderStatus(status, new Date()),
				minutesSinceLastScan, null, 0, false, null);
		return new WorkstationMonitor(dto, 8).getColor();
	}

	@Test
	public void colorByStatusAndMinutesSinceLastScan() {
		// With 0 minutes, status -1 gives red and status 0 gives grey; status 1 is green, and the
		// pairs 4/5 and 29/30 sit on either side of a change of shade.
		assertEquals(WorkstationColor.RED.getColor(), color(-1, 0));
		assertEquals(WorkstationColor.GREY.getColor(), color(0, 0));
		assertEquals(WorkstationColor.GREEN_BRIGHT1.getColor(), color(1, 0));
		assertEquals(WorkstationColor.GREEN_BRIGHT2.getColor(), color(1, 4));
		assertEquals(WorkstationColor.GREEN_BRIGHT3.getColor(), color(1, 5));
		assertEquals(WorkstationColor.GREEN_DARK1.getColor(), color(1, 29));
		assertEquals(WorkstationColor.GREEN_DARK2.getColor(), color(1, 30));
		assertEquals(WorkstationColor.GREEN_DARK3.getColor(), color(1, 60));
	}
}
