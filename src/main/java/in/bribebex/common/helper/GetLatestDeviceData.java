/*
 * Batch job that reads user ids from the first column of an Excel sheet and looks each one up with
 * DBUtils.getMongoUserMusic. For each user it picks the device with the latest registration time
 * and exports one spreadsheet row per SIM on that device. Control runs from main to getInput,
 * which fills inputData, then through a per-uid lookup that adds a categorised DeviceInfo to
 * outputData, and ends in writeResultToFile. That method turns outputData into index-keyed maps in
 * results and passes a matrix to ExcelHelper.write. All state sits in static fields that are only
 * appended to, so these steps must run in this order and share one copy per JVM.
 */
package in.bribebex.common.helper;

import com.amazonaws.util.CollectionUtils;

import in.bribebex.common.pojo.DevicePojo;
import in.bribebex.common.pojo.MongoUser;
import in.bribebex.common.pojo.SimInfo;
import in.bribebex.common.utils.Logger;
import in.bribebex.common.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetLatestDeviceData {

    static String sheetName = "Sheet1";
    static String inputExcel = "/tmp/uids.xlsx";
    /**
     * Fixed when the class loads, so the name embeds the sheet name and that moment's time; every
     * run in the same JVM writes to the same path.
     */
    static String outputExcel = "/tmp/result_NEW_" + sheetName + "_" + Utils.toDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss") + ".xlsx";
    static Object[][] obj = null;
    /**
     * The header row: column index maps to title, with indexes assigned by addHeader in call
     * order.
     */
    static Map<Integer, Object> headers = new HashMap<Integer, Object>();
    static int headerIndex = 0;
    static Map<Integer, Object> exportPack = null;
    static int cols = 0;
    /**
     * One map per output row, with the header map first; keys 0 to 14 must follow the header
     * order.
     */
    static List<Map<Integer, Object>> results = new ArrayList<Map<Integer, Object>>();
    static List<String> inputData = new ArrayList<>();
    static List<DeviceInfo> outputData = new ArrayList<>();

    /**
     * Takes the next column index, so the order of calls defines the column order.
     */
    public static void addHeader(String value) {
        headers.put(headerIndex++, value);
    }

    /**
     * Reads inputExcel through ExcelHelper.read(), skips row 0 as the header, and skips rows whose
     * first cell is empty. Because read() returns numbers as Double, a numeric uid 12345 arrives
     * as "12345.0". When read returns null for a missing file or sheet, obj.length throws out of
     * this method.
     */
    public static void getInput() {
        Logger.info("input excel is - " + inputExcel + " and Sheet name is  - " + sheetName);
        ExcelHelper xl = new ExcelHelper(inputExcel, sheetName);
        Object[][] obj = xl.read();
        int count = -1;
        int l = obj.length;
        Logger.info("Size - " + l);
        for (Object[] e : obj) {
            count++;
            Logger.info(count);
            if (count == 0) {
                continue;
            }
            // Blank cells are read as an empty string, so such rows add no uid.
            if(e[0].toString().length() == 0){
                continue;
            }
            // This is integer arithmetic: 5 of 20 gives 500 / 20 = 25, and Math.round receives an
            // int, so it rounds nothing. l includes the header row, so the last row shows 19 of
            // 20, or 95%.
            Logger.info("Reading ... " + (Math.round((count * 100) / l)) + "% completed. [" + count + "/" + l + "]");
            String uid = "" + e[0];
            inputData.add(uid);
        }
    }

    /**
     * Defines 15 headers, then builds one map per row. NOT FOUND IN MONGO and NO DEVICE rows fill
     * only uid and category, NO SIM INFO adds the device fields, and every other category gets one
     * row per SimInfo. Three uids (one missing, one with two SIMs, one with none) give 1 header +
     * 1 + 2 + 1 = 5 rows.
     */
    public static void writeResultToFile() throws Exception {
        addHeader("uid");
        addHeader("category");
        addHeader("buildNumber");
        addHeader("device_operator");
        addHeader("active");
        addHeader("appversion");
        addHeader("deviceid");
        addHeader("osystem");
        addHeader("imeiNumber");
        addHeader("regdate");
        addHeader("lastActivity");
        addHeader("carrier");
        addHeader("imsi");
        addHeader("roaming");
        addHeader("network");

        // Added first so that the header becomes row 0 of the sheet.
        results.add(headers);

        for (DeviceInfo device : outputData) {
            // These strings must match the categories set in main, ignoring case, or the row falls
            // through to the per-SIM branch.
            if (device.getCategory().equalsIgnoreCase("NOT FOUND IN MONGO") || device.getCategory().equalsIgnoreCase("NO DEVICE")) {
                results.add(getItem(
                        device.getUid(),
                        device.getCategory(),
                        null, null, null, null, null, null, null, null, null, null, null, null, null
                ));
            } else if (device.getCategory().equalsIgnoreCase("NO SIM INFO")) {
                results.add(getItem(
                        device.getUid(),
                        device.getCategory(),
                        device.getBuildNumber(),
                        device.getDevice_operator(),
                        device.isActive(),
                        device.getAppversion(),
                        device.getDeviceid(),
                        device.getOsystem(),
                        device.getImeiNumber(),
                        device.getRegdate(),
                        device.getLastActivity(),
                        null, null, null, null
                ));
            } else {
                for (SimInfo sm : device.getSims()) {
                    results.add(getItem(
                            device.getUid(),
                            device.getCategory(),
                            device.getBuildNumber(),
                            device.getDevice_operator(),
                            device.isActive(),
                            device.getAppversion(),
                            device.getDeviceid(),
                            device.getOsystem(),
                            device.getImeiNumber(),
                            device.getRegdate(),
                            device.getLastActivity(),
                            sm.getCarrier(),
                            sm.getImsi(),
                            sm.getRoaming(),
                            sm.getNetwork()
                    ));
                }
            }
        }

        // The width is taken from headers, so the 15 keys of every getItem map fit;
        // ExcelHelper.write turns the nulls into the text "null".
        int columns = headers.size();
        int rows = results.size();
        obj = new Object[rows][columns];

        int rowIndex = 0;
        for (Map<Integer, Object> e : results) {
            for (int i = 0; i < columns; i++) {
                try {
                    // HashMap.get returns null for an absent key, so a shorter map leaves empty
                    // slots.
                    obj[rowIndex][i] = e.get(i);
                }
                catch (Exception ee){
                    Utils.printPrettyJson(e);
                }
            }
            rowIndex++;
        }
        ExcelHelper ew = new ExcelHelper(outputExcel, "result");
        ew.write(obj);
    }

    /**
     * Stores each argument under its position, 0 to 14, in the same order in which
     * writeResultToFile adds the headers.
     */
    private static Map<Integer, Object> getItem(Object uid,
                                                Object category,
                                                Object buildNumber,
                                                Object device_operator,
                                                Object active,
                                                Object appversion,
                                                Object deviceid,
                                                Object osystem,
                                                Object imeiNumber,
                                                Object regdate,
                                                Object lastActivity,
                                                Object carrier,
                                                Object imsi,
                                                Object roaming,
                                                Object network) {
        Map<Integer, Object> dataItem = new HashMap<Integer, Object>();

        int c = 0;
        dataItem.put(c++, uid);
        dataItem.put(c++, category);
        dataItem.put(c++, buildNumber);
        dataItem.put(c++, device_operator);
        dataItem.put(c++, active);
        dataItem.put(c++, appversion);
        dataItem.put(c++, deviceid);
        dataItem.put(c++, osystem);
        dataItem.put(c++, imeiNumber);
        dataItem.put(c++, regdate);
        dataItem.put(c++, lastActivity);
        dataItem.put(c++, carrier);
        dataItem.put(c++, imsi);
        dataItem.put(c++, roaming);
        dataItem.put(c++, network);

        return dataItem;
    }

    /**
     * Runs the whole job; main ignores its arguments.
     */
    public static void actionMethod() throws Exception {
        Logger.info("START");
        main(new String[0]);
    }

    public static void main(String[] args) throws Exception {
        getInput();

        int total = inputData.size();
        int count = 0;
        for (String uid : inputData) {
            Logger.info("" + (count++) + "/" + total);

            DeviceInfo data = new DeviceInfo();

            // A null result marks the uid NOT FOUND IN MONGO, and the lookup stops for that uid.
            MongoUser user = DBUtils.getMongoUserMusic(uid);

            data.setUid(uid);

            if (user == null) {
                data.setCategory("NOT FOUND IN MONGO");
                outputData.add(data);
                continue;
            }

            // A null or empty device list gives NO DEVICE, with only the uid and category
            // exported.
            if (CollectionUtils.isNullOrEmpty(user.getDevices())) {
                data.setCategory("NO DEVICE");
                outputData.add(data);
                continue;
            }

            // Any exception in this block is swallowed, and that uid gets no output row at all.
            try {
                DevicePojo latestDevice = null;
                // Zero means that nothing has been chosen yet. The first device is taken, and
                // later ones replace it only when strictly newer: times 100, 300, 300 keep the
                // second device. If the chosen time is 0, the next device is taken whatever its
                // time.
                Long latestRegisteredTimeStamp = 0L;
                for (DevicePojo e : user.getDevices()) {
                    if (latestRegisteredTimeStamp == 0l) {
                        latestDevice = e;
                        latestRegisteredTimeStamp = e.getRegDateMillis();
                        continue;
                    }

                    if (e.getRegDateMillis() > latestRegisteredTimeStamp) {
                        latestDevice = e;
                        latestRegisteredTimeStamp = e.getRegDateMillis();
                    }
                }

                // If no device was chosen, the uid is skipped without a row.
                if (latestDevice == null) {
                    continue;
                }

                // Regdate is "null" for a null time, "0" for a zero time, and otherwise the text
                // from Utils.toDate.
                data.setRegdate(latestRegisteredTimeStamp == null ? "null" : latestRegisteredTimeStamp == 0 ? "0" : Utils.toDate(latestRegisteredTimeStamp));
                data.setActive(latestDevice.isActive());
                data.setAppversion(latestDevice.getAppversion());
                // "" + turns the build number into text, so a null value becomes "null".
                data.setBuildNumber(""+latestDevice.getBuildNumber());
                data.setDevice_operator(latestDevice.getOperator());
                data.setDeviceid(latestDevice.getDeviceid());
                data.setImeiNumber(latestDevice.getImeiNumber());
                data.setLastActivity(latestDevice.getLastActivity());
                data.setOsversion(latestDevice.getOsversion());
                data.setOsystem(latestDevice.getOsystem());

                // A device without SIMs still exports its device fields under NO SIM INFO.
                if (CollectionUtils.isNullOrEmpty(latestDevice.getSimInfo())) {
                    data.setCategory("NO SIM INFO");
                    outputData.add(data);
                    continue;
                }

                List<SimInfo> simsList = latestDevice.getSimInfo();

                // The category records only the SIM count; the whole list is kept, and
                // writeResultToFile writes one row per SIM.
                if (simsList.size() > 1) {
                    data.setCategory("MULTI_SIM");
                } else {
                    data.setCategory("SINGLE_SIM");
                }
                data.setSims(simsList);

                outputData.add(data);
            } catch (Exception ignored) {
            }
        }

        // Writes only after all uids are processed; output rows follow the input order.
        writeResultToFile();
    }

    /**
     * Holds the result for one uid; its category decides which fields writeResultToFile reads.
     */
    public static class DeviceInfo {
        String category;
        String uid;
        String buildNumber;
        String device_operator;
        boolean active;
        String appversion;
        String deviceid;
        String osystem;
        String imeiNumber;
        String regdate;
        String lastActivity;
        String osversion;
        List<SimInfo> sims;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getBuildNumber() {
            return buildNumber;
        }

        public void setBuildNumber(String buildNumber) {
            this.buildNumber = buildNumber;
        }

        public String getDevice_operator() {
            return device_operator;
        }

        public void setDevice_operator(String device_operator) {
            this.device_operator = device_operator;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public String getAppversion() {
            return appversion;
        }

        public void setAppversion(String appversion) {
            this.appversion = appversion;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getOsystem() {
            return osystem;
        }

        public void setOsystem(String osystem) {
            this.osystem = osystem;
        }

        public String getImeiNumber() {
            return imeiNumber;
        }

        public void setImeiNumber(String imeiNumber) {
            this.imeiNumber = imeiNumber;
        }

        public String getRegdate() {
            return regdate;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public String getLastActivity() {
            return lastActivity;
        }

        public void setLastActivity(String lastActivity) {
            this.lastActivity = lastActivity;
        }

        public String getOsversion() {
            return osversion;
        }

        public void setOsversion(String osversion) {
            this.osversion = osversion;
        }

        public List<SimInfo> getSims() {
            return sims;
        }

        public void setSims(List<SimInfo> sims) {
            this.sims = sims;
        }
    }
}
