/*
 * Wraps the comanda_kiosk_fragment layout, whose LinearLayout root holds one RecyclerView exposed
 * as the comanda field. inflate creates the view tree and hands it to bind. bind is the only path
 * to the private constructor and throws if the list is absent.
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

public final class ComandaKioskFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView comanda;

  private ComandaKioskFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView comanda) {
    this.rootView = rootView;
    this.comanda = comanda;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComandaKioskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComandaKioskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so parent may be null unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.comanda_kiosk_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComandaKioskFragmentBinding bind(@NonNull View rootView) {
    // With a single required child, no labeled block is needed; the failure path can only report
    // this one id.
    int id = R.id.comanda;
      RecyclerView comanda = ViewBindings.findChildViewById(rootView, id);
      if (comanda == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ComandaKioskFragmentBinding((LinearLayout) rootView, comanda);

  }
}
