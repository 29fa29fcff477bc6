/*
 * Connects ApplicationAdapter.ViewHolder to its row layout. The constructor looks up the required
 * image view by id and stores it on the holder, and unbind clears that field again.
 */
package pl.weldevo.muso.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.simpleviolintuner.R;

public class ApplicationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ApplicationAdapter.ViewHolder target;

    public ApplicationAdapter$ViewHolder_ViewBinding(ApplicationAdapter.ViewHolder target, View view) {
        this.target = target;

        target.appsPhotoImageView = Utils.findRequiredViewAsType(view, R.id.appsPhotoImageView, "field 'appsPhotoImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ApplicationAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appsPhotoImageView = null;
    }
}
