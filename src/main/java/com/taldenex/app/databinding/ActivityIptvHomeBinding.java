/*
 * Gives typed access to the views of the activity_iptv_home layout: three CardView fields, two
 * TextView fields and the ConstraintLayout root. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * looks up every view by id and is the only caller of the private constructor. Because an instance
 * is built only after every lookup has succeeded, each public field is non-null for the life of
 * the object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldenex.app.R;

public final class ActivityIptvHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardLiveTv;

  @NonNull
  public final CardView cardMovies;

  @NonNull
  public final CardView cardSeries;

  @NonNull
  public final TextView iptvHomeProfileName;

  @NonNull
  public final TextView iptvHomeTitle;

  private ActivityIptvHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardLiveTv,
      @NonNull CardView cardMovies, @NonNull CardView cardSeries,
      @NonNull TextView iptvHomeProfileName, @NonNull TextView iptvHomeTitle) {
    this.rootView = rootView;
    this.cardLiveTv = cardLiveTv;
    this.cardMovies = cardMovies;
    this.cardSeries = cardSeries;
    this.iptvHomeProfileName = iptvHomeProfileName;
    this.iptvHomeTitle = iptvHomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIptvHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attach set to false, so the root is inflated without parent layout
    // parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIptvHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters. Attaching is always done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_iptv_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIptvHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful run returns from inside this labelled block, so reaching the code after it
    // means id names the missing view. For example, if cardLiveTv is found but cardMovies is not,
    // id stays R.id.cardMovies and the three later ids are never checked.
    missingId: {
      id = R.id.cardLiveTv;
      CardView cardLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (cardLiveTv == null) {
        break missingId;
      }

      id = R.id.cardMovies;
      CardView cardMovies = ViewBindings.findChildViewById(rootView, id);
      if (cardMovies == null) {
        break missingId;
      }

      id = R.id.cardSeries;
      CardView cardSeries = ViewBindings.findChildViewById(rootView, id);
      if (cardSeries == null) {
        break missingId;
      }

      id = R.id.iptvHomeProfileName;
      TextView iptvHomeProfileName = ViewBindings.findChildViewById(rootView, id);
      if (iptvHomeProfileName == null) {
        break missingId;
      }

      id = R.id.iptvHomeTitle;
      TextView iptvHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (iptvHomeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException instead of NullPointerException when the bound view's root is
      // not a ConstraintLayout.
      return new ActivityIptvHomeBinding((ConstraintLayout) rootView, cardLiveTv, cardMovies,
          cardSeries, iptvHomeProfileName, iptvHomeTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
