/*
 * Binds the item_temporada layout to typed fields: a CardView root holding a LinearLayout and two
 * TextViews. The inflate overloads inflate and delegate to bind, which resolves each child by id
 * and throws on the first missing one. contenedorCapitulos is exposed as a LinearLayout, a
 * ViewGroup, so code holding the binding can add or remove views inside it.
 */
package com.taldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldenex.app.R;

public final class ItemTemporadaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout contenedorCapitulos;

  @NonNull
  public final TextView tvTituloTemporada;

  @NonNull
  public final TextView tvTotalCapitulos;

  private ItemTemporadaBinding(@NonNull CardView rootView,
      @NonNull LinearLayout contenedorCapitulos, @NonNull TextView tvTituloTemporada,
      @NonNull TextView tvTotalCapitulos) {
    this.rootView = rootView;
    this.contenedorCapitulos = contenedorCapitulos;
    this.tvTituloTemporada = tvTituloTemporada;
    this.tvTotalCapitulos = tvTotalCapitulos;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemporadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemporadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only borrows the parent's layout params. The explicit
    // addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_temporada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemporadaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup's result type comes from the assignment. If the view with this id is some other
      // class, the cast fails with ClassCastException instead of the missing-view error.
      id = R.id.contenedorCapitulos;
      LinearLayout contenedorCapitulos = ViewBindings.findChildViewById(rootView, id);
      if (contenedorCapitulos == null) {
        break missingId;
      }

      id = R.id.tvTituloTemporada;
      TextView tvTituloTemporada = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloTemporada == null) {
        break missingId;
      }

      id = R.id.tvTotalCapitulos;
      TextView tvTotalCapitulos = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCapitulos == null) {
        break missingId;
      }

      return new ItemTemporadaBinding((CardView) rootView, contenedorCapitulos, tvTituloTemporada,
          tvTotalCapitulos);
    }
    // For example, when only tvTotalCapitulos is absent, the first two lookups succeed, id ends as
    // R.id.tvTotalCapitulos, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
