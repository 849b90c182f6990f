/*
 * Binds the variants screen layout to its back and OK buttons, a RelativeLayout group and a
 * ListView. Both inflate overloads inflate the same layout and pass the root to bind. bind checks
 * each child in turn and either returns the full binding or throws naming the first absent ID.
 */
package it.relax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.relax.R;

public final class VariantiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button IndietroButton;

  @NonNull
  public final Button OkButton;

  @NonNull
  public final RelativeLayout group;

  @NonNull
  public final ListView list;

  private VariantiBinding(@NonNull LinearLayout rootView, @NonNull Button IndietroButton,
      @NonNull Button OkButton, @NonNull RelativeLayout group, @NonNull ListView list) {
    this.rootView = rootView;
    this.IndietroButton = IndietroButton;
    this.OkButton = OkButton;
    this.group = group;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VariantiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VariantiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; when attachToParent is true it is added
    // explicitly, so a parent must be given.
    View root = inflater.inflate(R.layout.varianti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VariantiBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups is IndietroButton, OkButton, group, list. The reported ID is the earliest
    // one missing, so a layout lacking both group and list reports group.
    missingId: {
      id = R.id.IndietroButton;
      Button IndietroButton = ViewBindings.findChildViewById(rootView, id);
      if (IndietroButton == null) {
        break missingId;
      }

      id = R.id.OkButton;
      Button OkButton = ViewBindings.findChildViewById(rootView, id);
      if (OkButton == null) {
        break missingId;
      }

      id = R.id.group;
      RelativeLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The list uses the platform ID android.R.id.list rather than an app ID. The layout
      // therefore must declare it as @android:id/list for the lookup to succeed.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new VariantiBinding((LinearLayout) rootView, IndietroButton, OkButton, group, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
