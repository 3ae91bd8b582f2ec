/*
 * Serializable pair grouping a transaction type with its workstation monitors. The constructor
 * keeps the given list by reference, so later changes to that list show through getWorkstations.
 */
package obvatia.uhfmonitor.model;

import obvatia.bl.scan.TransactionType;

import java.io.Serializable;
import java.util.List;

public class MonitorTransactionType implements Serializable {

	private TransactionType transactionType;
	private List<WorkstationMonitor> workstations;

	public MonitorTransactionType(TransactionType transactionType, List<WorkstationMonitor> workstations) {
		this.transactionType = transactionType;
		this.workstations = workstations;
	}

	public TransactionType getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(TransactionType transactionType) {
		this.transactionType = transactionType;
	}

	public List<WorkstationMonitor> getWorkstations() {
		return workstations;
	}

	public void setWorkstations(List<WorkstationMonitor> workstations) {
		this.workstations = workstations;
	}
}
