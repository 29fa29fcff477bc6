/*
 * Holds shared static configuration strings and an age helper.
 */
package pl.weldevo.muso.utils;

import java.util.Calendar;

public class AppConstants {
    public static String facebookAppId = "YOUR_FACEBOOK_APP_ID";
    public static String facebookUrlScheme = "fbYOUR_FACEBOOK_APP_ID";
    public static String googleClientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
    public static String privacyPolicyUrl = "http://www.vendor.example/privacy/muso";

    /**
     * birthDate is in seconds and is turned into milliseconds. The age is the year difference,
     * less one if today's day of year comes before the birth day's. Born on day 200 of 1990 and
     * checked on day 100 of 2030: 40, then 39.
     */
    public static String calculateAge(long birthDate) {
        Calendar dob = Calendar.getInstance();
        dob.setTimeInMillis(birthDate * 1000);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return "" + age;
    }
}
