/*
 * Binds the main_kiosk layout and accepts a tree in which some of its views are absent. bind looks
 * up every view in declaration order. An optional lookup stores null when its view is absent,
 * while a missing required view breaks out of the labeled block and leads to a
 * NullPointerException naming its ID. The root is kept as a plain View without a cast, and callers
 * must null-check every @Nullable field before use.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import it.relax.R;

public final class MainKioskBinding implements ViewBinding {
  /**
   * Typed as View rather than a specific layout class, so getRoot also returns View and bind never
   * casts it.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final RelativeLayout badgeLayout1;

  @Nullable
  public final BottomAppBar bottomAppBar;

  @Nullable
  public final TextView bottomBarTotaleDocumento;

  @Nullable
  public final TextView bottomBarTotaleQuantita;

  @Nullable
  public final Button btnMostraComanda;

  @Nullable
  public final FrameLayout comandaSideSheetContainer;

  @NonNull
  public final FrameLayout items;

  @Nullable
  public final TextView lblSave;

  @NonNull
  public final RelativeLayout mainArea;

  @Nullable
  public final RelativeLayout relativeLayout;

  @Nullable
  public final TextView ricomincia;

  /**
   * Declared as View, so the lookup succeeds whatever view class carries this ID; callers that
   * need toolbar methods must cast it themselves.
   */
  @NonNull
  public final View toolbar;

  private MainKioskBinding(@NonNull View rootView, @Nullable RelativeLayout badgeLayout1,
      @Nullable BottomAppBar bottomAppBar, @Nullable TextView bottomBarTotaleDocumento,
      @Nullable TextView bottomBarTotaleQuantita, @Nullable Button btnMostraComanda,
      @Nullable FrameLayout comandaSideSheetContainer, @NonNull FrameLayout items,
      @Nullable TextView lblSave, @NonNull RelativeLayout mainArea,
      @Nullable RelativeLayout relativeLayout, @Nullable TextView ricomincia, @NonNull View toolbar) {
    this.rootView = rootView;
    this.badgeLayout1 = badgeLayout1;
    this.bottomAppBar = bottomAppBar;
    this.bottomBarTotaleDocumento = bottomBarTotaleDocumento;
    this.bottomBarTotaleQuantita = bottomBarTotaleQuantita;
    this.btnMostraComanda = btnMostraComanda;
    this.comandaSideSheetContainer = comandaSideSheetContainer;
    this.items = items;
    this.lblSave = lblSave;
    this.mainArea = mainArea;
    this.relativeLayout = relativeLayout;
    this.ricomincia = ricomincia;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainKioskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainKioskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own root view, which bind keeps as it
    // is.
    View root = inflater.inflate(R.layout.main_kiosk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainKioskBinding bind(@NonNull View rootView) {
    // Only items, mainArea and toolbar are required; the other views may be absent.
    int id;
    // id is assigned only before the required lookups, because only those can break; optional
    // lookups pass their IDs directly. With items present but mainArea and toolbar both absent,
    // the message names mainArea.
    missingId: {
      RelativeLayout badgeLayout1 = ViewBindings.findChildViewById(rootView, R.id.badge_layout1);

      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, R.id.bottomAppBar);

      TextView bottomBarTotaleDocumento = ViewBindings.findChildViewById(rootView,
          R.id.bottomBarTotaleDocumento);

      TextView bottomBarTotaleQuantita = ViewBindings.findChildViewById(rootView,
          R.id.bottomBarTotaleQuantita);

      Button btnMostraComanda = ViewBindings.findChildViewById(rootView, R.id.btnMostraComanda);

      FrameLayout comandaSideSheetContainer = ViewBindings.findChildViewById(rootView,
          R.id.comanda_side_sheet_container);

      id = R.id.items;
      FrameLayout items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      TextView lblSave = ViewBindings.findChildViewById(rootView, R.id.lblSave);

      id = R.id.mainArea;
      RelativeLayout mainArea = ViewBindings.findChildViewById(rootView, id);
      if (mainArea == null) {
        break missingId;
      }

      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.relative_layout);

      TextView ricomincia = ViewBindings.findChildViewById(rootView, R.id.ricomincia);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so unlike the other bindings no
      // ClassCastException can arise here.
      return new MainKioskBinding(rootView, badgeLayout1, bottomAppBar, bottomBarTotaleDocumento,
          bottomBarTotaleQuantita, btnMostraComanda, comandaSideSheetContainer, items, lblSave,
          mainArea, relativeLayout, ricomincia, toolbar);
    }
    // id holds whichever required ID broke the block, and it is resolved to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
