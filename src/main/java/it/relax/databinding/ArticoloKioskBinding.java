/*
 * Binds the articolo_kiosk layout: a RelativeLayout root holding an ImageView and the nome and
 * prezzo TextViews. Both inflate overloads end in bind, which resolves the children in declaration
 * order. A binding exists only once all three children have been found, so its public final fields
 * are never null.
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

public final class ArticoloKioskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView prezzo;

  private ArticoloKioskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView nome, @NonNull TextView prezzo) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nome = nome;
    this.prezzo = prezzo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticoloKioskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticoloKioskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the unattached root keeps bind's cast to RelativeLayout valid whatever parent is
    // passed.
    View root = inflater.inflate(R.layout.articolo_kiosk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticoloKioskBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The image is looked up first, so a layout missing both the image and a text view is
      // reported by the image's id.
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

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

      // The RelativeLayout cast happens only after every child has been found, so a wrong root
      // type shows up as a ClassCastException rather than the missing-view message.
      return new ArticoloKioskBinding((RelativeLayout) rootView, imageView, nome, prezzo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
