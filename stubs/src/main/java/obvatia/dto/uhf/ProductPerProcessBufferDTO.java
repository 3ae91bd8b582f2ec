/* Stand-in for the ABSSolute application server: one product of a buffer's current contents and its pieces. */
package obvatia.dto.uhf;

import java.io.Serializable;

public class ProductPerProcessBufferDTO implements Serializable {

    private final String productCode;
    private final String productDescription;
    private final int quantity;

    public ProductPerProcessBufferDTO(String productCode, String productDescription, int quantity) {
        this.productCode = productCode;
        this.productDescription = productDescription;
        this.quantity = quantity;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public int getQuantity() {
        return quantity;
    }
}
