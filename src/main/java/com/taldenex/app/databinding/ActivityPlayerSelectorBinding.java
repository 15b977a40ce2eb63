/*
 * Gives typed access to the views of the activity_player_selector layout: six CardView fields, an
 * androidx GridLayout, three TextView fields and the ConstraintLayout root. Both inflate overloads
 * end in bind, which performs ten id lookups in declaration order and constructs the object only
 * when all of them succeed. The resource ids here use snake_case, such as card_gse and tv_footer,
 * while the Java fields use camelCase, so searching the layout needs the id spelling. A missing
 * view raises a NullPointerException that names the first absent id.
 */
package com.taldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldenex.app.R;

public final class ActivityPlayerSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field for the card_gse id; bind fills each of the six card fields from the snake_case id that
   * matches its name.
   */
  @NonNull
  public final CardView cardGse;

  @NonNull
  public final CardView cardIbo;

  @NonNull
  public final CardView cardTaldenex;

  @NonNull
  public final CardView cardSmarters;

  @NonNull
  public final CardView cardTivimate;

  @NonNull
  public final CardView cardXciptv;

  /**
   * Typed as the androidx GridLayout, not android.widget.GridLayout. The layout must use the
   * androidx class or a subclass for grid_players, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final GridLayout gridPlayers;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityPlayerSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardGse, @NonNull CardView cardIbo, @NonNull CardView cardTaldenex,
      @NonNull CardView cardSmarters, @NonNull CardView cardTivimate, @NonNull CardView cardXciptv,
      @NonNull GridLayout gridPlayers, @NonNull TextView tvFooter, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardGse = cardGse;
    this.cardIbo = cardIbo;
    this.cardTaldenex = cardTaldenex;
    this.cardSmarters = cardSmarters;
    this.cardTivimate = cardTivimate;
    this.cardXciptv = cardXciptv;
    this.gridPlayers = gridPlayers;
    this.tvFooter = tvFooter;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false; the caller attaches
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call and is done separately, so attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_player_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerSelectorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Ten lookups run in field order and stop at the first missing view. For example, if
    // card_tivimate and tv_title are both absent, id is R.id.card_tivimate when the block is left,
    // and the four later lookups never run.
    missingId: {
      id = R.id.card_gse;
      CardView cardGse = ViewBindings.findChildViewById(rootView, id);
      if (cardGse == null) {
        break missingId;
      }

      id = R.id.card_ibo;
      CardView cardIbo = ViewBindings.findChildViewById(rootView, id);
      if (cardIbo == null) {
        break missingId;
      }

      id = R.id.card_taldenex;
      CardView cardTaldenex = ViewBindings.findChildViewById(rootView, id);
      if (cardTaldenex == null) {
        break missingId;
      }

      id = R.id.card_smarters;
      CardView cardSmarters = ViewBindings.findChildViewById(rootView, id);
      if (cardSmarters == null) {
        break missingId;
      }

      id = R.id.card_tivimate;
      CardView cardTivimate = ViewBindings.findChildViewById(rootView, id);
      if (cardTivimate == null) {
        break missingId;
      }

      id = R.id.card_xciptv;
      CardView cardXciptv = ViewBindings.findChildViewById(rootView, id);
      if (cardXciptv == null) {
        break missingId;
      }

      // The only non-card, non-text lookup; its result also depends on the layout's class for this
      // id matching the androidx GridLayout type.
      id = R.id.grid_players;
      GridLayout gridPlayers = ViewBindings.findChildViewById(rootView, id);
      if (gridPlayers == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten views were found; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ActivityPlayerSelectorBinding((ConstraintLayout) rootView, cardGse, cardIbo,
          cardTaldenex, cardSmarters, cardTivimate, cardXciptv, gridPlayers, tvFooter, tvSubtitle,
          tvTitle);
    }
    // Resolves the stored id to its package:type/entry name, so the message shows the snake_case
    // resource name, for example card_ibo, and not the camelCase field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
