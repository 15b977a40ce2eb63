/*
 * Binds the item_pedido layout to typed fields: a LinearLayout root holding one ImageView and
 * three TextViews. Both inflate overloads inflate the layout and hand it to bind. bind finds each
 * child by id and throws if any is missing, so the four child fields and the root are all non-null
 * in any instance.
 */
package com.taldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldenex.app.R;

public final class ItemPedidoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImagen;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvSolicitante;

  @NonNull
  public final TextView tvTitulo;

  private ItemPedidoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImagen,
      @NonNull TextView tvBadge, @NonNull TextView tvSolicitante, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.ivImagen = ivImagen;
    this.tvBadge = tvBadge;
    this.tvSolicitante = tvSolicitante;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params here, since attach is false. Adding to the parent
    // happens below, only on request, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPedidoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run ivImagen, tvBadge, tvSolicitante, tvTitulo. If both tvBadge and tvTitulo were
    // missing, only tvBadge would be reported, because the block breaks at the first null.
    missingId: {
      id = R.id.ivImagen;
      ImageView ivImagen = ViewBindings.findChildViewById(rootView, id);
      if (ivImagen == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvSolicitante;
      TextView tvSolicitante = ViewBindings.findChildViewById(rootView, id);
      if (tvSolicitante == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      return new ItemPedidoBinding((LinearLayout) rootView, ivImagen, tvBadge, tvSolicitante,
          tvTitulo);
    }
    // getResourceName turns the numeric id into a package:type/entry name, such as
    // com.taldenex.app:id/tvSolicitante, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
