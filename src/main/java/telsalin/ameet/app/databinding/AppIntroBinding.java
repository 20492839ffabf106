/*
 * Binds the app_intro layout: a ConstraintLayout root holding navigation image buttons, a view
 * pager, an indicator container, a bottom view and a start-trial button. inflate creates the root
 * detached, optionally adds it to a parent, then hands it to bind. bind resolves the views in a
 * fixed order and builds the binding only when all are present. A missing view ends binding with a
 * NullPointerException carrying the name of the id that failed, and later ids are not looked up.
 */
package telsalin.ameet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.appintro.internal.AppIntroViewPager;
import com.google.android.material.button.MaterialButton;

import telsalin.ameet.app.R;

public final class AppIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final View bottom;

  @NonNull
  public final MaterialButton btnStartFreeTrial;

  @NonNull
  public final ImageButton done;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ImageButton skip;

  @NonNull
  public final AppIntroViewPager viewPager;

  /**
   * Private; only bind calls it, once every lookup has succeeded.
   */
  private AppIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull ConstraintLayout background, @NonNull View bottom,
      @NonNull MaterialButton btnStartFreeTrial, @NonNull ImageButton done,
      @NonNull FrameLayout indicatorContainer, @NonNull ImageButton next,
      @NonNull ImageButton skip, @NonNull AppIntroViewPager viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.bottom = bottom;
    this.btnStartFreeTrial = btnStartFreeTrial;
    this.done = done;
    this.indicatorContainer = indicatorContainer;
    this.next = next;
    this.skip = skip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params, while the false flag keeps
    // it detached. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.app_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppIntroBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the code after the labeled block can report which one
    // failed.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // The root layout itself serves as the background view
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      // This id comes from com.level1studios.meetus.R, not telsalin.ameet.app.R. It only resolves if
      // that constant matches the id in the inflated layout.
      id = com.level1studios.meetus.R.id.btn_start_free_trial;
      MaterialButton btnStartFreeTrial = rootView.findViewById(id);
      if (btnStartFreeTrial == null) {
        break missingId;
      }

      id = R.id.done;
      ImageButton done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      FrameLayout indicatorContainer = rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      ImageButton skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      // If the view with this id is of a class other than AppIntroViewPager, the assignment throws
      // ClassCastException rather than breaking out.
      id = R.id.view_pager;
      AppIntroViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // background and rootView are the same object, so the root is passed twice under two names.
      return new AppIntroBinding((ConstraintLayout) rootView, back, background, bottom,
          btnStartFreeTrial, done, indicatorContainer, next, skip, viewPager);
    }
    // Reached only after a break; converts the numeric id to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
