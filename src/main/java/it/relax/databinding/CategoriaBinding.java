/*
 * Binds the categoria layout: a RelativeLayout root with an ImageView img and a TextView nome. The
 * three-argument inflate inflates the layout, optionally adds it to parent, and passes the root to
 * bind. bind resolves both children and returns an immutable holder, or throws, naming the first
 * child it could not find.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class CategoriaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView nome;

  private CategoriaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull TextView nome) {
    this.rootView = rootView;
    this.img = img;
    this.nome = nome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the layout root rather than parent, which bind's cast
    // depends on.
    View root = inflater.inflate(R.layout.categoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The img lookup runs first; if img is absent, nome is never searched and the exception
      // names img.
      ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        id = R.id.img;
        break missingId;
      }

      TextView nome = ViewBindings.findChildViewById(rootView, R.id.nome);
      if (nome == null) {
        id = R.id.nome;
        break missingId;
      }

      // The RelativeLayout cast runs only after both children have been found, so a wrong root
      // type yields ClassCastException, not the missing-view message.
      return new CategoriaBinding((RelativeLayout) rootView, img, nome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
