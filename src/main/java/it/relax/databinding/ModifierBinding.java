/*
 * Binds the modifier layout, a ConstraintLayout root holding two TextView views and a ListView.
 * bind finds the three views in a fixed order and throws a NullPointerException naming the first
 * missing ID; otherwise it returns a binding whose fields are all non-null.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class ModifierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView modifierDescription;

  /**
   * Bound from the ID modifier_options; that spelling, not the field name, appears in the failure
   * message.
   */
  @NonNull
  public final ListView modifierOptions;

  @NonNull
  public final TextView modifierTitle;

  private ModifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView modifierDescription, @NonNull ListView modifierOptions,
      @NonNull TextView modifierTitle) {
    this.rootView = rootView;
    this.modifierDescription = modifierDescription;
    this.modifierOptions = modifierOptions;
    this.modifierTitle = modifierTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the ConstraintLayout root, not parent, reaches bind; the addView
    // call below handles attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.modifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.modifierDescription;
      TextView modifierDescription = ViewBindings.findChildViewById(rootView, id);
      if (modifierDescription == null) {
        break missingId;
      }

      id = R.id.modifier_options;
      ListView modifierOptions = ViewBindings.findChildViewById(rootView, id);
      if (modifierOptions == null) {
        break missingId;
      }

      id = R.id.modifierTitle;
      TextView modifierTitle = ViewBindings.findChildViewById(rootView, id);
      if (modifierTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new ModifierBinding((ConstraintLayout) rootView, modifierDescription, modifierOptions,
          modifierTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
