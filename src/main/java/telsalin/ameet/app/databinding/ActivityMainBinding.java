/*
 * Gives an activity typed fields for the views in R.layout.activity_main, found once instead of
 * through repeated findViewById calls. inflate builds the view tree and passes its root to bind.
 * bind looks up each id in a fixed order and then either builds the binding with every view
 * present or throws, naming the first absent id. The fields are final and non-null, so a binding
 * that exists always has every view.
 */
package telsalin.ameet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import telsalin.ameet.app.R;

/**
 * Typed handles to the views in R.layout.activity_main. constrainLayout is not looked up: it is the
 * layout root itself, the same object getRoot returns.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root to that type, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names copy the layout's ids as they are, Profile included, so renaming an id renames the
   * field.
   */
  @NonNull
  public final ImageView Profile;

  @NonNull
  public final MaterialButton conferenceHistoryBtn;

  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final TextInputEditText createBoxCode;

  @NonNull
  public final MaterialButton createBtn;

  @NonNull
  public final LinearLayout createGroup;

  @NonNull
  public final TextInputEditText joinBoxCode;

  @NonNull
  public final MaterialButton joinBtn;

  @NonNull
  public final LinearLayout joinGroup;

  @NonNull
  public final MaterialButton optionBtn;

  /**
   * The toggle group's own buttons are not bound here, so callers reach them by id.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * The TextInputLayouts are fields of their own, apart from the edit texts; error text and
   * end-icon taps go through these.
   */
  @NonNull
  public final TextInputLayout txtBoxCreate;

  @NonNull
  public final TextInputLayout txtBoxJoin;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView Profile,
      @NonNull MaterialButton conferenceHistoryBtn, @NonNull ConstraintLayout constrainLayout,
      @NonNull TextInputEditText createBoxCode, @NonNull MaterialButton createBtn,
      @NonNull LinearLayout createGroup, @NonNull TextInputEditText joinBoxCode,
      @NonNull MaterialButton joinBtn, @NonNull LinearLayout joinGroup,
      @NonNull MaterialButton optionBtn, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull TextInputLayout txtBoxCreate, @NonNull TextInputLayout txtBoxJoin) {
    this.rootView = rootView;
    this.Profile = Profile;
    this.conferenceHistoryBtn = conferenceHistoryBtn;
    this.constrainLayout = constrainLayout;
    this.createBoxCode = createBoxCode;
    this.createBtn = createBtn;
    this.createGroup = createGroup;
    this.joinBoxCode = joinBoxCode;
    this.joinBtn = joinBtn;
    this.joinGroup = joinGroup;
    this.optionBtn = optionBtn;
    this.toggleGroup = toggleGroup;
    this.txtBoxCreate = txtBoxCreate;
    this.txtBoxJoin = txtBoxJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added below. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labelled block knows which one failed.
    int id;
    // id is set before each lookup, so a break reports the first missing view in this order.
    missingId: {
      id = R.id.Profile;
      // findViewById searches the whole tree under the root, so a view counts as present at any
      // depth.
      ImageView Profile = rootView.findViewById(id);
      if (Profile == null) {
        break missingId;
      }

      id = R.id.conferenceHistoryBtn;
      MaterialButton conferenceHistoryBtn = rootView.findViewById(id);
      if (conferenceHistoryBtn == null) {
        break missingId;
      }

      // The root layout itself is the ConstraintLayout that Snackbars are shown in.
      ConstraintLayout constrainLayout = (ConstraintLayout) rootView;

      // The cast above sets no id, so a root that is not a ConstraintLayout ends in
      // ClassCastException rather than the missing-view message.
      id = R.id.createBoxCode;
      TextInputEditText createBoxCode = rootView.findViewById(id);
      if (createBoxCode == null) {
        break missingId;
      }

      id = R.id.createBtn;
      MaterialButton createBtn = rootView.findViewById(id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.createGroup;
      LinearLayout createGroup = rootView.findViewById(id);
      if (createGroup == null) {
        break missingId;
      }

      id = R.id.joinBoxCode;
      TextInputEditText joinBoxCode = rootView.findViewById(id);
      if (joinBoxCode == null) {
        break missingId;
      }

      id = R.id.joinBtn;
      MaterialButton joinBtn = rootView.findViewById(id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.joinGroup;
      LinearLayout joinGroup = rootView.findViewById(id);
      if (joinGroup == null) {
        break missingId;
      }

      id = R.id.optionBtn;
      MaterialButton optionBtn = rootView.findViewById(id);
      if (optionBtn == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = rootView.findViewById(id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.txtBoxCreate;
      TextInputLayout txtBoxCreate = rootView.findViewById(id);
      if (txtBoxCreate == null) {
        break missingId;
      }

      id = R.id.txtBoxJoin;
      TextInputLayout txtBoxJoin = rootView.findViewById(id);
      if (txtBoxJoin == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the first argument and constrainLayout are
      // the same object.
      return new ActivityMainBinding((ConstraintLayout) rootView, Profile, conferenceHistoryBtn,
          constrainLayout, createBoxCode, createBtn, createGroup, joinBoxCode, joinBtn, joinGroup,
          optionBtn, toggleGroup, txtBoxCreate, txtBoxJoin);
    }
    // getResourceName gives the full package:type/entry name, so a missing joinBtn yields a name
    // ending in id/joinBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here because the non-null fields cannot be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
