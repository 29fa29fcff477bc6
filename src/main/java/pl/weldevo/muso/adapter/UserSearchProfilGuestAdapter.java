/*
 * Shows users without a Realm source, kept in an in-memory list that grows by appends, with each
 * append announced to RecyclerView as a single insert. Paging adds a placeholder User at the end
 * with hasProgressItem set. The row at that last position is then drawn from the progress layout
 * instead of a user row, until removeProgressItem takes it away. Taps on a user row go to one
 * handler, which selects the user or, for the favourite icon, tells the listener and flips the
 * flag held in the list.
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

import java.util.ArrayList;
import java.util.List;

import pl.weldevo.muso.callbacks.UserListener;
import pl.weldevo.muso.models.User;
import pl.weldevo.simpleviolintuner.R;

public class UserSearchProfilGuestAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Holds the users and, while hasProgressItem is set, one trailing placeholder.
     */
    private List<User> users = new ArrayList<>();
    private UserListener listener;
    private boolean showFavorites;
    /**
     * True from addProgressItem until removeProgressItem; while true, the last list position is
     * the progress row.
     */
    private boolean hasProgressItem;
    private boolean readOnly;

    public UserSearchProfilGuestAdapter(Context context, UserListener listener,
                                        boolean showFavorites, boolean readOnly) {
        this.context = context;
        this.listener = listener;
        this.showFavorites = showFavorites;
        this.readOnly = readOnly;
    }
    private RecyclerView.ViewHolder createItemHolder(ViewGroup parent, LayoutInflater inflater){
        View view = inflater.inflate(R.layout.user_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Read-only lists skip loading the icon; otherwise a flag of 0 shows the first drawable and
     * any other value shows the second.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 inflates a user row and type 1 inflates the progress row; getItemViewType yields
        // only these two.
        switch (viewType){
            case 0:
                holder = createItemHolder(parent, inflater);
                break;
            case 1:
                View view = inflater.inflate(R.layout.user_item_progress, parent, false);
                holder = new ProgressViewHolder(view);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder is fetched too, but only type 0 rows are filled, so the progress row
        // binds nothing.
        User user = users.get(position);

        if( getItemViewType(position) == 0){
            ViewHolder view = (ViewHolder)holder;
            if(user != null) {
                view.userNameSurnameItemTextView.setText( user.getName()+" "+user.getSurname());
                view.userShortTextItemTextView.setText(user.getShortDescription());

                if (user.getGraphicName() != null) {
                    Glide.with(context)
                            .load(user.getGraphicName())
                            .into(view.userPhotoItemImageView);
                    view.userPhotoItemImageView.setBackground(null);
                }
                loadFavoriteIcon(view.userFavoriteItemImageView,user.getIsMyFavorite());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // The last row is a progress row while more users are being loaded
    @Override
    public int getItemViewType(int position) {
        // Example: with four users and a placeholder, size is 5, so position 4 gives 1 and
        // positions 0 to 3 give 0; with the flag off, every position gives 0.
        return position == users.size() - 1 && hasProgressItem ? 1 : 0;
    }


    /**
     * Each user is appended and announced on its own, so n users give n insert notifications.
     */
    public void addAll(List<User> users){
        for (User user : users){
            addUser(user);
        }
    }

    public void addUser(User user){
        users.add(user);
        // After the add, the new user sits at the last index, size minus one.
        notifyItemInserted(users.size()-1);
    }

    public void addProgressItem(){
        hasProgressItem = true;
        // The placeholder is a fresh, empty User, so it also counts in getItemCount.
        addUser(new User());
    }

    public User getUser(int position){
        return users.get(position);
    }

    public void removeProgressItem(){
        if( hasProgressItem ) {
            hasProgressItem = false;
            // Example: with five users and the placeholder, size is 6, and the entry at index 5 is
            // removed and announced.
            int position = users.size() - 1;
            if (getUser(position) != null) {
                users.remove(position);
                notifyItemRemoved(position);
            }
        }
    }


    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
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
            // The listener gets the flag as it was before the flip below.
            listener.onFavoriteClicked(user.getId(), user.getIsMyFavorite());
            // Flips the row's flag, 0 to 1 and 1 to 0, and redraws the icon with it, so the next
            // tap does the other.
            user.setIsMyFavorite((user.getIsMyFavorite() +1)%2);
            loadFavoriteIcon(userFavoriteItemImageView, user.getIsMyFavorite());
        }

        @Override
        public void onClick(View v) {
            // A row that is being removed or laid out has no position; its tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            User user = users.get(getAdapterPosition());

            if (v.getId() == userFavoriteItemImageView.getId() ) {
                toggleFavorite(user);
            } else {
                listener.onUserSelected(user);
            }
        }
    }

    /**
     * Holds the progress layout only; it has no bound views or click handling, and
     * onBindViewHolder leaves it untouched.
     */
    protected class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View v) {
            super(v);
        }
    }
}
