/*
 * Connects the search fragment to its inflated layout: the constructor looks up each bound view,
 * stores it in the fragment's fields and routes clicks on the search button to onViewClicked.
 * unbind reverses this, clearing the fields and the click listener, and works once per binding.
 */
package pl.weldevo.muso.searchUserFragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;

import pl.weldevo.simpleviolintuner.R;

public class SearchUserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null first, which is how a second unbind is detected.
   */
  private SearchUserFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View searchUserApiView;

  public SearchUserFragment_ViewBinding(final SearchUserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view has
    // another type.
    target.specialListRecyclerView = Utils.findRequiredViewAsType(source, R.id.specialListRecyclerView, "field 'specialListRecyclerView'", RecyclerView.class);
    target.rangeBar = Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'rangeBar'", RangeBar.class);
    target.leftSeekBar = Utils.findRequiredViewAsType(source, R.id.leftSeekBar, "field 'leftSeekBar'", TextView.class);
    target.rightSeekBar = Utils.findRequiredViewAsType(source, R.id.rightSeekBar, "field 'rightSeekBar'", TextView.class);
    target.nickSearch = Utils.findRequiredViewAsType(source, R.id.nickSearch, "field 'nickSearch'", EditText.class);
    target.searchConstraintLayout = Utils.findRequiredViewAsType(source, R.id.searchConstraintLayout, "field 'searchConstraintLayout'", ConstraintLayout.class);
    target.userListRecyclerView = Utils.findRequiredViewAsType(source, R.id.userListRecyclerView, "field 'userListRecyclerView'", RecyclerView.class);
    target.pBar3 = Utils.findRequiredViewAsType(source, R.id.pBar3, "field 'pBar3'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.searchUserApi, "method 'onViewClicked'");
    searchUserApiView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so one tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialListRecyclerView = null;
    target.rangeBar = null;
    target.leftSeekBar = null;
    target.rightSeekBar = null;
    target.nickSearch = null;
    target.searchConstraintLayout = null;
    target.userListRecyclerView = null;
    target.pBar3 = null;

    // Removing the listener stops the button from holding a reference to the fragment through the
    // anonymous listener.
    searchUserApiView.setOnClickListener(null);
    searchUserApiView = null;
  }
}
