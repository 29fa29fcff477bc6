/*
 * Screen for finding users near a location by age range, ticked specializations and nick, with
 * results in an endlessly scrolling list. onCreate reads the coordinates, guest flag and user id
 * from the arguments, gets the presenter injected and registers as its view. onCreateView then
 * loads the specializations, and their arrival builds both lists and the scroll listener. The
 * search button loads page 1 and each scroll to the end loads the next; the page, loading,
 * lastPage and pageCount fields carry that state between the button, the listener and the result
 * callbacks. Guests go through separate presenter calls and get a login prompt instead of
 * favourites or profiles.
 */
package pl.weldevo.muso.searchUserFragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.appyvet.materialrangebar.RangeBar;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import pl.weldevo.muso.adapter.EndlessScrollListener;
import pl.weldevo.muso.adapter.SpecializationSearchAdapter;
import pl.weldevo.muso.adapter.UserSearchProfilGuestAdapter;
import pl.weldevo.muso.callbacks.SpecializationListener;
import pl.weldevo.muso.callbacks.UserListener;
import pl.weldevo.muso.dagger.MuSoApplication;
import pl.weldevo.muso.mainActivity.MapsActivity;
import pl.weldevo.muso.models.Specialization;
import pl.weldevo.muso.models.User;
import pl.weldevo.muso.userProfilFragment.UserProfilFragment;
import pl.weldevo.simpleviolintuner.R;

public class SearchUserFragment extends Fragment implements SpecializationListener, UserListener {


  /**
   * Set by injection in onCreate; every data request and user action goes through it.
   */
  SearchUserPresenter presenter;

  /**
   * Search centre sent with every request; it stays 0 when the fragment has no arguments.
   */
  private double latitude;
  private double longitude;
  /**
   * Ids of the currently ticked specializations, sent as they stand with each request, so changes
   * apply from the next request on.
   */
  private List<Integer> specializationIds;
  private UserSearchProfilGuestAdapter userAdapter;
  /**
   * loading marks a pending scroll load, lastPage stops further loads, and page is the last page
   * asked for; the scroll listener and the result callbacks share all three.
   */
  private boolean loading = false;
  private boolean lastPage = false;
  private int page = 1;
  /**
   * Total pages of the current search, read from a response header on the first page.
   */
  private int pageCount;
  private int userId;
  /**
   * Chooses between guest and signed-in search calls and gates favourites and profile opening.
   */
  private boolean isGuest;

  @BindView(R.id.specialListRecyclerView)
  RecyclerView specialListRecyclerView;

  @BindView(R.id.rangeBar)
  RangeBar rangeBar;

  @BindView(R.id.leftSeekBar)
  TextView leftSeekBar;

  @BindView(R.id.rightSeekBar)
  TextView rightSeekBar;

  @BindView(R.id.nickSearch)
  EditText nickSearch;

  @BindView(R.id.searchConstraintLayout)
  ConstraintLayout searchConstraintLayout;

  @BindView(R.id.userListRecyclerView)
  RecyclerView userListRecyclerView;

  @BindView(R.id.pBar3)
  ProgressBar pBar3;

  Unbinder unbinder;

  /**
   * The bundle keys must match those onCreate reads, or onCreate falls back to 0 and false.
   */
  public static SearchUserFragment newInstance(double latitude, double longitude, boolean isGuest, int userId) {
    SearchUserFragment f = new SearchUserFragment();

    Bundle args = new Bundle();
    args.putDouble("latitude", latitude);
    args.putDouble("longitude", longitude);
    args.putBoolean("isGuest", isGuest);
    args.putInt("userId", userId);
    f.setArguments(args);

    return f;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search_user, container, false);

    // The bound fields stay set until onDestroyView unbinds them.
    unbinder = ButterKnife.bind(this, view);


    rangeBar.setOnRangeBarChangeListener(
            this::updateRangeLabels
    );

    // Runs synchronously through presenter and interactor, so showSpecializations has already run,
    // on bound views, before this returns; userAdapter and the scroll listener exist from then on.
    presenter.loadSpecializations();
    return view;
  }

  @Override
  public void onFavoriteClicked(int userId, int isMyFavorite) {
    // Guests only see a login prompt; the favourite reaches the presenter only for signed-in users.
    if (!isGuest)
      presenter.toggleFavorite(userId, isMyFavorite);
    else Toast.makeText(getContext(), getString(R.string.zalogujsie), Toast.LENGTH_SHORT).show();
  }

  // Range bar indices are shown offset by 13 (the lowest selectable age)
  private void updateRangeLabels(RangeBar rangeBar, int leftPinIndex,
      int rightPinIndex, String leftPinValue, String rightPinValue) {
    // Example: pin indices 0 and 17 show 13 and 30; the search calls add the same 13 to the
    // indices.
    leftSeekBar.setText(String.valueOf(leftPinIndex + 13));
    rightSeekBar.setText(String.valueOf(rightPinIndex + 13));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      latitude = getArguments().getDouble("latitude");
      longitude = getArguments().getDouble("longitude");
      isGuest = getArguments().getBoolean("isGuest");
      userId = getArguments().getInt("userId");
    }
    specializationIds = new ArrayList<>();
    ((MuSoApplication) getActivity().getApplication()).getNetworkComponent().inject(this);
    // setView needs the injected presenter, so it must follow the inject call; from then on the
    // presenter calls back into this fragment.
    presenter.setView(this);

  }


  public void showSpecializations(RealmList<Specialization> specializations) {
    // The null checks guard against a call arriving after the view was unbound.
    if (specialListRecyclerView != null) {
      // Ticks and unticks in this adapter come back through onSpecializationSelected and
      // onSpecializationDeselected.
      SpecializationSearchAdapter specializationAdapter = new SpecializationSearchAdapter(specializations, this);
      specialListRecyclerView.setAdapter(specializationAdapter);

      // Specializations are laid out three per row.
      GridLayoutManager specializationLayoutManager = new GridLayoutManager(getContext(), 3);
      specialListRecyclerView.setLayoutManager(specializationLayoutManager);

    }
    if (userListRecyclerView == null) return;

    // Created empty; results are appended through showUsers and showUsersWithPagination.
    userAdapter = new UserSearchProfilGuestAdapter(getContext(), this, true, isGuest);
    userListRecyclerView.setAdapter(userAdapter);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    userListRecyclerView.setLayoutManager(layoutManager);


    // The overrides read the fields live, so resets made by onViewClicked and the result callbacks
    // apply on the next scroll.
    userListRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
      @Override
      protected void onLoadMore() {


        // page is advanced before the request so it names the new page; showUsers clears loading,
        // and onSearchFailed clears it and steps page back.
        loading = true;
        page++;
        if (!isGuest)
          presenter.searchUsersPaged(latitude, longitude, rangeBar.getLeftIndex() + 13, rangeBar.getRightIndex() + 13, specializationIds, nickSearch.getText().toString(), userId, page);
        else
          presenter.searchUsersByPage(latitude, longitude, rangeBar.getLeftIndex() + 13, rangeBar.getRightIndex() + 13, specializationIds, nickSearch.getText().toString(), page);

      }

      @Override
      public boolean isLastPage() {
        return lastPage;
      }

      @Override
      public boolean isLoading() {
        return loading;
      }
    });
  }


  public void showUsers(List<User> users) {

    // The trailing progress row comes off before appending, so it stays the last item.
    userAdapter.removeProgressItem();
    loading = false;

    userAdapter.addAll(users);


    // Example: with pageCount 3, page 2 gets a new progress row and page 3 sets lastPage instead.
    if (page != pageCount) userAdapter.addProgressItem();
    else
      lastPage = true;
  }

  public void showUsersWithPagination(List<User> users, Headers headers) {

    // Both first-page paths arrive here, so this is where the search spinner hides.
    pBar3.setVisibility(View.GONE);
    searchConstraintLayout.setVisibility(View.VISIBLE);
    // If the header is absent, headers.get returns null and parseInt throws NumberFormatException.
    pageCount = Integer.parseInt(headers.get("X-Pagination-Page-Count"));

    userAdapter.addAll(users);

    // A progress row only while more pages follow.
    if (page < pageCount) userAdapter.addProgressItem();
    else
      lastPage = true;

  }

  /**
   * A failed request ends the wait: the spinner goes, an error is shown, and a page that failed
   * is asked for again on the next scroll.
   */
  public void onSearchFailed() {
    // After onDestroyView the bound views are null, so a late failure does nothing.
    if (pBar3 == null) return;
    pBar3.setVisibility(View.GONE);
    // Only a scroll load sets loading, so only that rolls page back. Example: page 3 fails, page
    // returns to 2 and the next scroll asks for 3 again; a failed first page leaves page at 1.
    if (loading) {
      loading = false;
      page--;
    }
    Toast.makeText(getContext(), getString(R.string.search_error), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSpecializationSelected(Specialization specialization) {
    // No duplicate check, so a specialization selected twice is listed twice.
    specializationIds.add(specialization.getId());
  }

  @Override
  public void onUserSelected(User user) {
    if (!isGuest) {
      // The profile is added over the current screen in frameLayout with a back-stack entry, so
      // Back returns to this search.
      UserProfilFragment userProfilFragment = UserProfilFragment.newInstance(user.getId(), isGuest);
      getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, userProfilFragment).addToBackStack(null).commit();
    } else {
      MapsActivity mapsActivity = (MapsActivity) getActivity();
      if (mapsActivity != null) mapsActivity.showMessage(getString(R.string.zalogujsie));
    }
  }


  @Override
  public void onSpecializationDeselected(Specialization specialization) {
    // Removes only the first matching id; the Integer element is unboxed, so ids compare by value,
    // and returning at once avoids stepping past the element shifted into index i.
    for (int i = 0; i < specializationIds.size(); i++)
      if (specialization.getId() == specializationIds.get(i)) {
        specializationIds.remove(i);
        return;
      }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound view fields; a second call throws IllegalStateException.
    unbinder.unbind();
  }

  @OnClick(R.id.searchUserApi)
  public void onViewClicked() {
    // Hidden again by showUsersWithPagination on success or by onSearchFailed.
    pBar3.setVisibility(View.VISIBLE);
    // A new search starts a new list, paged from page 1.
    userAdapter = new UserSearchProfilGuestAdapter(getContext(), this, true, isGuest);
    userListRecyclerView.setAdapter(userAdapter);
    page = 1;
    // Cleared so the scroll listener can load pages for the new search.
    lastPage = false;
    if (!isGuest)
      presenter.searchUsersWithPaging(latitude, longitude, rangeBar.getLeftIndex() + 13, rangeBar.getRightIndex() + 13, specializationIds, nickSearch.getText().toString(), userId, 1);
    else
      presenter.searchUsers(latitude, longitude, rangeBar.getLeftIndex() + 13, rangeBar.getRightIndex() + 13, specializationIds, nickSearch.getText().toString(), 1);

  }
}
