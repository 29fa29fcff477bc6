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

import com.a.a.c_2;

import io.realm.y;

import pl.weldevo.muso.callbacks.AppActionListener;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.simpleviolintuner.R;

/**
 * Lists apps with name, image and a tick toggled on tap; the isMyApps flag is 1 for added and 0
 * for not.
 */
public class WeldevoApplicationAdapter extends RecyclerView.Adapter {

    public y<MusoApps> apps;
    private Context context;
    private AppActionListener listener;


    public WeldevoApplicationAdapter(y<MusoApps> apps, Context context, AppActionListener listener) {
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

        MusoApps apps = this.apps.get(position);
        // Name, image and tick visibility are set only for non-null items.
        if (apps != null) {
            viewHolder.appsNameTextView.setText(apps.getName());
            c_2.b((context))
                    .a(apps.getGraphicName())
                    .a(viewHolder.appsPhotoImageView);
            viewHolder.appsTickImageView.setVisibility(View.VISIBLE);
        }
        // Runs even when the item is null and then throws; the tick image is chosen from the flag.
        if (apps.getIsMyApps() == 1) {
            c_2.b((context))
                    .a(Integer.valueOf(R.drawable.tick_on))
                    .a(viewHolder.appsTickImageView);
        } else {
            c_2.b((context))
                    .a(Integer.valueOf(R.drawable.tick_off))
                    .a(viewHolder.appsTickImageView);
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
            MusoApps app = apps.get(e());
            if (app != null) {
                // Tap flips the flag on the model before notifying the listener, then swaps the
                // tick image without rebinding.
                if (app.getIsMyApps() == 0) {
                    app.setIsMyApps(1);
                    listener.onAppAdded(app);
                    c_2.b((context))
                            .a(Integer.valueOf(R.drawable.tick_on))
                            .a(appsTickImageView);
                } else {
                    app.setIsMyApps(0);
                    listener.onAppRemoved(app);
                    c_2.b((context))
                            .a(Integer.valueOf(R.drawable.tick_off))
                            .a(appsTickImageView);
                }

            }

        }
    }
}
