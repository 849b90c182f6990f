/*
 * Binds the user row layout, whose root is a MaterialCardView, to its arrow image, name text and
 * photo image. The inflate overloads build the view and hand it to bind. bind finds each child by
 * ID in a fixed order and returns the binding only once all three exist.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import it.relax.R;

public final class UserRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView userArrow;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhoto;

  private UserRowBinding(@NonNull MaterialCardView rootView, @NonNull ImageView userArrow,
      @NonNull TextView userName, @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.userArrow = userArrow;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true the view is
    // added by hand afterwards, so a null parent is then not allowed.
    View root = inflater.inflate(R.layout.user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow, name, photo, and the first missing one decides the ID in the
    // error. If both userName and userPhoto are absent, the message reports userName.
    missingId: {
      id = R.id.userArrow;
      ImageView userArrow = ViewBindings.findChildViewById(rootView, id);
      if (userArrow == null) {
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

      // The root must be a MaterialCardView for this cast to succeed.
      return new UserRowBinding((MaterialCardView) rootView, userArrow, userName, userPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
