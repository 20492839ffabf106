/*
 * Inflates or wraps the activity_prev_conference layout and resolves six required child views into
 * typed, final fields, so callers can reach them without their own findViewById calls. Both
 * inflate overloads end in bind. bind looks each id up under the root in a fixed order and builds
 * the object only when every view is found. The first missing id aborts with a
 * NullPointerException naming that id, and the root must be a ConstraintLayout, since bind casts
 * it.
 */
package telsalin.ameet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import telsalin.ameet.app.R;

public final class ActivityPrevConferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group BlankGroup;

  @NonNull
  public final AppCompatImageView BlankImg;

  @NonNull
  public final MaterialTextView BlankTxtView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private ActivityPrevConferenceBinding(@NonNull ConstraintLayout rootView, @NonNull Group BlankGroup,
      @NonNull AppCompatImageView BlankImg, @NonNull MaterialTextView BlankTxtView,
      @NonNull FrameLayout bannerAdContainer, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.BlankGroup = BlankGroup;
    this.BlankImg = BlankImg;
    this.BlankTxtView = BlankTxtView;
    this.bannerAdContainer = bannerAdContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrevConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrevConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attach is always false here, so the inflater can build
    // layout params for the root from it; attaching is done by hand below. When attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_prev_conference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrevConferenceBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call. For
    // example, if BlankImg is absent, id is R.id.BlankImg and the message ends with its resource
    // name in package:type/entry form.
    missingId: {
      id = R.id.BlankGroup;
      Group BlankGroup = rootView.findViewById(id);
      if (BlankGroup == null) {
        break missingId;
      }

      id = R.id.BlankImg;
      AppCompatImageView BlankImg = rootView.findViewById(id);
      if (BlankImg == null) {
        break missingId;
      }

      id = R.id.BlankTxtView;
      MaterialTextView BlankTxtView = rootView.findViewById(id);
      if (BlankTxtView == null) {
        break missingId;
      }

      id = R.id.bannerAdContainer;
      FrameLayout bannerAdContainer = rootView.findViewById(id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting throws ClassCastException if bind is handed a root that is not a ConstraintLayout.
      return new ActivityPrevConferenceBinding((ConstraintLayout) rootView, BlankGroup, BlankImg,
          BlankTxtView, bannerAdContainer, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
