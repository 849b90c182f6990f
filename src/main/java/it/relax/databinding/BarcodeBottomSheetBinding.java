/*
 * Binds the barcode_bottom_sheet layout, a LinearLayout root containing a single RecyclerView.
 * Inflation runs through the three-argument inflate, which optionally attaches the root and then
 * calls bind. bind finds the RecyclerView by id and returns a holder whose getRoot is the inflated
 * LinearLayout, or throws if the list is absent.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class BarcodeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView barcodeFieldRecyclerView;

  private BarcodeBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView barcodeFieldRecyclerView) {
    this.rootView = rootView;
    this.barcodeFieldRecyclerView = barcodeFieldRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag keeps the returned view equal to the layout root; attaching is done
    // afterwards, only when asked.
    View root = inflater.inflate(R.layout.barcode_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The id resource is barcode_field_recycler_view while the field is named
      // barcodeFieldRecyclerView, so a failure message shows the underscore form of the name.
      RecyclerView barcodeFieldRecyclerView = ViewBindings.findChildViewById(rootView, R.id.barcode_field_recycler_view);
      if (barcodeFieldRecyclerView == null) {
        id = R.id.barcode_field_recycler_view;
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new BarcodeBottomSheetBinding((LinearLayout) rootView, barcodeFieldRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
