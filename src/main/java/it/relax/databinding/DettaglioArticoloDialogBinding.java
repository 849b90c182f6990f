/*
 * Gives callers final, typed references to the views of the dettaglio_articolo_dialog layout. Both
 * inflate overloads end in bind, which searches the inflated tree for twenty required views by ID.
 * It then passes them, with the root cast to MaterialCardView, to the private constructor. If any
 * view is absent, bind stops at the first missing ID in its fixed lookup order and throws a
 * NullPointerException naming that resource, so a returned binding has every field set. Fields are
 * assigned once and the class holds no other state.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import it.relax.R;

public final class DettaglioArticoloDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reached only through getRoot, which returns it as
   * a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout badgeTotaleDialog;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final TextView bottomBarTotaleRiga;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final Button btnConferma;

  @NonNull
  public final MaterialButton btnDecrease;

  @NonNull
  public final MaterialButton btnIncrease;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View gradient;

  @NonNull
  public final ImageView imgArticolo;

  @NonNull
  public final TextView lblSave;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtPrezzo;

  @NonNull
  public final TextView txtQta;

  /**
   * Only bind calls this, after checking every view for null, so no stored reference is null;
   * arguments are stored exactly as received.
   */
  private DettaglioArticoloDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout badgeTotaleDialog,
      @NonNull LinearLayout body, @NonNull ConstraintLayout bottomBar,
      @NonNull TextView bottomBarTotaleRiga, @NonNull ImageButton btClose,
      @NonNull Button btnConferma, @NonNull MaterialButton btnDecrease,
      @NonNull MaterialButton btnIncrease, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout content, @NonNull View gradient, @NonNull ImageView imgArticolo,
      @NonNull TextView lblSave, @NonNull CoordinatorLayout main,
      @NonNull RelativeLayout relativeLayout, @NonNull Toolbar toolbar, @NonNull TextView txtNote,
      @NonNull TextView txtPrezzo, @NonNull TextView txtQta) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badgeTotaleDialog = badgeTotaleDialog;
    this.body = body;
    this.bottomBar = bottomBar;
    this.bottomBarTotaleRiga = bottomBarTotaleRiga;
    this.btClose = btClose;
    this.btnConferma = btnConferma;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.gradient = gradient;
    this.imgArticolo = imgArticolo;
    this.lblSave = lblSave;
    this.main = main;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.txtNote = txtNote;
    this.txtPrezzo = txtPrezzo;
    this.txtQta = txtQta;
  }

  /**
   * Returns the same card object that bind was given as its root view.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() into a view tree
   * itself.
   */
  @NonNull
  public static DettaglioArticoloDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds; a true attachToParent needs a
   * non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static DettaglioArticoloDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, which is what bind casts; passing parent still lets the inflater build layout
    // parameters suited to it.
    View root = inflater.inflate(R.layout.dettaglio_articolo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only one made by inflate. Example: if
   * appBarLayout and badgeTotaleDialog are found but body is not, the exception names body and the
   * later views are never looked up.
   */
  @NonNull
  public static DettaglioArticoloDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so when a break leaves this block, id names the view
    // that was missing; every break follows an assignment, which is why id needs no initial value.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.badgeTotaleDialog;
      RelativeLayout badgeTotaleDialog = ViewBindings.findChildViewById(rootView, id);
      if (badgeTotaleDialog == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomBarTotaleRiga;
      TextView bottomBarTotaleRiga = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarTotaleRiga == null) {
        break missingId;
      }

      // The resource ID is bt_close while the field is btClose, so the failure message and the
      // layout use the resource spelling.
      id = R.id.bt_close;
      ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btnConferma;
      Button btnConferma = ViewBindings.findChildViewById(rootView, id);
      if (btnConferma == null) {
        break missingId;
      }

      id = R.id.btnDecrease;
      MaterialButton btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btnIncrease;
      MaterialButton btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Declared as a plain View, so any view class carrying this ID satisfies the lookup.
      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.imgArticolo;
      ImageView imgArticolo = ViewBindings.findChildViewById(rootView, id);
      if (imgArticolo == null) {
        break missingId;
      }

      id = R.id.lblSave;
      TextView lblSave = ViewBindings.findChildViewById(rootView, id);
      if (lblSave == null) {
        break missingId;
      }

      // main is a CoordinatorLayout and so is a different view from the MaterialCardView root
      // returned by getRoot.
      id = R.id.main;
      CoordinatorLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // Same naming split as bt_close: the resource relative_layout binds to relativeLayout, and
      // txt_note and txt_prezzo below follow the same pattern.
      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_prezzo;
      TextView txtPrezzo = ViewBindings.findChildViewById(rootView, id);
      if (txtPrezzo == null) {
        break missingId;
      }

      id = R.id.txtQta;
      TextView txtQta = ViewBindings.findChildViewById(rootView, id);
      if (txtQta == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed; the cast throws ClassCastException if the root
      // is not a MaterialCardView, for example when bind is handed a view from another layout.
      return new DettaglioArticoloDialogBinding((MaterialCardView) rootView, appBarLayout,
          badgeTotaleDialog, body, bottomBar, bottomBarTotaleRiga, btClose, btnConferma,
          btnDecrease, btnIncrease, collapsingToolbar, content, gradient, imgArticolo, lblSave,
          main, relativeLayout, toolbar, txtNote, txtPrezzo, txtQta);
    }
    // Turns the numeric ID into its full resource name, for example one ending in id/body, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a partial binding; nothing is kept from the
    // lookups that already succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
