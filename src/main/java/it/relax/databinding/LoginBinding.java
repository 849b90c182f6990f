/*
 * Binds the login layout, whose CoordinatorLayout root holds two buttons, a TextInputLayout, an
 * AutoCompleteTextView, a MaterialToolbar and a TextInputEditText. inflate builds the tree and
 * hands it to bind. bind looks up the six views in a fixed order and either passes them all to the
 * private constructor or throws a NullPointerException naming the first missing ID. A returned
 * binding therefore never holds a null field.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.relax.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLoginKiosk;

  /**
   * Bound from the ID operatore_input_layout; the failure message uses that spelling, not the
   * field name.
   */
  @NonNull
  public final TextInputLayout operatoreInputLayout;

  @NonNull
  public final AutoCompleteTextView spnOperatori;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextInputEditText txtPassword;

  /**
   * Reached only from bind after every lookup has returned a non-null view.
   */
  private LoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnLoginKiosk, @NonNull TextInputLayout operatoreInputLayout,
      @NonNull AutoCompleteTextView spnOperatori, @NonNull MaterialToolbar topAppBar,
      @NonNull TextInputEditText txtPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginKiosk = btnLoginKiosk;
    this.operatoreInputLayout = operatoreInputLayout;
    this.spnOperatori = spnOperatori;
    this.topAppBar = topAppBar;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and no attachment; the caller must place getRoot()
   * into a view tree.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so it returns the CoordinatorLayout root that bind casts;
    // attachment happens below so that the return value stays that root.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the message: with both btnLogin and txtPassword missing, the break at
    // btnLogin reports only that ID.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginKiosk;
      Button btnLoginKiosk = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginKiosk == null) {
        break missingId;
      }

      id = R.id.operatore_input_layout;
      TextInputLayout operatoreInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatoreInputLayout == null) {
        break missingId;
      }

      id = R.id.spnOperatori;
      AutoCompleteTextView spnOperatori = ViewBindings.findChildViewById(rootView, id);
      if (spnOperatori == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextInputEditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // The CoordinatorLayout cast throws ClassCastException for a root of another type, and it
      // runs only after all lookups have passed.
      return new LoginBinding((CoordinatorLayout) rootView, btnLogin, btnLoginKiosk,
          operatoreInputLayout, spnOperatori, topAppBar, txtPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
