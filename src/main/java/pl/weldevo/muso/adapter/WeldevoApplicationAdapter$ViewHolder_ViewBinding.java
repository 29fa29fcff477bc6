/*
 * Connects WeldevoApplicationAdapter.ViewHolder to its row layout. The constructor looks up the
 * picture, name and tick views by id and stores them on the holder, and unbind sets all three
 * fields back to null.
 */
package pl.weldevo.muso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.simpleviolintuner.R;

public class WeldevoApplicationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WeldevoApplicationAdapter.ViewHolder target;

    public WeldevoApplicationAdapter$ViewHolder_ViewBinding(WeldevoApplicationAdapter.ViewHolder target, View view) {
        this.target = target;

        // Each lookup throws, naming its field, if the id is missing or the view has another type,
        // so a layout mismatch shows up as soon as a holder is created.
        target.appsPhotoImageView = Utils.findRequiredViewAsType(view, R.id.appsPhotoImageView, "field 'appsPhotoImageView'", ImageView.class);
        target.appsNameTextView = Utils.findRequiredViewAsType(view, R.id.appsNameTextView, "field 'appsNameTextView'", TextView.class);
        target.appsTickImageView = Utils.findRequiredViewAsType(view, R.id.appsTickImageView, "field 'appsTickImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        WeldevoApplicationAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws, because the first one already nulled target.
        this.target = null;

        target.appsPhotoImageView = null;
        target.appsNameTextView = null;
        target.appsTickImageView = null;
    }
}
