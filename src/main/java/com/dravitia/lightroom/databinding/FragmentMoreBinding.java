/*
 * Binds the fragment_more layout, whose root is a ScrollView, to typed fields, including one
 * nested binding for an included layout. inflate creates the tree and calls bind. bind resolves
 * each child in a fixed order, wraps the included layout's root in a
 * LayoutGetPremiumPresetsBinding and passes everything to the private constructor. A failed lookup
 * ends in one NullPointerException naming the first missing id.
 */
package com.dravitia.lightroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravitia.lightroom.R;

public final class FragmentMoreBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView btnInfo;

    @NonNull
    public final TextView btnLogOut;

    @NonNull
    public final TextView btnManageSubscriptions;

    @NonNull
    public final TextView btnPrivacyPolicy;

    @NonNull
    public final TextView btnSignIn;

    @NonNull
    public final TextView btnSupport;

    @NonNull
    public final TextView btnTermsOfService;

    /**
     * Holds a binding object rather than a view, so the included layout's children are reached
     * through that object's own fields.
     */
    @NonNull
    public final LayoutGetPremiumPresetsBinding lGetPremiumPresets;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView tvMore;

    /**
     * Typed as plain View, so bind applies no cast and any view class at this id is accepted.
     */
    @NonNull
    public final View vDivider;

    /**
     * Receives the nested binding already built, so the constructor never touches the included
     * layout's views.
     */
    private FragmentMoreBinding(@NonNull ScrollView rootView, @NonNull TextView btnInfo,
            @NonNull TextView btnLogOut, @NonNull TextView btnManageSubscriptions,
            @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnSignIn,
            @NonNull TextView btnSupport, @NonNull TextView btnTermsOfService,
            @NonNull LayoutGetPremiumPresetsBinding lGetPremiumPresets,
            @NonNull TextView tvAppVersion, @NonNull TextView tvMore, @NonNull View vDivider) {
        this.rootView = rootView;
        this.btnInfo = btnInfo;
        this.btnLogOut = btnLogOut;
        this.btnManageSubscriptions = btnManageSubscriptions;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnSignIn = btnSignIn;
        this.btnSupport = btnSupport;
        this.btnTermsOfService = btnTermsOfService;
        this.lGetPremiumPresets = lGetPremiumPresets;
        this.tvAppVersion = tvAppVersion;
        this.tvMore = tvMore;
        this.vDivider = vDivider;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so inflate returns the layout root rather than parent,
     * then attaches manually. Passing parent still supplies layout params for the root.
     */
    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_more, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first null, so only one missing id is ever
     * reported per call.
     */
    @NonNull
    public static FragmentMoreBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnInfo;
            TextView btnInfo = (TextView) rootView.findViewById(id);
            if (btnInfo == null) {
                break missingId;
            }

            id = R.id.btnLogOut;
            TextView btnLogOut = (TextView) rootView.findViewById(id);
            if (btnLogOut == null) {
                break missingId;
            }

            id = R.id.btnManageSubscriptions;
            TextView btnManageSubscriptions = (TextView) rootView.findViewById(id);
            if (btnManageSubscriptions == null) {
                break missingId;
            }

            id = R.id.btnPrivacyPolicy;
            TextView btnPrivacyPolicy = (TextView) rootView.findViewById(id);
            if (btnPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.btnSignIn;
            TextView btnSignIn = (TextView) rootView.findViewById(id);
            if (btnSignIn == null) {
                break missingId;
            }

            id = R.id.btnSupport;
            TextView btnSupport = (TextView) rootView.findViewById(id);
            if (btnSupport == null) {
                break missingId;
            }

            id = R.id.btnTermsOfService;
            TextView btnTermsOfService = (TextView) rootView.findViewById(id);
            if (btnTermsOfService == null) {
                break missingId;
            }

            id = R.id.lGetPremiumPresets;
            // Looked up without a cast because it only serves as the root handed to the nested
            // binding's bind.
            View lGetPremiumPresets = rootView.findViewById(id);
            if (lGetPremiumPresets == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any failure it raises surfaces
            // before tvAppVersion, tvMore and vDivider are checked. Its errors do not pass through
            // this method's id variable.
            LayoutGetPremiumPresetsBinding binding_lGetPremiumPresets = LayoutGetPremiumPresetsBinding.bind(lGetPremiumPresets);

            id = R.id.tvAppVersion;
            TextView tvAppVersion = (TextView) rootView.findViewById(id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = (TextView) rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = rootView.findViewById(id);
            if (vDivider == null) {
                break missingId;
            }

            // The root is cast to ScrollView, so a root of another type fails here with
            // ClassCastException after all lookups succeed.
            return new FragmentMoreBinding((ScrollView) rootView, btnInfo, btnLogOut,
                    btnManageSubscriptions, btnPrivacyPolicy, btnSignIn, btnSupport,
                    btnTermsOfService, binding_lGetPremiumPresets, tvAppVersion, tvMore, vDivider);
        }
        // Worked case: if btnSignIn is absent, the first four lookups succeed and id holds
        // R.id.btnSignIn at the break, so the message ends with package:id/btnSignIn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
