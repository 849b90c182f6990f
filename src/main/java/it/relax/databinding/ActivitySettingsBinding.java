/*
 * Ties the settings layout to five typed views, a save button, two text input fields and two input
 * layouts, held together with the ConstraintLayout root. inflate creates the tree and forwards it
 * to bind. bind resolves each view by id in a fixed order and throws if one is missing, so a
 * returned binding never holds a null view.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.relax.R;

@SuppressWarnings("SpellCheckingInspection")
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText etServerAddress;

  @NonNull
  public final TextInputEditText etServerPort;

  @NonNull
  public final TextInputLayout textInputLayout8;

  @NonNull
  public final TextInputLayout tilServerPort;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull TextInputEditText etServerAddress, @NonNull TextInputEditText etServerPort,
      @NonNull TextInputLayout textInputLayout8, @NonNull TextInputLayout tilServerPort) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etServerAddress = etServerAddress;
    this.etServerPort = etServerPort;
    this.textInputLayout8 = textInputLayout8;
    this.tilServerPort = tilServerPort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false; the returned root is unattached, and the inflater
    // resolves no parent-based layout parameters for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater keeps bind working on the inflated root; a
      // null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: with etServerPort absent, id still holds R.id.etServerPort
    // when the block breaks, and the remaining two views are never looked up.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etServerAddress;
      TextInputEditText etServerAddress = ViewBindings.findChildViewById(rootView, id);
      if (etServerAddress == null) {
        break missingId;
      }

      id = R.id.etServerPort;
      TextInputEditText etServerPort = ViewBindings.findChildViewById(rootView, id);
      if (etServerPort == null) {
        break missingId;
      }

      id = R.id.textInputLayout8;
      TextInputLayout textInputLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout8 == null) {
        break missingId;
      }

      id = R.id.tilServerPort;
      TextInputLayout tilServerPort = ViewBindings.findChildViewById(rootView, id);
      if (tilServerPort == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException after all lookups have succeeded.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnSave, etServerAddress,
          etServerPort, textInputLayout8, tilServerPort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
