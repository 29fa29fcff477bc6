/*
 * Connects a UserSearchProfilGuestAdapter row holder to its layout. The constructor finds five
 * views by id in the inflated row, including the back image, and stores them in the holder's
 * fields; unbind clears them and forgets the holder.
 */
package pl.weldevo.muso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.simpleviolintuner.R;

public class UserSearchProfilGuestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserSearchProfilGuestAdapter.ViewHolder target;

  public UserSearchProfilGuestAdapter$ViewHolder_ViewBinding(UserSearchProfilGuestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and names
    // the quoted field in the error.
    target.userPhotoItemImageView = Utils.findRequiredViewAsType(source, R.id.userPhotoItemImageView, "field 'userPhotoItemImageView'", ImageView.class);
    target.userNameSurnameItemTextView = Utils.findRequiredViewAsType(source, R.id.userNameSurnameItemTextView, "field 'userNameSurnameItemTextView'", TextView.class);
    target.userShortTextItemTextView = Utils.findRequiredViewAsType(source, R.id.userShortTextItemTextView, "field 'userShortTextItemTextView'", TextView.class);
    target.userFavoriteItemImageView = Utils.findRequiredViewAsType(source, R.id.userFavoriteItemImageView, "field 'userFavoriteItemImageView'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserSearchProfilGuestAdapter.ViewHolder target = this.target;
    // A repeated unbind sees target already null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhotoItemImageView = null;
    target.userNameSurnameItemTextView = null;
    target.userShortTextItemTextView = null;
    target.userFavoriteItemImageView = null;
    target.back = null;
  }
}
