/*
 * Links the fragment to its inflated layout for ButterKnife. ButterKnife.bind in onCreateView
 * creates an instance and returns it as the fragment's Unbinder. The constructor finds every
 * required view, writes it into the fragment's field and routes the ten clickable views to
 * onViewClicked. unbind, called from onDestroyView, reverses all of this. The clickable views are
 * also kept here so their listeners can be removed.
 */
package pl.weldevo.muso.editUserProfilFragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.simpleviolintuner.R;

public class EditUserProfilFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null marks the bindings as cleared, which makes a
     * second unbind throw.
     */
    private EditUserProfilFragment target;
    /**
     * These references exist only so unbind can detach the click listeners; the four buttons
     * without fragment fields are reachable nowhere else.
     */
    private View deleteUserView;
    private View myPhotoView;
    private View myAgeView;
    private View gpsView;
    private View homeView;
    private View addSpecialisationView;
    private View enterLocalisationView;
    private View addMyAppsView;
    private View cancelView;
    private View saveView;

    /**
     * Each lookup throws if the id is missing from the layout or has another type. The quoted
     * description names the field or method in that error.
     */
    @UiThread
    public EditUserProfilFragment_ViewBinding(EditUserProfilFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same view object gets both the field assignment
        // and the listener.
        View view;
        target.mySpecialisationRecyclerView = Utils.findRequiredViewAsType(source, R.id.mySpecialisationRecyclerView, "field 'mySpecialisationRecyclerView'", RecyclerView.class);
        target.myAppsRecyclerView = Utils.findRequiredViewAsType(source, R.id.myAppsRecyclerView, "field 'myAppsRecyclerView'", RecyclerView.class);
        target.adsAppsRecyclerView = Utils.findRequiredViewAsType(source, R.id.adsAppsRecyclerView, "field 'adsAppsRecyclerView'", RecyclerView.class);
        // Views that are both a field and a click target are looked up once, then cast to the
        // field's type.
        view = Utils.findRequiredView(source, R.id.deleteUser, "field 'deleteUser' and method 'onViewClicked'");
        target.deleteUser = Utils.castView(view, R.id.deleteUser, "field 'deleteUser'", TextView.class);
        deleteUserView = view;
        // The debouncing listener drops a second click that comes before the first has been
        // handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed along so the fragment's switch on getId can pick the
                // action.
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.myPhotoImageView, "field 'myPhotoImageView' and method 'onViewClicked'");
        target.myPhotoImageView = Utils.castView(view, R.id.myPhotoImageView, "field 'myPhotoImageView'", ImageView.class);
        myPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Views without click handling are looked up and cast in one call.
        target.myProfilName = Utils.findRequiredViewAsType(source, R.id.myProfilName, "field 'myProfilName'", EditText.class);
        target.mySurnameEditText = Utils.findRequiredViewAsType(source, R.id.mySurnameEditText, "field 'mySurnameEditText'", EditText.class);
        target.myNickEditText = Utils.findRequiredViewAsType(source, R.id.myNickEditText, "field 'myNickEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.myAgeTextView, "field 'myAgeTextView' and method 'onViewClicked'");
        target.myAgeTextView = Utils.castView(view, R.id.myAgeTextView, "field 'myAgeTextView'", TextView.class);
        myAgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.addSpecialisationEditText = Utils.findRequiredViewAsType(source, R.id.addSpecialisationEditText, "field 'addSpecialisationEditText'", EditText.class);
        target.shortAboutMeEditText = Utils.findRequiredViewAsType(source, R.id.shortAboutMeEditText, "field 'shortAboutMeEditText'", EditText.class);
        target.longAboutMeEditText = Utils.findRequiredViewAsType(source, R.id.longAboutMeEditText, "field 'longAboutMeEditText'", EditText.class);
        target.youTubeLinkEditText = Utils.findRequiredViewAsType(source, R.id.youTubeLinkEditText, "field 'youTubeLinkEditText'", EditText.class);
        target.myPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.myPhoneNumberEditText, "field 'myPhoneNumberEditText'", EditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.useYourLocalisation = Utils.findRequiredViewAsType(source, R.id.useYourLocalisation, "field 'useYourLocalisation'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.gpsRB, "field 'gpsRB' and method 'onViewClicked'");
        target.gpsRB = Utils.castView(view, R.id.gpsRB, "field 'gpsRB'", RadioButton.class);
        gpsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.homeRB, "field 'homeRB' and method 'onViewClicked'");
        target.homeRB = Utils.castView(view, R.id.homeRB, "field 'homeRB'", RadioButton.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The soundCloud field is bound here, after the radio buttons, so that every field is set
        // before the remaining listeners are attached.
        target.soundCloudLinkEditText = Utils.findRequiredViewAsType(source, R.id.soundCloudLinkEditText, "field 'soundCloudLinkEditText'", EditText.class);
        // Buttons with no field in the fragment only get a listener, and the view is kept here for
        // unbind.
        view = Utils.findRequiredView(source, R.id.addSpecialisationButton, "method 'onViewClicked'");
        addSpecialisationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Clicks here open the place picker through onViewClicked.
        view = Utils.findRequiredView(source, R.id.enterYourLocalisation, "method 'onViewClicked'");
        enterLocalisationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.addMyAppsButton, "method 'onViewClicked'");
        addMyAppsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Cancel and save share the same handler; the fragment tells them apart by id.
        view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.saveButton, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first means a repeated call fails fast
        // instead of clearing a fragment twice.
        EditUserProfilFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views that are being destroyed. The
        // fragment's show methods check these for null.
        target.mySpecialisationRecyclerView = null;
        target.myAppsRecyclerView = null;
        target.adsAppsRecyclerView = null;
        target.deleteUser = null;
        target.myPhotoImageView = null;
        target.myProfilName = null;
        target.mySurnameEditText = null;
        target.myNickEditText = null;
        target.myAgeTextView = null;
        target.addSpecialisationEditText = null;
        target.shortAboutMeEditText = null;
        target.longAboutMeEditText = null;
        target.youTubeLinkEditText = null;
        target.myPhoneNumberEditText = null;
        target.scrollView = null;
        target.useYourLocalisation = null;
        target.gpsRB = null;
        target.homeRB = null;
        target.soundCloudLinkEditText = null;

        // Removing each listener ensures a click delivered after this point cannot reach the
        // fragment's onViewClicked.
        deleteUserView.setOnClickListener(null);
        deleteUserView = null;
        myPhotoView.setOnClickListener(null);
        myPhotoView = null;
        myAgeView.setOnClickListener(null);
        myAgeView = null;
        gpsView.setOnClickListener(null);
        gpsView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        addSpecialisationView.setOnClickListener(null);
        addSpecialisationView = null;
        enterLocalisationView.setOnClickListener(null);
        enterLocalisationView = null;
        addMyAppsView.setOnClickListener(null);
        addMyAppsView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
