/*
 * Serializable holder pairing a sequence number, a boxed Integer that may be null, with a list of
 * buffer monitors. Both the constructor and the setter store the list by reference without copying
 * it.
 */
package obvatia.uhfmonitor.model;

import java.io.Serializable;
import java.util.List;

public class SequenceNumberProductionProcessBuffer implements Serializable {

	private Integer sequenceNumber;
	private List<ProductionProcessBufferMonitor> productionProcessBuffers;

	public SequenceNumberProductionProcessBuffer(Integer sequenceNumber, List<ProductionProcessBufferMonitor> productionProcessBuffers) {
		this.sequenceNumber = sequenceNumber;
		this.productionProcessBuffers = productionProcessBuffers;
	}

	public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public List<ProductionProcessBufferMonitor> getProductionProcessBuffers() {
		return productionProcessBuffers;
	}

	public void setProductionProcessBuffers(List<ProductionProcessBufferMonitor> productionProcessBuffers) {
		this.productionProcessBuffers = productionProcessBuffers;
	}
}
