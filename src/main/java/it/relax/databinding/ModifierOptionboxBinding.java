/*
 * Holds typed references to the name and price text views and the radio button of the
 * modifier_optionbox layout, whose root must be a ConstraintLayout. Both inflate overloads inflate
 * that layout and pass its root to bind. bind resolves each child once by id and hands all three
 * to the private constructor, which stores them in final fields.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class ModifierOptionboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView modifierOptionName;

  @NonNull
  public final TextView modifierOptionPrice;

  @NonNull
  public final RadioButton modifierOptionRadioButton;

  private ModifierOptionboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView modifierOptionName, @NonNull TextView modifierOptionPrice,
      @NonNull RadioButton modifierOptionRadioButton) {
    this.rootView = rootView;
    this.modifierOptionName = modifierOptionName;
    this.modifierOptionPrice = modifierOptionPrice;
    this.modifierOptionRadioButton = modifierOptionRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifierOptionboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters; when
   * attachToParent is true the root is added afterwards with addView, which needs a non-null
   * parent.
   */
  @NonNull
  public static ModifierOptionboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modifier_optionbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up name, price, then the radio button, and stops at the first gap. With only the radio
   * button absent, id still holds R.id.modifierOptionRadioButton when the block is left, and that
   * is the name reported. The ConstraintLayout cast happens only after all three lookups succeed.
   */
  @NonNull
  public static ModifierOptionboxBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.modifierOptionRadioButton;
      RadioButton modifierOptionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (modifierOptionRadioButton == null) {
        break missingId;
      }

      return new ModifierOptionboxBinding((ConstraintLayout) rootView, modifierOptionName,
          modifierOptionPrice, modifierOptionRadioButton);
    }
    // Resolves the last id tried to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
