/*
 * Binds the cliente_fragment layout: a LinearLayout root with the creditoDisponibile TextView, the
 * denominazioneCliente Button and two further TextViews, textView and textView2. The
 * three-argument inflate passes the inflated root to bind. bind resolves the four children in
 * declaration order and returns an immutable holder, or throws a NullPointerException naming the
 * first one that is missing.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class ClienteFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditoDisponibile;

  @NonNull
  public final Button denominazioneCliente;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private ClienteFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditoDisponibile, @NonNull Button denominazioneCliente,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.creditoDisponibile = creditoDisponibile;
    this.denominazioneCliente = denominazioneCliente;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClienteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClienteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the root unattached during inflation makes bind see the LinearLayout root itself;
    // addView runs afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.cliente_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClienteFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in field order, so a layout lacking both creditoDisponibile and textView2
      // is reported by creditoDisponibile alone.
      TextView creditoDisponibile = ViewBindings.findChildViewById(rootView, R.id.creditoDisponibile);
      if (creditoDisponibile == null) {
        id = R.id.creditoDisponibile;
        break missingId;
      }

      // denominazioneCliente is bound as a Button, so callers can attach click listeners to it,
      // unlike the plain TextViews around it.
      Button denominazioneCliente = ViewBindings.findChildViewById(rootView, R.id.denominazioneCliente);
      if (denominazioneCliente == null) {
        id = R.id.denominazioneCliente;
        break missingId;
      }

      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }

      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        id = R.id.textView2;
        break missingId;
      }

      // The cast runs only after all four lookups have succeeded; a root that is not a
      // LinearLayout then fails with ClassCastException.
      return new ClienteFragmentBinding((LinearLayout) rootView, creditoDisponibile,
          denominazioneCliente, textView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
