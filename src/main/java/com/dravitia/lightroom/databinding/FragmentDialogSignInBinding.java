/*
 * Inflates the fragment_dialog_sign_in layout, or wraps a given root, and exposes its cancel view
 * and two sign-in buttons as typed fields. Unlike the other layouts, its root is a LinearLayout.
 * Both inflate overloads pass the new root to bind. bind finds the three views by id and throws if
 * one is missing.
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

import com.dravitia.lightroom.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the fragment_dialog_sign_in layout. After bind, every field is non-null.
 */
public final class FragmentDialogSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain TextView, so the layout may use any TextView under this id.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnSignInWithFacebook;

  @NonNull
  public final MaterialButton btnSignInWithGoogle;

  private FragmentDialogSignInBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel,
      @NonNull MaterialButton btnSignInWithFacebook,
      @NonNull MaterialButton btnSignInWithGoogle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSignInWithFacebook = btnSignInWithFacebook;
    this.btnSignInWithGoogle = btnSignInWithGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSignInBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The order is btnCancel, then btnSignInWithFacebook, then btnSignInWithGoogle. The first id
      // not found ends the search.
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSignInWithFacebook;
      MaterialButton btnSignInWithFacebook = rootView.findViewById(id);
      if (btnSignInWithFacebook == null) {
        break missingId;
      }

      id = R.id.btnSignInWithGoogle;
      MaterialButton btnSignInWithGoogle = rootView.findViewById(id);
      if (btnSignInWithGoogle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new FragmentDialogSignInBinding((LinearLayout) rootView, btnCancel, btnSignInWithFacebook, btnSignInWithGoogle);
    }
    // Builds the exception message from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
