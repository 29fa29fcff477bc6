/*
 * Holds the user being shown and answers the profile fragment's questions about it, loading it
 * through the model. The constructor injects the model and registers itself with it. attachView
 * must run before loadUser, which pushes a found user straight into the view. Every getter except
 * getEmail reads user without a null check, so each one needs an earlier loadUser that found a
 * user.
 */
package pl.weldevo.muso.userProfilFragment;

import javax.inject.Inject;

import pl.weldevo.muso.dagger.component.AppInjector;
import pl.weldevo.muso.models.User;
import pl.weldevo.muso.utils.AppConstants;

public class UserProfilPresenter {
    @Inject
    UserProfilModel model;
    private UserProfilFragment view;
    private User user;

    public UserProfilPresenter(AppInjector injector) {
        injector.inject(this);
        model.setPresenter(this);
    }

    public void toggleFavorite() {
        int userId = user.getId();
        int isMyFavorite = user.getIsMyFavorite();
        // The model's add call is made when the flag is 0 and its remove call otherwise; both
        // receive the current flag.
        if (isMyFavorite == 0) {
            model.addFavorite(userId, isMyFavorite);
        } else {
            model.removeFavorite(userId, isMyFavorite);
        }
    }

    public void loadUser(int userId) {
        // When no user has this id, user becomes null and the view is left unchanged.
        user = model.findUser(userId);
        if (user != null) {
            view.showUser(user);
        }
    }

    public void attachView(UserProfilFragment userProfilFragment) {
        this.view = userProfilFragment;
    }

    public String getAge() {
        // calculateAge receives the raw birth date stored on the user.
        return AppConstants.calculateAge(user.getBirthDate());
    }

    // Favorite flag (0 or 1) after toggling the current one
    public int getNextFavoriteState() {
        // Example: flag 1 gives (1+1)%2 = 0, and flag 0 gives 1.
        return (user.getIsMyFavorite()+1)%2;
    }

    public boolean hasPhoto() {
        return user.getGraphicName() != null;
    }

    public String getPhotoUrl() {
        return user.getGraphicName();
    }

    public String getEmail() {
        if (user != null) {
            return user.getEmail();
        } else {
            return "";
        }
    }

    public String getYoutubeLink() {
        return user.getYoutubeLink();
    }

    public String getSoundCloudLink() {
        return user.getSoundCloudLink();
    }
}
