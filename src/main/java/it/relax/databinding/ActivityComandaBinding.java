/*
 * Binds the comanda screen layout to typed fields. inflate builds the view tree from the layout
 * resource, and bind looks up seven required child views by id, returning one object that holds
 * them with the root. If any view is absent, bind throws instead of returning partial fields, so
 * every public field is non-null once construction succeeds.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import it.relax.R;

@SuppressWarnings("SpellCheckingInspection")
public final class ActivityComandaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStampaPreconto;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final RelativeLayout confermaOrdine;

  @NonNull
  public final TextView lblStampaPreconto;

  @NonNull
  public final ListView list;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView totDoc;

  private ActivityComandaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStampaPreconto, @NonNull RelativeLayout buttonLayout,
      @NonNull RelativeLayout confermaOrdine, @NonNull TextView lblStampaPreconto,
      @NonNull ListView list, @NonNull MaterialToolbar toolbar, @NonNull TextView totDoc) {
    this.rootView = rootView;
    this.btnStampaPreconto = btnStampaPreconto;
    this.buttonLayout = buttonLayout;
    this.confermaOrdine = confermaOrdine;
    this.lblStampaPreconto = lblStampaPreconto;
    this.list = list;
    this.toolbar = toolbar;
    this.totDoc = totDoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComandaBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form inflates with no parent and does not attach, so the caller adds
    // getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than parent,
    // which is what bind needs; attaching is then done by hand. parent must be non-null when
    // attachToParent is true, as addView is called on it.
    View root = inflater.inflate(R.layout.activity_comanda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComandaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found; the code after the block turns that id into a message.
    missingId: {
      id = R.id.btnStampaPreconto;
      Button btnStampaPreconto = ViewBindings.findChildViewById(rootView, id);
      if (btnStampaPreconto == null) {
        break missingId;
      }

      id = R.id.button_layout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.conferma_ordine;
      RelativeLayout confermaOrdine = ViewBindings.findChildViewById(rootView, id);
      if (confermaOrdine == null) {
        break missingId;
      }

      id = R.id.lblStampaPreconto;
      TextView lblStampaPreconto = ViewBindings.findChildViewById(rootView, id);
      if (lblStampaPreconto == null) {
        break missingId;
      }

      // This list uses the framework id android.R.id.list, so the layout must declare it as
      // @android:id/list rather than with an app id.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totDoc;
      TextView totDoc = ViewBindings.findChildViewById(rootView, id);
      if (totDoc == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here even after every lookup has succeeded.
      return new ActivityComandaBinding((ConstraintLayout) rootView, btnStampaPreconto,
          buttonLayout, confermaOrdine, lblStampaPreconto, list, toolbar, totDoc);
    }
    // For example, if button_layout is absent, getResourceName yields a string of the form
    // package:id/button_layout and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
