/*
 * Binds the tavoli_grid layout: a RelativeLayout root with one GridView. The root is exposed
 * twice, through getRoot and as the rootLayout field, and bind resolves the grid once by id.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class TavoliGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than looking
   * up a child, so this field cannot be the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final GridView tavoliGridView;

  private TavoliGridBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
      @NonNull GridView tavoliGridView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tavoliGridView = tavoliGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TavoliGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TavoliGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tavoli_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only tavoliGridView is looked up, so it is the only name the exception can report. The cast on
   * entry runs before any lookup, so a root that is not a RelativeLayout throws ClassCastException
   * even when the grid is present.
   */
  @NonNull
  public static TavoliGridBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing view.
    int id;
    missingId: {
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tavoliGridView;
      GridView tavoliGridView = ViewBindings.findChildViewById(rootView, id);
      if (tavoliGridView == null) {
        break missingId;
      }

      return new TavoliGridBinding((RelativeLayout) rootView, rootLayout, tavoliGridView);
    }
    // Turns R.id.tavoliGridView into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
