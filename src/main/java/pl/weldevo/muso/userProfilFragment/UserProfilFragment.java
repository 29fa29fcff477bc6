/*
 * Shows one user's profile and turns taps on its icons into intents, dialogs, toasts or favorite
 * changes. newInstance stores the user id and guest flag as arguments. onCreate reads them and
 * gets the presenter injected. onCreateView binds the views, attaches the fragment to the
 * presenter and asks it to load the user, and the presenter calls back into showUser. showUser
 * fills the texts, the photo, two horizontal lists and the favorite icon, and later clicks read
 * the same user through presenter getters. For guests, the email and favorite actions show a toast
 * instead. Bound view fields can be used only between onCreateView and onDestroyView.
 */
package pl.weldevo.muso.userProfilFragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import io.realm.RealmList;

import javax.inject.Inject;

import pl.weldevo.muso.adapter.ApplicationAdapter;
import pl.weldevo.muso.adapter.SpecializationAdapter;
import pl.weldevo.muso.callbacks.AppSelectListener;
import pl.weldevo.muso.dagger.MuSoApplication;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.muso.models.Specialization;
import pl.weldevo.muso.models.User;
import pl.weldevo.simpleviolintuner.R;

public class UserProfilFragment extends Fragment implements AppSelectListener {

    @BindView(R.id.specialisationRecyclerView)
    RecyclerView specialisationRecyclerView;
    @BindView(R.id.myApplicationListRecyclerView)
    RecyclerView myApplicationListRecyclerView;
    @BindView(R.id.userImageImageView)
    ImageView userImageImageView;
    @BindView(R.id.userNameTextView)
    TextView userNameTextView;
    @BindView(R.id.userSurnameTextView)
    TextView userSurnameTextView;
    @BindView(R.id.userAgeTextView)
    TextView userAgeTextView;
    @BindView(R.id.userNicTextView)
    TextView userNicTextView;
    @BindView(R.id.userPhoneTextView)
    TextView userPhoneTextView;
    @BindView(R.id.aboutMeTextView)
    TextView aboutMeTextView;
    @BindView(R.id.likeUserImageView)
    ImageView likeUserImageView;
    @BindView(R.id.guideline10)
    Guideline guideline10;
    @BindView(R.id.guideline12)
    Guideline guideline12;
    @BindView(R.id.guideline13)
    Guideline guideline13;
    @BindView(R.id.sendEmailImageView)
    ImageView sendEmailImageView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @Inject
    UserProfilPresenter presenter;
    /**
     * Read from the "id" argument; stays 0 when the fragment has no arguments.
     */
    private int userId;
    /**
     * Read from the "isGuest" argument and false when there are no arguments; when true, the email
     * and favorite actions show a toast instead.
     */
    private boolean isGuest;
    public UserProfilFragment() {
    }

    /**
     * The "id" and "isGuest" keys must match the ones onCreate reads.
     */
    public static UserProfilFragment newInstance(int id, boolean isGuest) {
        UserProfilFragment fragment = new UserProfilFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putBoolean("isGuest", isGuest);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter must be injected here, before onCreateView calls attachView and loadUser on
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getInt("id");
            isGuest = getArguments().getBoolean("isGuest");
        }

        ((MuSoApplication) getActivity().getApplication()).getNetworkComponent().inject(this);
    }


    /**
     * Specializations are always listed. The app list is shown only when it has at least one item;
     * otherwise it is hidden and the guidelines are moved. appList must be non-null because its
     * size is read.
     */
    private void setupRecyclers(RealmList<Specialization> specializationList, RealmList<MusoApps> appList) {

        SpecializationAdapter adapter = new SpecializationAdapter(specializationList, getContext(), false, null);
        specialisationRecyclerView.setAdapter(adapter);
        LinearLayoutManager recyclerManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        specialisationRecyclerView.setLayoutManager(recyclerManager);

        if (appList.size() > 0) {
            // The fragment is passed as the AppSelectListener, so a tapped app ends up in
            // onAppSelected.
            ApplicationAdapter applicationAdapter = new ApplicationAdapter(appList, getContext(), this);
            myApplicationListRecyclerView.setAdapter(applicationAdapter);
            LinearLayoutManager recyclerManagerApp = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            myApplicationListRecyclerView.setLayoutManager(recyclerManagerApp);
        } else {
            // No apps to show: move the guidelines up and hide the app list
            ((ConstraintLayout.LayoutParams) guideline12.getLayoutParams())
                    .guidePercent = 0.38f;
            ((ConstraintLayout.LayoutParams) guideline13.getLayoutParams())
                    .guidePercent = 0.43f;
            myApplicationListRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Guests get a toast. An empty address does nothing, and that is also what the presenter
     * returns before a user is loaded. ACTION_SENDTO with a bare mailto: URI limits the chooser to
     * mail apps, and the address goes in EXTRA_EMAIL. When no app can take the intent, the
     * no_email toast is shown.
     */
    private void sendEmail() {
        if (!isGuest) {
            String email = presenter.getEmail();
            if (!email.equals("")) {
                Log.i("Send email", "");
                String[] TO = {email};
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                try {
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mail)));
                    Log.i("Finished sending email.", "");
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), getString(R.string.no_email),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.zalogujsie),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The presenter computes the age text from the user's birth date.
     */
    private String getAgeText() {
        return presenter.getAge();
    }

    private void openLink(String url) {
        if (url != null && !url.equals("")) {
            Intent i;
            if (url.contains("https://") || url.contains("http://")) {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } else {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + url));
            }
            startActivity(i);
        } else {
            Toast.makeText(getContext(), getString(R.string.brak_portfolio),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a dialog from the big_photo layout and has Glide load the user's photo URL into it;
     * reached only after hasPhoto returned true.
     */
    private void showBigPhoto() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getLayoutInflater().inflate(R.layout.big_photo, null);
        ImageView bigUserImage = v.findViewById(R.id.bigUserPhoto);
        Glide.with(getActivity()).load(presenter.getPhotoUrl()).into(bigUserImage);
        builder.setView(v);
        builder.create().show();
    }

    /**
     * Flag 0 loads btn_add_favorites_1 and any other value loads btn_add_favorites_2; for guests
     * the icon stays as the layout has it.
     */
    private void updateFavoriteIcon(int isMyFavorite) {
        if (!isGuest) {
            if (isMyFavorite == 0) {
                Glide.with(this).load(R.drawable.btn_add_favorites_1).into(likeUserImageView);
            } else {
                Glide.with(this).load(R.drawable.btn_add_favorites_2).into(likeUserImageView);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_profil, container, false);
        // The order matters: loadUser calls showUser at once, which needs the bound views and, in
        // the presenter, the attached view. If no user has the id, the views keep their layout
        // contents.
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.loadUser(userId);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAppSelected(MusoApps app) {
        String appName = app.getPackageName();
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse("market://details?id=" + appName));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appName));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field and removes the click listeners, so no view code
        // may run after this.
        unbinder.unbind();
    }

    public void showUser(User user) {
        userNameTextView.setText(user.getName());
        userSurnameTextView.setText(user.getSurname());
        // A birth date of 0 hides the age line; any other value shows the age1 label, ": " and the
        // presenter's age text.
        if (user.getBirthDate() != 0) {
            userAgeTextView.setText(getString(R.string.age1) + ": " + getAgeText());
        } else {
            userAgeTextView.setVisibility(View.GONE);
        }
        // The phone line is hidden in every case.
        userPhoneTextView.setVisibility(View.GONE);
        userNicTextView.setText(user.getNick());

        // Only a non-null photo URL is loaded, and only then is the view's background removed.
        if (user.getGraphicName() != null) {
            Glide.with(this).load(user.getGraphicName()).into(userImageImageView);
            userImageImageView.setBackground(null);
        }
        aboutMeTextView.setText(user.getDescription());
        setupRecyclers(user.getSpecialization(), user.getMusoApps());
        updateFavoriteIcon(user.getIsMyFavorite());
    }

    /**
     * Every bound clickable view lands here and is told apart by its id.
     */
    @OnClick({R.id.likeUserImageView, R.id.rightCorner, R.id.sendEmailImageView,
            R.id.shareUserImageView, R.id.youTubeLinkImageView, R.id.soundCloudLinkImageView, R.id.userImageImageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.likeUserImageView:
                if (!isGuest) {
                    // The presenter passes the current flag to the model's add or remove call. The
                    // icon is then drawn from getNextFavoriteState, so a flag read as 0 gives 1
                    // and shows btn_add_favorites_2.
                    presenter.toggleFavorite();
                    updateFavoriteIcon(presenter.getNextFavoriteState());
                } else {
                    Toast.makeText(getContext(), getString(R.string.zalogujsie),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rightCorner:
                // The rightCorner view acts as the activity's back press.
                getActivity().onBackPressed();
                break;
            case R.id.sendEmailImageView:
                sendEmail();
                break;
            case R.id.shareUserImageView:
                break;
            case R.id.youTubeLinkImageView:
                openLink(presenter.getYoutubeLink());
                break;
            case R.id.soundCloudLinkImageView:
                openLink(presenter.getSoundCloudLink());
                break;
            case R.id.userImageImageView:
                // A tap on the photo opens the big view only when the user has a photo URL.
                if (presenter.hasPhoto()) {
                    showBigPhoto();
                }
                break;
        }
    }

}
