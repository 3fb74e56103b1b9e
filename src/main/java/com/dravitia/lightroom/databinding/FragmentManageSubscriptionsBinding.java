/*
 * Binds the fragment_manage_subscriptions layout to typed fields. inflate builds the tree from the
 * layout and calls bind. bind resolves each required child of the ConstraintLayout root in a fixed
 * order, and the private constructor stores them. Either every field is set or bind throws, naming
 * the first id it could not find.
 */
package com.dravitia.lightroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dravitia.lightroom.R;

/**
 * Fields are final and assigned once, and bind is the only path that creates an instance.
 */
public final class FragmentManageSubscriptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    /**
     * Typed as TextView despite the button-style name. A layout that declares a Button here still
     * binds, since Button extends TextView.
     */
    @NonNull
    public final TextView btnCancelSubscription;

    @NonNull
    public final TextView btnContactSupport;

    @NonNull
    public final TextView btnManageSubscription;

    /**
     * A Guideline is a ConstraintLayout helper view that draws nothing. It is still a required
     * lookup, so removing it from the layout breaks bind even though nothing visible changes.
     */
    @NonNull
    public final Guideline glToolbarBottom;

    @NonNull
    public final LinearLayout llSubscriptionStatus;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvSubscriptionStatus;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYourSubscriptionStatus;

    /**
     * Stores views already checked for null by bind and performs no validation itself.
     */
    private FragmentManageSubscriptionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnBack, @NonNull TextView btnCancelSubscription,
            @NonNull TextView btnContactSupport, @NonNull TextView btnManageSubscription,
            @NonNull Guideline glToolbarBottom, @NonNull LinearLayout llSubscriptionStatus,
            @NonNull TextView tvDate, @NonNull TextView tvSubscriptionStatus,
            @NonNull TextView tvTitle, @NonNull TextView tvYourSubscriptionStatus) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCancelSubscription = btnCancelSubscription;
        this.btnContactSupport = btnContactSupport;
        this.btnManageSubscription = btnManageSubscription;
        this.glToolbarBottom = glToolbarBottom;
        this.llSubscriptionStatus = llSubscriptionStatus;
        this.tvDate = tvDate;
        this.tvSubscriptionStatus = tvSubscriptionStatus;
        this.tvTitle = tvTitle;
        this.tvYourSubscriptionStatus = tvYourSubscriptionStatus;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManageSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so the returned view is the layout root rather than
     * parent, then attaches manually. Passing parent still supplies layout params for the root.
     */
    @NonNull
    public static FragmentManageSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_manage_subscriptions, parent, false);
        // parent must be non-null whenever attachToParent is true, or this addView call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root inflated from this layout. Lookups run in declaration order, so when
     * several views are missing only the first one in that order is reported.
     */
    @NonNull
    public static FragmentManageSubscriptionsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = (ImageButton) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCancelSubscription;
            TextView btnCancelSubscription = (TextView) rootView.findViewById(id);
            if (btnCancelSubscription == null) {
                break missingId;
            }

            id = R.id.btnContactSupport;
            TextView btnContactSupport = (TextView) rootView.findViewById(id);
            if (btnContactSupport == null) {
                break missingId;
            }

            id = R.id.btnManageSubscription;
            TextView btnManageSubscription = (TextView) rootView.findViewById(id);
            if (btnManageSubscription == null) {
                break missingId;
            }

            id = R.id.glToolbarBottom;
            Guideline glToolbarBottom = (Guideline) rootView.findViewById(id);
            if (glToolbarBottom == null) {
                break missingId;
            }

            id = R.id.llSubscriptionStatus;
            LinearLayout llSubscriptionStatus = (LinearLayout) rootView.findViewById(id);
            if (llSubscriptionStatus == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = (TextView) rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvSubscriptionStatus;
            TextView tvSubscriptionStatus = (TextView) rootView.findViewById(id);
            if (tvSubscriptionStatus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvYourSubscriptionStatus;
            TextView tvYourSubscriptionStatus = (TextView) rootView.findViewById(id);
            if (tvYourSubscriptionStatus == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type passes every lookup
            // and then fails here with ClassCastException.
            return new FragmentManageSubscriptionsBinding((ConstraintLayout) rootView, btnBack,
                    btnCancelSubscription, btnContactSupport, btnManageSubscription, glToolbarBottom,
                    llSubscriptionStatus, tvDate, tvSubscriptionStatus, tvTitle,
                    tvYourSubscriptionStatus);
        }
        // Worked case: if only tvDate is absent, the lookups for btnBack through
        // llSubscriptionStatus succeed and id is left at R.id.tvDate when the block exits. The
        // message then ends with package:id/tvDate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
