/*
 * Shows a list of app entries as image-only rows in a RecyclerView and reports a tapped entry to
 * an AppSelectListener. The framework calls onCreateViewHolder and onBindViewHolder, which hand
 * off to createHolder and bindHolder. Each holder registers itself as its row's click listener
 * and, on a tap, reads the entry for its current position from the shared apps list.
 */
package pl.weldevo.muso.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.realm.RealmList;

import pl.weldevo.muso.callbacks.AppSelectListener;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.simpleviolintuner.R;

public class ApplicationAdapter extends RecyclerView.Adapter {

    /**
     * Public and read on every call: counting, binding and clicks all index into this list, so a
     * null list gives zero rows.
     */
    public RealmList<MusoApps> apps;
    private Context context;
    private AppSelectListener listener;


    public ApplicationAdapter(RealmList<MusoApps> apps, Context context, AppSelectListener listener) {
        this.apps = apps;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps != null ? apps.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders built by
        // createHolder.
        bindHolder((ViewHolder) viewHolder, position);
    }

    public void bindHolder(final ViewHolder viewHolder, int position) {

        MusoApps app = apps.get(position);
        // A null entry skips loading, so the image view keeps whatever it showed before.
        if (app != null) {
            Glide.with(context)
                    .load(app.getGraphicName())
                    .into(viewHolder.appsPhotoImageView);
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.application_item, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.appsPhotoImageView)
        ImageView appsPhotoImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row that is being removed or laid out has no position; its tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            MusoApps app = apps.get(getAdapterPosition());
            // A null entry produces no callback.
            if (app != null) listener.onAppSelected(app);

        }
    }
}
