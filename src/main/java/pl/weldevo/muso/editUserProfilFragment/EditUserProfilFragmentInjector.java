/*
 * Assigns the presenter directly to the fragment's package-private field for dependency injection.
 */
package pl.weldevo.muso.editUserProfilFragment;

public final class EditUserProfilFragmentInjector {
  public static void setPresenter(EditUserProfilFragment injectionTarget,
      EditUserProfilHelper presenter) {
    injectionTarget.presenter = presenter;
  }
}
