/* Stand-in for the ABSSolute application server: the three charts of the buffer details view. */
package obvatia.dto.uhf;

import java.io.Serializable;
import java.util.List;

public class ProductionProcessBufferDetailsDTO implements Serializable {

    private final List<BufferSizeTrendGraphValueDTO> bufferSizeTrendValues;
    private final List<TimeInBufferGraphDTO> timeInBufferGraphValues;
    private final List<InfluxOutfluxGraphValueDTO> influxOutfluxGraphValues;

    public ProductionProcessBufferDetailsDTO(List<BufferSizeTrendGraphValueDTO> bufferSizeTrendValues,
            List<TimeInBufferGraphDTO> timeInBufferGraphValues, List<InfluxOutfluxGraphValueDTO> influxOutfluxGraphValues) {
        this.bufferSizeTrendValues = bufferSizeTrendValues;
        this.timeInBufferGraphValues = timeInBufferGraphValues;
        this.influxOutfluxGraphValues = influxOutfluxGraphValues;
    }

    public List<BufferSizeTrendGraphValueDTO> getBufferSizeTrendValues() {
        return bufferSizeTrendValues;
    }

    public List<TimeInBufferGraphDTO> getTimeInBufferGraphValues() {
        return timeInBufferGraphValues;
    }

    public List<InfluxOutfluxGraphValueDTO> getInfluxOutfluxGraphValues() {
        return influxOutfluxGraphValues;
    }
}
