/*
 * Binds the premium-presets layout, whose root is a FrameLayout holding a try-it-now button, a
 * background image and two text views. inflate inflates the layout and hands the root to bind, and
 * bind can also be called on an existing root. bind builds the binding only after all four views
 * are found in order, so every public field is non-null. The first view missing in that order
 * causes a NullPointerException carrying its resource name.
 */
package com.dravitia.lightroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dravitia.lightroom.R;

public final class LayoutGetPremiumPresetsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnTryItNow;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvHandcraftedPresets;

  private LayoutGetPremiumPresetsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnTryItNow, @NonNull ImageView ivBackground,
      @NonNull TextView tvGetPremium, @NonNull TextView tvHandcraftedPresets) {
    this.rootView = rootView;
    this.btnTryItNow = btnTryItNow;
    this.ivBackground = ivBackground;
    this.tvGetPremium = tvGetPremium;
    this.tvHandcraftedPresets = tvHandcraftedPresets;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGetPremiumPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_* attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGetPremiumPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent decides the layout params type while attach stays false; addView runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_get_premium_presets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetPremiumPresetsBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnTryItNow;
      // The view is cast to MaterialButton on assignment, so a different button class under this
      // id throws ClassCastException rather than counting as missing.
      MaterialButton btnTryItNow = rootView.findViewById(id);
      if (btnTryItNow == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvGetPremium;
      TextView tvGetPremium = rootView.findViewById(id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tvHandcraftedPresets;
      TextView tvHandcraftedPresets = rootView.findViewById(id);
      if (tvHandcraftedPresets == null) {
        break missingId;
      }

      // All four views exist at this point; the cast requires the root element to be a FrameLayout
      // and throws ClassCastException for any other root.
      return new LayoutGetPremiumPresetsBinding((FrameLayout) rootView, btnTryItNow, ivBackground,
          tvGetPremium, tvHandcraftedPresets);
    }
    // Uses the id held at the break, so, for example, a tree lacking only tvGetPremium reports
    // tvGetPremium after btnTryItNow and ivBackground were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
