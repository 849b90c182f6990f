/*
 * Binds the quantita layout: a LinearLayout root holding thirteen buttons and one text view, each
 * exposed as a public final field. The inflate overloads inflate the layout and defer to bind.
 * bind resolves all fourteen children by id and passes them, in declaration order, to the private
 * constructor. Adding or removing a view means changing the field, the constructor's parameter
 * list and the lookup sequence together, since the constructor's positional parameters must stay
 * in step with the call at the end of bind.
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

public final class QuantitaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * qta0 through qta9 are ten separate fields rather than an array, so code that handles them as a
   * group has to name each one.
   */
  @NonNull
  public final Button qta0;

  @NonNull
  public final Button qta1;

  @NonNull
  public final Button qta2;

  @NonNull
  public final Button qta3;

  @NonNull
  public final Button qta4;

  @NonNull
  public final Button qta5;

  @NonNull
  public final Button qta6;

  @NonNull
  public final Button qta7;

  @NonNull
  public final Button qta8;

  @NonNull
  public final Button qta9;

  @NonNull
  public final Button qtaCanc;

  @NonNull
  public final Button qtaImposta;

  @NonNull
  public final Button qtaMezzo;

  @NonNull
  public final TextView textView1;

  /**
   * Thirteen of the parameters share the type Button and are matched only by position, so swapping
   * two arguments still compiles but wires a field to the wrong view.
   */
  private QuantitaBinding(@NonNull LinearLayout rootView, @NonNull Button qta0, @NonNull Button qta1,
      @NonNull Button qta2, @NonNull Button qta3, @NonNull Button qta4, @NonNull Button qta5,
      @NonNull Button qta6, @NonNull Button qta7, @NonNull Button qta8, @NonNull Button qta9,
      @NonNull Button qtaCanc, @NonNull Button qtaImposta, @NonNull Button qtaMezzo,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.qta0 = qta0;
    this.qta1 = qta1;
    this.qta2 = qta2;
    this.qta3 = qta3;
    this.qta4 = qta4;
    this.qta5 = qta5;
    this.qta6 = qta6;
    this.qta7 = qta7;
    this.qta8 = qta8;
    this.qta9 = qta9;
    this.qtaCanc = qtaCanc;
    this.qtaImposta = qtaImposta;
    this.qtaMezzo = qtaMezzo;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantitaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false lets parent supply layout parameters without adding the view. The
   * view is added only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static QuantitaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quantita, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs fourteen lookups, from qta0 to textView1, and leaves the labelled block at the first
   * failure. For example, with qta3 and qta7 both absent, the break happens at qta3 and id still
   * holds R.id.qta3, so only that name reaches the message. The LinearLayout cast runs only after
   * every lookup succeeds.
   */
  @NonNull
  public static QuantitaBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.qta0;
      Button qta0 = ViewBindings.findChildViewById(rootView, id);
      if (qta0 == null) {
        break missingId;
      }

      id = R.id.qta1;
      Button qta1 = ViewBindings.findChildViewById(rootView, id);
      if (qta1 == null) {
        break missingId;
      }

      id = R.id.qta2;
      Button qta2 = ViewBindings.findChildViewById(rootView, id);
      if (qta2 == null) {
        break missingId;
      }

      id = R.id.qta3;
      Button qta3 = ViewBindings.findChildViewById(rootView, id);
      if (qta3 == null) {
        break missingId;
      }

      id = R.id.qta4;
      Button qta4 = ViewBindings.findChildViewById(rootView, id);
      if (qta4 == null) {
        break missingId;
      }

      id = R.id.qta5;
      Button qta5 = ViewBindings.findChildViewById(rootView, id);
      if (qta5 == null) {
        break missingId;
      }

      id = R.id.qta6;
      Button qta6 = ViewBindings.findChildViewById(rootView, id);
      if (qta6 == null) {
        break missingId;
      }

      id = R.id.qta7;
      Button qta7 = ViewBindings.findChildViewById(rootView, id);
      if (qta7 == null) {
        break missingId;
      }

      id = R.id.qta8;
      Button qta8 = ViewBindings.findChildViewById(rootView, id);
      if (qta8 == null) {
        break missingId;
      }

      id = R.id.qta9;
      Button qta9 = ViewBindings.findChildViewById(rootView, id);
      if (qta9 == null) {
        break missingId;
      }

      id = R.id.qtaCanc;
      Button qtaCanc = ViewBindings.findChildViewById(rootView, id);
      if (qtaCanc == null) {
        break missingId;
      }

      id = R.id.qtaImposta;
      Button qtaImposta = ViewBindings.findChildViewById(rootView, id);
      if (qtaImposta == null) {
        break missingId;
      }

      id = R.id.qtaMezzo;
      Button qtaMezzo = ViewBindings.findChildViewById(rootView, id);
      if (qtaMezzo == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new QuantitaBinding((LinearLayout) rootView, qta0, qta1, qta2, qta3, qta4, qta5, qta6,
          qta7, qta8, qta9, qtaCanc, qtaImposta, qtaMezzo, textView1);
    }
    // getResources is reached only after a failed lookup, so a successful bind makes no resource
    // query. The id is turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
