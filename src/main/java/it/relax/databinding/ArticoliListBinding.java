/*
 * Binds the articoli_list layout: a RelativeLayout root holding an empty-state TextView, a
 * ListView of items and a search EditText. Either inflate overload ends in bind, which looks the
 * three children up in a fixed order and returns a holder only when all are present. The fields
 * are final and set once in the private constructor, so a binding always reflects the view tree it
 * was built from.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class ArticoliListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView listArticoli;

  @NonNull
  public final EditText searchEdit;

  private ArticoliListBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull ListView listArticoli, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.empty = empty;
    this.listArticoli = listArticoli;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticoliListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticoliListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater's return value equal to the layout root, which bind
    // expects.
    View root = inflater.inflate(R.layout.articoli_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticoliListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run empty, then listArticoli, then searchEdit; if both empty and searchEdit are
    // absent, only empty is named in the exception, because the break skips the remaining lookups.
    missingId: {
      TextView empty = ViewBindings.findChildViewById(rootView, R.id.empty);
      if (empty == null) {
        id = R.id.empty;
        break missingId;
      }

      ListView listArticoli = ViewBindings.findChildViewById(rootView, R.id.listArticoli);
      if (listArticoli == null) {
        id = R.id.listArticoli;
        break missingId;
      }

      EditText searchEdit = ViewBindings.findChildViewById(rootView, R.id.searchEdit);
      if (searchEdit == null) {
        id = R.id.searchEdit;
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a different root type raises
      // ClassCastException instead of the missing-view message.
      return new ArticoliListBinding((RelativeLayout) rootView, empty, listArticoli, searchEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
