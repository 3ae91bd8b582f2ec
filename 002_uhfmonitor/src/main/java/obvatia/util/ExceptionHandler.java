package obvatia.util;

import java.io.File;

/**
 * Keeps the error log file of the module and the working mode
 * (0 = desktop application, 1 = web module) used when errors are reported.
 */
public class ExceptionHandler {

    private static File errorLog;
    private static int workingMode;

    private ExceptionHandler() {
    }

    /**
     * @param folder folder of the log file, ending with a separator
     * @param name base name of the log file
     * @param daily true to add the current date to the file name
     */
    public static void setLogFileName(String folder, String name, boolean daily) {
        String suffix = daily ? "_" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) : "";
        errorLog = new File(folder + name + suffix + ".log");
    }

    public static File getErrorLog() {
        return errorLog;
    }

    public static void setWorkingMode(int mode) {
        workingMode = mode;
    }
}
