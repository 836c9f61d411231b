/*
 * Writes Android log messages whose tag names the calling class, method and source line, so
 * callers pass only an optional tag and a message. Every method reads the same stack frame as the
 * caller and builds the tag the same way, and DEBUG switches all output on or off.
 */
package vn.cysara.qoffice.utils;

import android.util.Log;

public class LogUtil {
    private static final String DEBUG_TAG = "CPC EOffice";
    /**
     * Constant true, so every method below logs; setting it to false silences them all.
     */
    private static final boolean DEBUG = true;

    /**
     * Send a DEBUG log message
     */
    public static void d(String tag, String msg) {
        if (DEBUG) {
            // Frame 3 is read as the caller of this method, so calling through another helper
            // shifts which frame that is. Only the text after the last dot of the class name is
            // kept, and a name with no dot is kept whole because lastIndexOf gives -1.
            String name = Thread.currentThread().getStackTrace()[3].getClassName();
            Log.d(DEBUG_TAG + " " + name.substring(name.lastIndexOf(".") + 1) +
                            "." + Thread.currentThread().getStackTrace()[3].getMethodName() + "():" + Thread.currentThread().getStackTrace()[3].getLineNumber() + " " + tag + " "
                    , "" + msg);
        }
    }

    /**
     * Send a DEBUG log message
     */
    public static void d(String msg) {
        if (DEBUG) {
            String name = Thread.currentThread().getStackTrace()[3].getClassName();
            Log.d(DEBUG_TAG + " " + name.substring(name.lastIndexOf(".") + 1) +
                            "." + Thread.currentThread().getStackTrace()[3].getMethodName() + "():" + Thread.currentThread().getStackTrace()[3].getLineNumber() + " "
                    , "" + msg);
        }
    }


    /**
     * Send a INFO log message
     */
    public static void i(String tag, String msg) {
        if (DEBUG) {
            String name = Thread.currentThread().getStackTrace()[3].getClassName();
            Log.i(DEBUG_TAG + " " + name.substring(name.lastIndexOf(".") + 1) +
                            "." + Thread.currentThread().getStackTrace()[3].getMethodName() + "():" + Thread.currentThread().getStackTrace()[3].getLineNumber() + " " + tag + " "
                    , "" + msg);
        }
    }

    /**
     * Send a ERROR log message
     */
    public static void e(String tag, String msg) {
        if (DEBUG) {
            String name = Thread.currentThread().getStackTrace()[3].getClassName();
            Log.e(DEBUG_TAG + " " + name.substring(name.lastIndexOf(".") + 1) +
                            "." + Thread.currentThread().getStackTrace()[3].getMethodName() + "():" + Thread.currentThread().getStackTrace()[3].getLineNumber() + " " + tag + " "
                    , "" + msg);

        }
    }

    /**
     * Send a INFO log message
     */
    public static void i(String msg) {
        if (DEBUG) {
            String name = Thread.currentThread().getStackTrace()[3].getClassName();
            Log.i(DEBUG_TAG + " " + name.substring(name.lastIndexOf(".") + 1) +
                            "." + Thread.currentThread().getStackTrace()[3].getMethodName() + "():" + Thread.currentThread().getStackTrace()[3].getLineNumber() + " "
                    , "" + msg);
        }
    }

    /**
     * Same as the tagged e, but with nothing after the line number in the tag.
     */
    public static void e(String msg) {
        if (DEBUG) {
            String name = Thread.currentThread().getStackTrace()[3].getClassName();
            Log.e(DEBUG_TAG + " " + name.substring(name.lastIndexOf(".") + 1) +
                            "." + Thread.currentThread().getStackTrace()[3].getMethodName() + "():" + Thread.currentThread().getStackTrace()[3].getLineNumber() + " "
                    , "" + msg);

        }
    }
}
