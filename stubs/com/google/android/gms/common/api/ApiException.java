// Stand-in for Google Play services (sign-in service, not rebuilt).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(Status status) {
        super(status.getStatusMessage());
    }
}
