/*
 * Static setter that writes the fragment's injected presenter field directly.
 */
package pl.weldevo.muso.userProfilFragment;

public final class UserProfilFragmentInjector {
    public static void injectPresenter(UserProfilFragment target, UserProfilPresenter presenter) {
        target.presenter = presenter;
    }
}
