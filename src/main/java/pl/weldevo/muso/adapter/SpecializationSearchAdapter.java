/*
 * Shows specializations as tappable name rows, tracking the tap state in each item's
 * isClikSpecialization flag. Binding colors each row from that flag. A tap branches on the flag's
 * value before the tap, calls setClikSpecialization, reports select or deselect to the
 * SpecializationListener, and recolors the row directly. Unlike SpecializationAdapter, there is no
 * selectable switch, so every row reacts to taps.
 */
package pl.weldevo.muso.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.RealmList;

import pl.weldevo.muso.callbacks.SpecializationListener;
import pl.weldevo.muso.models.Specialization;
import pl.weldevo.simpleviolintuner.R;

public class SpecializationSearchAdapter extends RecyclerView.Adapter {

    private RealmList<Specialization> specializations;
    /**
     * Receives exactly one of onSpecializationSelected or onSpecializationDeselected for each tap
     * on a non-null item.
     */
    private SpecializationListener listener;


    public SpecializationSearchAdapter(RealmList<Specialization> specializations, SpecializationListener listener) {
        this.specializations = specializations;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return specializations != null ? specializations.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((ViewHolder) viewHolder, position);
    }

    public void bindHolder(final ViewHolder viewHolder, int position) {

        // Positions past the list end are ignored; the highlight follows the item's click flag, so
        // a recycled row shows its new item's state.
        if (position < specializations.size()) {
            Specialization specialization = specializations.get(position);
            if (specialization != null) {
                viewHolder.specialisationName.setText(specialization.getName());
                viewHolder.setHighlighted(specialization.isClikSpecialization());
            }
        }


    }

    /**
     * Inflates a different row layout from SpecializationAdapter but binds the same
     * specialisationName id.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.specialisation_item_hori, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.specialisationName)
        TextView specialisationName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Sets the name view's background to the highlight or the plain color, using the same two
         * values as SpecializationAdapter.
         */
        public void setHighlighted(boolean highlighted) {
            if (highlighted) {
                specialisationName.setBackgroundColor(Color.parseColor("#ff9700"));
            } else {
                specialisationName.setBackgroundColor(Color.parseColor("#4D333333"));
            }
        }

        @Override
        public void onClick(View v) {
            // A row that is being removed or laid out has no position; its tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Specialization specialization = specializations.get(getAdapterPosition());
            if (specialization != null) {

                // The branch follows the flag before the tap: true leads to deselect, false to
                // select.
                if (specialization.isClikSpecialization()) {
                    // On deselect, the row is recolored and setClikSpecialization is called before
                    // the listener runs, so the listener sees the item after that call.
                    setHighlighted(false);
                    specialization.setClikSpecialization();
                    listener.onSpecializationDeselected(specialization);
                } else {
                    // On select the order is reversed: the listener sees the item before
                    // setClikSpecialization, and the row is highlighted last.
                    listener.onSpecializationSelected(specialization);
                    specialization.setClikSpecialization();
                    setHighlighted(true);

                }
            }
        }
    }
}
