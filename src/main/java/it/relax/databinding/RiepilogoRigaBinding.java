/*
 * Wraps the riepilogo_riga layout: a RelativeLayout root with two text views, nome and qta,
 * resolved once by bind and kept in final fields. Both inflate overloads go through bind, so every
 * path fails the same way when a view is absent.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class RiepilogoRigaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView qta;

  private RiepilogoRigaBinding(@NonNull RelativeLayout rootView, @NonNull TextView nome,
      @NonNull TextView qta) {
    this.rootView = rootView;
    this.nome = nome;
    this.qta = qta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiepilogoRigaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The root is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static RiepilogoRigaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.riepilogo_riga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up nome before qta, so when both are absent the exception names nome. A root that is not
   * a RelativeLayout passes both lookups and then fails at the cast.
   */
  @NonNull
  public static RiepilogoRigaBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nome;
      TextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.qta;
      TextView qta = ViewBindings.findChildViewById(rootView, id);
      if (qta == null) {
        break missingId;
      }

      return new RiepilogoRigaBinding((RelativeLayout) rootView, nome, qta);
    }
    // Resolves the failed id to its full resource name, so the message identifies the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
