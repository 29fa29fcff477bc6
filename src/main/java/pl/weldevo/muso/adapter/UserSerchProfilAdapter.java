/*
 * Shows a plain list of users, handed in by the caller, as search result rows. The Realm base
 * adapter is given no collection and no updates, so the count and binding come only from the kept
 * list, and the caller must notify changes itself. Binding logs each user's id, surname, home
 * coordinates and distance. It then fills the name, description, photo and, unless the list is
 * read-only, the favourite icon. A favourite tap informs the listener and shows the opposite icon
 * without changing the user's flag.
 */
package pl.weldevo.muso.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.realm.RealmRecyclerViewAdapter;

import java.util.List;

import pl.weldevo.muso.callbacks.UserListener;
import pl.weldevo.muso.models.User;
import pl.weldevo.simpleviolintuner.R;

public class UserSerchProfilAdapter extends
        RealmRecyclerViewAdapter<User, UserSerchProfilAdapter.ViewHolder> {

    private Context context;
    private List<User> users;
    private UserListener listener;
    private boolean readOnly;


    /**
     * Read-only lists leave the icon alone; otherwise 0 shows the first drawable and any other
     * value shows the second.
     */
    private void loadFavoriteIcon(ImageView favorite, int isFavorite) {
        if(!readOnly) {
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
    }

    @Override
    public int getItemCount() {
        if(users != null) {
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
        // Positions past the end of the list are skipped, leaving the row as it was.
        if(position < users.size()) {
            User user = users.get(position);
            // Logged on every bind, under the tag UserProfilAdapter, for each user that passes the
            // range check.
            Log.d("UserProfilAdapter", "execute: "+user.getId()+" "+user.getSurname()+" "
                    +user.getHomeLat()+" "+user.getHomeLng()+" "+user.getDistance());

            if(user != null) {
                viewHolder.userNameSurnameItemTextView.setText( user.getName()+" "+user.getSurname());
                viewHolder.userShortTextItemTextView.setText(user.getShortDescription());

                if (user.getGraphicName() != null) {
                    Glide.with(context)
                            .load(user.getGraphicName())
                            .into(viewHolder.userPhotoItemImageView);
                    viewHolder.userPhotoItemImageView.setBackground(null);
                }
                loadFavoriteIcon(viewHolder.userFavoriteItemImageView,user.getIsMyFavorite());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as the view type gives each position its own type, so holders are reused
     * only at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public UserSerchProfilAdapter(List<User> users, Context context, UserListener listener, boolean readOnly) {
        // The base gets no data and no auto-update. The list reference is kept as is, not copied,
        // so later edits to it need notify calls from the caller.
        super(null, false);
        this.users = users;
        this.context = context;
        this.listener = listener;
        this.readOnly = readOnly;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.userNameSurnameItemTextView) TextView userNameSurnameItemTextView;
        @BindView(R.id.userShortTextItemTextView) TextView userShortTextItemTextView;
        @BindView(R.id.userPhotoItemImageView) ImageView userPhotoItemImageView;
        @BindView(R.id.userFavoriteItemImageView) ImageView userFavoriteItemImageView;
        @BindView(R.id.back) ImageView back;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(this);
            userFavoriteItemImageView.setOnClickListener(this);
        }


        private void toggleFavorite(User user){
            listener.onFavoriteClicked(user.getId(), user.getIsMyFavorite());
            // Example: a flag of 0 sends 0 to the listener and draws the second icon; the stored
            // flag stays 0, so a repeated tap sends 0 again.
            loadFavoriteIcon(userFavoriteItemImageView,(user.getIsMyFavorite()+1)%2);
        }

        @Override
        public void onClick(View v) {
            // A row that is being removed or laid out has no position; its tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            User user = users.get(getAdapterPosition());

            // The favourite icon's id selects toggling; a tap anywhere else on the row selects the
            // user.
            if (v.getId() == userFavoriteItemImageView.getId() ) {
                toggleFavorite(user);
            } else {
                listener.onUserSelected(user);
            }
        }
    }
}
