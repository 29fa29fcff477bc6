package pl.weldevo.muso.callbacks;

import pl.weldevo.muso.models.User;

/**
 * Reports a chosen user and a tapped favourite star.
 */
public interface UserListener {

    void onUserSelected(User user);
    void onFavoriteClicked(int userId, int isMyFavorite);
}
