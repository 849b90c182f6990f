/*
 * Binds the users layout to typed references: an error text, logo, progress bar, retry and
 * settings buttons, a RecyclerView for the list and a version text, all under a ConstraintLayout
 * root. inflate creates the tree, and bind resolves the seven views by id in a fixed order. It
 * returns a complete binding or throws on the first absent view.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class ActivityUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ImageView logoRelax;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final RecyclerView usersList;

  @NonNull
  public final TextView versionInfo;

  private ActivityUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorTextView, @NonNull ImageView logoRelax,
      @NonNull ProgressBar progressBar, @NonNull Button retryButton,
      @NonNull Button settingsButton, @NonNull RecyclerView usersList,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.errorTextView = errorTextView;
    this.logoRelax = logoRelax;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.settingsButton = settingsButton;
    this.usersList = usersList;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the root comes back detached and must be added to a
    // window or container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind expects. When
    // attachToParent is true the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsersBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor; only a fall-through, meaning all seven
    // lookups found a view, reaches the return.
    missingId: {
      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.logoRelax;
      ImageView logoRelax = ViewBindings.findChildViewById(rootView, id);
      if (logoRelax == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.usersList;
      RecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
        break missingId;
      }

      id = R.id.versionInfo;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a ConstraintLayout
      // fails here even though every child was found.
      return new ActivityUsersBinding((ConstraintLayout) rootView, errorTextView, logoRelax,
          progressBar, retryButton, settingsButton, usersList, versionInfo);
    }
    // Example: with retryButton absent, id holds R.id.retryButton and the message names its
    // package:id/retryButton resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
