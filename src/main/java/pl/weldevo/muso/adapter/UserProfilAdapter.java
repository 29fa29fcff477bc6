/*
 * Shows an ordered Realm collection of users as rows with a photo, name, short description and
 * favourite icon. The base Realm adapter is given the same collection with updates on, while the
 * count and binding read the kept users field directly. Each row holder routes taps on the row and
 * on its favourite icon to one click handler, which looks the user up by current position and
 * passes it to the UserListener.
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

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import pl.weldevo.muso.callbacks.UserListener;
import pl.weldevo.muso.models.User;
import pl.weldevo.simpleviolintuner.R;

public class UserProfilAdapter extends
        RealmRecyclerViewAdapter<User, UserProfilAdapter.ViewHolder> {

    private Context context;
    private OrderedRealmCollection<User> users;
    private UserListener listener;
    private boolean showFavorites;
    private boolean readOnly;


    public UserProfilAdapter(OrderedRealmCollection<User> users, Context context, UserListener listener,
                             boolean showFavorites, boolean readOnly) {
        // The second argument turns on automatic updates, so the base adapter listens to the
        // collection and refreshes rows when Realm changes it.
        super(users, true);
        this.users = users;
        this.context = context;
        this.listener = listener;
        this.showFavorites = showFavorites;
        this.readOnly = readOnly;
    }

    /**
     * A flag of 0 shows the first favourite drawable; any other value, not only 1, shows the
     * second.
     */
    private void loadFavoriteIcon(ImageView favorite, int isFavorite) {
        if (isFavorite == 0) {
            Glide.with(context)
                    .load(R.drawable.btn_add_favorites_1)
                    .into(favorite);
        } else {
            Glide.with(context)
                    .load(R.drawable.btn_add_favorites_2)
                    .into(favorite);
        }
    }

    @Override
    public int getItemCount() {
        if (users != null) {
            return users.size();
        } else {
            return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Skips binding for a position the collection no longer reaches, leaving the row as it
        // was.
        if (position < users.size()) {
            User user = users.get(position);

            if (user != null) {
                viewHolder.userNameSurnameItemTextView.setText(user.getName() + " " + user.getSurname());
                viewHolder.userShortTextItemTextView.setText(user.getShortDescription());

                if (user.getGraphicName() != null) {
                    Glide.with(context)
                            .load(user.getGraphicName())
                            .into(viewHolder.userPhotoItemImageView);
                    // Clearing the background leaves only the loaded photo visible; with no
                    // graphic name, neither the image nor the background is touched.
                    viewHolder.userPhotoItemImageView.setBackground(null);
                }
                // Read-only lists never load a favourite icon, so that view keeps its current
                // image.
                if (!readOnly) {
                    loadFavoriteIcon(viewHolder.userFavoriteItemImageView, user.getIsMyFavorite());
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each position its own view type, so RecyclerView reuses a
     * holder only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        @BindView(R.id.userNameSurnameItemTextView)
        TextView userNameSurnameItemTextView;
        @BindView(R.id.userShortTextItemTextView)
        TextView userShortTextItemTextView;
        @BindView(R.id.userPhotoItemImageView)
        ImageView userPhotoItemImageView;
        @BindView(R.id.userFavoriteItemImageView)
        ImageView userFavoriteItemImageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            userFavoriteItemImageView.setOnClickListener(this);
        }


        /**
         * Sends the user's id and current flag to the listener; neither the flag nor the icon is
         * changed here.
         */
        private void toggleFavorite(User user) {
            listener.onFavoriteClicked(user.getId(), user.getIsMyFavorite());
        }

        @Override
        public void onClick(View v) {
            // The position can be out of range if the data changed after the click was queued, or
            // missing while the row is being removed or laid out.
            if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < users.size()) {
                User user = users.get(getAdapterPosition());

                // Taps are told apart by view id: the favourite icon toggles, and any other tap on
                // the row selects the user.
                if (v.getId() == userFavoriteItemImageView.getId()) {
                    toggleFavorite(user);
                } else {
                    listener.onUserSelected(user);
                }
            }
        }
    }
}
