/*
 * Wraps the web-view screen layout, giving typed access to its back button, toolbar guideline,
 * loading progress bar and WebView. inflate creates the tree and passes it to bind; bind can also
 * be called directly on a root view obtained elsewhere. bind looks up the four views in order and
 * constructs the binding only when none is missing, so each public final field is non-null. A
 * missing view ends binding with a NullPointerException that names its resource id.
 */
package com.dravitia.lightroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.dravitia.lightroom.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Guideline glToolbarBottom;

  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  @NonNull
  public final WebView webView;

  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Guideline glToolbarBottom, @NonNull ContentLoadingProgressBar pbLoading,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.glToolbarBottom = glToolbarBottom;
    this.pbLoading = pbLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attachment, so no parent-derived layout params are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params during inflation; attaching is
    // done by addView below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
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

      id = R.id.pbLoading;
      // The found view is cast to ContentLoadingProgressBar on assignment, so a plain ProgressBar
      // under this id throws ClassCastException instead of being treated as missing.
      ContentLoadingProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root element other than ConstraintLayout
      // makes this cast throw.
      return new FragmentWebViewBinding((ConstraintLayout) rootView, btnBack, glToolbarBottom,
          pbLoading, webView);
    }
    // id holds the last id assigned before the break, so the message names the first view in
    // lookup order that the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
