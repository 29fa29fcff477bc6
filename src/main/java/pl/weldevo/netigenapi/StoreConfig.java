/*
 * Store settings; isSamsungStore compares two fixed strings, so it returns false.
 */
package pl.weldevo.netigenapi;

public class StoreConfig {
    public static String prefsName = "muso_gdpr";

    public static boolean isSamsungStore() {
        return "play".equals("samsung");
    }
}
