/* Stand-in for the ABSSolute application server: its UHF monitor manager. Every answer is computed at call
   time from the data files (see StubData); times in them are minutes before now. */
package obvatia.proxy;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.Plant;
import obvatia.bl.scan.ProductionProcessBuffer;
import obvatia.bl.scan.TransactionType;
import obvatia.bl.uhf.UHFReaderStatus;
import obvatia.dto.DTOCode;
import obvatia.dto.DTONumber;
import obvatia.dto.uhf.BufferSizeTrendGraphValueDTO;
import obvatia.dto.uhf.FilterOptionsMonitorSelectionDTO;
import obvatia.dto.uhf.InfluxOutfluxGraphValueDTO;
import obvatia.dto.uhf.MonitorWorkstationDTO;
import obvatia.dto.uhf.ProductPerProcessBufferDTO;
import obvatia.dto.uhf.ProductionProcessBufferDTO;
import obvatia.dto.uhf.ProductionProcessBufferDetailsDTO;
import obvatia.dto.uhf.ReaderViewWorkstationGraphValueDTO;
import obvatia.dto.uhf.TimeInBufferGraphDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.StubData.Row;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class UhfMonitorMgr implements Serializable {

    private static final long MINUTE = 60000L;

    /** Time in buffer, hours view: upper bounds in minutes (the first three labelled in minutes, the rest in hours). */
    private static final long[] HOUR_BOUNDS = {15, 30, 45, 60, 120, 240, 480, 720, 1440, Long.MAX_VALUE};
    private static final String[] HOUR_LABELS = {"15", "30", "45", "1", "2", "4", "8", "12", "24", "24+"};
    /** Time in buffer, days view. */
    private static final long[] DAY_BOUNDS = {1440, 2 * 1440, 3 * 1440, 4 * 1440, 5 * 1440, 6 * 1440, 7 * 1440, Long.MAX_VALUE};
    private static final String[] DAY_LABELS = {"1", "2", "3", "4", "5", "6", "7", "7+"};

    private static final int TOP_PRODUCTS = 10;

    /** Name of the signed-in user, null without session. */
    private final String user;

    UhfMonitorMgr(String user) {
        this.user = user;
    }

    public boolean isSysUserAdmin(String name) throws ServerArchipelException {
        Row row = StubData.find("users", "name", name);
        return row != null && row.yes("admin");
    }

    public Language getSystemUserLanguage(String name) throws ServerArchipelException {
        Row row = StubData.find("users", "name", name);
        return row == null ? null : new Language(row.text("language"));
    }

    /**
     * @return the plants the signed-in user sees
     */
    public List<Plant> findAllPlantsForUhfMonitorDisplay() throws ServerArchipelException {
        Row row = StubData.find("users", "name", user);
        List<String> codes = row == null ? Collections.<String>emptyList() : Arrays.asList(row.text("plants").split(","));
        List<Plant> plants = new ArrayList<>();
        for (Row plant : StubData.read("plants")) {
            if (codes.contains(plant.text("code"))) {
                plants.add(plant(plant));
            }
        }
        return plants;
    }

    public Plant getPlantByCode(String code) throws ServerArchipelException {
        Row row = StubData.find("plants", "code", code);
        return row == null ? null : plant(row);
    }

    public int getNumberOfHoursForGraphDisplay(long plantID) throws ServerArchipelException {
        return plantRow(plantID).integer("graphHours");
    }

    /**
     * @param transactionTypeID -1 for all
     * @return the plant's workstations per transaction type
     */
    public Map<TransactionType, List<MonitorWorkstationDTO>> getWorkstationsForTransactionTypes(long plantID, long transactionTypeID)
            throws ServerArchipelException {
        Row plantRow = plantRow(plantID);
        Plant plant = plant(plantRow);
        List<Row> workstations = StubData.read("workstations");
        List<Row> scans = StubData.read("scans");
        Map<TransactionType, List<MonitorWorkstationDTO>> result = new LinkedHashMap<>();
        for (Row type : StubData.read("transactiontypes")) {
            if (transactionTypeID != -1 && type.number("id") != transactionTypeID) {
                continue;
            }
            List<MonitorWorkstationDTO> list = new ArrayList<>();
            for (Row workstation : workstations) {
                if (workstation.text("plant").equals(plant.getCode()) && workstation.text("transactionType").equals(type.text("code"))) {
                    list.add(workstation(workstation, plant, scans, plantRow.integer("graphHours")));
                }
            }
            if (!list.isEmpty()) {
                result.put(new TransactionType(type.number("id"), type.text("description"), type.integer("monitorOrder")), list);
            }
        }
        return result;
    }

    private MonitorWorkstationDTO workstation(Row row, Plant plant, List<Row> scans, int graphHours) {
        int[] perHour = new int[24];
        long lastScan = -1;
        for (Row scan : scans) {
            long ago = scan.number("minutesAgo");
            if (!scan.text("workstation").equals(row.text("code")) || ago >= 24 * 60) {
                continue;
            }
            perHour[23 - (int) (ago / 60)] += scan.integer("pieces");
            if (ago < graphHours * 60 && (lastScan < 0 || ago < lastScan)) {
                lastScan = ago;
            }
        }
        List<ReaderViewWorkstationGraphValueDTO> graph = new ArrayList<>();
        for (int pieces : perHour) {
            graph.add(new ReaderViewWorkstationGraphValueDTO(pieces));
        }
        long lastSeen = row.number("lastSeenMinutesAgo");
        UHFReaderStatus status = new UHFReaderStatus(row.integer("readerStatus"),
                lastSeen < 0 ? null : new Date(System.currentTimeMillis() - lastSeen * MINUTE));
        return new MonitorWorkstationDTO(new Workstation(row.number("id"), row.text("code"), row.text("description"), plant),
                status, (int) lastScan, row.text("concentratorHost"), row.integer("concentratorHttpPort"),
                row.yes("accessibleFromCentral"), graph);
    }

    /**
     * @return the plant's buffers by sequence number, with the pieces in them now and at each of the last 24 hours
     */
    public Map<Integer, List<ProductionProcessBufferDTO>> findProductionProcessBuffersPerPlant(long plantID,
            FilterOptionsMonitorSelectionDTO filter) throws ServerArchipelException {
        String plantCode = plantRow(plantID).text("code");
        List<Item> items = items(plantID, -1, filter);
        Map<Integer, List<ProductionProcessBufferDTO>> result = new TreeMap<>();
        for (Row row : StubData.read("buffers")) {
            if (!row.text("plant").equals(plantCode)) {
                continue;
            }
            List<Item> inBuffer = inBuffer(items, row.number("id"));
            List<BufferSizeTrendGraphValueDTO> graph = sizeTrend(inBuffer, 24, 60 * MINUTE);
            ProductionProcessBuffer buffer = new ProductionProcessBuffer(row.number("id"), row.text("description"));
            result.computeIfAbsent(row.integer("sequenceNumber"), k -> new ArrayList<>()).add(
                    new ProductionProcessBufferDTO(buffer, countInside(inBuffer, 0), graph, row.integer("readerStatus")));
        }
        return result;
    }

    public List<DTOCode> findAllProductGroupsForProcessBuffer(long plantID) throws ServerArchipelException {
        Set<Long> ids = new HashSet<>();
        for (Item item : items(plantID, -1, any())) {
            ids.add(item.group);
        }
        return codes("productgroups", ids);
    }

    public List<DTOCode> findAllProductsForProcessBuffer(long productGroupID, long plantID) throws ServerArchipelException {
        Set<Long> ids = new HashSet<>();
        for (Item item : items(plantID, -1, new FilterOptionsMonitorSelectionDTO(productGroupID, -1, -1, -1))) {
            ids.add(item.product);
        }
        return codes("products", ids);
    }

    public List<DTOCode> findAllSizeDefinitionsForProcessBuffer(long productID, long plantID) throws ServerArchipelException {
        Set<Long> ids = new HashSet<>();
        for (Item item : items(plantID, -1, new FilterOptionsMonitorSelectionDTO(-1, productID, -1, -1))) {
            ids.add(item.size);
        }
        return codes("sizes", ids);
    }

    /**
     * @return the customers of the pieces in the plant's buffers under the filter, without the general pool
     */
    public List<DTONumber> findAllCustomersForProcessBuffer(long plantID, FilterOptionsMonitorSelectionDTO filter)
            throws ServerArchipelException {
        Set<Long> ids = new HashSet<>();
        for (Item item : items(plantID, -1, filter)) {
            ids.add(item.customer);
        }
        List<DTONumber> customers = new ArrayList<>();
        for (Row row : StubData.read("customers")) {
            if (ids.contains(row.number("id"))) {
                DTONumber customer = new DTONumber(row.number("id"));
                customer.setName(row.text("name"));
                customers.add(customer);
            }
        }
        return customers;
    }

    /**
     * @return size trend and influx/outflux over the plant's graph hours, time in buffer in hours
     */
    public ProductionProcessBufferDetailsDTO getProductionProcessBufferDetails(long plantID, long productionProcessBufferID,
            FilterOptionsMonitorSelectionDTO filter) throws ServerArchipelException {
        int hours = getNumberOfHoursForGraphDisplay(plantID);
        List<Item> items = items(plantID, productionProcessBufferID, filter);
        return new ProductionProcessBufferDetailsDTO(sizeTrend(items, 25, hours * 60 * MINUTE / 24),
                timeInBuffer(items, false), influxOutflux(items, hours));
    }

    /**
     * @return the products in the buffer now, the most pieces first
     */
    public List<ProductPerProcessBufferDTO> findTopProductsPerProcessBuffer(long plantID, long productionProcessBufferID,
            FilterOptionsMonitorSelectionDTO filter) throws ServerArchipelException {
        Map<String, Integer> pieces = new LinkedHashMap<>();
        Map<String, String> descriptions = new HashMap<>();
        for (Item item : items(plantID, productionProcessBufferID, filter)) {
            if (item.isInside(0)) {
                pieces.merge(item.productCode, 1, Integer::sum);
                descriptions.put(item.productCode, item.productDescription);
            }
        }
        List<ProductPerProcessBufferDTO> products = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : pieces.entrySet()) {
            products.add(new ProductPerProcessBufferDTO(entry.getKey(), descriptions.get(entry.getKey()), entry.getValue()));
        }
        products.sort((a, b) -> Integer.compare(b.getQuantity(), a.getQuantity()));
        return products.subList(0, Math.min(TOP_PRODUCTS, products.size()));
    }

    /**
     * @return the pieces in the buffer at 25 moments over the last hours, the oldest first
     */
    public List<BufferSizeTrendGraphValueDTO> findBufferSizeTrendGraphValuesPerProcessBuffer(long plantID,
            long productionProcessBufferID, FilterOptionsMonitorSelectionDTO filter, int lastXHours) throws ServerArchipelException {
        return sizeTrend(items(plantID, productionProcessBufferID, filter), 25, lastXHours * 60 * MINUTE / 24);
    }

    /**
     * @param days true for buckets of days, false for minutes and hours
     * @return the pieces in the buffer now by how long they have been in it
     */
    public List<TimeInBufferGraphDTO> findTimeInBufferGraphValuesForProductionProcessBuffer(long plantID,
            long productionProcessBufferID, FilterOptionsMonitorSelectionDTO filter, boolean days) throws ServerArchipelException {
        return timeInBuffer(items(plantID, productionProcessBufferID, filter), days);
    }

    /**
     * @return the pieces that entered and left the buffer per time slot (one hour, a quarter up to 3 hours)
     */
    public List<InfluxOutfluxGraphValueDTO> findInfluxOutfluxGraphValuesForProductionProcessBuffer(long plantID,
            long productionProcessBufferID, FilterOptionsMonitorSelectionDTO filter, int lastXHours) throws ServerArchipelException {
        return influxOutflux(items(plantID, productionProcessBufferID, filter), lastXHours);
    }

    private List<BufferSizeTrendGraphValueDTO> sizeTrend(List<Item> items, int points, long step) {
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        List<BufferSizeTrendGraphValueDTO> values = new ArrayList<>();
        for (int i = points - 1; i >= 0; i--) {
            values.add(new BufferSizeTrendGraphValueDTO(format.format(new Date(now - i * step)), countInside(items, (double) i * step / MINUTE)));
        }
        return values;
    }

    private List<TimeInBufferGraphDTO> timeInBuffer(List<Item> items, boolean days) {
        long[] bounds = days ? DAY_BOUNDS : HOUR_BOUNDS;
        int[] pieces = new int[bounds.length];
        for (Item item : items) {
            if (item.isInside(0)) {
                int i = 0;
                while (item.entered >= bounds[i]) {
                    i++;
                }
                pieces[i]++;
            }
        }
        List<TimeInBufferGraphDTO> values = new ArrayList<>();
        for (int i = 0; i < bounds.length; i++) {
            values.add(new TimeInBufferGraphDTO((days ? DAY_LABELS : HOUR_LABELS)[i], pieces[i]));
        }
        return values;
    }

    private List<InfluxOutfluxGraphValueDTO> influxOutflux(List<Item> items, int lastXHours) {
        long now = System.currentTimeMillis();
        int slot = lastXHours > 3 ? 60 : 15;
        SimpleDateFormat format = new SimpleDateFormat(lastXHours > 24 ? "dd/MM HH:mm" : "HH:mm");
        List<InfluxOutfluxGraphValueDTO> values = new ArrayList<>();
        for (int k = lastXHours * 60 / slot - 1; k >= 0; k--) {
            long from = k * slot;
            long to = from + slot;
            int in = 0;
            int out = 0;
            for (Item item : items) {
                in += item.entered >= from && item.entered < to ? 1 : 0;
                out += item.left >= from && item.left < to ? 1 : 0;
            }
            values.add(new InfluxOutfluxGraphValueDTO(format.format(new Date(now - to * MINUTE)), in, out));
        }
        return values;
    }

    private static int countInside(List<Item> items, double minutesAgo) {
        int count = 0;
        for (Item item : items) {
            count += item.isInside(minutesAgo) ? 1 : 0;
        }
        return count;
    }

    private static List<Item> inBuffer(List<Item> items, long bufferID) {
        List<Item> result = new ArrayList<>();
        for (Item item : items) {
            if (item.buffer == bufferID) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * @param bufferID -1 for all buffers of the plant
     * @return the pieces (rows of bufferitems.csv) of the plant's buffers under the filter, whether still inside or left
     */
    private List<Item> items(long plantID, long bufferID, FilterOptionsMonitorSelectionDTO filter) throws ServerArchipelException {
        String plantCode = plantRow(plantID).text("code");
        Map<String, Long> buffers = new HashMap<>();
        for (Row row : StubData.read("buffers")) {
            if (row.text("plant").equals(plantCode) && (bufferID == -1 || row.number("id") == bufferID)) {
                buffers.put(row.text("code"), row.number("id"));
            }
        }
        Map<String, Long> groups = ids("productgroups");
        Map<String, Long> sizes = ids("sizes");
        Map<String, Row> products = new HashMap<>();
        for (Row row : StubData.read("products")) {
            products.put(row.text("code"), row);
        }
        List<Item> items = new ArrayList<>();
        for (Row row : StubData.read("bufferitems")) {
            Row product = products.get(row.text("product"));
            if (!buffers.containsKey(row.text("buffer")) || product == null) {
                continue;
            }
            Item item = new Item();
            item.buffer = buffers.get(row.text("buffer"));
            item.product = product.number("id");
            item.productCode = product.text("code");
            item.productDescription = product.text("description");
            item.group = groups.getOrDefault(product.text("productGroup"), -1L);
            item.size = sizes.getOrDefault(row.text("size"), -1L);
            item.customer = row.number("customer");
            item.entered = row.number("enteredMinutesAgo");
            item.left = row.number("leftMinutesAgo");
            if (matches(filter.getProductGroupID(), item.group) && matches(filter.getProductID(), item.product)
                    && matches(filter.getSizeDefinitionID(), item.size) && matches(filter.getCustomerID(), item.customer)) {
                items.add(item);
            }
        }
        return items;
    }

    private static boolean matches(long wanted, long value) {
        return wanted == -1 || wanted == value;
    }

    private static FilterOptionsMonitorSelectionDTO any() {
        return new FilterOptionsMonitorSelectionDTO(-1, -1, -1, -1);
    }

    private static Map<String, Long> ids(String table) throws ServerArchipelException {
        Map<String, Long> ids = new HashMap<>();
        for (Row row : StubData.read(table)) {
            ids.put(row.text("code"), row.number("id"));
        }
        return ids;
    }

    /**
     * @return the rows of the table with one of the IDs, in the order of the table
     */
    private static List<DTOCode> codes(String table, Set<Long> ids) throws ServerArchipelException {
        List<DTOCode> codes = new ArrayList<>();
        for (Row row : StubData.read(table)) {
            if (ids.contains(row.number("id"))) {
                codes.add(new DTOCode(row.number("id"), row.text("code"), row.text("description")));
            }
        }
        return codes;
    }

    private static Row plantRow(long plantID) throws ServerArchipelException {
        Row row = StubData.find("plants", "id", String.valueOf(plantID));
        if (row == null) {
            throw new ServerArchipelException("No plant with ID " + plantID);
        }
        return row;
    }

    private static Plant plant(Row row) {
        return new Plant(row.number("id"), row.text("code"), row.text("name"));
    }

    /** One piece in a buffer; times in minutes before now, left -1 while the piece is still inside. */
    private static final class Item {
        long buffer;
        long product;
        String productCode;
        String productDescription;
        long group;
        long size;
        long customer;
        long entered;
        long left;

        boolean isInside(double minutesAgo) {
            return entered >= minutesAgo && (left < 0 || left < minutesAgo);
        }
    }
}
