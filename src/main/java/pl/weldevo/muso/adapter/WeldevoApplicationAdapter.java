/*
 * Lists apps with a picture, a name and a tick that shows each item's getIsMyApps value, and lets
 * a tap toggle that value. At bind time the value picks the tick image. A tap writes the opposite
 * value onto the item, tells the AppActionListener through onAppAdded or onAppRemoved, and reloads
 * the tick at once. Because the item is updated before the callback, a later rebind shows the new
 * state.
 */
package pl.weldevo.muso.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.realm.RealmList;

import pl.weldevo.muso.callbacks.AppActionListener;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.simpleviolintuner.R;

public class WeldevoApplicationAdapter extends RecyclerView.Adapter {

    /**
     * Public and shared by counting, binding and clicks; a null list makes the adapter report zero
     * rows.
     */
    public RealmList<MusoApps> apps;
    private Context context;
    private AppActionListener listener;


    public WeldevoApplicationAdapter(RealmList<MusoApps> apps, Context context, AppActionListener listener) {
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
        bindHolder((ViewHolder) viewHolder, position);
    }

    public void bindHolder(final ViewHolder viewHolder, int position) {

        MusoApps app = apps.get(position);
        if (app != null) {
            viewHolder.appsNameTextView.setText(app.getName());
            Glide.with(context)
                    .load(app.getGraphicName())
                    .into(viewHolder.appsPhotoImageView);
            // The tick is made visible whenever the item is non-null.
            viewHolder.appsTickImageView.setVisibility(View.VISIBLE);
        }
        // Only the value 1 shows tick_on; 0 and any other value show tick_off.
        if (app.getIsMyApps() == 1) {
            Glide.with(context)
                    .load(R.drawable.tick_on)
                    .into(viewHolder.appsTickImageView);
        } else {
            Glide.with(context)
                    .load(R.drawable.tick_off)
                    .into(viewHolder.appsTickImageView);
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.weldevo_application_item, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.appsPhotoImageView)
        ImageView appsPhotoImageView;
        @BindView(R.id.appsNameTextView)
        TextView appsNameTextView;
        @BindView(R.id.appsTickImageView)
        ImageView appsTickImageView;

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
            if (app != null) {
                // Only 0 counts as not added. Example: a tap on 0 sets 1 and calls onAppAdded,
                // while a tap on 1 or any other value sets 0 and calls onAppRemoved.
                if (app.getIsMyApps() == 0) {
                    // The item changes before the listener is called, so the listener sees the new
                    // value.
                    app.setIsMyApps(1);
                    listener.onAppAdded(app);
                    // The tick is reloaded directly on this holder rather than through a rebind.
                    Glide.with(context)
                            .load(R.drawable.tick_on)
                            .into(appsTickImageView);
                } else {
                    app.setIsMyApps(0);
                    listener.onAppRemoved(app);
                    Glide.with(context)
                            .load(R.drawable.tick_off)
                            .into(appsTickImageView);
                }

            }

        }
    }
}
