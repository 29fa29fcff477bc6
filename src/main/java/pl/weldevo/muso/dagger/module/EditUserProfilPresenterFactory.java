/*
 * Exposes PresenterModule.provideEditUserProfilPresenter as a Factory of EditUserProfilHelper,
 * rejecting a null result. DaggerAppComponent wraps it in DoubleCheck, so through that component
 * the module method runs only on the first EditUserProfilFragment injection.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilHelper;

public final class EditUserProfilPresenterFactory implements Factory<EditUserProfilHelper> {
  private final PresenterModule module;

  public EditUserProfilPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public EditUserProfilHelper get() {
    return provideEditUserProfilPresenter(module);
  }

  public static EditUserProfilHelper provideEditUserProfilPresenter(PresenterModule instance) {
    return provideNonNullEditUserProfilPresenter(instance);
  }

  public static EditUserProfilPresenterFactory create(PresenterModule module) {
    return new EditUserProfilPresenterFactory(module);
  }

  /**
   * Both static helpers reach the same module call; only this one performs the null check.
   */
  public static EditUserProfilHelper provideNonNullEditUserProfilPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEditUserProfilPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
