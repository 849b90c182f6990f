/*
 * Binds the variant row layout to its minus button, name text and plus button. inflate builds the
 * row from its layout and delegates to bind. bind fetches each child by ID and fails with the
 * missing resource name if any is absent.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class VarianteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button meno;

  @NonNull
  public final TextView nome;

  @NonNull
  public final Button piu;

  private VarianteBinding(@NonNull RelativeLayout rootView, @NonNull Button meno,
      @NonNull TextView nome, @NonNull Button piu) {
    this.rootView = rootView;
    this.meno = meno;
    this.nome = nome;
    this.piu = piu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VarianteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VarianteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind always receives the inflated row itself. With a true
    // attachToParent flag, the row is added to a parent that must not be null.
    View root = inflater.inflate(R.layout.variante, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VarianteBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the block leaves id set to the lookup that failed. The exception message
    // resolves that ID to its resource name, so a missing piu button reports the name of R.id.piu.
    missingId: {
      id = R.id.meno;
      Button meno = ViewBindings.findChildViewById(rootView, id);
      if (meno == null) {
        break missingId;
      }

      id = R.id.nome;
      TextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.piu;
      Button piu = ViewBindings.findChildViewById(rootView, id);
      if (piu == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new VarianteBinding((RelativeLayout) rootView, meno, nome, piu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
