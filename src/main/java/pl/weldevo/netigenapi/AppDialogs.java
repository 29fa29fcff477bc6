/*
 * Static helpers for the app's dialogs, store links, permission checks, toasts and opening URLs.
 * showDialogById maps an id to the rate dialog or the about dialog. The rate dialog's button goes
 * through openStoreLink, buildStoreUrl and openUrl, and openUrl falls back to a toast when nothing
 * can open the link. Both dialogs use the custom AlertDialog theme and inflate their own layouts.
 */
package pl.weldevo.netigenapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class AppDialogs {

    /**
     * Id 1 opens the rate dialog and 0 the about dialog; any other id does nothing.
     */
    public static void showDialogById(int id, Activity a) {
        switch (id) {
            case 1:
                showRateDialog(a);
                break;

            case 0:
                showLinkifyDialog(a, AppResources.string.about_title, AppResources.string.about_txt);
                break;
        }
    }

    private static void showRateDialog(final Activity activity) {
        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(activity, AppResources.style.Theme_CustomAlertDialog);

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent because the dialog provides the window.
        View dialogView = inflater.inflate(AppResources.layout.dialog_rate_us, null);
        builder.setView(dialogView);
        // The dialog is created before the listeners so the lambdas can capture it and dismiss it.
        final android.support.v7.app.AlertDialog dialog = builder.create();

        dialogView.findViewById(AppResources.id.button_rate_us_stars).setOnClickListener(v -> {
            // Rates this app by passing its own package name.
            openStoreLink(activity, activity.getPackageName());
            dialog.dismiss();
        });

        dialogView.findViewById(AppResources.id.button_no).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    private static String buildStoreUrl(Activity activity, String packageName) {
        // Picks the store link prefix; the package name is appended directly, so the resource
        // string must end right before where the package name goes.
        int linkId = StoreConfig.isSamsungStore()
                ? AppResources.string.samsung_app_id_link
                : AppResources.string.play_app_id_link;

        return activity.getString(linkId) + packageName;
    }

    public static void openStoreLink(Activity activity, String packageName) {
        openUrl(activity, buildStoreUrl(activity, packageName));
    }

    public static void showLinkifyDialog(Activity activity, int titleId, int msgId) {
        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(activity, AppResources.style.Theme_CustomAlertDialog);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(AppResources.layout.linkify_dialog, null);
        builder.setView(dialogView);
        final android.support.v7.app.AlertDialog dialog = builder.create();

        TextView titleTextView = dialogView.findViewById(AppResources.id.title);
        titleTextView.setText(activity.getString(titleId));

        TextView infoText = dialogView.findViewById(AppResources.id.infoText);
        infoText.setText(activity.getString(msgId));

        dialogView.findViewById(AppResources.id.button_ok).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it starts the system
     * request with code 0 and returns false, so the caller must act again after the result arrives
     * in onRequestPermissionsResult.
     */
    public static boolean ensurePermission(android.support.v7.app.AppCompatActivity activity, String permission) {
        int permissionCheck = android.support.v4.app.ActivityCompat.checkSelfPermission(activity, permission);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
            return false;
        }
        return true;
    }

    public static void showShortToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static void openUrl(Activity activity, String url) {
        // Any exception, such as no app being able to handle the URL, becomes a short toast
        // instead of a crash.
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(myIntent);
        } catch (Exception e) {
            showShortToast(activity, activity.getResources().getString(AppResources.string.msg_browser_not_found));
        }
    }
}
