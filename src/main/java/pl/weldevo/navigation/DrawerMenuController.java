/*
 * Drives a side drawer menu: a ListView of titles inside a DrawerLayout, opened by a button or the
 * menu key. The first four list positions run fixed actions in selectItem, and later positions run
 * listeners added with addMenuItem. Two of those actions set MainPagerFragment's static start page
 * and fill a container with a new pager fragment, but only between enableContent and
 * disableContent calls. handleKeyDown runs back presses through a chain: close the drawer, remove
 * the content, show the information page once, then report the key as unhandled.
 */
package pl.weldevo.navigation;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import pl.weldevo.netigenapi.AppDialogs;
import pl.weldevo.netigenapi.AppResources;
import pl.weldevo.netigenapi.BaseAdActivity;

public class DrawerMenuController {

    private BaseAdActivity activity;
    private FragmentTransaction transaction;
    private ListView menuList;
    private MainPagerFragment contentFragment;
    private DrawerLayout drawerLayout;
    private View menuButton;
    private int containerId;
    private ArrayList<String> menuItems;
    /**
     * Runs parallel to menuItems from index 4 on: the listener at index i belongs to list position
     * i + 4.
     */
    private ArrayList<View.OnClickListener> extraItemListeners;
    /**
     * Gates fragment transactions; it is set by enableContent and cleared by disableContent.
     */
    private boolean resumed;
    /**
     * When true, a back press with the drawer closed is left to the caller. A doExit of false sets
     * this from the start, so the back key then never shows content.
     */
    private boolean exitArmed;

    public DrawerMenuController(BaseAdActivity activity, ListView leftDrawerView, DrawerLayout drawerLayout, View menuButton, int containerId, boolean doExit) {

        this.menuList = leftDrawerView;
        this.drawerLayout = drawerLayout;
        this.activity = activity;
        this.menuButton = menuButton;
        this.containerId = containerId;
        this.exitArmed = !doExit;

        setupDrawer(activity);
    }

    private void setupDrawer(Activity activity) {
        String[] leftMenuItemsArray = activity.getResources().getStringArray(AppResources.array.leftMenuItemsArray);
        menuItems = new ArrayList<>(Arrays.asList(leftMenuItemsArray));


        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }
            @Override
            public void onDrawerSlide(View view, float slideOffset) {
                // Raises the drawer above the content at every slide step and forces a new layout
                // and a redraw.
                drawerLayout.bringChildToFront(view);
                drawerLayout.requestLayout();
                drawerLayout.invalidate();
            }
            @Override
            public void onDrawerOpened(View view) {
            }
            @Override
            public void onDrawerClosed(View view) {
            }
        });

        menuList.setAdapter(new ArrayAdapter<String>(activity, AppResources.layout.drawer_list_item, menuItems));
        menuList.setOnItemClickListener(itemClickListener);
        menuButton.setOnClickListener(v -> onMenuButtonClicked(v));

    }

    private void onMenuButtonClicked(View view) {
        this.toggleDrawer();
    }

    /**
     * Initial routing sends every position straight to selectItem, so before addMenuItem,
     * positions past 3 reach its default branch and only close the drawer.
     */
    private final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> onBaseMenuItemClicked(parent, view, position, id);


    private void onExtraItemClicked(View view, int position) {
        if (extraItemListeners == null) {
            return;
        }

        // Assumes the string array holds four base titles; position 5 maps to the second added
        // listener.
        int extraItemPos = position - 4;
        if (extraItemPos < extraItemListeners.size()) {
            extraItemListeners.get(extraItemPos).onClick(view);
            closeDrawer();
        }
    }

    private void onMenuItemClicked(AdapterView parent, View view, int position, long id) {
        if (position >= 4) {
            onExtraItemClicked(view, position);
        } else {
            selectItem(position);
        }
    }

    private void onExtraMenuItemClicked(AdapterView parent, View view, int position, long id) {
        if (position >= 4) {
            onExtraItemClicked(view, position);
        } else {
            selectItem(position);
        }
    }

    private void onBaseMenuItemClicked(AdapterView parent, View view, int position, long id) {
        selectItem(position);
    }

    private void toggleDrawer() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            openDrawer();
        }
    }


    private void openDrawer() {
        drawerLayout.openDrawer(menuList);
        // Only opening pauses ads; closing the drawer here does not resume them.
        activity.pauseAds();
    }

    private void closeDrawer() {
        drawerLayout.closeDrawer(menuList);
    }

    private boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(menuList);
    }



    // The content fragment is only shown or removed while content is enabled

    private void showContent() {
        try {
            if (!resumed) {
                return;
            }

            // Each call replaces the container with a new pager fragment, so the start page set
            // just before takes effect. Any exception is swallowed.
            transaction = activity.getFragmentManager().beginTransaction();
            contentFragment = new MainPagerFragment();
            transaction.replace(containerId, contentFragment).commit();

        } catch (Exception e) {}
    }

    private boolean hasContent() {
        return contentFragment != null;
    }

    private void hideContent() {
        if (contentFragment == null || !resumed) {
            return;
        }

        transaction = activity.getFragmentManager().beginTransaction();
        transaction.remove(contentFragment);
        transaction.commit();
        // Clearing the field makes hasContent false, which the back-key chain checks.
        contentFragment = null;
    }


    public int selectItem(int position) {
        switch (position) {
            case 0: {
                // Position 0 opens the store listing for this app's own package.
                AppDialogs.openStoreLink(activity, activity.getPackageName());
                break;
            }
            case 1:
                showMoreApps();
                break;

            case 2:
                showInformation();
                break;
            case 3: {
                AppDialogs.showDialogById(0, activity);
                break;
            }
            default:
                break;
        }

        // Every position, including unknown ones, closes the drawer.
        closeDrawer();
        return position;
    }

    public void showMoreApps() {
        MainPagerFragment.setStartPage(1);

        showContent();
    }

    public void addDrawerListener(DrawerLayout.DrawerListener listener) {
        drawerLayout.addDrawerListener(listener);
    }

    public void addMenuItem(String item, View.OnClickListener listener) {
        menuItems.add(item);

        if (extraItemListeners == null) {
            extraItemListeners = new ArrayList<>();
        }
        extraItemListeners.add(listener);

        // A new adapter is set so the list shows the added title. The listener switches to one
        // that sends positions 4 and up to extraItemListeners.
        menuList.setAdapter(new ArrayAdapter<String>(activity, AppResources.layout.drawer_list_item, menuItems));
        menuList.setOnItemClickListener((parent, view, position, id) -> onExtraMenuItemClicked(parent, view, position, id));
    }

    public void showInformation() {

        MainPagerFragment.setStartPage(0);

        showContent();
    }

    public boolean handleKeyDown(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                toggleDrawer();
                return true;
            case KeyEvent.KEYCODE_BACK: {

                if (isDrawerOpen()) {
                    closeDrawer();
                    return true;
                } else if (exitArmed) {
                    return false;
                } else if (hasContent()) {
                    hideContent();
                } else {
                    showInformation();
                    exitArmed = true;
                }
                return true;
            }
        }

        return false;
    }

    public void enableContent() {
        resumed = true;
    }

    public void disableContent() {
        resumed = false;
    }

    public void removeMenuItem() {
        // Undoes the last addMenuItem by removing the last title and its listener together, so at
        // least one addMenuItem call must come before it.
        menuItems.remove(menuItems.size()-1);

        if (extraItemListeners == null) {
            extraItemListeners = new ArrayList<>();
        }
        extraItemListeners.remove(extraItemListeners.size()-1);
        menuList.setAdapter(new ArrayAdapter<String>(activity, AppResources.layout.drawer_list_item, menuItems));
        menuList.setOnItemClickListener((parent, view, position, id) -> onMenuItemClicked(parent, view, position, id));
    }
}
