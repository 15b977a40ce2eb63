/*
 * Binds the item_iptv_profile layout to typed fields: a CardView root holding an ImageButton and
 * two TextViews. The inflate overloads inflate the layout and delegate to bind, which also works
 * on an already inflated view. bind resolves the three children by id in a fixed order and throws
 * on the first one it cannot find, so an instance always has all fields set.
 */
package com.taldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldenex.app.R;

public final class ItemIptvProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton itemProfileDelete;

  @NonNull
  public final TextView itemProfileDns;

  @NonNull
  public final TextView itemProfileName;

  private ItemIptvProfileBinding(@NonNull CardView rootView,
      @NonNull ImageButton itemProfileDelete, @NonNull TextView itemProfileDns,
      @NonNull TextView itemProfileName) {
    this.rootView = rootView;
    this.itemProfileDelete = itemProfileDelete;
    this.itemProfileDns = itemProfileDns;
    this.itemProfileName = itemProfileName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIptvProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIptvProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_iptv_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIptvProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run itemProfileDelete, itemProfileDns, itemProfileName. id is reassigned before each
    // lookup, so the error below reports exactly the one that failed.
    missingId: {
      id = R.id.itemProfileDelete;
      ImageButton itemProfileDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileDelete == null) {
        break missingId;
      }

      id = R.id.itemProfileDns;
      TextView itemProfileDns = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileDns == null) {
        break missingId;
      }

      id = R.id.itemProfileName;
      TextView itemProfileName = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileName == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root that is not a CardView
      // throws ClassCastException rather than the missing-view error.
      return new ItemIptvProfileBinding((CardView) rootView, itemProfileDelete, itemProfileDns,
          itemProfileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
