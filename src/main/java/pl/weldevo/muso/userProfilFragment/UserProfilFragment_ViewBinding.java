/*
 * Connects a profile fragment to the views of its inflated layout and routes their clicks. The
 * constructor finds each view by id, checks its type and stores it in the fragment's field. On
 * each of the seven clickable views it sets a listener that calls onViewClicked, and it keeps
 * those views here as well. unbind undoes this once: it nulls the fragment's fields, removes the
 * listeners and forgets the target, and a second call throws.
 */
package pl.weldevo.muso.userProfilFragment;

import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.simpleviolintuner.R;

public class UserProfilFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first so that a repeated call is detected.
   */
  private UserProfilFragment target;

  /**
   * Kept only so unbind can remove the listener set on this clickable view.
   */
  private View viewUserImage;

  private View viewLikeUser;

  private View viewSendEmail;

  private View viewRightCorner;

  private View viewShareUser;

  private View viewYouTubeLink;

  private View viewSoundCloudLink;

  public UserProfilFragment_ViewBinding(final UserProfilFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.specialisationRecyclerView = Utils.findRequiredViewAsType(source, R.id.specialisationRecyclerView, "field 'specialisationRecyclerView'", RecyclerView.class);
    target.myApplicationListRecyclerView = Utils.findRequiredViewAsType(source, R.id.myApplicationListRecyclerView, "field 'myApplicationListRecyclerView'", RecyclerView.class);
    // This view is both a field and a click source, so it is found once, cast for the field, and
    // the same view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.userImageImageView, "field 'userImageImageView' and method 'onViewClicked'");
    target.userImageImageView = Utils.castView(view, R.id.userImageImageView, "field 'userImageImageView'", ImageView.class);
    viewUserImage = view;
    // The debouncing listener filters rapid repeat clicks before handing the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.userSurnameTextView = Utils.findRequiredViewAsType(source, R.id.userSurnameTextView, "field 'userSurnameTextView'", TextView.class);
    target.userAgeTextView = Utils.findRequiredViewAsType(source, R.id.userAgeTextView, "field 'userAgeTextView'", TextView.class);
    target.userNicTextView = Utils.findRequiredViewAsType(source, R.id.userNicTextView, "field 'userNicTextView'", TextView.class);
    target.userPhoneTextView = Utils.findRequiredViewAsType(source, R.id.userPhoneTextView, "field 'userPhoneTextView'", TextView.class);
    target.aboutMeTextView = Utils.findRequiredViewAsType(source, R.id.aboutMeTextView, "field 'aboutMeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.likeUserImageView, "field 'likeUserImageView' and method 'onViewClicked'");
    target.likeUserImageView = Utils.castView(view, R.id.likeUserImageView, "field 'likeUserImageView'", ImageView.class);
    viewLikeUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.guideline10 = Utils.findRequiredViewAsType(source, R.id.guideline10, "field 'guideline10'", Guideline.class);
    target.guideline12 = Utils.findRequiredViewAsType(source, R.id.guideline12, "field 'guideline12'", Guideline.class);
    target.guideline13 = Utils.findRequiredViewAsType(source, R.id.guideline13, "field 'guideline13'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.sendEmailImageView, "field 'sendEmailImageView' and method 'onViewClicked'");
    target.sendEmailImageView = Utils.castView(view, R.id.sendEmailImageView, "field 'sendEmailImageView'", ImageView.class);
    viewSendEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rightCorner, shareUserImageView, youTubeLinkImageView and soundCloudLinkImageView have no
    // field in the fragment; they are looked up only to take a click listener.
    view = Utils.findRequiredView(source, R.id.rightCorner, "method 'onViewClicked'");
    viewRightCorner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareUserImageView, "method 'onViewClicked'");
    viewShareUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.youTubeLinkImageView, "method 'onViewClicked'");
    viewYouTubeLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.soundCloudLinkImageView, "method 'onViewClicked'");
    viewSoundCloudLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserProfilFragment target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the old view tree after its view is
    // destroyed.
    target.specialisationRecyclerView = null;
    target.myApplicationListRecyclerView = null;
    target.userImageImageView = null;
    target.userNameTextView = null;
    target.userSurnameTextView = null;
    target.userAgeTextView = null;
    target.userNicTextView = null;
    target.userPhoneTextView = null;
    target.aboutMeTextView = null;
    target.likeUserImageView = null;
    target.guideline10 = null;
    target.guideline12 = null;
    target.guideline13 = null;
    target.sendEmailImageView = null;

    // Each anonymous listener captures the target, so it is removed from its view before the view
    // reference is dropped.
    viewUserImage.setOnClickListener(null);
    viewUserImage = null;
    viewLikeUser.setOnClickListener(null);
    viewLikeUser = null;
    viewSendEmail.setOnClickListener(null);
    viewSendEmail = null;
    viewRightCorner.setOnClickListener(null);
    viewRightCorner = null;
    viewShareUser.setOnClickListener(null);
    viewShareUser = null;
    viewYouTubeLink.setOnClickListener(null);
    viewYouTubeLink = null;
    viewSoundCloudLink.setOnClickListener(null);
    viewSoundCloudLink = null;
  }
}
