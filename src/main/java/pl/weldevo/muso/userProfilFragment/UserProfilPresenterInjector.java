/*
 * Static setter that writes the presenter's injected model field directly.
 */
package pl.weldevo.muso.userProfilFragment;

public final class UserProfilPresenterInjector {
    public static void injectModel(UserProfilPresenter target, UserProfilModel model) {
        target.model = model;
    }
}
