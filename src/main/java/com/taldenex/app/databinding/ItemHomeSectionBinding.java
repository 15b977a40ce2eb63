/*
 * Binds the item_home_section layout to typed fields: a CardView root plus one ImageView and two
 * TextViews. The inflate overloads create the tree and delegate to bind, which resolves each child
 * by id and throws naming the first one missing. cardSection is not looked up: it is the root
 * itself, so cardSection and getRoot() return the same object.
 */
package com.taldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldenex.app.R;

public final class ItemHomeSectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardSection;

  @NonNull
  public final ImageView ivIcono;

  @NonNull
  public final TextView tvCantidad;

  @NonNull
  public final TextView tvNombre;

  private ItemHomeSectionBinding(@NonNull CardView rootView, @NonNull CardView cardSection,
      @NonNull ImageView ivIcono, @NonNull TextView tvCantidad, @NonNull TextView tvNombre) {
    this.rootView = rootView;
    this.cardSection = cardSection;
    this.ivIcono = ivIcono;
    this.tvCantidad = tvCantidad;
    this.tvNombre = tvNombre;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, so it gets the parent's layout
    // params. addView runs only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_home_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a CardView throws ClassCastException
      // before any child is checked.
      CardView cardSection = (CardView) rootView;

      id = R.id.ivIcono;
      ImageView ivIcono = ViewBindings.findChildViewById(rootView, id);
      if (ivIcono == null) {
        break missingId;
      }

      id = R.id.tvCantidad;
      TextView tvCantidad = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidad == null) {
        break missingId;
      }

      id = R.id.tvNombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      return new ItemHomeSectionBinding((CardView) rootView, cardSection, ivIcono, tvCantidad,
          tvNombre);
    }
    // id holds the last value set before the break. For example, it is R.id.tvCantidad when
    // ivIcono was found but tvCantidad was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
