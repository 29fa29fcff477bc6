// Stand-in for Google Play services (sign-in service, not rebuilt). The sign-in intent carries the id
// token of this device's person (kept in the app's preferences), as the sign-in screen would
// hand it back; the MuSo server takes it as their identity.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class GoogleSignInClient {
    static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.ID_TOKEN";
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        SharedPreferences preferences = GoogleSignIn.preferences(context);
        String person = preferences.getString("person", null);
        if (person == null) {
            person = UUID.randomUUID().toString();
            preferences.edit().putString("person", person).apply();
        }
        // A plain string here, not the signed JWT that Google issues as an id token.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra(EXTRA_ID_TOKEN, "google-" + person);
    }

    public Task<Void> signOut() {
        GoogleSignIn.lastAccount = null;
        return new Task<>(null, null);
    }
}
