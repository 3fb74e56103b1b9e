/*
 * Binds the pack item layout, whose root is a LinearLayout holding a shaped cover image and three
 * text views for the free label, preset count and title. inflate builds the tree and delegates to
 * bind, while bind also accepts a root that already exists. bind resolves the four views in a
 * fixed order and creates the binding only when all are present, leaving every public field
 * non-null. The first missing view throws a NullPointerException that names its id.
 */
package com.dravitia.lightroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dravitia.lightroom.R;

public final class ItemPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivPackCover;

  @NonNull
  public final TextView tvIsFree;

  @NonNull
  public final TextView tvPackPresetsCount;

  @NonNull
  public final TextView tvPackTitle;

  private ItemPackBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivPackCover,
      @NonNull TextView tvIsFree, @NonNull TextView tvPackPresetsCount,
      @NonNull TextView tvPackTitle) {
    this.rootView = rootView;
    this.ivPackCover = ivPackCover;
    this.tvIsFree = tvIsFree;
    this.tvPackPresetsCount = tvPackPresetsCount;
    this.tvPackTitle = tvPackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so layout_* attributes on the root are not turned into
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params while attach stays false; with attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivPackCover;
      // The found view is cast to ShapeableImageView on assignment, so a plain ImageView under
      // this id throws ClassCastException rather than being reported as missing.
      ShapeableImageView ivPackCover = rootView.findViewById(id);
      if (ivPackCover == null) {
        break missingId;
      }

      id = R.id.tvIsFree;
      TextView tvIsFree = rootView.findViewById(id);
      if (tvIsFree == null) {
        break missingId;
      }

      id = R.id.tvPackPresetsCount;
      TextView tvPackPresetsCount = rootView.findViewById(id);
      if (tvPackPresetsCount == null) {
        break missingId;
      }

      id = R.id.tvPackTitle;
      TextView tvPackTitle = rootView.findViewById(id);
      if (tvPackTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ItemPackBinding((LinearLayout) rootView, ivPackCover, tvIsFree,
          tvPackPresetsCount, tvPackTitle);
    }
    // id keeps the value it had at the break, so the message names the earliest missing view, e.g.
    // tvIsFree if only it and tvPackTitle are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
