/*
 * Exposes InteractorModule.provideEditUserProfilInteractor as a Factory whose product type is
 * EditUserProfilPresenter. get forwards through two static helpers, and the second throws
 * NullPointerException if the module returns null.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilPresenter;

/**
 * Nothing here caches, so each get calls the module again, and the module constructs a new object
 * each time.
 */
public final class EditUserProfilInteractorFactory implements Factory<EditUserProfilPresenter> {
  private final InteractorModule module;

  public EditUserProfilInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public EditUserProfilPresenter get() {
    return provideEditUserProfilInteractor(module);
  }

  public static EditUserProfilPresenter provideEditUserProfilInteractor(InteractorModule instance) {
    return provideNonNullEditUserProfilInteractor(instance);
  }

  public static EditUserProfilInteractorFactory create(InteractorModule module) {
    return new EditUserProfilInteractorFactory(module);
  }

  public static EditUserProfilPresenter provideNonNullEditUserProfilInteractor(
      InteractorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEditUserProfilInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
