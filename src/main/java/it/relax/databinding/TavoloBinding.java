/*
 * Binds the tavolo layout: a LinearLayout root with an image and a text view. bind resolves the
 * children once by id and stores them in final fields. The root is also exposed as GridItem, so
 * getRoot and GridItem return the same object.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class TavoloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the cast root in bind, never from a lookup, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout GridItem;

  @NonNull
  public final ImageView tavoloImage;

  @NonNull
  public final TextView tavoloNumero;

  private TavoloBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout GridItem,
      @NonNull ImageView tavoloImage, @NonNull TextView tavoloNumero) {
    this.rootView = rootView;
    this.GridItem = GridItem;
    this.tavoloImage = tavoloImage;
    this.tavoloNumero = tavoloNumero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TavoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TavoloBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tavolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to LinearLayout first, so a wrong root type fails before any lookup. It then
   * checks tavolo_image before tavolo_numero, and when both are absent only the image's id is
   * reported.
   */
  @NonNull
  public static TavoloBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing view.
    int id;
    missingId: {
      LinearLayout GridItem = (LinearLayout) rootView;

      id = R.id.tavolo_image;
      ImageView tavoloImage = ViewBindings.findChildViewById(rootView, id);
      if (tavoloImage == null) {
        break missingId;
      }

      id = R.id.tavolo_numero;
      TextView tavoloNumero = ViewBindings.findChildViewById(rootView, id);
      if (tavoloNumero == null) {
        break missingId;
      }

      return new TavoloBinding((LinearLayout) rootView, GridItem, tavoloImage, tavoloNumero);
    }
    // Resolves the failing id, such as R.id.tavolo_numero, to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
