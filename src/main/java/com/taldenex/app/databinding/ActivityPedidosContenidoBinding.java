/*
 * Gives typed access to the views of the activity_pedidos_contenido layout: an ImageButton, a
 * ProgressBar, a RecyclerView, five TextView fields and a LinearLayout root. Both inflate
 * overloads delegate to bind, which performs eight id lookups in declaration order. The private
 * constructor runs only after all eight succeed, so each public field of a returned instance is
 * non-null. A missing view ends bind with a NullPointerException naming the first missing id, and
 * a root that is not a LinearLayout ends it with a ClassCastException.
 */
package com.taldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldenex.app.R;

public final class ActivityPedidosContenidoBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other bindings, this layout's root is a LinearLayout,
   * and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPedidos;

  @NonNull
  public final TextView tvContCancelado;

  @NonNull
  public final TextView tvContCompletado;

  @NonNull
  public final TextView tvContPendiente;

  @NonNull
  public final TextView tvContProceso;

  @NonNull
  public final TextView tvVacio;

  private ActivityPedidosContenidoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPedidos, @NonNull TextView tvContCancelado,
      @NonNull TextView tvContCompletado, @NonNull TextView tvContPendiente,
      @NonNull TextView tvContProceso, @NonNull TextView tvVacio) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.rvPedidos = rvPedidos;
    this.tvContCancelado = tvContCancelado;
    this.tvContCompletado = tvContCompletado;
    this.tvContPendiente = tvContPendiente;
    this.tvContProceso = tvContProceso;
    this.tvVacio = tvVacio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPedidosContenidoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidosContenidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching happens in the next step, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pedidos_contenido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPedidosContenidoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The eight checks stop at the first absent view. For example, if rvPedidos is missing, id is
    // R.id.rvPedidos when the block is left, and the five TextView lookups after it never run.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPedidos;
      RecyclerView rvPedidos = ViewBindings.findChildViewById(rootView, id);
      if (rvPedidos == null) {
        break missingId;
      }

      id = R.id.tvContCancelado;
      TextView tvContCancelado = ViewBindings.findChildViewById(rootView, id);
      if (tvContCancelado == null) {
        break missingId;
      }

      id = R.id.tvContCompletado;
      TextView tvContCompletado = ViewBindings.findChildViewById(rootView, id);
      if (tvContCompletado == null) {
        break missingId;
      }

      id = R.id.tvContPendiente;
      TextView tvContPendiente = ViewBindings.findChildViewById(rootView, id);
      if (tvContPendiente == null) {
        break missingId;
      }

      id = R.id.tvContProceso;
      TextView tvContProceso = ViewBindings.findChildViewById(rootView, id);
      if (tvContProceso == null) {
        break missingId;
      }

      id = R.id.tvVacio;
      TextView tvVacio = ViewBindings.findChildViewById(rootView, id);
      if (tvVacio == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the bound root to be a
      // LinearLayout.
      return new ActivityPedidosContenidoBinding((LinearLayout) rootView, btnBack, progressBar,
          rvPedidos, tvContCancelado, tvContCompletado, tvContPendiente, tvContProceso, tvVacio);
    }
    // Reached only through a break, so id holds the last value assigned before the failed check,
    // and getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
