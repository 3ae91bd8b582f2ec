/* Stand-in for the ABSSolute application server: a buffer as the buffer view shows it. */
package obvatia.dto.uhf;

import obvatia.bl.scan.ProductionProcessBuffer;

import java.io.Serializable;
import java.util.List;

public class ProductionProcessBufferDTO implements Serializable {

    private final ProductionProcessBuffer productionProcessBuffer;
    private final int noOfItems;
    private final List<BufferSizeTrendGraphValueDTO> graphValues;
    private final int readerStatus;

    public ProductionProcessBufferDTO(ProductionProcessBuffer productionProcessBuffer, int noOfItems,
            List<BufferSizeTrendGraphValueDTO> graphValues, int readerStatus) {
        this.productionProcessBuffer = productionProcessBuffer;
        this.noOfItems = noOfItems;
        this.graphValues = graphValues;
        this.readerStatus = readerStatus;
    }

    public ProductionProcessBuffer getProductionProcessBuffer() {
        return productionProcessBuffer;
    }

    public int getNoOfItems() {
        return noOfItems;
    }

    public List<BufferSizeTrendGraphValueDTO> getGraphValues() {
        return graphValues;
    }

    public int getReaderStatus() {
        return readerStatus;
    }
}
