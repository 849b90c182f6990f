/*
 * Binds the comanda_riga layout, a RelativeLayout row, to three TextViews. inflate builds the view
 * tree, and bind confirms each child exists in the order nome, prezzo, qta before calling the
 * private constructor. Callers therefore get either a fully populated binding or an exception
 * naming the first absent id.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class ComandaRigaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView prezzo;

  @NonNull
  public final TextView qta;

  private ComandaRigaBinding(@NonNull RelativeLayout rootView, @NonNull TextView nome,
      @NonNull TextView prezzo, @NonNull TextView qta) {
    this.rootView = rootView;
    this.nome = nome;
    this.prezzo = prezzo;
    this.qta = qta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComandaRigaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComandaRigaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets this method decide attachment itself. The parent is
    // still used for layout params.
    View root = inflater.inflate(R.layout.comanda_riga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComandaRigaBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.nome;
      TextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.prezzo;
      TextView prezzo = ViewBindings.findChildViewById(rootView, id);
      if (prezzo == null) {
        break missingId;
      }

      id = R.id.qta;
      TextView qta = ViewBindings.findChildViewById(rootView, id);
      if (qta == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ComandaRigaBinding((RelativeLayout) rootView, nome, prezzo, qta);
    }
    // For example, with nome present and prezzo missing, the message names prezzo even if qta is
    // also missing, because qta is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
