/*
 * Gives typed access to the views of the activity_iptv_profiles layout: a Button, a LinearLayout,
 * three TextView fields and the ConstraintLayout root. Both inflate overloads funnel into bind,
 * which resolves each view by id in a fixed order. bind builds an instance only when all five
 * lookups succeed; otherwise it fails with a NullPointerException that names the first id it could
 * not find. Holders of an instance can therefore use every public field without null checks.
 */
package com.taldenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldenex.app.R;

public final class ActivityIptvProfilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button iptvBtnAddProfile;

  @NonNull
  public final TextView iptvEmptyView;

  /**
   * Declared as LinearLayout, so the layout's view with this id must be a LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout iptvProfilesList;

  @NonNull
  public final TextView iptvProfilesSubtitle;

  @NonNull
  public final TextView iptvProfilesTitle;

  private ActivityIptvProfilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button iptvBtnAddProfile, @NonNull TextView iptvEmptyView,
      @NonNull LinearLayout iptvProfilesList, @NonNull TextView iptvProfilesSubtitle,
      @NonNull TextView iptvProfilesTitle) {
    this.rootView = rootView;
    this.iptvBtnAddProfile = iptvBtnAddProfile;
    this.iptvEmptyView = iptvEmptyView;
    this.iptvProfilesList = iptvProfilesList;
    this.iptvProfilesSubtitle = iptvProfilesSubtitle;
    this.iptvProfilesTitle = iptvProfilesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIptvProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller owns the returned root
    // and must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIptvProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and attaching happens in the next step instead, so
    // passing true with a null parent throws when addView is reached.
    View root = inflater.inflate(R.layout.activity_iptv_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIptvProfilesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run in declaration order and stop at the first failure. If both iptvEmptyView and
    // iptvProfilesTitle are absent, only iptvEmptyView is reported, because its check comes
    // earlier.
    missingId: {
      id = R.id.iptvBtnAddProfile;
      Button iptvBtnAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (iptvBtnAddProfile == null) {
        break missingId;
      }

      id = R.id.iptvEmptyView;
      TextView iptvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (iptvEmptyView == null) {
        break missingId;
      }

      id = R.id.iptvProfilesList;
      LinearLayout iptvProfilesList = ViewBindings.findChildViewById(rootView, id);
      if (iptvProfilesList == null) {
        break missingId;
      }

      id = R.id.iptvProfilesSubtitle;
      TextView iptvProfilesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (iptvProfilesSubtitle == null) {
        break missingId;
      }

      id = R.id.iptvProfilesTitle;
      TextView iptvProfilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (iptvProfilesTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even after all five lookups have succeeded.
      return new ActivityIptvProfilesBinding((ConstraintLayout) rootView, iptvBtnAddProfile,
          iptvEmptyView, iptvProfilesList, iptvProfilesSubtitle, iptvProfilesTitle);
    }
    // Reached only by a break, so id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
