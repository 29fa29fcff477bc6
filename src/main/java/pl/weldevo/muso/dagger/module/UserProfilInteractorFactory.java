/*
 * Exposes InteractorModule.provideUserProfilInteractor as a Factory of UserProfilModel. get
 * forwards through two static helpers, and the inner one turns a null module result into
 * NullPointerException. Each get builds a new model.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.weldevo.muso.userProfilFragment.UserProfilModel;

public final class UserProfilInteractorFactory implements Factory<UserProfilModel> {
  private final InteractorModule module;

  public UserProfilInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public UserProfilModel get() {
    return provideUserProfilInteractor(module);
  }

  public static UserProfilModel provideUserProfilInteractor(InteractorModule instance) {
    return provideNonNullUserProfilInteractor(instance);
  }

  public static UserProfilInteractorFactory create(InteractorModule module) {
    return new UserProfilInteractorFactory(module);
  }

  /**
   * Static, so a module instance alone is enough to obtain the model.
   */
  public static UserProfilModel provideNonNullUserProfilInteractor(InteractorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUserProfilInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
