/*
 * Binds the articolo layout, a RelativeLayout root with two TextViews, nome and prezzo. Inflation
 * goes through the three-argument inflate, which passes the inflated root to bind. bind resolves
 * both TextViews and returns an immutable holder, or throws a NullPointerException naming the
 * first child it could not find.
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

public final class ArticoloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView prezzo;

  private ArticoloBinding(@NonNull RelativeLayout rootView, @NonNull TextView nome,
      @NonNull TextView prezzo) {
    this.rootView = rootView;
    this.nome = nome;
    this.prezzo = prezzo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so that bind receives the layout root and not parent.
    View root = inflater.inflate(R.layout.articolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticoloBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // When nome is found but prezzo is not, id ends up as R.id.prezzo and execution jumps past the
    // return to the exception after the block; with both missing, nome is reported.
    missingId: {
      TextView nome = ViewBindings.findChildViewById(rootView, R.id.nome);
      if (nome == null) {
        id = R.id.nome;
        break missingId;
      }

      TextView prezzo = ViewBindings.findChildViewById(rootView, R.id.prezzo);
      if (prezzo == null) {
        id = R.id.prezzo;
        break missingId;
      }

      return new ArticoloBinding((RelativeLayout) rootView, nome, prezzo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
