/*
 * Binds fragment_pack_details, a FrameLayout-rooted layout, to typed fields that include custom
 * views such as LockableNestedScrollView and TwoLineButton, along with a RecyclerView. inflate
 * builds the tree and defers to bind. bind looks each child up once in a fixed order and
 * constructs the binding only when none is missing. Otherwise it throws with the resource name of
 * the first id not found.
 */
package com.dravitia.lightroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dravitia.lightroom.R;
import com.dravitia.lightroom.core.view.LockableNestedScrollView;
import com.dravitia.lightroom.core.view.TwoLineButton;

public final class FragmentPackDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnFavoritePack;

    /**
     * bind casts directly to this custom type, so the layout must declare this class or a subclass
     * at this id.
     */
    @NonNull
    public final TwoLineButton btnGetAllPacks;

    @NonNull
    public final MaterialButton btnHowItWorks;

    /**
     * Same cast rule as the custom button: a plain NestedScrollView at this id fails with
     * ClassCastException during bind.
     */
    @NonNull
    public final LockableNestedScrollView nestedScroll;

    /**
     * Only the RecyclerView itself is bound. No adapter or layout manager is set here, so a caller
     * must supply both before any items show.
     */
    @NonNull
    public final RecyclerView rvPresets;

    @NonNull
    public final TextView tvFirstTag;

    @NonNull
    public final TextView tvPackPresetsCount;

    @NonNull
    public final TextView tvPackTitle;

    @NonNull
    public final TextView tvSecondTag;

    @NonNull
    public final TextView tvThirdTag;

    /**
     * Stores views already resolved and null-checked by bind and does no validation of its own.
     */
    private FragmentPackDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
            @NonNull ImageButton btnFavoritePack, @NonNull TwoLineButton btnGetAllPacks,
            @NonNull MaterialButton btnHowItWorks, @NonNull LockableNestedScrollView nestedScroll,
            @NonNull RecyclerView rvPresets, @NonNull TextView tvFirstTag,
            @NonNull TextView tvPackPresetsCount, @NonNull TextView tvPackTitle,
            @NonNull TextView tvSecondTag, @NonNull TextView tvThirdTag) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnFavoritePack = btnFavoritePack;
        this.btnGetAllPacks = btnGetAllPacks;
        this.btnHowItWorks = btnHowItWorks;
        this.nestedScroll = nestedScroll;
        this.rvPresets = rvPresets;
        this.tvFirstTag = tvFirstTag;
        this.tvPackPresetsCount = tvPackPresetsCount;
        this.tvPackTitle = tvPackTitle;
        this.tvSecondTag = tvSecondTag;
        this.tvThirdTag = tvThirdTag;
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

    @NonNull
    public static FragmentPackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so inflate returns the layout root rather than parent,
     * then attaches manually. Passing parent still supplies layout params for the root.
     */
    @NonNull
    public static FragmentPackDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pack_details, parent, false);
        // parent must be non-null whenever attachToParent is true, or this addView call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the attach, so a missing view throws with the tree already in
        // parent.
        return bind(root);
    }

    /**
     * Works on any root inflated from this layout, and findViewById returns the first match under
     * it, so ids must pick out the intended views.
     */
    @NonNull
    public static FragmentPackDetailsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = (ImageButton) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnFavoritePack;
            ImageButton btnFavoritePack = (ImageButton) rootView.findViewById(id);
            if (btnFavoritePack == null) {
                break missingId;
            }

            id = R.id.btnGetAllPacks;
            TwoLineButton btnGetAllPacks = (TwoLineButton) rootView.findViewById(id);
            if (btnGetAllPacks == null) {
                break missingId;
            }

            id = R.id.btnHowItWorks;
            MaterialButton btnHowItWorks = (MaterialButton) rootView.findViewById(id);
            if (btnHowItWorks == null) {
                break missingId;
            }

            id = R.id.nestedScroll;
            // A view found here with the wrong class raises ClassCastException at this cast,
            // before the missing-view path is ever reached.
            LockableNestedScrollView nestedScroll = (LockableNestedScrollView) rootView.findViewById(id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.id.rvPresets;
            RecyclerView rvPresets = (RecyclerView) rootView.findViewById(id);
            if (rvPresets == null) {
                break missingId;
            }

            id = R.id.tvFirstTag;
            TextView tvFirstTag = (TextView) rootView.findViewById(id);
            if (tvFirstTag == null) {
                break missingId;
            }

            id = R.id.tvPackPresetsCount;
            TextView tvPackPresetsCount = (TextView) rootView.findViewById(id);
            if (tvPackPresetsCount == null) {
                break missingId;
            }

            id = R.id.tvPackTitle;
            TextView tvPackTitle = (TextView) rootView.findViewById(id);
            if (tvPackTitle == null) {
                break missingId;
            }

            id = R.id.tvSecondTag;
            TextView tvSecondTag = (TextView) rootView.findViewById(id);
            if (tvSecondTag == null) {
                break missingId;
            }

            id = R.id.tvThirdTag;
            TextView tvThirdTag = (TextView) rootView.findViewById(id);
            if (tvThirdTag == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast to FrameLayout, so any
            // other root type fails here.
            return new FragmentPackDetailsBinding((FrameLayout) rootView, btnBack, btnFavoritePack,
                    btnGetAllPacks, btnHowItWorks, nestedScroll, rvPresets, tvFirstTag,
                    tvPackPresetsCount, tvPackTitle, tvSecondTag, tvThirdTag);
        }
        // Worked case: for a layout missing only rvPresets, the lookups stop after nestedScroll
        // succeeds and id holds R.id.rvPresets. The exception message then ends with
        // package:id/rvPresets.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
