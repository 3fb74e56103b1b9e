/*
 * Binds the category item layout: a button, a nested packs list and a title text. inflate produces
 * the view tree and hands it to bind; bind can also wrap a tree inflated elsewhere. Only a tree
 * containing all three views yields a binding, so each public field is non-null once construction
 * returns. The first absent view, in lookup order, is reported through a NullPointerException
 * naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitia.lightroom.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnShowCategoryPacks;

  @NonNull
  public final RecyclerView rvCategoryPacks;

  @NonNull
  public final TextView tvCategoryTitle;

  private ItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnShowCategoryPacks, @NonNull RecyclerView rvCategoryPacks,
      @NonNull TextView tvCategoryTitle) {
    this.rootView = rootView;
    this.btnShowCategoryPacks = btnShowCategoryPacks;
    this.rvCategoryPacks = rvCategoryPacks;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the type of layout params while attach stays false; the root is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnShowCategoryPacks;
      ImageButton btnShowCategoryPacks = rootView.findViewById(id);
      if (btnShowCategoryPacks == null) {
        break missingId;
      }

      id = R.id.rvCategoryPacks;
      RecyclerView rvCategoryPacks = rootView.findViewById(id);
      if (rvCategoryPacks == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = rootView.findViewById(id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      // All three lookups succeeded by this point; the cast requires a ConstraintLayout root
      // element and throws ClassCastException otherwise.
      return new ItemCategoryBinding((ConstraintLayout) rootView, btnShowCategoryPacks,
          rvCategoryPacks, tvCategoryTitle);
    }
    // The name comes from the id left in the variable at the break, so, for instance, a tree
    // without rvCategoryPacks reports that id even if tvCategoryTitle is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
