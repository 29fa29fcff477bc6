/*
 * Shows a consent screen with the app icon, the app name and two buttons, and passes the user's
 * answer to the host activity. onAttach requires the host to implement ConsentCallback and keeps
 * it as the listener until onDetach clears it; the accept and decline buttons call it directly.
 * The policy text comes from a web page when a network is reported. Otherwise a bundled string is
 * shown and the WebView is hidden.
 */
package pl.weldevo.consent;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import pl.weldevo.netigenapi.AppResources;

public class GdprConsentFragment extends Fragment {

    private ConsentCallback listener;

    private AppCompatTextView rodoText, yesButton, noButton;
    private WebView webView;

    public static GdprConsentFragment newInstance() {
        return new GdprConsentFragment();
    }


    public interface ConsentCallback {
        void onDecline();
        void onAccept();
    }

    /**
     * Calls the listener directly, so it relies on onAttach having set it and on onDetach() not having
     * cleared it yet.
     */
    private void onDeclineClicked(View v) {
        listener.onDecline();
    }

    private void onAcceptClicked(View v) {
        listener.onAccept();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(AppResources.layout.fragment_user_date, container, false);
        ((ImageView)view.findViewById(AppResources.id.iconApplication)).setImageResource(AppResources.drawable.muso);
        ((AppCompatTextView) view.findViewById(AppResources.id.appsName)).setText("MuSo");
        rodoText = view.findViewById(AppResources.id.textRodo2);
        yesButton = view.findViewById(AppResources.id.buttonYes);

        yesButton.setOnClickListener(v -> onAcceptClicked(v));
        noButton = view.findViewById(AppResources.id.buttonNo);

        noButton.setOnClickListener(v -> onDeclineClicked(v));

        webView = view.findViewById(AppResources.id.web);

        // Without a connection the bundled text is shown instead of the web page
        if(isNetworkAvailable()) {
            webView.loadUrl("https://www.studio.example/privacy/gdpr");
        } else {
            webView.setVisibility(View.GONE);
            rodoText.setVisibility(View.VISIBLE);
            rodoText.setText(getString(AppResources.string.rodo_text));
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof ConsentCallback) {
            this.listener = (ConsentCallback) context;
        } else {
            // Fails at attach time, so a host without ConsentCallback never reaches the button
            // handlers.
            throw new RuntimeException(context.toString() +" must implement InitAdmobAds");
        }
    }



    /**
     * Returns false when the fragment has no context or the connectivity service is unavailable. A
     * network that is still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        boolean status=false;

        Context context = getContext();
        if (context == null)
            return false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            status = true;
        }


        return status;

    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the detached host; a button click after this point would find
        // listener null.
        this.listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
