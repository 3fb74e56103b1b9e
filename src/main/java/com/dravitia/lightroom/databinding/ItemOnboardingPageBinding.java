/*
 * Binds one onboarding page layout, holding two image views, a drag image view, subtitle and title
 * texts, and a mask view. The path runs from inflate to bind to the private constructor, and bind
 * can also be entered directly with an existing root. bind checks the six views one after another
 * and constructs the binding only if every one is found, so all public fields are non-null. The
 * first view missing in that order ends binding with a NullPointerException carrying its resource
 * name.
 */
package com.dravitia.lightroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravitia.lightroom.R;

public final class ItemOnboardingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAfter;

  @NonNull
  public final ImageView ivBefore;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMask;

  private ItemOnboardingPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAfter,
      @NonNull ImageView ivBefore, @NonNull ImageView ivDrag, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull View vMask) {
    this.rootView = rootView;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.ivDrag = ivDrag;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root params of the parent's layout type; addView
    // then attaches it only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingPageBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivAfter;
      ImageView ivAfter = rootView.findViewById(id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.ivBefore;
      ImageView ivBefore = rootView.findViewById(id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.ivDrag;
      ImageView ivDrag = rootView.findViewById(id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vMask;
      // Typed as plain View, so any view class carrying this id passes the lookup; only its
      // complete absence counts as missing.
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      // Built only after all six views were found; the cast requires the root element to be a
      // ConstraintLayout.
      return new ItemOnboardingPageBinding((ConstraintLayout) rootView, ivAfter, ivBefore, ivDrag,
          tvSubtitle, tvTitle, vMask);
    }
    // The reported name is that of the id held at the break; for example, if ivBefore and tvTitle
    // are both absent, only ivBefore is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
