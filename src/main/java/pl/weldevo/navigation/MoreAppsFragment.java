/*
 * Builds its views in code: a scrolling vertical list with one row for each PNG file in
 * assets/moreapps. Each row shows the icon and the package name, and a tap opens that package's
 * store page through AppDialogs.
 */
package pl.weldevo.navigation;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;

import pl.weldevo.netigenapi.AppDialogs;
import pl.weldevo.netigenapi.MoreAppInfo;

/**
 * The studio's apps, one row each for every icon in assets/moreapps; a tap opens the app's store
 * page.
 */
public class MoreAppsFragment extends Fragment {

    /**
     * Entry only needs a package name, so it writes the inherited packageName field directly and
     * exposes it to this fragment.
     */
    private static class Entry extends MoreAppInfo {
        Entry(String packageName) {
            this.packageName = packageName;
        }

        String getPackageName() {
            return packageName;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        String[] files;
        try {
            // If the folder cannot be read, the list stays empty instead of the fragment failing.
            files = getResources().getAssets().list("moreapps");
        } catch (IOException e) {
            files = new String[0];
        }
        for (String file : files) {
            // Only PNG files count, and the package name is the file name without its extension;
            // "a.b.png" gives "a.b".
            if (file.endsWith(".png")) {
                list.addView(createRow(new Entry(file.substring(0, file.length() - ".png".length()))));
            }
        }
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(list);
        return scrollView;
    }

    private View createRow(Entry entry) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(getActivity());
        icon.setImageBitmap(entry.getIcon(getResources()));
        TextView label = new TextView(getActivity());
        label.setText(entry.getPackageName());
        row.addView(icon);
        row.addView(label);
        // Each row keeps its own entry, so a tap opens the store page of the package on that row.
        row.setOnClickListener(v -> AppDialogs.openStoreLink(getActivity(), entry.getPackageName()));
        return row;
    }
}
