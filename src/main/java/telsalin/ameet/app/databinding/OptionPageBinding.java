/*
 * Binds the option_page layout, a ConstraintLayout root holding seven text views, one image view
 * and two plain views, and exposes them as public final fields. Both inflate overloads inflate the
 * layout without attaching it through the inflater, add it to the parent by hand when asked, and
 * pass the root to bind. bind looks up the ten ids one by one and returns a binding only when
 * every lookup finds a view. The first absent id stops the search and is reported in a
 * NullPointerException.
 */
package telsalin.ameet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import telsalin.ameet.app.R;

public final class OptionPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView DotSeparator;

  @NonNull
  public final MaterialTextView PrivacyPolicy;

  @NonNull
  public final MaterialTextView TermsOfService;

  @NonNull
  public final MaterialTextView about;

  @NonNull
  public final MaterialTextView appRating;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View dialogTopBg;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView profileEdit;

  @NonNull
  public final MaterialTextView shareApp;

  /**
   * Private; bind is the only caller and passes only views it has confirmed non-null.
   */
  private OptionPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView DotSeparator, @NonNull MaterialTextView PrivacyPolicy,
      @NonNull MaterialTextView TermsOfService, @NonNull MaterialTextView about,
      @NonNull MaterialTextView appRating, @NonNull ImageView closeBtn,
      @NonNull View dialogTopBg, @NonNull View divider, @NonNull MaterialTextView profileEdit,
      @NonNull MaterialTextView shareApp) {
    this.rootView = rootView;
    this.DotSeparator = DotSeparator;
    this.PrivacyPolicy = PrivacyPolicy;
    this.TermsOfService = TermsOfService;
    this.about = about;
    this.appRating = appRating;
    this.closeBtn = closeBtn;
    this.dialogTopBg = dialogTopBg;
    this.divider = divider;
    this.profileEdit = profileEdit;
    this.shareApp = shareApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still supplied so the inflater can create matching layout params; when
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.option_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionPageBinding bind(@NonNull View rootView) {
    // Holds the id of whichever lookup ran last, which after a break is the one that returned
    // null.
    int id;
    missingId: {
      // Lookups run in this order. For example, if both about and shareApp were absent, the
      // message would name about's id, since the search stops at the first failure.
      id = R.id.DotSeparator;
      MaterialTextView DotSeparator = rootView.findViewById(id);
      if (DotSeparator == null) {
        break missingId;
      }

      // Several ids here come from com.level1studios.meetus.R rather than telsalin.ameet.app.R. Each
      // lookup succeeds only if that constant equals the id present in the inflated layout.
      // Otherwise bind throws, naming the id.
      id = com.level1studios.meetus.R.id.PrivacyPolicy;
      MaterialTextView PrivacyPolicy = rootView.findViewById(id);
      if (PrivacyPolicy == null) {
        break missingId;
      }

      id = com.level1studios.meetus.R.id.TermsOfService;
      MaterialTextView TermsOfService = rootView.findViewById(id);
      if (TermsOfService == null) {
        break missingId;
      }

      id = com.level1studios.meetus.R.id.about;
      MaterialTextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = com.level1studios.meetus.R.id.appRating;
      MaterialTextView appRating = rootView.findViewById(id);
      if (appRating == null) {
        break missingId;
      }

      id = com.level1studios.meetus.R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dialogTopBg;
      View dialogTopBg = rootView.findViewById(id);
      if (dialogTopBg == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.level1studios.meetus.R.id.profileEdit;
      MaterialTextView profileEdit = rootView.findViewById(id);
      if (profileEdit == null) {
        break missingId;
      }

      id = com.level1studios.meetus.R.id.shareApp;
      MaterialTextView shareApp = rootView.findViewById(id);
      if (shareApp == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class makes bind throw
      // ClassCastException.
      return new OptionPageBinding((ConstraintLayout) rootView, DotSeparator, PrivacyPolicy,
          TermsOfService, about, appRating, closeBtn, dialogTopBg, divider, profileEdit, shareApp);
    }
    // getResourceName yields the package:type/entry form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
