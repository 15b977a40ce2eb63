/*
 * Gives typed access to the views of the activity_login layout: a Button, an ImageButton, two
 * Material TextInputEditText fields, a ProgressBar, a TextView and the ConstraintLayout root.
 * Either inflate overload delegates to bind, which fetches the six views by id one after another
 * and constructs the object only when all of them exist. A missing view stops bind with a
 * NullPointerException that names that view's resource, and a root of the wrong type stops it with
 * a ClassCastException. Every public field of a returned instance is therefore non-null.
 */
package com.taldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.taldenex.app.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageButton btnTogglePin;

  /**
   * Typed as the Material TextInputEditText, so the layout must use that class or a subclass for
   * this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText etPin;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvError;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageButton btnTogglePin, @NonNull TextInputEditText etPin,
      @NonNull TextInputEditText etUsername, @NonNull ProgressBar progressBar,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnTogglePin = btnTogglePin;
    this.etPin = etPin;
    this.etUsername = etUsername;
    this.progressBar = progressBar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done separately, so attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The six lookups run in the order of the fields. If the layout lacks all six views, the
    // message names only btnLogin, because the block is left at the first failed check.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnTogglePin;
      ImageButton btnTogglePin = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePin == null) {
        break missingId;
      }

      id = R.id.etPin;
      TextInputEditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.etUsername;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Only reached when all six lookups returned a view; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnTogglePin, etPin,
          etUsername, progressBar, tvError);
    }
    // Converts the stored id into its resource entry name so the failure message shows a readable
    // identifier instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
