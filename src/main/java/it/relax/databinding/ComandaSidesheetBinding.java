/*
 * Wraps the comanda_sidesheet layout, a ConstraintLayout root with eight children: two Buttons,
 * two RelativeLayouts and four TextViews. inflate builds the tree and calls bind, which performs
 * one lookup per child. Only when all lookups succeed does bind build the instance through the
 * private constructor. A missing child throws a NullPointerException with its resource name, and a
 * root of another class fails the cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class ComandaSidesheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfermaComanda;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final TextView comandaLabel;

  @NonNull
  public final RelativeLayout confermaOrdine;

  @NonNull
  public final TextView lblConfermaOrdine;

  @NonNull
  public final Button sideSheetCloseButton;

  @NonNull
  public final TextView sidesheetTotaleDocumento;

  @NonNull
  public final TextView sidesheetTotaleQuantita;

  /**
   * Private, so every instance comes from bind with all eight references already checked.
   */
  private ComandaSidesheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfermaComanda, @NonNull RelativeLayout buttonLayout,
      @NonNull TextView comandaLabel, @NonNull RelativeLayout confermaOrdine,
      @NonNull TextView lblConfermaOrdine, @NonNull Button sideSheetCloseButton,
      @NonNull TextView sidesheetTotaleDocumento, @NonNull TextView sidesheetTotaleQuantita) {
    this.rootView = rootView;
    this.btnConfermaComanda = btnConfermaComanda;
    this.buttonLayout = buttonLayout;
    this.comandaLabel = comandaLabel;
    this.confermaOrdine = confermaOrdine;
    this.lblConfermaOrdine = lblConfermaOrdine;
    this.sideSheetCloseButton = sideSheetCloseButton;
    this.sidesheetTotaleDocumento = sidesheetTotaleDocumento;
    this.sidesheetTotaleQuantita = sidesheetTotaleQuantita;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComandaSidesheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComandaSidesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false, so the parent only provides layout params. The root is returned
    // detached unless the next step adds it.
    View root = inflater.inflate(R.layout.comanda_sidesheet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComandaSidesheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    // id is updated before each search, so after a break it identifies the child that could not be
    // found.
    missingId: {
      id = R.id.btnConfermaComanda;
      Button btnConfermaComanda = ViewBindings.findChildViewById(rootView, id);
      if (btnConfermaComanda == null) {
        break missingId;
      }

      // The ids mix snake_case, as in button_layout and side_sheet_close_button, with camelCase,
      // as in btnConfermaComanda. The fields use camelCase either way, so a field name cannot be
      // copied back as the id.
      id = R.id.button_layout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.comanda_label;
      TextView comandaLabel = ViewBindings.findChildViewById(rootView, id);
      if (comandaLabel == null) {
        break missingId;
      }

      id = R.id.conferma_ordine;
      RelativeLayout confermaOrdine = ViewBindings.findChildViewById(rootView, id);
      if (confermaOrdine == null) {
        break missingId;
      }

      id = R.id.lblConfermaOrdine;
      TextView lblConfermaOrdine = ViewBindings.findChildViewById(rootView, id);
      if (lblConfermaOrdine == null) {
        break missingId;
      }

      id = R.id.side_sheet_close_button;
      Button sideSheetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (sideSheetCloseButton == null) {
        break missingId;
      }

      id = R.id.sidesheetTotaleDocumento;
      TextView sidesheetTotaleDocumento = ViewBindings.findChildViewById(rootView, id);
      if (sidesheetTotaleDocumento == null) {
        break missingId;
      }

      id = R.id.sidesheetTotaleQuantita;
      TextView sidesheetTotaleQuantita = ViewBindings.findChildViewById(rootView, id);
      if (sidesheetTotaleQuantita == null) {
        break missingId;
      }

      // The argument order must match the constructor. The two Buttons, two RelativeLayouts and
      // four TextViews could each be swapped within their type without a compile error.
      return new ComandaSidesheetBinding((ConstraintLayout) rootView, btnConfermaComanda,
          buttonLayout, comandaLabel, confermaOrdine, lblConfermaOrdine, sideSheetCloseButton,
          sidesheetTotaleDocumento, sidesheetTotaleQuantita);
    }
    // For example, if the first four lookups succeed but lblConfermaOrdine is missing, the message
    // names lblConfermaOrdine and the three remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
