/*
 * Inflates or binds the about screen's layout and hands back its root view with its concrete type.
 */
package telsalin.ameet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import telsalin.ameet.app.R;

/**
 * Typed handle to R.layout.activity_about, whose only view is its MaterialTextView root. With no
 * views to look up, bind has no missingId block and only checks the root.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ActivityAboutBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, which is what
    // setContentView expects.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added below. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so the root cast happens in one place.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The check stays despite @NonNull, because the annotation does not stop a null at run time.
    // Failing here names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than MaterialTextView fails here with ClassCastException.
    return new ActivityAboutBinding((MaterialTextView) rootView);
  }
}
