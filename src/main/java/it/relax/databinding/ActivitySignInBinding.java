/*
 * Binds the sign-in layout to typed fields for its back button, progress bar, login button, logo,
 * password input and label, and a user card with name and photo. inflate produces the view tree,
 * and bind resolves nine views by id. The container field is not looked up at all but is the root
 * itself. A binding is returned only when every lookup succeeds; otherwise bind throws with the
 * name of the first missing id.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.relax.R;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button login;

  @NonNull
  public final ImageView logoRelax;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLabel;

  @NonNull
  public final MaterialCardView userCard;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhoto;

  /**
   * bind passes the same object as rootView and container, so getRoot() and container refer to one
   * ConstraintLayout.
   */
  private ActivitySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout container,
      @NonNull ProgressBar loading, @NonNull Button login, @NonNull ImageView logoRelax,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLabel,
      @NonNull MaterialCardView userCard, @NonNull TextView userName,
      @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.loading = loading;
    this.login = login;
    this.logoRelax = logoRelax;
    this.password = password;
    this.passwordLabel = passwordLabel;
    this.userCard = userCard;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, which bind would otherwise search
    // and cast as the root.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still identifies the missing view;
    // the container cast needs no id because it cannot be missing.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // the root view itself is the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Order matters only for reporting: if both loading and login were absent, the message would
      // name loading, the first one checked.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logoRelax;
      ImageView logoRelax = ViewBindings.findChildViewById(rootView, id);
      if (logoRelax == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLabel;
      TextInputLayout passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.userCard;
      MaterialCardView userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      return new ActivitySignInBinding((ConstraintLayout) rootView, backButton, container, loading,
          login, logoRelax, password, passwordLabel, userCard, userName, userPhoto);
    }
    // getResourceName maps the numeric id to a package:type/entry string, for example one ending
    // in id/userCard when the card is absent, and the exception carries that string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
