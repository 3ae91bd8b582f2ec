/*
 * Session-scoped CDI bean that holds one user's filter selections and the option lists they are
 * picked from, so both persist across requests. Each selection getter passes the stored value and
 * its list to a Utils lookup and stores the result, so every read by a view replaces the field. A
 * selection may therefore hold only an ID, as the DTO converters produce, until it is read. The
 * boolean flags are plain state with no logic attached.
 */
package obvatia.uhfmonitor.model;

import obvatia.dto.DTOCode;
import obvatia.dto.DTONumber;
import obvatia.uhfmonitor.util.Utils;

import java.io.Serializable;
import java.util.List;

import javax.enterprise.context.SessionScoped;
import javax.inject.Named;

@Named
@SessionScoped
public class FilterCriteriaModel implements Serializable {

	private boolean detailsVisible;
	private boolean productActive;
	private boolean sizeActive;

	private DTOCode productGroup;
	private DTOCode product;
	private DTOCode sizeDefinition;
	private DTONumber customer;
	
	/**
	 * Option lists are stored by reference. Nothing here checks them against the current
	 * selections.
	 */
	private List<DTOCode> productGroups;
	private List<DTOCode> products;
	private List<DTOCode> sizes;
	private List<DTONumber> customers;
	
	public boolean isDetailsVisible() {
		return detailsVisible;
	}
	
	public void setDetailsVisible(boolean detailsVisible) {
		this.detailsVisible = detailsVisible;
	}
	
	public boolean isProductActive() {
		return productActive;
	}
	
	public void setProductActive(boolean productActive) {
		this.productActive = productActive;
	}
	
	public boolean isSizeActive() {
		return sizeActive;
	}
	
	public void setSizeActive(boolean sizeActive) {
		this.sizeActive = sizeActive;
	}
	
	public DTOCode getProductGroup() {
		// The field is overwritten by the lookup result. Later reads and other callers see that
		// result, not the value last passed to the setter.
		productGroup = Utils.getDTOCodeWithDescriptionFromCollection(productGroup, productGroups);
		return productGroup;
	}
	
	public void setProductGroup(DTOCode productGroup) {
		this.productGroup = productGroup;
	}
	public DTOCode getProduct() {
		product = Utils.getDTOCodeWithDescriptionFromCollection(product, products);
		return product;
	}
	
	public void setProduct(DTOCode product) {
		this.product = product;
	}
	
	public DTOCode getSizeDefinition() {
		sizeDefinition = Utils.getDTOCodeWithDescriptionFromCollection(sizeDefinition, sizes);
		return sizeDefinition;
	}
	
	public void setSizeDefinition(DTOCode sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}
	
	public DTONumber getCustomer() {
		customer = Utils.getDTONumberWithNameFromCollection(customer, customers);
		return customer;
	}
	
	public void setCustomer(DTONumber customer) {
		this.customer = customer;
	}

	public List<DTOCode> getProductGroups() {
		return productGroups;
	}

	public void setProductGroups(List<DTOCode> productGroups) {
		this.productGroups = productGroups;
	}

	public List<DTOCode> getProducts() {
		return products;
	}

	public void setProducts(List<DTOCode> products) {
		this.products = products;
	}

	public List<DTOCode> getSizes() {
		return sizes;
	}

	public void setSizes(List<DTOCode> sizes) {
		this.sizes = sizes;
	}

	public List<DTONumber> getCustomers() {
		return customers;
	}

	public void setCustomers(List<DTONumber> customers) {
		this.customers = customers;
	}

}
