/*
 * Wraps the inflated comanda_fragment_riga layout, a CardView row, and holds typed references to
 * its four child views. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so a returned binding never holds a null field. A missing child becomes a
 * NullPointerException that names the resource. A root that is not a CardView fails the cast in
 * bind.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class ComandaFragmentRigaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView descrizione;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final TextView qta;

  @NonNull
  public final View selectedOverlay;

  private ComandaFragmentRigaBinding(@NonNull CardView rootView, @NonNull TextView descrizione,
      @NonNull ImageView handle, @NonNull TextView qta, @NonNull View selectedOverlay) {
    this.rootView = rootView;
    this.descrizione = descrizione;
    this.handle = handle;
    this.qta = qta;
    this.selectedOverlay = selectedOverlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComandaFragmentRigaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComandaFragmentRigaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching happens
    // separately below, so the same detached root reaches bind in both cases.
    View root = inflater.inflate(R.layout.comanda_fragment_riga, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true; the one-argument overload
      // passes null together with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComandaFragmentRigaBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.descrizione;
      TextView descrizione = ViewBindings.findChildViewById(rootView, id);
      if (descrizione == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.qta;
      TextView qta = ViewBindings.findChildViewById(rootView, id);
      if (qta == null) {
        break missingId;
      }

      id = R.id.selected_overlay;
      View selectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectedOverlay == null) {
        break missingId;
      }

      return new ComandaFragmentRigaBinding((CardView) rootView, descrizione, handle, qta,
          selectedOverlay);
    }
    // After a break, id still holds the identifier of the lookup that failed. For example, if
    // descrizione is found but handle is not, the message names the handle resource, even when qta
    // is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
