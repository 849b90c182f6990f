/*
 * Binds the tessera_dialog layout: a LinearLayout root holding a single EditText, resolved once by
 * bind and kept in a final field. Both inflate overloads inflate the layout and go through bind.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class TesseraDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText tessera;

  private TesseraDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText tessera) {
    this.rootView = rootView;
    this.tessera = tessera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TesseraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens by addView rather than in the inflater, so a true attachToParent requires a
   * non-null parent.
   */
  @NonNull
  public static TesseraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tessera_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the exception can only ever name tessera. The LinearLayout cast happens
   * on return, after the EditText is found.
   */
  @NonNull
  public static TesseraDialogBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tessera;
      EditText tessera = ViewBindings.findChildViewById(rootView, id);
      if (tessera == null) {
        break missingId;
      }

      return new TesseraDialogBinding((LinearLayout) rootView, tessera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
