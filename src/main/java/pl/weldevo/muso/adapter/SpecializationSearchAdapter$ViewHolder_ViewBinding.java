/*
 * Connects SpecializationSearchAdapter.ViewHolder to its row layout. The constructor looks up the
 * required name TextView by id and stores it on the holder, and unbind clears that field again.
 */
package pl.weldevo.muso.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.simpleviolintuner.R;

public class SpecializationSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SpecializationSearchAdapter.ViewHolder target;

    public SpecializationSearchAdapter$ViewHolder_ViewBinding(SpecializationSearchAdapter.ViewHolder target, View view) {
        this.target = target;

        // The lookup throws, naming the field, if the id is missing or the view is not a TextView.
        target.specialisationName = Utils.findRequiredViewAsType(view, R.id.specialisationName, "field 'specialisationName'", TextView.class);
    }

    @Override
    public void unbind() {
        SpecializationSearchAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.specialisationName = null;
    }
}
