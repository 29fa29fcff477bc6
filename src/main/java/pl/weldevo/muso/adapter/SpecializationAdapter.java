/*
 * Lists specializations by name and, when built as selectable, lets the user toggle them. Binding
 * writes each name and, only in selectable mode, colors the row from getIsMySpecialization. A tap
 * reads that same flag, calls the listener's select or deselect method, and recolors the row at
 * once. Nothing here writes the flag, so a later rebind shows whatever the model holds after the
 * listener has run.
 */
package pl.weldevo.muso.adapter;

import android.content.Context;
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

public class SpecializationAdapter extends RecyclerView.Adapter {

    private RealmList<Specialization> specializations;
    private Context context;
    private SpecializationListener listener;
    /**
     * When false, rows are never recolored and taps do nothing.
     */
    private boolean selectable;


    public SpecializationAdapter(RealmList<Specialization> specializations, Context context, boolean selectable, SpecializationListener listener) {
        this.specializations = specializations;
        this.context = context;
        this.selectable = selectable;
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

        // Positions at or past the list end bind nothing.
        if (position < specializations.size()) {
            Specialization specialization = specializations.get(position);
            if (specialization != null) {
                viewHolder.specialisationName.setText(specialization.getName());
            }
            // Coloring runs on every bind in selectable mode, so a recycled row loses the previous
            // item's highlight.
            if (selectable) {
                viewHolder.setHighlighted(specialization.getIsMySpecialization());
            }
        }


    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.specialisation_item, parent, false);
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
         * Sets the name view's background to the highlight color when true and to the plain color
         * otherwise; this is the only styling the holder changes.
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
            // Example: an item whose flag is true leads to onSpecializationDeselected and a plain
            // row, while a false flag leads to onSpecializationSelected and a highlighted row.
            if (selectable) {
                Specialization specialization = specializations.get(getAdapterPosition());
                if (specialization != null) {
                    boolean newHighlightValue;
                    if (specialization.getIsMySpecialization()) {
                        listener.onSpecializationDeselected(specialization);
                        newHighlightValue = false;
                    } else {
                        listener.onSpecializationSelected(specialization);
                        newHighlightValue = true;
                    }
                    // The color comes from the flag as it was read before the callback, so the row
                    // shows the toggle even if the listener has not yet updated the model.
                    setHighlighted(newHighlightValue);
                }
            }
        }
    }
}
