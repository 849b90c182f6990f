/*
 * Wraps the comanda_riga_edit layout, a ScrollView root with eleven children: five Buttons, three
 * EditTexts and three TextViews. inflate builds the view tree and delegates to bind. bind checks
 * each child in turn and only then calls the private constructor, so every public field is
 * non-null. The first absent child aborts the binding with a NullPointerException carrying its
 * resource name.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class ComandaRigaEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button annullaButton;

  @NonNull
  public final Button btnMeta;

  @NonNull
  public final Button btnUnQuarto;

  @NonNull
  public final Button btnUnTerzo;

  @NonNull
  public final EditText descrizioneEditText;

  @NonNull
  public final TextView descrizioneTextView;

  @NonNull
  public final TextView labelPrezzo;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText prezzoEditText;

  @NonNull
  public final EditText quantitaEditText;

  @NonNull
  public final TextView quantitaTextView;

  /**
   * Reached only from bind, after all eleven lookups have succeeded. The constructor only stores
   * the references.
   */
  private ComandaRigaEditBinding(@NonNull ScrollView rootView, @NonNull Button annullaButton,
      @NonNull Button btnMeta, @NonNull Button btnUnQuarto, @NonNull Button btnUnTerzo,
      @NonNull EditText descrizioneEditText, @NonNull TextView descrizioneTextView,
      @NonNull TextView labelPrezzo, @NonNull Button okButton, @NonNull EditText prezzoEditText,
      @NonNull EditText quantitaEditText, @NonNull TextView quantitaTextView) {
    this.rootView = rootView;
    this.annullaButton = annullaButton;
    this.btnMeta = btnMeta;
    this.btnUnQuarto = btnUnQuarto;
    this.btnUnTerzo = btnUnTerzo;
    this.descrizioneEditText = descrizioneEditText;
    this.descrizioneTextView = descrizioneTextView;
    this.labelPrezzo = labelPrezzo;
    this.okButton = okButton;
    this.prezzoEditText = prezzoEditText;
    this.quantitaEditText = quantitaEditText;
    this.quantitaTextView = quantitaTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComandaRigaEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComandaRigaEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment, if requested, happens in the next
    // step so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.comanda_riga_edit, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this call throws before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComandaRigaEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    // Each step records its id before searching, so an early exit from the block leaves id set to
    // the missing view.
    missingId: {
      id = R.id.annullaButton;
      Button annullaButton = ViewBindings.findChildViewById(rootView, id);
      if (annullaButton == null) {
        break missingId;
      }

      id = R.id.btnMeta;
      Button btnMeta = ViewBindings.findChildViewById(rootView, id);
      if (btnMeta == null) {
        break missingId;
      }

      id = R.id.btnUnQuarto;
      Button btnUnQuarto = ViewBindings.findChildViewById(rootView, id);
      if (btnUnQuarto == null) {
        break missingId;
      }

      id = R.id.btnUnTerzo;
      Button btnUnTerzo = ViewBindings.findChildViewById(rootView, id);
      if (btnUnTerzo == null) {
        break missingId;
      }

      id = R.id.descrizioneEditText;
      EditText descrizioneEditText = ViewBindings.findChildViewById(rootView, id);
      if (descrizioneEditText == null) {
        break missingId;
      }

      id = R.id.descrizioneTextView;
      TextView descrizioneTextView = ViewBindings.findChildViewById(rootView, id);
      if (descrizioneTextView == null) {
        break missingId;
      }

      // The resource id is label_prezzo while the field is labelPrezzo. Renaming the id in the
      // layout requires changing this reference as well, or the class no longer compiles.
      id = R.id.label_prezzo;
      TextView labelPrezzo = ViewBindings.findChildViewById(rootView, id);
      if (labelPrezzo == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.prezzoEditText;
      EditText prezzoEditText = ViewBindings.findChildViewById(rootView, id);
      if (prezzoEditText == null) {
        break missingId;
      }

      id = R.id.quantitaEditText;
      EditText quantitaEditText = ViewBindings.findChildViewById(rootView, id);
      if (quantitaEditText == null) {
        break missingId;
      }

      id = R.id.quantitaTextView;
      TextView quantitaTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantitaTextView == null) {
        break missingId;
      }

      // The order must follow the constructor's parameters. Buttons, EditTexts and TextViews each
      // appear several times, so a swapped pair of the same type would compile but bind the wrong
      // widget.
      return new ComandaRigaEditBinding((ScrollView) rootView, annullaButton, btnMeta, btnUnQuarto,
          btnUnTerzo, descrizioneEditText, descrizioneTextView, labelPrezzo, okButton,
          prezzoEditText, quantitaEditText, quantitaTextView);
    }
    // For example, if btnMeta is present but btnUnQuarto is missing, the exception names
    // btnUnQuarto. The eight later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
