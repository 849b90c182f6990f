/*
 * Holds typed references to the checkbox and the two text views of the modifier_checkbox layout,
 * whose root must be a ConstraintLayout. Both inflate overloads inflate that layout and pass its
 * root to bind. bind resolves each child by id once and stores it in a final field through the
 * private constructor.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import it.relax.R;

public final class ModifierCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox modifierOptionCheckbox;

  @NonNull
  public final TextView modifierOptionName;

  @NonNull
  public final TextView modifierOptionPrice;

  private ModifierCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox modifierOptionCheckbox, @NonNull TextView modifierOptionName,
      @NonNull TextView modifierOptionPrice) {
    this.rootView = rootView;
    this.modifierOptionCheckbox = modifierOptionCheckbox;
    this.modifierOptionName = modifierOptionName;
    this.modifierOptionPrice = modifierOptionPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifierCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so parent only supplies layout parameters, then adds the
   * root itself when asked; passing true therefore needs a non-null parent.
   */
  @NonNull
  public static ModifierCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modifier_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the checkbox, then the name, then the price. If the name and price views are both
   * absent, the exception names only modifierOptionName. The root is cast only on return, so a
   * missing view is reported before a wrong root type throws ClassCastException.
   */
  @NonNull
  public static ModifierCheckboxBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.modifierOptionCheckbox;
      MaterialCheckBox modifierOptionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (modifierOptionCheckbox == null) {
        break missingId;
      }

      id = R.id.modifierOptionName;
      TextView modifierOptionName = ViewBindings.findChildViewById(rootView, id);
      if (modifierOptionName == null) {
        break missingId;
      }

      id = R.id.modifierOptionPrice;
      TextView modifierOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (modifierOptionPrice == null) {
        break missingId;
      }

      return new ModifierCheckboxBinding((ConstraintLayout) rootView, modifierOptionCheckbox,
          modifierOptionName, modifierOptionPrice);
    }
    // Converts the id of the first missing view to its full resource name, of the form
    // package:id/entry, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
