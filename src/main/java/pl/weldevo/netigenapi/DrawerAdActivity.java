/*
 * Adds a navigation drawer to the ad activity: the banner is removed while the drawer is open and
 * shown again when it closes. Key presses and the start and stop events go to the helper made by
 * createDrawerHelper.
 */
package pl.weldevo.netigenapi;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;

import pl.weldevo.navigation.DrawerMenuController;

public abstract class DrawerAdActivity extends BaseAdActivity implements DrawerLayout.DrawerListener {
    private DrawerMenuController drawerHelper;

    public abstract DrawerMenuController createDrawerHelper();

    public DrawerMenuController getDrawerHelper() {
        return drawerHelper;
    }

    @Override
    public AdManager getAdManager() {
        return super.getAdManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs first so the layout and adManager exist before the drawer helper is created.
        super.onCreate(savedInstanceState);
        drawerHelper = createDrawerHelper();
        drawerHelper.addDrawerListener(this);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.getAdManager().removeBanner();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.getAdManager().showBanner(getBannerContainer());
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The helper gets the key first; if it returns true, the activity's default handling is
        // skipped.
        return drawerHelper.handleKeyDown(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        drawerHelper.enableContent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        drawerHelper.disableContent();
    }
}
