/*
 * Acts as a v2c manager against a running agent. It reads the eight UHF monitor scalars and checks
 * that community public cannot set a value. It then sets the state through the write community and
 * waits for the periodic notification on its own UDP listener.
 */
package obvatia.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * An NMS against the agent of the started web module (addresses of
 * WEB-INF/AbsSnmpAgentSettings.properties unless given as system properties).
 */
public class SnmpAgentIT {

	private static final OID UHF_MONITOR = new OID("1.3.6.1.4.1.227.8");

	/**
	 * Instance OID of the first scalar of the branch, the state, that is UHF_MONITOR.1.0.
	 */
	private static final OID STATE = new OID(UHF_MONITOR).append("1.0");

	@Test
	public void nmsReadsSetsStateAndReceivesTraps() throws Exception {
		final BlockingQueue<PDU> traps = new LinkedBlockingQueue<PDU>();
		Snmp snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(
				System.getProperty("it.snmp.target", "127.0.0.1/16162"))));
		// Every incoming PDU is queued, so the wait at the end must skip any notification that is
		// not the UHF monitor one.
		snmp.addCommandResponder(event -> traps.add(event.getPDU()));
		snmp.listen();

		try {
			CommunityTarget agent = new CommunityTarget(new UdpAddress(
					System.getProperty("it.snmp.agent", "127.0.0.1/16161")),
					new OctetString("public"));
			agent.setVersion(SnmpConstants.version2c);
			agent.setTimeout(5000);
			// WRITECOMMUNITY of the settings
			CommunityTarget writer = new CommunityTarget(agent.getAddress(),
					new OctetString("uhfmonitor-nms"));
			writer.setVersion(SnmpConstants.version2c);
			writer.setTimeout(5000);

			PDU get = new PDU();
			// Asks for scalars .1.0 to .8.0 in one PDU, so response index i holds scalar i+1.
			for (int i = 1; i <= 8; i++) {
				get.add(new VariableBinding(new OID(UHF_MONITOR).append(i).append(0)));
			}
			PDU values = snmp.send(get, agent).getResponse();
			assertEquals(1, values.get(0).getVariable().toInt());
			assertTrue(values.get(1).toValueString().startsWith("MainServlet at "));
			// Indexes 2 to 7 are the six numeric scalars that follow the state and the name.
			for (int i = 2; i < 8; i++) {
				assertTrue(values.get(i).getVariable() instanceof Integer32);
			}

			// community public only reads
			PDU refused = new PDU();
			refused.setType(PDU.SET);
			refused.add(new VariableBinding(STATE, new Integer32(3)));
			// The agent rejects the set with noAccess because the group of public has no write
			// view.
			assertEquals(PDU.noAccess, snmp.send(refused, agent).getResponse().getErrorStatus());

			// stop, then start: handed to the servlet, the value shows its real state again
			for (int state : new int[] { 3, 1 }) {
				PDU set = new PDU();
				set.setType(PDU.SET);
				set.add(new VariableBinding(STATE, new Integer32(state)));
				assertEquals(0, snmp.send(set, writer).getResponse().getErrorStatus());

				get = new PDU();
				get.add(new VariableBinding(STATE));
				// Whichever value was set, the state read back is 1.
				assertEquals(1, snmp.send(get, agent).getResponse().get(0).getVariable().toInt());
			}

			PDU trap;
			// Each poll waits up to 15 seconds, and a gap with no notification fails the test.
			do {
				trap = traps.poll(15, TimeUnit.SECONDS);
				assertNotNull("no trap within the timer period", trap);
			} while (!new OID(UHF_MONITOR).append(9).equals(trap.getVariable(SnmpConstants.snmpTrapOID)));
			// Two leading bindings, sysUpTime and snmpTrapOID as in any v2c notification, plus the
			// eight scalar values.
			assertEquals(2 + 8, trap.size());
		} finally {
			snmp.close();
		}
	}
}
