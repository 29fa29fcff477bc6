package pl.weldevo.muso.callbacks;

import pl.weldevo.muso.models.User;

/**
 * Reports a chosen user and a changed visible range.
 */
public interface UserListener {

    void onUserSelected(User user);
    void onRangeChanged(int first, int last);
}
