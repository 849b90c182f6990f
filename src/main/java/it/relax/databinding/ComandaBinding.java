/*
 * Binds the comanda layout: a LinearLayout root holding an AppCompat Toolbar, a ListView under the
 * framework list id, and a RelativeLayout footer with the totDoc and totLabel TextViews. Either
 * inflate overload ends in bind, which resolves the five children in a fixed order. A binding
 * exists only once every child has been found, so its final fields are never null.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class ComandaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final ListView list;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totDoc;

  @NonNull
  public final TextView totLabel;

  private ComandaBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout footer,
      @NonNull ListView list, @NonNull Toolbar toolbar, @NonNull TextView totDoc,
      @NonNull TextView totLabel) {
    this.rootView = rootView;
    this.footer = footer;
    this.list = list;
    this.toolbar = toolbar;
    this.totDoc = totDoc;
    this.totLabel = totLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComandaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so that bind's cast applies to the layout root and not to
    // parent.
    View root = inflater.inflate(R.layout.comanda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComandaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run footer, list, toolbar, totDoc, totLabel; for example, if footer and list are
      // found but toolbar is not, id becomes R.id.toolbar and the totals are never searched.
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, R.id.footer);
      if (footer == null) {
        id = R.id.footer;
        break missingId;
      }

      // The framework list id gives an android-package name in the failure message, unlike the app
      // ids around it.
      ListView list = ViewBindings.findChildViewById(rootView, android.R.id.list);
      if (list == null) {
        id = android.R.id.list;
        break missingId;
      }

      // This is the AndroidX Toolbar, so a layout using the platform Toolbar class would not match
      // the declared type.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView totDoc = ViewBindings.findChildViewById(rootView, R.id.totDoc);
      if (totDoc == null) {
        id = R.id.totDoc;
        break missingId;
      }

      TextView totLabel = ViewBindings.findChildViewById(rootView, R.id.totLabel);
      if (totLabel == null) {
        id = R.id.totLabel;
        break missingId;
      }

      // The LinearLayout cast is checked only here, after all five lookups, so a wrong root type
      // surfaces as ClassCastException.
      return new ComandaBinding((LinearLayout) rootView, footer, list, toolbar, totDoc, totLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
