/*
 * Binds the activity_subscription layout, whose root is a RelativeLayout, exposing its bottom
 * container, close, skip and subscribe buttons and logo image as typed fields. inflate always goes
 * through bind. bind returns an object only if all five ids are found under the root, checked in
 * declaration order; otherwise it throws naming the first id that was absent.
 */
package telsalin.ameet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import telsalin.ameet.app.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Private; callers obtain a binding through bind or inflate, which guarantee every argument is
   * non-null.
   */
  private ActivitySubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageButton btnClose, @NonNull Button btnSkip,
      @NonNull Button btnSubscribe, @NonNull ImageView imgLogo) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnClose = btnClose;
    this.btnSkip = btnSkip;
    this.btnSubscribe = btnSubscribe;
    this.imgLogo = imgLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater, and
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on any null skips the return and leaves id set to the missing
    // view's id. For example, if btnSkip is absent, the exception names the resource name of
    // R.id.btnSkip.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      // bind throws ClassCastException instead if the given root is not a RelativeLayout.
      return new ActivitySubscriptionBinding((RelativeLayout) rootView, bottomLayout, btnClose,
          btnSkip, btnSubscribe, imgLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
