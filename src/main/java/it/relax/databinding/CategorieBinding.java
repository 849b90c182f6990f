/*
 * Binds the categorie layout: a LinearLayout root holding the comanda and indietro Buttons, a
 * nested LinearLayout group and a ListView under the framework list id. Both inflate overloads end
 * in bind, which resolves the four children in a fixed order. A binding exists only once every
 * child has been found, so callers can use its fields without null checks.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class CategorieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button comanda;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final Button indietro;

  @NonNull
  public final ListView list;

  private CategorieBinding(@NonNull LinearLayout rootView, @NonNull Button comanda,
      @NonNull LinearLayout group, @NonNull Button indietro, @NonNull ListView list) {
    this.rootView = rootView;
    this.comanda = comanda;
    this.group = group;
    this.indietro = indietro;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind receives the layout root; attaching follows only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.categorie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorieBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order is comanda, group, indietro, list; with group and list both absent, only group
      // is named in the exception, because the break skips every later lookup.
      Button comanda = ViewBindings.findChildViewById(rootView, R.id.comanda);
      if (comanda == null) {
        id = R.id.comanda;
        break missingId;
      }

      LinearLayout group = ViewBindings.findChildViewById(rootView, R.id.group);
      if (group == null) {
        id = R.id.group;
        break missingId;
      }

      Button indietro = ViewBindings.findChildViewById(rootView, R.id.indietro);
      if (indietro == null) {
        id = R.id.indietro;
        break missingId;
      }

      // The list uses the framework id, so a missing list is reported under the android package
      // name instead of the app's.
      ListView list = ViewBindings.findChildViewById(rootView, android.R.id.list);
      if (list == null) {
        id = android.R.id.list;
        break missingId;
      }

      return new CategorieBinding((LinearLayout) rootView, comanda, group, indietro, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
