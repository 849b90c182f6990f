/*
 * Wraps the comanda_kiosk_fragment_riga layout, a CardView row with twelve typed children: three
 * MaterialButtons, two ImageViews, five TextViews and two plain Views. inflate produces the view
 * tree and passes it to bind. bind looks up every child in a fixed order and only then calls the
 * private constructor, so each public field is set and non-null. If any lookup comes back empty,
 * bind stops there and throws a NullPointerException naming that resource. The later lookups are
 * not attempted.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.relax.R;

public final class ComandaKioskFragmentRigaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnDecrease;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnIncrease;

  @NonNull
  public final TextView descrizione;

  @NonNull
  public final ImageView fotoArticolo;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final TextView importo;

  @NonNull
  public final TextView nomeCategoria;

  @NonNull
  public final TextView options;

  @NonNull
  public final TextView qta;

  @NonNull
  public final View selectedOverlay;

  @NonNull
  public final View separator;

  /**
   * Private, so bind is the only way to obtain an instance. The constructor stores views that bind
   * has already checked and adds no checks of its own.
   */
  private ComandaKioskFragmentRigaBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnDecrease, @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnIncrease, @NonNull TextView descrizione,
      @NonNull ImageView fotoArticolo, @NonNull ImageView handle, @NonNull TextView importo,
      @NonNull TextView nomeCategoria, @NonNull TextView options, @NonNull TextView qta,
      @NonNull View selectedOverlay, @NonNull View separator) {
    this.rootView = rootView;
    this.btnDecrease = btnDecrease;
    this.btnDelete = btnDelete;
    this.btnIncrease = btnIncrease;
    this.descrizione = descrizione;
    this.fotoArticolo = fotoArticolo;
    this.handle = handle;
    this.importo = importo;
    this.nomeCategoria = nomeCategoria;
    this.options = options;
    this.qta = qta;
    this.selectedOverlay = selectedOverlay;
    this.separator = separator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComandaKioskFragmentRigaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComandaKioskFragmentRigaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing false here keeps the inflater from
    // attaching, so addView below is the single place where attachment happens.
    View root = inflater.inflate(R.layout.comanda_kiosk_fragment_riga, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComandaKioskFragmentRigaBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    // Each step assigns id before searching, so when the block exits early, id always points at
    // the view that was not found.
    missingId: {
      id = R.id.btnDecrease;
      MaterialButton btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnIncrease;
      MaterialButton btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.descrizione;
      TextView descrizione = ViewBindings.findChildViewById(rootView, id);
      if (descrizione == null) {
        break missingId;
      }

      id = R.id.fotoArticolo;
      ImageView fotoArticolo = ViewBindings.findChildViewById(rootView, id);
      if (fotoArticolo == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.importo;
      TextView importo = ViewBindings.findChildViewById(rootView, id);
      if (importo == null) {
        break missingId;
      }

      id = R.id.nomeCategoria;
      TextView nomeCategoria = ViewBindings.findChildViewById(rootView, id);
      if (nomeCategoria == null) {
        break missingId;
      }

      id = R.id.options;
      TextView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.qta;
      TextView qta = ViewBindings.findChildViewById(rootView, id);
      if (qta == null) {
        break missingId;
      }

      id = R.id.selected_overlay;
      // selected_overlay and separator are typed as plain View, so any widget class with those ids
      // satisfies the lookup.
      View selectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectedOverlay == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several share a type, such as
      // the five TextViews and three MaterialButtons, so swapping two arguments would still
      // compile but would wire the wrong view to a field.
      return new ComandaKioskFragmentRigaBinding((CardView) rootView, btnDecrease, btnDelete,
          btnIncrease, descrizione, fotoArticolo, handle, importo, nomeCategoria, options, qta,
          selectedOverlay, separator);
    }
    // For example, if the layout has btnDecrease but lacks both btnDelete and separator, the block
    // exits at btnDelete and only that name is reported. The separator lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
