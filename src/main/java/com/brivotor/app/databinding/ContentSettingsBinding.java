/*
 * Connects the content_settings layout to code: ten text views, a divider view and a progress
 * overlay, each held in a public final field. Callers either inflate the layout, optionally
 * attaching it to a parent, or pass an existing view to bind; in both paths bind resolves the
 * twelve children by id through ViewFinder.findChildViewById, stops with NullPointerException at
 * the first absent one, and only then calls the private constructor. getRoot returns the view
 * handed to bind, so a binding built from an enclosing view reports that enclosing view as its
 * root.
 */
package com.brivotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code content_settings}.
 */
public final class ContentSettingsBinding implements ViewBinding {
    /**
     * Set once in the constructor and never replaced; the child fields below are likewise final,
     * so a binding describes one view tree for its whole life.
     */
    private final View rootView;
    public final TextView contentSettingsProfile;
    public final TextView contentSettingsTeam;
    public final TextView contentSettingsTags;
    /**
     * The only child typed as plain View; bind casts it to View, so any view class with this id is
     * accepted.
     */
    public final View contentSettingsSubscriptionsDivider;
    public final TextView contentSettingsSubscriptions;
    public final TextView contentSettingsHelpGuides;
    public final TextView contentSettingsFeedback;
    public final TextView contentSettingsRoadmap;
    public final TextView contentSettingsPrivacyPolicy;
    public final TextView contentSettingsTerms;
    public final TextView contentSettingsSignOut;
    /**
     * The one FrameLayout child; a view of another class under this id makes the cast in bind
     * throw ClassCastException.
     */
    public final FrameLayout contentSettingsProgressOverlay;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check;
     * the order of parameters matches the order of the lookups.
     */
    private ContentSettingsBinding(View rootView, TextView contentSettingsProfile, TextView contentSettingsTeam, TextView contentSettingsTags, View contentSettingsSubscriptionsDivider, TextView contentSettingsSubscriptions, TextView contentSettingsHelpGuides, TextView contentSettingsFeedback, TextView contentSettingsRoadmap, TextView contentSettingsPrivacyPolicy, TextView contentSettingsTerms, TextView contentSettingsSignOut, FrameLayout contentSettingsProgressOverlay) {
        this.rootView = rootView;
        this.contentSettingsProfile = contentSettingsProfile;
        this.contentSettingsTeam = contentSettingsTeam;
        this.contentSettingsTags = contentSettingsTags;
        this.contentSettingsSubscriptionsDivider = contentSettingsSubscriptionsDivider;
        this.contentSettingsSubscriptions = contentSettingsSubscriptions;
        this.contentSettingsHelpGuides = contentSettingsHelpGuides;
        this.contentSettingsFeedback = contentSettingsFeedback;
        this.contentSettingsRoadmap = contentSettingsRoadmap;
        this.contentSettingsPrivacyPolicy = contentSettingsPrivacyPolicy;
        this.contentSettingsTerms = contentSettingsTerms;
        this.contentSettingsSignOut = contentSettingsSignOut;
        this.contentSettingsProgressOverlay = contentSettingsProgressOverlay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentSettingsBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes have no parent to build
        // params from and the view is left for the caller to add.
        return inflate(inflater, null, false);
    }

    public static ContentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given with attachToRoot false: layout params come from the parent, the
        // inflater returns the inflated root itself, and attachment, if asked for, is the explicit
        // addView below, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.content_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws with the inflated view already
        // placed in parent.
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ContentSettingsBinding bind(View rootView) {
        // Each lookup is cast before its null check, so a null result passes the cast and is
        // caught by the check, while a wrong class fails with ClassCastException first.
        TextView contentSettingsProfile = (TextView) ViewFinder.findChildViewById(R.id.contentSettingsProfile, rootView);
        if (contentSettingsProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSettingsProfile));
        }
        TextView contentSettingsTeam = (TextView) ViewFinder.findChildViewById(R.id.contentSettingsTeam, rootView);
        if (contentSettingsTeam == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSettingsTeam));
        }
        TextView contentSettingsTags = (TextView) ViewFinder.findChildViewById(R.id.contentSettingsTags, rootView);
        if (contentSettingsTags == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSettingsTags));
        }
        // Looked up fourth, between the tags and subscriptions items; an absence here stops bind
        // before the remaining eight ids are searched.
        View contentSettingsSubscriptionsDivider = (View) ViewFinder.findChildViewById(R.id.contentSettingsSubscriptionsDivider, rootView);
        if (contentSettingsSubscriptionsDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSettingsSubscriptionsDivider));
        }
        TextView contentSettingsSubscriptions = (TextView) ViewFinder.findChildViewById(R.id.contentSettingsSubscriptions, rootView);
        if (contentSettingsSubscriptions == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSettingsSubscriptions));
        }
        TextView contentSettingsHelpGuides = (TextView) ViewFinder.findChildViewById(R.id.contentSettingsHelpGuides, rootView);
        if (contentSettingsHelpGuides == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSettingsHelpGuides));
        }
        TextView contentSettingsFeedback = (TextView) ViewFinder.findChildViewById(R.id.contentSettingsFeedback, rootView);
        if (contentSettingsFeedback == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSettingsFeedback));
        }
        TextView contentSettingsRoadmap = (TextView) ViewFinder.findChildViewById(R.id.contentSettingsRoadmap, rootView);
        if (contentSettingsRoadmap == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSettingsRoadmap));
        }
        TextView contentSettingsPrivacyPolicy = (TextView) ViewFinder.findChildViewById(R.id.contentSettingsPrivacyPolicy, rootView);
        if (contentSettingsPrivacyPolicy == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSettingsPrivacyPolicy));
        }
        TextView contentSettingsTerms = (TextView) ViewFinder.findChildViewById(R.id.contentSettingsTerms, rootView);
        if (contentSettingsTerms == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSettingsTerms));
        }
        TextView contentSettingsSignOut = (TextView) ViewFinder.findChildViewById(R.id.contentSettingsSignOut, rootView);
        if (contentSettingsSignOut == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSettingsSignOut));
        }
        // Last lookup; reaching the return below means all twelve ids resolved.
        FrameLayout contentSettingsProgressOverlay = (FrameLayout) ViewFinder.findChildViewById(R.id.contentSettingsProgressOverlay, rootView);
        if (contentSettingsProgressOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSettingsProgressOverlay));
        }
        return new ContentSettingsBinding((View) rootView, contentSettingsProfile, contentSettingsTeam, contentSettingsTags, contentSettingsSubscriptionsDivider, contentSettingsSubscriptions, contentSettingsHelpGuides, contentSettingsFeedback, contentSettingsRoadmap, contentSettingsPrivacyPolicy, contentSettingsTerms, contentSettingsSignOut, contentSettingsProgressOverlay);
    }
}
