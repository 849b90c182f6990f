/*
 * Binds the comanda_fragment layout: a LinearLayout root holding a RecyclerView named comanda and
 * two TextViews, a header and a total. The three-argument inflate inflates the layout and passes
 * the root to bind. bind resolves the children in order and returns an immutable holder, or throws
 * a NullPointerException naming the first one that is missing.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class ComandaFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView comanda;

  @NonNull
  public final TextView comandaHeader;

  @NonNull
  public final TextView comandaTotale;

  private ComandaFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView comanda, @NonNull TextView comandaHeader,
      @NonNull TextView comandaTotale) {
    this.rootView = rootView;
    this.comanda = comanda;
    this.comandaHeader = comandaHeader;
    this.comandaTotale = comandaTotale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComandaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComandaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; attaching happens only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.comanda_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComandaFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // R.id.comanda also names a Button in the categorie layout; the ids are shared, but each
      // binding assigns the result to its own declared type, here RecyclerView.
      RecyclerView comanda = ViewBindings.findChildViewById(rootView, R.id.comanda);
      if (comanda == null) {
        id = R.id.comanda;
        break missingId;
      }

      // If comandaHeader is missing, comandaTotale is never searched and the exception names
      // comandaHeader.
      TextView comandaHeader = ViewBindings.findChildViewById(rootView, R.id.comandaHeader);
      if (comandaHeader == null) {
        id = R.id.comandaHeader;
        break missingId;
      }

      TextView comandaTotale = ViewBindings.findChildViewById(rootView, R.id.comandaTotale);
      if (comandaTotale == null) {
        id = R.id.comandaTotale;
        break missingId;
      }

      // The root cast to LinearLayout happens only after the three lookups have succeeded, so a
      // wrong root type raises ClassCastException, not the missing-view message.
      return new ComandaFragmentBinding((LinearLayout) rootView, comanda, comandaHeader,
          comandaTotale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
