/*
 * Binds the presets screen layout: a scroll container, a loading indicator, a categories list, a
 * ScreenTitleView and a toolbar text. A caller either inflates the layout through inflate, which
 * then delegates to bind, or passes an existing root straight to bind. bind resolves the five
 * views in a fixed order and builds the binding only when all of them exist, so every public final
 * field is non-null afterwards. Otherwise it throws a NullPointerException carrying the resource
 * name of the first view it could not find.
 */
package com.dravitia.lightroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitia.lightroom.R;
import com.dravitia.lightroom.core.view.ScreenTitleView;

public final class FragmentPresetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final ScreenTitleView tvScreenTitle;

  @NonNull
  public final TextView tvToolbar;

  private FragmentPresetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScroll, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvCategories, @NonNull ScreenTitleView tvScreenTitle,
      @NonNull TextView tvToolbar) {
    this.rootView = rootView;
    this.nestedScroll = nestedScroll;
    this.pbLoading = pbLoading;
    this.rvCategories = rvCategories;
    this.tvScreenTitle = tvScreenTitle;
    this.tvToolbar = tvToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the root's own layout_width and
    // layout_height are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false during inflation so the layout params are built for the parent's type,
    // and the optional addView happens separately; attachToParent true with a null parent would
    // fail at addView.
    View root = inflater.inflate(R.layout.fragment_presets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresetsBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = rootView.findViewById(id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.tvScreenTitle;
      // findViewById is generic, so the view found under this id is cast to ScreenTitleView on
      // assignment; a different view class under the same id throws ClassCastException rather than
      // reaching the null check.
      ScreenTitleView tvScreenTitle = rootView.findViewById(id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbar;
      TextView tvToolbar = rootView.findViewById(id);
      if (tvToolbar == null) {
        break missingId;
      }

      // Constructed only after all five lookups returned non-null; the root cast requires a
      // ConstraintLayout root element.
      return new FragmentPresetsBinding((ConstraintLayout) rootView, nestedScroll, pbLoading,
          rvCategories, tvScreenTitle, tvToolbar);
    }
    // The resource name of the failing id is looked up only on this error path, so a successful
    // bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
