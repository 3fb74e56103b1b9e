/*
 * Binds the preset item layout: an open-or-get button, a bottom guideline, after and before image
 * views, a title, a tap-and-hold hint text and a bottom mask view. inflate creates the view tree
 * and passes it to bind, which can also wrap a tree the caller inflated elsewhere. bind checks
 * seven views in a fixed order and calls the private constructor only after all of them are found,
 * so each public final field is non-null for the binding's lifetime. If a view is missing, no
 * binding is made and a NullPointerException names the first one absent in that order.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dravitia.lightroom.R;

public final class ItemPresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOpenOrGet;

  @NonNull
  public final Guideline glBottomBlock;

  @NonNull
  public final ImageView ivPresetAfter;

  @NonNull
  public final ImageView ivPresetBefore;

  @NonNull
  public final TextView tvPresetTitle;

  @NonNull
  public final TextView tvTapAndHoldToSee;

  @NonNull
  public final View vBottomBlockMask;

  private ItemPresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOpenOrGet, @NonNull Guideline glBottomBlock,
      @NonNull ImageView ivPresetAfter, @NonNull ImageView ivPresetBefore,
      @NonNull TextView tvPresetTitle, @NonNull TextView tvTapAndHoldToSee,
      @NonNull View vBottomBlockMask) {
    this.rootView = rootView;
    this.btnOpenOrGet = btnOpenOrGet;
    this.glBottomBlock = glBottomBlock;
    this.ivPresetAfter = ivPresetAfter;
    this.ivPresetBefore = ivPresetBefore;
    this.tvPresetTitle = tvPresetTitle;
    this.tvTapAndHoldToSee = tvTapAndHoldToSee;
    this.vBottomBlockMask = vBottomBlockMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPresetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_width and layout_height are not resolved into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false during inflation so the params match the parent's layout type, and attaching
    // happens only via addView below; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPresetBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnOpenOrGet;
      // The view found under this id is cast to MaterialButton on assignment; a plain Button here
      // would throw ClassCastException instead of breaking out.
      MaterialButton btnOpenOrGet = rootView.findViewById(id);
      if (btnOpenOrGet == null) {
        break missingId;
      }

      id = R.id.glBottomBlock;
      // The guideline is part of the view tree, so findViewById locates it like any other child.
      Guideline glBottomBlock = rootView.findViewById(id);
      if (glBottomBlock == null) {
        break missingId;
      }

      id = R.id.ivPresetAfter;
      ImageView ivPresetAfter = rootView.findViewById(id);
      if (ivPresetAfter == null) {
        break missingId;
      }

      id = R.id.ivPresetBefore;
      ImageView ivPresetBefore = rootView.findViewById(id);
      if (ivPresetBefore == null) {
        break missingId;
      }

      id = R.id.tvPresetTitle;
      TextView tvPresetTitle = rootView.findViewById(id);
      if (tvPresetTitle == null) {
        break missingId;
      }

      id = R.id.tvTapAndHoldToSee;
      TextView tvTapAndHoldToSee = rootView.findViewById(id);
      if (tvTapAndHoldToSee == null) {
        break missingId;
      }

      id = R.id.vBottomBlockMask;
      // Any view class is accepted here because the field type is plain View; the check fails only
      // when no view in the tree has this id.
      View vBottomBlockMask = rootView.findViewById(id);
      if (vBottomBlockMask == null) {
        break missingId;
      }

      // Reached only after all seven lookups; the root element must be a ConstraintLayout or the
      // cast throws.
      return new ItemPresetBinding((ConstraintLayout) rootView, btnOpenOrGet, glBottomBlock,
          ivPresetAfter, ivPresetBefore, tvPresetTitle, tvTapAndHoldToSee, vBottomBlockMask);
    }
    // The reported id is the one assigned just before the break; with ivPresetAfter and
    // vBottomBlockMask both absent, only ivPresetAfter is named because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
