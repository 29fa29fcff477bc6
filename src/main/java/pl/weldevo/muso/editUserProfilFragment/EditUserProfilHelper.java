/*
 * Sits between the profile editing fragment and its presenter, keeping one detached User that
 * every edit changes and that saveProfile finally sends for update. The constructor injects the
 * presenter and registers itself with it. Presenter results arrive through setUser,
 * setSpecializations and setMusoApps, which store them or pass them to the view. setView must have
 * run, and a user must have been delivered, before any method that touches view or user, or that
 * method throws NullPointerException. Birth dates are kept as seconds since the epoch: onDateSet
 * divides milliseconds by 1000 and createDatePickerDialog multiplies back.
 */
package pl.weldevo.muso.editUserProfilFragment;

import com.google.android.gms.location.places.Place;
import android.app.DatePickerDialog;
import android.net.Uri;
import android.util.Log;
import android.widget.DatePicker;

import io.realm.RealmList;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

import pl.weldevo.muso.dagger.component.AppInjector;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.muso.models.Specialization;
import pl.weldevo.muso.models.User;
import pl.weldevo.muso.utils.AppConstants;
import pl.weldevo.simpleviolintuner.R;

public class EditUserProfilHelper {

    /**
     * Package-private so the injector in this package can assign it; the constructor uses it right
     * after appInjector.inject, so that call must fill it.
     */
    EditUserProfilPresenter presenter;
    private EditUserProfilFragment view;
    /**
     * Detached copy from the presenter's displayUser; edits change only this object until
     * saveProfile passes it to updateUser.
     */
    private User user;
    /**
     * Same list object the view received in setSpecializations; addSpecialization appends to it,
     * so setSpecializations must have run first.
     */
    private RealmList<Specialization> specializations;

    private Uri imageUri;

    public EditUserProfilHelper(AppInjector appInjector) {
        appInjector.inject(this);
        presenter.setHelper(this);
    }

    public void loadSpecializations() {
        presenter.reloadSpecializations();
    }

    public void loadUser(int appUserId) {
        presenter.loadUser(appUserId);
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setPlace(Place place) {
        Log.d("ContentValues", "setPlace: " + place.getName());
        user.setHomeLat(place.getLatLng().latitude);
        user.setHomeLng(place.getLatLng().longitude);
    }

    private void onDateSet(DatePicker picker, int year, int month, int day) {
        // DatePicker months start at 0, as GregorianCalendar's do, so they pass unchanged; picking
        // 15 January 2000 gives (2000, 0, 15) at local midnight, stored in seconds.
        GregorianCalendar date = new GregorianCalendar(year, month, day);
        user.setBirthDate(date.getTimeInMillis() / 1000);
        // The age text is whatever AppConstants.calculateAge returns for the new seconds value,
        // followed by the age1 string resource.
        view.setAge(formatBirthDate() + view.getString(R.string.age1));
    }

    public void setSpecializations(RealmList<Specialization> result) {
        this.specializations=result;
        view.showSpecializations(result);
    }

    public void setMusoApps(RealmList<MusoApps> myApps,
                            RealmList<MusoApps> otherApps) {
        // Shuffles the other apps in place, so their order changes on each load while my apps keep
        // query order.
        Collections.shuffle(otherApps);
        view.showApps(myApps, otherApps);
    }

    public void searchSpecialization(String chipsInput) {
        presenter.searchSpecializations(chipsInput);
    }

    public void saveProfile(String name, String sur, String nick, String desc, String shortDesc, String youtube, String soundcloud, String phoneNumber) {
        // Uploads only when a URI exists, is not an empty string and the view reports a changed
        // photo; uploadImage returns once its request is subscribed, so the profile update below
        // does not wait for it.
        if (imageUri != null && !imageUri.toString().equals("") && view.isPhotoChanged()) {
            File file = new File(imageUri.getPath());
            presenter.uploadImage(file);
        }
        user.setName(name);
        user.setSurname(sur);
        user.setNick(nick);
        user.setShortDescription(shortDesc);
        user.setDescription(desc);
        user.setYoutubeLink(youtube);
        user.setSoundCloudLink(soundcloud);
        user.setPhoneNumber(phoneNumber);
        // With home location in use, the current coordinates are overwritten by the home ones
        // before the user is sent.
        if (user.isUseHomeLoc() == 1){
            user.setCurrentLat(user.getHomeLat());
            user.setCurrentLng(user.getHomeLng());
        }
        presenter.updateUser(user);


    }

    public void setView(EditUserProfilFragment view) {
        this.view = view;
    }

    public void saveMusoApp(MusoApps myApps) {
        presenter.saveMusoApp(myApps);
    }


    public void addSpecialization(Specialization specialization) {
        specialization.setIsMySpecialization(true);
        // Goes into both the user's own list and the displayed list, unlike
        // addSpecializationToUser, which touches only the user.
        user.getSpecialization().add(specialization);
        specializations.add(specialization);
        view.resetSpecializationInput();

    }

    public void setUser(User user) {
        this.user = user;
        view.showUserProfile(user);
    }

    public void loadMyApps() {
        presenter.reloadMyApps();
    }

    public void setUseHomeLocation(int useHomeLoc) {
        user.setUseHomeLoc(useHomeLoc);
    }

    public void addMusoApp(MusoApps musoApp) {
        musoApp.setIsMyApps(1);
        // Marked as mine, added to the user, and written to Realm at once through saveMusoApp.
        user.getMusoApps().add(musoApp);
        saveMusoApp(musoApp);
    }

    public void addSpecializationToUser(Specialization specialization) {
        specialization.setIsMySpecialization(true);
        user.getSpecialization().add(specialization);

    }

    public String formatBirthDate() {
        return AppConstants.calculateAge(user.getBirthDate());
    }

    public void removeMusoApp(MusoApps musoApp) {
        RealmList<MusoApps> myAppsList = user.getMusoApps();
        // Only the first app with a matching id is marked as not mine and leaves the list.
        for (int i = 0; i < myAppsList.size(); i++) {
            if (musoApp.getId() == myAppsList.get(i).getId()) {
                assert myAppsList.get(i) != null;
                if (myAppsList.get(i) != null) {
                    myAppsList.get(i).setIsMyApps(0);
                }
                myAppsList.remove(i);
                break;
            }
        }
        user.setMusoApps(myAppsList);
        // Stored as not mine, as addMusoApp stores an added one.
        saveMusoApp(musoApp);

    }

    public void removeSpecialization(Specialization specialization) {
        // Only the flag changes: the argument and the first entry with the same id are marked not
        // mine, and entries stay in the user's list.
        specialization.setIsMySpecialization(false);
        RealmList<Specialization> mySpecializationList = user.getSpecialization();
        for (int i = 0; i < mySpecializationList.size(); i++) {
            if (specialization.getId() == mySpecializationList.get(i).getId()) {
                mySpecializationList.get(i).setIsMySpecialization(false);
                break;
            }
        }
        user.setSpecialization(mySpecializationList);
    }



    public DatePickerDialog createDatePickerDialog() {

        Calendar cal = Calendar.getInstance();
        // Stored seconds times 1000L gives milliseconds in long arithmetic; the dialog opens at
        // that date, with Calendar.DATE as the day of month.
        cal.setTimeInMillis(user.getBirthDate() * 1000L);
        return new DatePickerDialog(view.getActivity(), (picker, year, month, day) -> onDateSet(picker, year, month, day), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
    }

    public RealmList<MusoApps> getMusoApps() {
        return user.getMusoApps();
    }

    public void deleteUser() {
        // Only the id leaves here; the presenter deletes the local record after the server
        // responds and then calls logOutUser.
        presenter.deleteUser(user.getId());
    }

    /**
     * Called by the presenter once the local user record has been deleted.
     */
    public void logOutUser() {
        view.logOutUser();
    }

    public void showSaveError() {
        view.showSaveError();
    }
}
