/*
 * Shows the favorite users in a vertical RecyclerView and relays taps on them. onCreate injects
 * the presenter through the application's network component, and the fragment lifecycle runs that
 * before onCreateView asks the presenter for users. ButterKnife binds the list in onCreateView and
 * unbinds it in onDestroyView. Selecting a user moves the hosting MapsActivity to that user's
 * location, and the favorite button toggles through the presenter.
 */
package pl.weldevo.muso.favoriteUserListFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.realm.RealmResults;

import pl.weldevo.muso.adapter.UserProfilAdapter;
import pl.weldevo.muso.callbacks.UserListener;
import pl.weldevo.muso.dagger.MuSoApplication;
import pl.weldevo.muso.mainActivity.MapsActivity;
import pl.weldevo.muso.models.User;
import pl.weldevo.simpleviolintuner.R;

public class FavoriteUserListFragment extends Fragment implements UserListener {

    public FavoriteUserListFragment() {
    }

    FavoriteUserListPresenter presenter;
    Unbinder unbinder;

    @BindView(R.id.userListRecyclerView)
    RecyclerView userListRecyclerView;


    public static FavoriteUserListFragment newInstance() {
        return new FavoriteUserListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favorite_user_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The query results go straight to a new adapter, built each time the view is created.
        showUsers(presenter.getUsers());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity's application must be MuSoApplication, or the cast throws.
        MuSoApplication app = (MuSoApplication) getActivity().getApplication();
        app.getNetworkComponent().inject(this);
    }

    private void showUsers(RealmResults<User> users) {
        UserProfilAdapter adapter = new UserProfilAdapter(users, getContext(), this, true, false);
        userListRecyclerView.setAdapter(adapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        userListRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onUserSelected(User user) {
        // Ignored while detached; otherwise the host must be MapsActivity, or the cast throws
        // ClassCastException.
        if (getActivity() != null) {
            ((MapsActivity) getActivity()).showUserLocation(user);
        }
    }

    @Override
    public void onFavoriteClicked(int userId, int isMyFavorite) {
        presenter.toggleFavorite(userId, isMyFavorite);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
