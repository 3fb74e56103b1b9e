/*
 * Inflates or wraps the packs-list layout and holds typed references to its back button, toolbar
 * guideline, packs list and title. Both entry points end in bind: inflate builds the view tree
 * first, while bind alone accepts a tree the caller already has. bind calls the private
 * constructor only after every lookup has succeeded, so a returned binding has all final fields
 * non-null and they are never reassigned. If a view is absent, bind throws a NullPointerException
 * naming it instead of returning a partial binding.
 */
package com.dravitia.lightroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitia.lightroom.R;

public final class FragmentPacksListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Guideline glToolbarBottom;

  @NonNull
  public final RecyclerView rvPacks;

  @NonNull
  public final TextView tvTitle;

  private FragmentPacksListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Guideline glToolbarBottom, @NonNull RecyclerView rvPacks,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.glToolbarBottom = glToolbarBottom;
    this.rvPacks = rvPacks;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPacksListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes have no container type to be
    // resolved against; callers that need those sizes kept should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPacksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent with attach false so the root's layout params match the parent
    // type, then attaches by hand; if attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_packs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPacksListBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.glToolbarBottom;
      Guideline glToolbarBottom = rootView.findViewById(id);
      if (glToolbarBottom == null) {
        break missingId;
      }

      id = R.id.rvPacks;
      RecyclerView rvPacks = rootView.findViewById(id);
      if (rvPacks == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentPacksListBinding((ConstraintLayout) rootView, btnBack, glToolbarBottom,
          rvPacks, tvTitle);
    }
    // Reached only through a break, with id still holding the last id tried; for example, a layout
    // that lacks rvPacks reports rvPacks, because btnBack and glToolbarBottom were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
