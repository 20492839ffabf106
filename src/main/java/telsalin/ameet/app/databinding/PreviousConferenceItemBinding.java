/*
 * Binds one previous_conference_item view, a ConstraintLayout holding a conference code label, a
 * time label and a rejoin button, as typed fields. inflate produces a detached root and attaches
 * it by hand if asked. bind checks the three ids in order, returning a binding or throwing a
 * NullPointerException that names the first missing id.
 */
package telsalin.ameet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import telsalin.ameet.app.R;

public final class PreviousConferenceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView conferenceCodeTxt;

  @NonNull
  public final MaterialTextView conferenceTimeTxt;

  @NonNull
  public final MaterialButton rejoinBtn;

  private PreviousConferenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView conferenceCodeTxt, @NonNull MaterialTextView conferenceTimeTxt,
      @NonNull MaterialButton rejoinBtn) {
    this.rootView = rootView;
    this.conferenceCodeTxt = conferenceCodeTxt;
    this.conferenceTimeTxt = conferenceTimeTxt;
    this.rejoinBtn = rejoinBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousConferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousConferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the inflater build the root's layout params
    // for that parent; addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.previous_conference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousConferenceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Read from com.level1studios.meetus.R, as is the id for rejoinBtn; the view is found only
      // if that constant matches an id in this layout.
      id = com.level1studios.meetus.R.id.conferenceCodeTxt;
      MaterialTextView conferenceCodeTxt = rootView.findViewById(id);
      if (conferenceCodeTxt == null) {
        break missingId;
      }

      id = R.id.conferenceTimeTxt;
      MaterialTextView conferenceTimeTxt = rootView.findViewById(id);
      if (conferenceTimeTxt == null) {
        break missingId;
      }

      id = com.level1studios.meetus.R.id.rejoinBtn;
      MaterialButton rejoinBtn = rootView.findViewById(id);
      if (rejoinBtn == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast fails if the root is not a
      // ConstraintLayout.
      return new PreviousConferenceItemBinding((ConstraintLayout) rootView, conferenceCodeTxt,
          conferenceTimeTxt, rejoinBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
