/*
 * Binds the main layout, a LinearLayout root with a button, a FrameLayout, a RelativeLayout, a
 * TabLayout and a MaterialToolbar. bind resolves the five views in order, stores them through the
 * private constructor and throws a NullPointerException naming the first ID it cannot find. The
 * inflate overloads only inflate, optionally attach, and delegate to bind.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import it.relax.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confermaComandaButton;

  @NonNull
  public final FrameLayout items;

  @NonNull
  public final RelativeLayout mainArea;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  private MainBinding(@NonNull LinearLayout rootView, @NonNull Button confermaComandaButton,
      @NonNull FrameLayout items, @NonNull RelativeLayout mainArea, @NonNull TabLayout tabs,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.confermaComandaButton = confermaComandaButton;
    this.items = items;
    this.mainArea = mainArea;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is the LinearLayout itself; parent, when given,
    // supplies layout parameters and, if attachToParent is true, receives the view through
    // addView.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is conferma_comanda_button while the field is confermaComandaButton; the
      // failure message shows the resource spelling.
      id = R.id.conferma_comanda_button;
      Button confermaComandaButton = ViewBindings.findChildViewById(rootView, id);
      if (confermaComandaButton == null) {
        break missingId;
      }

      id = R.id.items;
      FrameLayout items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.mainArea;
      RelativeLayout mainArea = ViewBindings.findChildViewById(rootView, id);
      if (mainArea == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructed only after all five lookups return non-null; a root that is not a LinearLayout
      // fails the cast with ClassCastException.
      return new MainBinding((LinearLayout) rootView, confermaComandaButton, items, mainArea, tabs,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
