/*
 * Writes timestamped log lines to standard output, each tagged with the calling file and method,
 * and keeps an accumulated error text in a static field. logError prints a message and appends it
 * to that shared error string after a newline. getError returns the collected text and clears it,
 * so each error is handed out only once.
 */
package in.bribebex.common.utils;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * A Class to handle logging base utilities.
 * Usage - Logger.info(string);
 */
public class Logger {
    static String error = "";

    public static void resetError() {
        error = "";
    }

    public static String getError() {
        String temp = error;
        error = "";
        return temp;
    }

    public static void logError(String message) {

        Logger.info(message);
        error = error + "\n" + message;
    }


    public static void info(Object message) {
        // Index 2 of the stack trace skips getStackTrace and info itself, naming info's direct
        // caller; when reached through info(message, flag) that caller is the overload.
        System.out.println(new SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss").format(new GregorianCalendar()
                .getTime())
                + " | "
                + Thread.currentThread().getStackTrace()[2].getFileName()
                + " | "
                + Thread.currentThread().getStackTrace()[2].getMethodName()
                + " | " + message);
    }

    public static void printJson(Object message) {
        System.out.println(new SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss").format(new GregorianCalendar()
                .getTime())
                + " | "
                + Thread.currentThread().getStackTrace()[2].getFileName()
                + " | "
                + Thread.currentThread().getStackTrace()[2].getMethodName()
                + " | " + Utils.toPrettyJson(message));
    }

    public static void info(Object message, boolean OnOffFlag) {
        if (OnOffFlag)
            info(message);
    }

    public static void assertFail(String expected, String actual, String info) {
        info("Expecting - " + expected + " and Found - " + actual + " ** " + info);
    }
}
