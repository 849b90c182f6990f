/*
 * Binds the impostazioni layout: bind finds two EditText views and two TextView views under a
 * LinearLayout root and throws a NullPointerException naming the first absent ID. Both inflate
 * overloads inflate without attaching, add the root to parent only on request, then call bind.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class ImpostazioniBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ServerAddress;

  @NonNull
  public final EditText ServerPort;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Called only from bind once all four lookups succeed, so no stored field is null.
   */
  private ImpostazioniBinding(@NonNull LinearLayout rootView, @NonNull EditText ServerAddress,
      @NonNull EditText ServerPort, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.ServerAddress = ServerAddress;
    this.ServerPort = ServerPort;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpostazioniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpostazioniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the LinearLayout itself, not parent, is returned and passed to
    // bind; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.impostazioni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpostazioniBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view; if
    // ServerAddress is present but ServerPort is not, the message names ServerPort.
    missingId: {
      id = R.id.ServerAddress;
      EditText ServerAddress = ViewBindings.findChildViewById(rootView, id);
      if (ServerAddress == null) {
        break missingId;
      }

      id = R.id.ServerPort;
      EditText ServerPort = ViewBindings.findChildViewById(rootView, id);
      if (ServerPort == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when bind gets a root of another type.
      return new ImpostazioniBinding((LinearLayout) rootView, ServerAddress, ServerPort, textView1,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
