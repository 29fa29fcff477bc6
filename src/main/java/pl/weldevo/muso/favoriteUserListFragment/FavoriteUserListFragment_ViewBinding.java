/*
 * Binds the list view to the fragment's field and clears it on unbind. The constructor looks up
 * userListRecyclerView by id in source and throws if it is absent or not a RecyclerView. unbind
 * nulls both the field and its own target, so a second call throws IllegalStateException.
 */
package pl.weldevo.muso.favoriteUserListFragment;

import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import pl.weldevo.simpleviolintuner.R;

public class FavoriteUserListFragment_ViewBinding implements Unbinder {
  private FavoriteUserListFragment target;

  public FavoriteUserListFragment_ViewBinding(FavoriteUserListFragment target, View source) {
    this.target = target;

    target.userListRecyclerView = Utils.findRequiredViewAsType(source, R.id.userListRecyclerView, "field 'userListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavoriteUserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userListRecyclerView = null;
  }
}
