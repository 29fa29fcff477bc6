// Stand-in for Google Play services places (not rebuilt).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
