/*
 * Inflates the fragment_collection layout, or wraps a given root, and exposes eight of its views
 * as typed fields, among them a button, a constraint Group, a scroll container, a RecyclerView and
 * several text views. Both inflate overloads call bind. bind resolves the ids one after another
 * and throws a NullPointerException naming the first id absent from the tree. Callers therefore
 * get either a complete binding or an exception.
 */
package com.dravitia.lightroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitia.lightroom.R;
import com.dravitia.lightroom.core.view.ScreenTitleView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the fragment_collection layout. After bind, every field is non-null.
 */
public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChoosePresets;

  /**
   * A constraint-layout Group applies its visibility to every view it references, so changing this
   * one field shows or hides several views at once.
   */
  @NonNull
  public final Group grFavoritesEmpty;

  @NonNull
  public final LinearLayout llCollectionContent;

  /**
   * Held as a NestedScrollView, so it can be scrolled from code.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * RecyclerView for the packs list. Its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView rvPacks;

  @NonNull
  public final TextView tvNoFavorites;

  /**
   * Typed as the app's own ScreenTitleView, so the layout must declare that exact class under this
   * id.
   */
  @NonNull
  public final ScreenTitleView tvScreenTitle;

  @NonNull
  public final TextView tvToolbar;

  private FragmentCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChoosePresets,
      @NonNull Group grFavoritesEmpty,
      @NonNull LinearLayout llCollectionContent,
      @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView rvPacks,
      @NonNull TextView tvNoFavorites,
      @NonNull ScreenTitleView tvScreenTitle,
      @NonNull TextView tvToolbar) {
    this.rootView = rootView;
    this.btnChoosePresets = btnChoosePresets;
    this.grFavoritesEmpty = grFavoritesEmpty;
    this.llCollectionContent = llCollectionContent;
    this.nestedScroll = nestedScroll;
    this.rvPacks = rvPacks;
    this.tvNoFavorites = tvNoFavorites;
    this.tvScreenTitle = tvScreenTitle;
    this.tvToolbar = tvToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching. The root then has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at this point. Attaching happens in the next
    // step, and only when requested.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The ids are checked in the order the fields are declared. If several views are missing,
      // only the first in this order, starting with btnChoosePresets, appears in the error.
      id = R.id.btnChoosePresets;
      MaterialButton btnChoosePresets = rootView.findViewById(id);
      if (btnChoosePresets == null) {
        break missingId;
      }

      id = R.id.grFavoritesEmpty;
      // The Group must also be present under its id, even though it is not a visible widget
      // itself.
      Group grFavoritesEmpty = rootView.findViewById(id);
      if (grFavoritesEmpty == null) {
        break missingId;
      }

      id = R.id.llCollectionContent;
      LinearLayout llCollectionContent = rootView.findViewById(id);
      if (llCollectionContent == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rvPacks;
      RecyclerView rvPacks = rootView.findViewById(id);
      if (rvPacks == null) {
        break missingId;
      }

      id = R.id.tvNoFavorites;
      TextView tvNoFavorites = rootView.findViewById(id);
      if (tvNoFavorites == null) {
        break missingId;
      }

      id = R.id.tvScreenTitle;
      ScreenTitleView tvScreenTitle = rootView.findViewById(id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbar;
      TextView tvToolbar = rootView.findViewById(id);
      if (tvToolbar == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The cast requires the root to be a ConstraintLayout,
      // or a ClassCastException is thrown.
      return new FragmentCollectionBinding((ConstraintLayout) rootView, btnChoosePresets, grFavoritesEmpty, llCollectionContent, nestedScroll, rvPacks, tvNoFavorites, tvScreenTitle, tvToolbar);
    }
    // getResourceName turns the numeric id of the missing view into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
