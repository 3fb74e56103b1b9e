/*
 * Holds typed references to the views of the fragment_how_it_works layout, so callers use fields
 * instead of repeated lookups. Both static inflate overloads build the view tree from that layout
 * and pass its root to bind. bind looks up each required child once, in a fixed order, and hands
 * them all to the private constructor. bind either returns a fully populated instance or throws,
 * so no public field is null on any instance that exists. getRoot returns the top FrameLayout, the
 * view a fragment hands back as its content.
 */
package com.dravitia.lightroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dravitia.lightroom.R;
import com.dravitia.lightroom.core.view.ScreenTitleView;

/**
 * Instances cannot change after construction: every field is final and assigned once by the
 * private constructor, and only bind calls that constructor.
 */
public final class FragmentHowItWorksBinding implements ViewBinding {
    /**
     * Top of the inflated tree, kept private and reached only through getRoot, the single root
     * accessor of the ViewBinding contract.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final MaterialCardView btnInstallLightroom;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivStep2;

    @NonNull
    public final ImageView ivStep4;

    @NonNull
    public final ImageView ivStep5;

    @NonNull
    public final ImageView ivStep6;

    @NonNull
    public final ImageView ivStep7;

    @NonNull
    public final ImageView ivStep8;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvInstallLightroom;

    /**
     * This is a custom view type and bind casts straight to it, so the layout must declare this
     * class or a subclass at this id or binding fails with ClassCastException.
     */
    @NonNull
    public final ScreenTitleView tvScreenTitle;

    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep1Description;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final TextView tvStep2Description;

    @NonNull
    public final TextView tvStep3;

    @NonNull
    public final TextView tvStep3Description;

    @NonNull
    public final TextView tvStep4;

    @NonNull
    public final TextView tvStep4Description;

    @NonNull
    public final TextView tvStep5;

    @NonNull
    public final TextView tvStep5Description;

    @NonNull
    public final TextView tvStep6;

    @NonNull
    public final TextView tvStep6Description;

    @NonNull
    public final TextView tvStep7;

    @NonNull
    public final TextView tvStep7Description;

    @NonNull
    public final TextView tvStep8;

    @NonNull
    public final TextView tvStep8Description;

    @NonNull
    public final TextView tvToolbar;

    /**
     * Takes views that are already resolved and non-null and runs no checks of its own, which is
     * why bind calls it only after all its lookups have passed.
     */
    private FragmentHowItWorksBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
            @NonNull MaterialCardView btnInstallLightroom, @NonNull ImageView ivArrow,
            @NonNull ImageView ivStep2, @NonNull ImageView ivStep4, @NonNull ImageView ivStep5,
            @NonNull ImageView ivStep6, @NonNull ImageView ivStep7, @NonNull ImageView ivStep8,
            @NonNull ScrollView scrollView, @NonNull TextView tvInstallLightroom,
            @NonNull ScreenTitleView tvScreenTitle, @NonNull TextView tvStep1,
            @NonNull TextView tvStep1Description, @NonNull TextView tvStep2,
            @NonNull TextView tvStep2Description, @NonNull TextView tvStep3,
            @NonNull TextView tvStep3Description, @NonNull TextView tvStep4,
            @NonNull TextView tvStep4Description, @NonNull TextView tvStep5,
            @NonNull TextView tvStep5Description, @NonNull TextView tvStep6,
            @NonNull TextView tvStep6Description, @NonNull TextView tvStep7,
            @NonNull TextView tvStep7Description, @NonNull TextView tvStep8,
            @NonNull TextView tvStep8Description, @NonNull TextView tvToolbar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnInstallLightroom = btnInstallLightroom;
        this.ivArrow = ivArrow;
        this.ivStep2 = ivStep2;
        this.ivStep4 = ivStep4;
        this.ivStep5 = ivStep5;
        this.ivStep6 = ivStep6;
        this.ivStep7 = ivStep7;
        this.ivStep8 = ivStep8;
        this.scrollView = scrollView;
        this.tvInstallLightroom = tvInstallLightroom;
        this.tvScreenTitle = tvScreenTitle;
        this.tvStep1 = tvStep1;
        this.tvStep1Description = tvStep1Description;
        this.tvStep2 = tvStep2;
        this.tvStep2Description = tvStep2Description;
        this.tvStep3 = tvStep3;
        this.tvStep3Description = tvStep3Description;
        this.tvStep4 = tvStep4;
        this.tvStep4Description = tvStep4Description;
        this.tvStep5 = tvStep5;
        this.tvStep5Description = tvStep5Description;
        this.tvStep6 = tvStep6;
        this.tvStep6Description = tvStep6Description;
        this.tvStep7 = tvStep7;
        this.tvStep7Description = tvStep7Description;
        this.tvStep8 = tvStep8;
        this.tvStep8Description = tvStep8Description;
        this.tvToolbar = tvToolbar;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root without
     * casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree: with no parent the inflater has no parent LayoutParams to apply, so
     * root layout attributes that depend on a parent are not resolved.
     */
    @NonNull
    public static FragmentHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and attaches by hand afterwards. Passing parent
     * still lets the inflater build layout params for the root. Passing false makes inflate return
     * the new root rather than parent, and that root is the view bind must receive.
     */
    @NonNull
    public static FragmentHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_how_it_works, parent, false);
        // When attachToParent is true, parent must be non-null, because this addView call
        // dereferences it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a view is missing the exception is thrown with the new
        // tree already added to parent.
        return bind(root);
    }

    /**
     * Also works on a tree inflated elsewhere from this layout. findViewById searches the root and
     * its descendants and returns the first match, so each id used here must pick out the intended
     * view.
     */
    @NonNull
    public static FragmentHowItWorksBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The labeled block acts as a jump target: any null lookup leaves the block past the
        // return and reaches the shared error path, with id still holding the resource that
        // failed.
        missingId: {
            id = R.id.btnBack;
            // Each cast happens right after the lookup, so a view that exists with this id but is
            // not an ImageButton causes a ClassCastException here rather than the missing-view
            // error.
            ImageButton btnBack = (ImageButton) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnInstallLightroom;
            MaterialCardView btnInstallLightroom = (MaterialCardView) rootView.findViewById(id);
            if (btnInstallLightroom == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = (ImageView) rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivStep2;
            ImageView ivStep2 = (ImageView) rootView.findViewById(id);
            if (ivStep2 == null) {
                break missingId;
            }

            id = R.id.ivStep4;
            ImageView ivStep4 = (ImageView) rootView.findViewById(id);
            if (ivStep4 == null) {
                break missingId;
            }

            id = R.id.ivStep5;
            ImageView ivStep5 = (ImageView) rootView.findViewById(id);
            if (ivStep5 == null) {
                break missingId;
            }

            id = R.id.ivStep6;
            ImageView ivStep6 = (ImageView) rootView.findViewById(id);
            if (ivStep6 == null) {
                break missingId;
            }

            id = R.id.ivStep7;
            ImageView ivStep7 = (ImageView) rootView.findViewById(id);
            if (ivStep7 == null) {
                break missingId;
            }

            id = R.id.ivStep8;
            ImageView ivStep8 = (ImageView) rootView.findViewById(id);
            if (ivStep8 == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvInstallLightroom;
            TextView tvInstallLightroom = (TextView) rootView.findViewById(id);
            if (tvInstallLightroom == null) {
                break missingId;
            }

            id = R.id.tvScreenTitle;
            ScreenTitleView tvScreenTitle = (ScreenTitleView) rootView.findViewById(id);
            if (tvScreenTitle == null) {
                break missingId;
            }

            id = R.id.tvStep1;
            TextView tvStep1 = (TextView) rootView.findViewById(id);
            if (tvStep1 == null) {
                break missingId;
            }

            id = R.id.tvStep1Description;
            TextView tvStep1Description = (TextView) rootView.findViewById(id);
            if (tvStep1Description == null) {
                break missingId;
            }

            id = R.id.tvStep2;
            TextView tvStep2 = (TextView) rootView.findViewById(id);
            if (tvStep2 == null) {
                break missingId;
            }

            id = R.id.tvStep2Description;
            TextView tvStep2Description = (TextView) rootView.findViewById(id);
            if (tvStep2Description == null) {
                break missingId;
            }

            id = R.id.tvStep3;
            TextView tvStep3 = (TextView) rootView.findViewById(id);
            if (tvStep3 == null) {
                break missingId;
            }

            id = R.id.tvStep3Description;
            TextView tvStep3Description = (TextView) rootView.findViewById(id);
            if (tvStep3Description == null) {
                break missingId;
            }

            id = R.id.tvStep4;
            TextView tvStep4 = (TextView) rootView.findViewById(id);
            if (tvStep4 == null) {
                break missingId;
            }

            id = R.id.tvStep4Description;
            TextView tvStep4Description = (TextView) rootView.findViewById(id);
            if (tvStep4Description == null) {
                break missingId;
            }

            id = R.id.tvStep5;
            TextView tvStep5 = (TextView) rootView.findViewById(id);
            if (tvStep5 == null) {
                break missingId;
            }

            id = R.id.tvStep5Description;
            TextView tvStep5Description = (TextView) rootView.findViewById(id);
            if (tvStep5Description == null) {
                break missingId;
            }

            id = R.id.tvStep6;
            TextView tvStep6 = (TextView) rootView.findViewById(id);
            if (tvStep6 == null) {
                break missingId;
            }

            id = R.id.tvStep6Description;
            TextView tvStep6Description = (TextView) rootView.findViewById(id);
            if (tvStep6Description == null) {
                break missingId;
            }

            id = R.id.tvStep7;
            TextView tvStep7 = (TextView) rootView.findViewById(id);
            if (tvStep7 == null) {
                break missingId;
            }

            id = R.id.tvStep7Description;
            TextView tvStep7Description = (TextView) rootView.findViewById(id);
            if (tvStep7Description == null) {
                break missingId;
            }

            id = R.id.tvStep8;
            TextView tvStep8 = (TextView) rootView.findViewById(id);
            if (tvStep8 == null) {
                break missingId;
            }

            id = R.id.tvStep8Description;
            TextView tvStep8Description = (TextView) rootView.findViewById(id);
            if (tvStep8Description == null) {
                break missingId;
            }

            id = R.id.tvToolbar;
            TextView tvToolbar = (TextView) rootView.findViewById(id);
            if (tvToolbar == null) {
                break missingId;
            }

            // Reached only when every lookup above found a view. The root itself is cast to
            // FrameLayout, so binding a root of any other type fails with ClassCastException.
            return new FragmentHowItWorksBinding((FrameLayout) rootView, btnBack,
                    btnInstallLightroom, ivArrow, ivStep2, ivStep4, ivStep5, ivStep6, ivStep7,
                    ivStep8, scrollView, tvInstallLightroom, tvScreenTitle, tvStep1,
                    tvStep1Description, tvStep2, tvStep2Description, tvStep3, tvStep3Description,
                    tvStep4, tvStep4Description, tvStep5, tvStep5Description, tvStep6,
                    tvStep6Description, tvStep7, tvStep7Description, tvStep8, tvStep8Description,
                    tvToolbar);
        }
        // Worked case: if tvStep3 and tvStep8 are both absent, the block exits at tvStep3 with id
        // = R.id.tvStep3. The message then names that entry in package:id/tvStep3 form and says
        // nothing of tvStep8. The local String reuses the label's name, which Java allows because
        // labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null because the method is annotated @NonNull and callers
        // dereference its result directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
