/*
 * Lets the user edit their own profile: name, nick, photo, birth date, links, phone, location
 * mode, specializations and linked apps. onCreate reads the "id" argument, has the presenter
 * injected through the application's network component and registers itself as the presenter's
 * view. onCreateView then binds the views and asks the presenter to load the user, specializations
 * and apps. The public show and set methods fill the bound views with that data. Clicks all go
 * through onViewClicked, and the crop and place-picker results come back through onActivityResult.
 * Three flags, saveRequested, appsAdded and photoChanged, are exposed through getters for other
 * code to read.
 */
package pl.weldevo.muso.editUserProfilFragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.realm.RealmList;

import pl.weldevo.muso.adapter.ApplicationAdapter;
import pl.weldevo.muso.adapter.SpecializationAdapter;
import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoFragment;
import pl.weldevo.muso.callbacks.AppActionListener;
import pl.weldevo.muso.callbacks.AppSelectListener;
import pl.weldevo.muso.callbacks.SpecializationListener;
import pl.weldevo.muso.dagger.MuSoApplication;
import pl.weldevo.muso.mainActivity.MapsActivity;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.muso.models.Specialization;
import pl.weldevo.muso.models.User;
import pl.weldevo.simpleviolintuner.R;

/**
 * The adapters built here receive this fragment as their listener, so taps on rows come back
 * through onAppSelected, onAppAdded, onAppRemoved, onSpecializationSelected and
 * onSpecializationDeselected.
 */
public class EditUserProfilFragment extends Fragment implements AppSelectListener,
        AppActionListener, SpecializationListener {

    Unbinder unbinder;
    /**
     * Package-private so EditUserProfilFragmentInjector, in the same package, can assign it. It is
     * null until the inject call in onCreate.
     */
    EditUserProfilHelper presenter;
    /**
     * Application context, kept so showSaveError can still build a Toast after the fragment has
     * lost its activity.
     */
    private Context appContext;

    @BindView(R.id.mySpecialisationRecyclerView) RecyclerView mySpecialisationRecyclerView;
    @BindView(R.id.myAppsRecyclerView) RecyclerView myAppsRecyclerView;
    @BindView(R.id.adsAppsRecyclerView) RecyclerView adsAppsRecyclerView;
    @BindView(R.id.deleteUser) TextView deleteUser;
    @BindView(R.id.myPhotoImageView) ImageView myPhotoImageView;
    @BindView(R.id.myProfilName) EditText myProfilName;
    @BindView(R.id.mySurnameEditText) EditText mySurnameEditText;
    @BindView(R.id.myNickEditText) EditText myNickEditText;
    @BindView(R.id.myAgeTextView) TextView myAgeTextView;
    @BindView(R.id.addSpecialisationEditText) EditText addSpecialisationEditText;
    @BindView(R.id.shortAboutMeEditText) EditText shortAboutMeEditText;
    @BindView(R.id.longAboutMeEditText) EditText longAboutMeEditText;
    @BindView(R.id.youTubeLinkEditText) EditText youTubeLinkEditText;
    @BindView(R.id.myPhoneNumberEditText) EditText myPhoneNumberEditText;
    @BindView(R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.useYourLocalisation) RadioGroup useYourLocalisation;
    @BindView(R.id.gpsRB) RadioButton gpsRB;
    @BindView(R.id.homeRB) RadioButton homeRB;
    @BindView(R.id.soundCloudLinkEditText) EditText soundCloudLinkEditText;

    /**
     * Becomes true once the user leaves through save or cancel, including cancel in the save
     * dialog. It is never reset here and is read through isSaveRequested.
     */
    private boolean saveRequested = false;
    /**
     * Read from the "id" argument; it stays 0 if the fragment was created without arguments.
     */
    private int userId;
    /**
     * True while the app picker opened by addMyAppsButton sits over this screen. It suppresses
     * showSaveConfirmation and is cleared in onRefresh.
     */
    private boolean appsAdded;
    /**
     * Set only after a successful crop, so isPhotoChanged tells whether presenter.setImageUri
     * received a new image.
     */
    private boolean photoChanged;

    /**
     * Serves as the cancel action of the first permission dialog. Its positive button has a null
     * listener and only closes the dialog, while its negative button requests the location
     * permissions again.
     */
    private void showPermissionRationale(DialogInterface dialogInterface, int which) {
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.bez_tego))
                .setPositiveButton(getString(R.string.rozumiem), null)
                .setNegativeButton(getString(R.string.zezwol), (dialog, button) ->
                        grantLocationPermission(dialog, button))
                .create()
                .show();
    }

    /**
     * Builds an OK/cancel dialog with the given message; either listener may be null, in which
     * case that button just dismisses.
     */
    private void showConfirmDialog(String string, DialogInterface.OnClickListener okClickListener,
                                   DialogInterface.OnClickListener cancelClickListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(string)
                .setPositiveButton(getString(R.string.ok), okClickListener)
                .setNegativeButton(getString(R.string.cancel), cancelClickListener)
                .create()
                .show();
    }

    private void goBack() {
        // Dialog and click callbacks can run after the fragment is detached, when getActivity()
        // returns null.
        if(getActivity() != null){
            getActivity().onBackPressed();
        }
    }

    /**
     * Arguments go in this fixed order: name, surname, nick, long description, short description,
     * YouTube, SoundCloud, phone. The long text comes before the short one. Every caller checks
     * isInputValid first.
     */
    private void saveProfile() {
        presenter.saveProfile(myProfilName.getText().toString(), mySurnameEditText.getText().toString(),
                myNickEditText.getText().toString(), longAboutMeEditText.getText().toString(),
                shortAboutMeEditText.getText().toString(), youTubeLinkEditText.getText().toString(),
                soundCloudLinkEditText.getText().toString(), myPhoneNumberEditText.getText().toString());
    }

    /**
     * The presenter builds the dialog, so the chosen date is handled there and shown back through
     * setAge.
     */
    private void showBirthDatePicker() {
        presenter.createDatePickerDialog().show();
    }

    /**
     * The crop starts with this fragment as the target, so the result arrives in this fragment's
     * onActivityResult. Min and max output sizes are both 480x620, which fixes the result at that
     * size, so the aspect ratio is 480:620 as well.
     */
    private void startImageCrop() {
        // 24:31 is 480:620 divided by 20, so the ratio matches the fixed output size.
        CropImage.activity().
                setGuidelines(CropImageView.Guidelines.ON).
                setCropShape(CropImageView.CropShape.RECTANGLE).
                setAspectRatio(24, 31).
                setAutoZoomEnabled(true).
                setMaxCropResultSize(480, 620).
                setMinCropResultSize(480, 620).
                start(getContext(), this);
    }

    /**
     * Does nothing if fine location is already granted. If the system says a rationale is due, the
     * confirm dialog comes first. Otherwise fine and coarse location are requested directly under
     * code 1000, which onRequestPermissionsResult handles. The call returns without waiting for
     * the user's answer.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                showConfirmDialog(getString(R.string.add_des), (dialogInterface, i) ->
                        requestLocationPermissionFromDialog(dialogInterface, i), (dialogInterface, i) ->
                        showPermissionRationale(dialogInterface, i));
            } else {
                requestPermissions(
                        new String[]{
                                android.Manifest.permission.ACCESS_FINE_LOCATION
                                , android.Manifest.permission.ACCESS_COARSE_LOCATION
                        }
                        , 1000);
            }
        }
    }

    /**
     * Makes the same request as requestLocationPermission, code 1000 included. This one is wired
     * to the rationale dialog's negative button.
     */
    private void grantLocationPermission(DialogInterface dialog, int which) {
        requestPermissions(
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
    }

    /**
     * Same request again, wired to the OK button of the first confirm dialog.
     */
    private void requestLocationPermissionFromDialog(DialogInterface dialogInterface, int i) {
        requestPermissions(
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
    }

    /**
     * The id is stored under "id", the key onCreate reads. Fragment arguments survive recreation,
     * so the id is still there after the fragment is rebuilt.
     */
    public static EditUserProfilFragment newInstance(int id) {
        EditUserProfilFragment fragment = new EditUserProfilFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // Popping the back stack closes the app picker added by addMyAppsButton. The my-apps list
        // is then rebuilt from presenter.getMusoApps(), and appsAdded is cleared so the save
        // confirmation can appear again.
        getActivity().onBackPressed();
        appsAdded = false;
        ApplicationAdapter applicationAdapter = new ApplicationAdapter(presenter.getMusoApps(), getContext(), this);
        myAppsRecyclerView.setAdapter(applicationAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        myAppsRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_user_profil, container, false);
        // Binding comes before the loads because the data they bring is written into the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        presenter.loadUser(userId);
        presenter.loadSpecializations();
        presenter.loadMyApps();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The crop library's code; the crop is started with this fragment as the target, so its
        // result lands here. Results that are neither OK nor an error, such as a cancel, are
        // ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // The cropped file is shown at once, and the URI is handed to the presenter for
                // saving. Example: crop OK gives resultUri, the image appears, and photoChanged
                // becomes true.
                Glide.with(getContext()).load(resultUri).into(myPhotoImageView);
                presenter.setImageUri(resultUri);
                photoChanged = true;
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Log.e("tag", "EditProfileFragment.onActivityResultError " + error);
            }
        }

        // Code 1 matches the startActivityForResult call for the place picker in onViewClicked.
        // Only OK and RESULT_ERROR are handled; a cancel falls through silently.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(getActivity(), data);
                presenter.setPlace(place);
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(getActivity(), data);
                Log.i("ContentValues", String.valueOf(status.getStatusMessage()));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1000 is used by every location request here. The outcome is only logged, and
        // nothing else reacts to a grant or a denial.
        switch (requestCode) {
            case 1000: {
                // grantResults can be empty when the request is interrupted. Only the first entry,
                // fine location, is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("MyApp", "Permission was granted.");
                } else {
                    Log.d("MyApp", "Permission was denied.");
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments userId keeps its default of 0.
        if (getArguments() != null) {
            userId = getArguments().getInt("id");
        }
        ((MuSoApplication) getActivity().getApplication()).getNetworkComponent().inject(this);
        presenter.setView(this);
        photoChanged = false;
        appContext = getActivity().getApplicationContext();
    }

    /**
     * The null check skips the update when data arrives while no view is bound. The list scrolls
     * horizontally, and the adapter gets this fragment as its listener.
     */
    public void showSpecializations(RealmList<Specialization> specializationList) {
        if (mySpecialisationRecyclerView != null) {
            SpecializationAdapter specializationAdapter = new SpecializationAdapter(specializationList, getContext(), true, this);
            mySpecialisationRecyclerView.setAdapter(specializationAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mySpecialisationRecyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * The loop only logs the entries whose getIsMyApps() is 1 and does not change what is shown.
     * Both recycler views must be bound for either list to appear.
     */
    public void showApps(RealmList<MusoApps> myAppsList, RealmList<MusoApps> adsAppsList) {
        Log.d("ContentValues test", "initRecyclerView: ");
        for (int i = 0; i < myAppsList.size(); i++) {
            if (myAppsList.get(i).getIsMyApps() == 1) {
                Log.d("ContentValues test", "test: " + myAppsList.get(i).getName());
            }
        }

        if (myAppsRecyclerView != null && adsAppsRecyclerView != null) {
            ApplicationAdapter applicationAdapter = new ApplicationAdapter(myAppsList, getContext(), this);
            myAppsRecyclerView.setAdapter(applicationAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            myAppsRecyclerView.setLayoutManager(linearLayoutManager);

            ApplicationAdapter adsAppsAdapter = new ApplicationAdapter(adsAppsList, getContext(), this);
            adsAppsRecyclerView.setAdapter(adsAppsAdapter);
            LinearLayoutManager adsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            adsAppsRecyclerView.setLayoutManager(adsLayoutManager);
        }

    }

    @Override
    public void onAppSelected(MusoApps musoApps) {
        String appPackageName = musoApps.getPackageName();

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Skipped while no view is bound. The photo is loaded only when the graphic name is non-null
     * and non-empty; otherwise the layout's default background stays.
     */
    public void showUserProfile(User user) {
        if (myPhotoImageView != null) {
            if(user.getGraphicName() != null && !user.getGraphicName().equals("")){
                Glide.with(getContext()).load(user.getGraphicName()).into(myPhotoImageView);
                myPhotoImageView.setBackground(null);
            }

            // A value of 1 selects the home button; any other value selects GPS.
            RadioButton rb = user.isUseHomeLoc() == 1 ? homeRB : gpsRB;
            rb.setChecked(true);
            myProfilName.setText(user.getName());
            mySurnameEditText.setText(user.getSurname());
            myNickEditText.setText(user.getNick());
            // A birth date of 0 is treated as unset and leaves the age text untouched. The shown
            // age comes from presenter.formatBirthDate(), not directly from this user object.
            if (user.getBirthDate() != 0) {
                myAgeTextView.setText(getString(R.string.age1) + ": " + presenter.formatBirthDate());
            }
            shortAboutMeEditText.setText(user.getShortDescription());
            longAboutMeEditText.setText(user.getDescription());
            youTubeLinkEditText.setText(user.getYoutubeLink());
            soundCloudLinkEditText.setText(user.getSoundCloudLink());
            myPhoneNumberEditText.setText(user.getPhoneNumber());
        }
    }

    public boolean isPhotoChanged() {
        return photoChanged;
    }

    public boolean isInputValid() {
        String errorMsg;
        if (myNickEditText.getText().length() == 0) {
            errorMsg = getString(R.string.uzupelnij_dane);
        } else {
            String youtubeLink = youTubeLinkEditText.getText().toString();
            if(youtubeLink.length()== 0 || youtubeLink.contains("youtube")) {
                String soundcloudLink = soundCloudLinkEditText.getText().toString();
                if (soundcloudLink.length()== 0 || soundcloudLink.contains("soundcloud")) {
                    return true;
                } else
                    errorMsg = "Soundcloud link is incorrect. Enter another one";
            } else
                errorMsg = "Youtube link is incorrect. Enter another one";

        }
        showToast(errorMsg);
        return false;
    }

    /**
     * Depends on showSpecializations having set an adapter; it clears the search text and redraws
     * the list.
     */
    public void resetSpecializationInput() {
        addSpecialisationEditText.setText("");
        mySpecialisationRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The host must be a MapsActivity, or the cast throws.
     */
    public void logOutUser() {
        if (getActivity() != null)
            ((MapsActivity) getActivity()).logOutUser();
    }

    /**
     * Shown only when the app picker is not open. OK saves and leaves only if the input is valid;
     * otherwise the dialog closes on the error toast and the user stays. Cancel leaves without
     * saving, but still sets saveRequested.
     */
    public void showSaveConfirmation() {
        if (!appsAdded)
            new AlertDialog.Builder(getActivity())
                    .setMessage("Do you want to save?")
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (isInputValid()) {
                                saveRequested = true;
                                saveProfile();
                                goBack();
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveRequested = true;
                            goBack();
                        }
                    })
                    .create()
                    .show();
    }

    /**
     * The editor has usually closed by the time the server answers, so the message goes through
     * the application.
     */
    public void showSaveError() {
        // Uses the stored application context, so it does not depend on getActivity().
        Toast.makeText(appContext, appContext.getString(R.string.save_error), Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        // Uses the activity context, unlike showSaveError, so it needs the fragment to be
        // attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAppAdded(MusoApps musoApps) {
        presenter.addMusoApp(musoApps);
        Log.d("ContentValues", "weldevoAppsClickListenerAdd: ");
    }

    @Override
    public void onSpecializationDeselected(Specialization specialization) {
        presenter.removeSpecialization(specialization);
        Log.d("ContentValues", "clickSpecializationDelete: ");
    }

    public boolean isSaveRequested() {
        return saveRequested;
    }

    public void setAge(String age) {
        // Replaces the whole text with the given string, whereas showUserProfile adds the age
        // label itself.
        myAgeTextView.setText(age);
    }

    @Override
    public void onAppRemoved(MusoApps musoApps) {
        presenter.removeMusoApp(musoApps);
        Log.d("ContentValues", "weldevoAppsClickListenerDelete: ");
    }

    @Override
    public void onSpecializationSelected(Specialization specialization) {
        presenter.addSpecializationToUser(specialization);
        Log.d("ContentValues", "clickSpecializationAdd: ");
    }

    public boolean isAppsAdded() {
        return appsAdded;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which is why the show methods check for null views.
        unbinder.unbind();
    }

    @OnClick({R.id.myPhotoImageView, R.id.deleteUser, R.id.myAgeTextView, R.id.addSpecialisationButton, R.id.enterYourLocalisation, R.id.addMyAppsButton, R.id.cancelButton, R.id.saveButton, R.id.gpsRB, R.id.homeRB})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick ends up in this switch.
        switch (view.getId()) {
            case R.id.cancelButton:
                saveRequested = true;
                // cancel falls through and only leaves the screen
            case R.id.saveButton:
                // Only the save button runs validation. Invalid input breaks out before goBack, so
                // the user stays on the form with the error toast. A cancel skips this block and
                // goes straight to goBack.
                if (view.getId() == R.id.saveButton) {
                    saveRequested = true;
                    if(isInputValid()) {
                        saveProfile();
                    } else {
                        break;
                    }
                }
                goBack();
                break;
            case R.id.deleteUser:
                ((MapsActivity) getActivity()).onPresenterDestroy();
                presenter.deleteUser();
                break;
            case R.id.myPhotoImageView:
                startImageCrop();
                break;
            case R.id.addMyAppsButton:
                AppsWeldevoFragment appsWeldevoFragment = AppsWeldevoFragment.newInstance();
                appsWeldevoFragment.setAddAppsListener(this);
                // The picker is added over frameLayout, not in place of it, and put on the back
                // stack. appsAdded stays true until onRefresh pops it.
                getActivity().getSupportFragmentManager().beginTransaction().
                        add(R.id.frameLayout, appsWeldevoFragment).
                        addToBackStack(null).
                        commit();
                appsAdded = true;
                break;
            case R.id.myAgeTextView:
                showBirthDatePicker();
                break;
            case R.id.enterYourLocalisation:
                // The permission request returns at once, so the place picker opens even while the
                // permission dialog is still pending. Its result returns under request code 1.
                requestLocationPermission();
                try {
                    Intent intent =
                            new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                                    .build(getActivity());
                    startActivityForResult(intent, 1);
                } catch (GooglePlayServicesRepairableException e) {
                    // Play Services can't open the picker; nothing else to do
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Play Services can't open the picker; nothing else to do
                }
                break;
            case R.id.addSpecialisationButton:
                // The raw text is passed unchanged, and an empty field is passed as "".
                presenter.searchSpecialization(addSpecialisationEditText.getText().toString());
                break;
            case R.id.gpsRB:
                requestLocationPermission();
                // 0 means GPS and 1 means home, the same values showUserProfile reads back from
                // isUseHomeLoc().
                presenter.setUseHomeLocation(0);
                break;
            case R.id.homeRB:
                requestLocationPermission();
                presenter.setUseHomeLocation(1);
                break;
        }
    }
}
