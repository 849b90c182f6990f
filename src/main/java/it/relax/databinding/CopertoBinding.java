/*
 * Wraps the coperto layout, a LinearLayout root holding a keypad of thirteen children: a clear
 * Button, ten digit Buttons, a display TextView and a MaterialToolbar. inflate builds the tree and
 * passes it to bind. bind checks the children in a fixed order and only then calls the private
 * constructor, so every field is non-null. The first child not found stops the process with a
 * NullPointerException naming its resource.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import it.relax.R;

public final class CopertoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ClearButton;

  /**
   * The digits are ten separate fields rather than an array, so code that handles every key must
   * reference each field by name.
   */
  @NonNull
  public final Button Digit0;

  @NonNull
  public final Button Digit1;

  @NonNull
  public final Button Digit2;

  @NonNull
  public final Button Digit3;

  @NonNull
  public final Button Digit4;

  @NonNull
  public final Button Digit5;

  @NonNull
  public final Button Digit6;

  @NonNull
  public final Button Digit7;

  @NonNull
  public final Button Digit8;

  @NonNull
  public final Button Digit9;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the sole source of instances. It only assigns the checked references.
   */
  private CopertoBinding(@NonNull LinearLayout rootView, @NonNull Button ClearButton,
      @NonNull Button Digit0, @NonNull Button Digit1, @NonNull Button Digit2,
      @NonNull Button Digit3, @NonNull Button Digit4, @NonNull Button Digit5, @NonNull Button Digit6,
      @NonNull Button Digit7, @NonNull Button Digit8, @NonNull Button Digit9,
      @NonNull TextView displayText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ClearButton = ClearButton;
    this.Digit0 = Digit0;
    this.Digit1 = Digit1;
    this.Digit2 = Digit2;
    this.Digit3 = Digit3;
    this.Digit4 = Digit4;
    this.Digit5 = Digit5;
    this.Digit6 = Digit6;
    this.Digit7 = Digit7;
    this.Digit8 = Digit8;
    this.Digit9 = Digit9;
    this.displayText = displayText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopertoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopertoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is left to the addView call below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.coperto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopertoBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    // id is set before each lookup, so leaving the block early leaves it naming the absent child.
    missingId: {
      // These ids start with a capital letter, and the fields keep the same spelling, so the
      // fields do not follow lowerCamelCase.
      id = R.id.ClearButton;
      Button ClearButton = ViewBindings.findChildViewById(rootView, id);
      if (ClearButton == null) {
        break missingId;
      }

      id = R.id.Digit0;
      Button Digit0 = ViewBindings.findChildViewById(rootView, id);
      if (Digit0 == null) {
        break missingId;
      }

      id = R.id.Digit1;
      Button Digit1 = ViewBindings.findChildViewById(rootView, id);
      if (Digit1 == null) {
        break missingId;
      }

      id = R.id.Digit2;
      Button Digit2 = ViewBindings.findChildViewById(rootView, id);
      if (Digit2 == null) {
        break missingId;
      }

      id = R.id.Digit3;
      Button Digit3 = ViewBindings.findChildViewById(rootView, id);
      if (Digit3 == null) {
        break missingId;
      }

      id = R.id.Digit4;
      Button Digit4 = ViewBindings.findChildViewById(rootView, id);
      if (Digit4 == null) {
        break missingId;
      }

      id = R.id.Digit5;
      Button Digit5 = ViewBindings.findChildViewById(rootView, id);
      if (Digit5 == null) {
        break missingId;
      }

      id = R.id.Digit6;
      Button Digit6 = ViewBindings.findChildViewById(rootView, id);
      if (Digit6 == null) {
        break missingId;
      }

      id = R.id.Digit7;
      Button Digit7 = ViewBindings.findChildViewById(rootView, id);
      if (Digit7 == null) {
        break missingId;
      }

      id = R.id.Digit8;
      Button Digit8 = ViewBindings.findChildViewById(rootView, id);
      if (Digit8 == null) {
        break missingId;
      }

      id = R.id.Digit9;
      Button Digit9 = ViewBindings.findChildViewById(rootView, id);
      if (Digit9 == null) {
        break missingId;
      }

      id = R.id.displayText;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      // The toolbar is checked last, so a layout missing only the toolbar still runs all twelve
      // earlier lookups before failing.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Eleven Buttons are passed in a row. Swapping Digit3 and Digit4, for example, would compile
      // but bind each field to the wrong key.
      return new CopertoBinding((LinearLayout) rootView, ClearButton, Digit0, Digit1, Digit2,
          Digit3, Digit4, Digit5, Digit6, Digit7, Digit8, Digit9, displayText, toolbar);
    }
    // For example, if Digit5 is missing, getResourceName yields the full name in the
    // package:id/Digit5 form, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
