/*
 * Writes the given presenter straight into the helper's package-private field, which works because
 * both share a package.
 */
package pl.weldevo.muso.editUserProfilFragment;

/**
 * Field injector for {@link EditUserProfilHelper}.
 */
public final class EditUserProfilHelperInjector {
  public static void injectPresenter(EditUserProfilHelper target, EditUserProfilPresenter presenter) {
    target.presenter = presenter;
  }
}
