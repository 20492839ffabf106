/*
 * Wraps the activity_profile_edit layout, whose root must be a ConstraintLayout, and exposes four
 * of its views as typed fields. Both inflate overloads inflate the layout detached and then call
 * bind. bind checks each id under the root in turn and either returns a complete binding or throws
 * a NullPointerException naming the first missing id.
 */
package telsalin.ameet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import telsalin.ameet.app.R;

public final class ActivityProfileEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView edEmail;

  @NonNull
  public final CircleImageView edtProfile;

  @NonNull
  public final MaterialButton updateBtn;

  @NonNull
  public final EditText useredittext;

  private ActivityProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView edEmail, @NonNull CircleImageView edtProfile,
      @NonNull MaterialButton updateBtn, @NonNull EditText useredittext) {
    this.rootView = rootView;
    this.edEmail = edEmail;
    this.edtProfile = edtProfile;
    this.updateBtn = updateBtn;
    this.useredittext = useredittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached but with the parent, letting the root get layout params from it; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error message after a break names it.
    int id;
    missingId: {
      // This id, and those for updateBtn and useredittext, come from com.level1studios.meetus.R. A
      // lookup finds a view only when that constant matches an id in the inflated layout;
      // otherwise bind throws naming it.
      id = com.level1studios.meetus.R.id.edEmail;
      MaterialTextView edEmail = rootView.findViewById(id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.edtProfile;
      CircleImageView edtProfile = rootView.findViewById(id);
      if (edtProfile == null) {
        break missingId;
      }

      id = com.level1studios.meetus.R.id.updateBtn;
      MaterialButton updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      id = com.level1studios.meetus.R.id.useredittext;
      EditText useredittext = rootView.findViewById(id);
      if (useredittext == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the cast assumes a
      // ConstraintLayout root.
      return new ActivityProfileEditBinding((ConstraintLayout) rootView, edEmail, edtProfile,
          updateBtn, useredittext);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
