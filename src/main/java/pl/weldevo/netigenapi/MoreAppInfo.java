/*
 * App entry whose icon is loaded lazily from assets/moreapps/<packageName>.png, scaled to the
 * moreAppIconSize square, and cached.
 */
package pl.weldevo.netigenapi;

import android.content.res.Resources;
import android.graphics.Bitmap;

import pl.weldevo.bitmap.BitmapUtils;

public class MoreAppInfo extends AppInfo {
    private Bitmap icon;

    private void loadIcon(Resources resources){
        int size = resources.getDimensionPixelSize(AppResources.dimen.moreAppIconSize);
        icon = BitmapUtils.loadAssetSized(resources.getAssets(), 
            "moreapps/" + packageName + ".png", size, size);
    }

    public Bitmap getIcon(Resources resources) {
        // A null result leaves icon null, so the next call tries again.
        if(icon == null) loadIcon(resources);
        return icon;
    }

    protected MoreAppInfo(){
        super(null, null, null, null, false, 0);
    }
}
