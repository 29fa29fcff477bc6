/*
 * Looks up the recycler view and the add button in the inflated view, fills the fragment's field
 * and routes debounced clicks on the button to onViewClicked. The constructor throws through the
 * Utils lookups if either view is missing, and unbind undoes both bindings.
 */
package pl.weldevo.muso.appsWeldevoFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.simpleviolintuner.R;

public class AppsWeldevoFragment_ViewBinding implements Unbinder {
  private AppsWeldevoFragment target;

  private View addAppsButton;

  public AppsWeldevoFragment_ViewBinding(final AppsWeldevoFragment target, View source) {
    this.target = target;

    View view;
    target.weldevoAppsRecyclerView = Utils.findRequiredViewAsType(source, R.id.weldevoAppsRecyclerView, "field 'weldevoAppsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addAppsButton, "method 'onViewClicked'");
    addAppsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppsWeldevoFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weldevoAppsRecyclerView = null;

    addAppsButton.setOnClickListener(null);
    addAppsButton = null;
  }
}
