// Stand-in for the Facebook SDK (sign-in service, not rebuilt). A click signs this device's
// person in at once: the token names that person (kept in the app's preferences), and the
// MuSo server takes it as their identity.
package com.facebook.login.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;
import java.util.UUID;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        setOnClickListener(v -> logIn());
    }

    /**
     * Ignored here, whereas the SDK's button asks for these permissions at sign-in.
     */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void logIn() {
        SharedPreferences preferences = getContext().getSharedPreferences("facebook_stand_in", Context.MODE_PRIVATE);
        String person = preferences.getString("person", null);
        if (person == null) {
            person = UUID.randomUUID().toString();
            preferences.edit().putString("person", person).apply();
        }
        AccessToken token = new AccessToken("facebook-" + person);
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }
}
