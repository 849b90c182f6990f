/*
 * Binds the barcode_field layout, whose FrameLayout root doubles as barcodeFieldContainer and
 * holds a label TextView and a value TextView. Inflation passes the root to bind, which takes the
 * container straight from the root and looks up only the two text views. A binding is returned
 * only when both text views exist, so its fields are never null.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class BarcodeFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout barcodeFieldContainer;

  @NonNull
  public final TextView barcodeFieldLabel;

  @NonNull
  public final TextView barcodeFieldValue;

  private BarcodeFieldBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout barcodeFieldContainer, @NonNull TextView barcodeFieldLabel,
      @NonNull TextView barcodeFieldValue) {
    this.rootView = rootView;
    this.barcodeFieldContainer = barcodeFieldContainer;
    this.barcodeFieldLabel = barcodeFieldLabel;
    this.barcodeFieldValue = barcodeFieldValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the FrameLayout root, which bind uses both as
    // the root and as the container.
    View root = inflater.inflate(R.layout.barcode_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeFieldBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and can never be reported missing;
      // a root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout barcodeFieldContainer = (FrameLayout) rootView;

      // If the label is missing, the value view is not searched, and the exception names
      // barcode_field_label.
      TextView barcodeFieldLabel = ViewBindings.findChildViewById(rootView, R.id.barcode_field_label);
      if (barcodeFieldLabel == null) {
        id = R.id.barcode_field_label;
        break missingId;
      }

      TextView barcodeFieldValue = ViewBindings.findChildViewById(rootView, R.id.barcode_field_value);
      if (barcodeFieldValue == null) {
        id = R.id.barcode_field_value;
        break missingId;
      }

      // The same root view is passed twice, so getRoot() and barcodeFieldContainer refer to one
      // object.
      return new BarcodeFieldBinding((FrameLayout) rootView, barcodeFieldContainer,
          barcodeFieldLabel, barcodeFieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
