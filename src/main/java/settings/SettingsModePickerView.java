/*
 * Settings card that lets a user pick page transition, page layout, scroll direction, theme and
 * screen-awake options, and keeps the current choice for each group in fields. Layout buttons send
 * clicks through SettingsClickListener into applyPageLayout with notification on. The other groups
 * use listener objects built with this view and the value they select. The public setters pass
 * their value to hl_2.a and then call the same apply methods with notification off, so those
 * updates never reach ModeChangeListener. Each apply method touches buttons and notifies only when
 * the value changes, then re-checks the rule that continuous scrolling locks the layout to AUTO.
 */
package settings;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.e_2;
import androidx.cardview.widget.CardView;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.b5_2;
import com.pspdfkit.internal.br_2;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.ui.LocalizedSwitch;
import com.pspdfkit.ui.settings.SettingsModePickerItem;
import com.pspdfkit.utils.PdfLog;

import app.pelteren.flow.SecondaryActionListener;

import java.util.EnumSet;

import menu.SettingsItemType;

import page.LayoutMode;
import page.ScrollDirection;
import page.ScrollMode;

import app.participants.PrimaryActionListener;

import pelteren.ThemeActionListener;

import theme.ThemeMode;

import toolbar.ScreenTimeoutCheckedListener;

@Deprecated
public final class SettingsModePickerView extends CardView {
    public static final int DEFAULT_MODE;
    /**
     * The current selections start as null, so the first apply call for any group sees a change,
     * updates that group's buttons and may notify.
     */
    public ScrollMode scrollMode;
    public SettingsModePickerItem transitionJumpItem;
    public SettingsModePickerItem transitionContinuousItem;
    public ScrollDirection scrollDirection;
    public SettingsModePickerItem layoutSingleItem;
    public SettingsModePickerItem layoutDoubleItem;
    public LayoutMode layoutMode;
    public SettingsModePickerItem layoutAutoItem;
    public SettingsModePickerItem scrollHorizontalItem;
    public SettingsModePickerItem scrollVerticalItem;
    public ThemeMode themeMode;
    public SettingsModePickerItem themeDefaultItem;
    public SettingsModePickerItem themeNightItem;
    public View screenAwakeSeparator;
    public LinearLayout screenAwakeContainer;
    public LocalizedSwitch screenAwakeSwitch;
    /**
     * The screen-awake row is shown only for 0 (switch off) and Long.MAX_VALUE (switch on); any
     * other value hides it.
     */
    public long screenTimeout = 0;
    /**
     * Called only from apply calls whose flag is true, and only when set; it may stay null.
     */
    public ModeChangeListener modeChangeListener;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Callbacks for changes made through the buttons; each apply call invokes at most one of them,
     * with the new value.
     */
    public interface ModeChangeListener {
        void OnPageLayoutChange(LayoutMode layoutMode);

        void OnScreenTimeoutChange(long j);

        void OnScrollDirectionChange(ScrollDirection scrollDirection);

        void OnScrollModeChange(ScrollMode scrollMode);

        void OnThemeChange(ThemeMode themeMode);
    }

    /**
     * The given context is wrapped in a ContextThemeWrapper with the style that br_2.b returns for
     * the settings dialog attribute and default style, so the inflated layout takes that theme.
     */
    public SettingsModePickerView(e_2 context) {
        super(new ContextThemeWrapper(context, br_2.b(context, R.attr.pspdf__settingsDialogStyle, R.style.PSPDFKit_SettingsDialog)));
        // Inflating with attach set to true makes the layout's views children of this card, so the
        // findViewById calls below must run after it.
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__view_settings_mode_picker, this, true);
        this.transitionJumpItem = (SettingsModePickerItem) findViewById(R.id.pspdf__transition_jump_button);
        this.transitionContinuousItem = (SettingsModePickerItem) findViewById(R.id.pspdf__transition_continuous_button);
        this.layoutSingleItem = (SettingsModePickerItem) findViewById(R.id.pspdf__layout_single_button);
        this.layoutDoubleItem = (SettingsModePickerItem) findViewById(R.id.pspdf__layout_double_button);
        this.layoutAutoItem = (SettingsModePickerItem) findViewById(R.id.pspdf__layout_auto_button);
        this.scrollHorizontalItem = (SettingsModePickerItem) findViewById(R.id.pspdf__scroll_horizontal_button);
        this.scrollVerticalItem = (SettingsModePickerItem) findViewById(R.id.pspdf__scroll_vertical_button);
        this.themeDefaultItem = (SettingsModePickerItem) findViewById(R.id.pspdf__theme_default_button);
        this.themeNightItem = (SettingsModePickerItem) findViewById(R.id.pspdf__theme_night_button);
        this.screenAwakeSeparator = findViewById(R.id.pspdf__screen_awake_separator);
        this.screenAwakeContainer = (LinearLayout) findViewById(R.id.pspdf__screen_awake_container);
        this.screenAwakeSwitch = (LocalizedSwitch) findViewById(R.id.pspdf__screen_awake_switch);
        // Each button's listener carries this view and the value it selects; the three layout
        // buttons use SettingsClickListener with action 0.
        this.transitionJumpItem.setOnClickListener(new PrimaryActionListener(3, this, ScrollMode.PER_PAGE));
        this.transitionContinuousItem.setOnClickListener(new PrimaryActionListener(3, this, ScrollMode.CONTINUOUS));
        this.layoutSingleItem.setOnClickListener(new SettingsClickListener(0, this, LayoutMode.SINGLE));
        this.layoutDoubleItem.setOnClickListener(new SettingsClickListener(0, this, LayoutMode.DOUBLE));
        this.layoutAutoItem.setOnClickListener(new SettingsClickListener(0, this, LayoutMode.AUTO));
        this.scrollHorizontalItem.setOnClickListener(new SecondaryActionListener(5, this, ScrollDirection.HORIZONTAL));
        this.scrollVerticalItem.setOnClickListener(new SecondaryActionListener(5, this, ScrollDirection.VERTICAL));
        this.themeDefaultItem.setOnClickListener(new ThemeActionListener(3, this, ThemeMode.DEFAULT));
        this.themeNightItem.setOnClickListener(new ThemeActionListener(3, this, ThemeMode.NIGHT));
        // getIcon can return null, so a theme icon is set only on items that have an icon view.
        if (this.themeDefaultItem.getIcon() != null) {
            this.themeDefaultItem.getIcon().setImageDrawable(createThemeIcon(ThemeMode.DEFAULT));
        }
        if (this.themeNightItem.getIcon() != null) {
            this.themeNightItem.getIcon().setImageDrawable(createThemeIcon(ThemeMode.NIGHT));
        }
        this.screenAwakeSwitch.setOnCheckedChangeListener(getOnScreenTimeoutChangeListener());
    }

    /**
     * Builds a new listener on each call, so setScreenTimeoutMode can detach the switch's listener
     * and attach a fresh one around setChecked.
     */
    private CompoundButton.OnCheckedChangeListener getOnScreenTimeoutChangeListener() {
        return new ScreenTimeoutCheckedListener(6, this);
    }

    /**
     * Returns a two-state drawable for a theme button, with the activated color in the activated
     * state and the default color otherwise. DEFAULT and NIGHT differ only in the second color
     * argument passed to b5_2.a. Any other value logs an error and returns null.
     */
    public final StateListDrawable createThemeIcon(ThemeMode themeMode) {
        Context context = getContext();
        Object lock = compat.ContextResources.lock;
        int activatedColor = compat.ContextResources.ColorResolver.getColor(context, R.color.pspdf__settings_mode_picker_item_activated);
        int defaultColor = compat.ContextResources.ColorResolver.getColor(getContext(), R.color.pspdf__settings_mode_picker_item_default);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Branches on ordinal, so 0 and 1 must stay DEFAULT and NIGHT in ThemeMode's declaration
        // order; reordering the enum would swap the icons.
        int ordinal = themeMode.ordinal();
        if (ordinal == 0) {
            stateListDrawable.addState(new int[]{android.R.attr.state_activated}, b5_2.a(getContext(), activatedColor, -1));
            // An empty state set matches every state, and StateListDrawable uses the first match,
            // so this entry must come after the activated one.
            stateListDrawable.addState(new int[0], b5_2.a(getContext(), defaultColor, -1));
        } else if (ordinal != 1) {
            PdfLog.e("PSPDFKit.SettingsModePicker", "Theme %s mode not handled", themeMode);
            return null;
        } else {
            stateListDrawable.addState(new int[]{android.R.attr.state_activated}, b5_2.a(getContext(), activatedColor, -16777216));
            stateListDrawable.addState(new int[0], b5_2.a(getContext(), defaultColor, -16777216));
        }
        return stateListDrawable;
    }

    /**
     * Under CONTINUOUS scrolling, shows AUTO as activated, disables all three layout buttons and
     * returns true. Otherwise it changes nothing and returns false, which leaves re-enabling to
     * the caller.
     */
    public final boolean updateLayoutButtonsEnabled() {
        ScrollMode scrollMode = ScrollMode.CONTINUOUS;
        boolean z = false;
        if (this.scrollMode == scrollMode) {
            this.layoutSingleItem.setActivated(false);
            this.layoutDoubleItem.setActivated(false);
            this.layoutAutoItem.setActivated(true);
            this.layoutSingleItem.setEnabled(false);
            this.layoutDoubleItem.setEnabled(false);
            this.layoutAutoItem.setEnabled(false);
            z = true;
        }
        return z;
    }

    /**
     * On a change it activates only the matching button, enables all three, and notifies when z is
     * true. The trailing lock check can override this: selecting SINGLE while scrolling is
     * CONTINUOUS stores and reports SINGLE, yet leaves AUTO shown and all three layout buttons
     * disabled.
     */
    public final void applyPageLayout(LayoutMode layoutMode, boolean z) {
        if (this.layoutMode != layoutMode) {
            this.layoutMode = layoutMode;
            this.layoutSingleItem.setActivated(layoutMode == LayoutMode.SINGLE);
            this.layoutDoubleItem.setActivated(this.layoutMode == LayoutMode.DOUBLE);
            this.layoutAutoItem.setActivated(this.layoutMode == LayoutMode.AUTO);
            this.layoutSingleItem.setEnabled(true);
            this.layoutDoubleItem.setEnabled(true);
            this.layoutAutoItem.setEnabled(true);
            ModeChangeListener modeChangeListener = this.modeChangeListener;
            if (modeChangeListener != null && z) {
                modeChangeListener.OnPageLayoutChange(layoutMode);
            }
        }
        updateLayoutButtonsEnabled();
    }

    /**
     * Swaps the continuous-transition icon to match the direction, so that icon follows the last
     * direction applied; any value other than HORIZONTAL gets the vertical icon.
     */
    public final void applyScrollDirection(ScrollDirection scrollDirection, boolean z) {
        if (this.scrollDirection != scrollDirection) {
            this.scrollDirection = scrollDirection;
            if (scrollDirection == ScrollDirection.HORIZONTAL) {
                Context context = getContext();
                Object lock = compat.ContextResources.lock;
                this.transitionContinuousItem.setIcon(compat.ContextResources.DrawableResolver.getDrawable(context, R.drawable.pspdf__ic_settings_continuous_horizontal));
            } else {
                Context context = getContext();
                Object lock = compat.ContextResources.lock;
                this.transitionContinuousItem.setIcon(compat.ContextResources.DrawableResolver.getDrawable(context, R.drawable.pspdf__ic_settings_continuous_vertical));
            }
            this.scrollHorizontalItem.setActivated(this.scrollDirection == ScrollDirection.HORIZONTAL);
            this.scrollVerticalItem.setActivated(this.scrollDirection == ScrollDirection.VERTICAL);
            ModeChangeListener modeChangeListener = this.modeChangeListener;
            if (modeChangeListener != null && z) {
                modeChangeListener.OnScrollDirectionChange(scrollDirection);
            }
        }
        // Runs even when nothing changed, so the layout lock is re-checked after every apply.
        updateLayoutButtonsEnabled();
    }

    /**
     * Unlike the other apply methods, this one also re-enables the layout buttons when scrolling
     * is not continuous. That undoes a lock left by an earlier CONTINUOUS value, but the activated
     * states stay as the lock left them.
     */
    public final void applyScrollMode(ScrollMode scrollMode, boolean z) {
        if (this.scrollMode != scrollMode) {
            this.scrollMode = scrollMode;
            this.transitionJumpItem.setActivated(this.scrollMode == ScrollMode.PER_PAGE);
            this.transitionContinuousItem.setActivated(this.scrollMode == ScrollMode.CONTINUOUS);
            ModeChangeListener modeChangeListener = this.modeChangeListener;
            if (modeChangeListener != null && z) {
                modeChangeListener.OnScrollModeChange(this.scrollMode);
            }
        }
        if (!updateLayoutButtonsEnabled()) {
            this.layoutSingleItem.setEnabled(true);
            this.layoutDoubleItem.setEnabled(true);
            this.layoutAutoItem.setEnabled(true);
        }
    }

    /**
     * Shows (0, View.VISIBLE) or hides (8, View.GONE) each section's header, container and
     * separator, depending on whether its type is in the set.
     */
    public void setItemsVisibility(EnumSet<SettingsItemType> enumSet) {
        if (enumSet.contains(SettingsItemType.PAGE_TRANSITION)) {
            findViewById(R.id.pspdf__transition_header).setVisibility(0);
            findViewById(R.id.pspdf__transition_container).setVisibility(0);
            findViewById(R.id.pspdf__layout_separator).setVisibility(0);
        } else {
            findViewById(R.id.pspdf__transition_header).setVisibility(8);
            findViewById(R.id.pspdf__transition_container).setVisibility(8);
            findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        }
        // The layout separator is shared with the transition branch above and is hidden below when
        // layout is absent, so it ends up visible only when both PAGE_TRANSITION and PAGE_LAYOUT
        // are in the set.
        if (enumSet.contains(SettingsItemType.PAGE_LAYOUT)) {
            findViewById(R.id.pspdf__layout_header).setVisibility(0);
            findViewById(R.id.pspdf__layout_container).setVisibility(0);
            if (enumSet.contains(SettingsItemType.PAGE_TRANSITION)) {
                findViewById(R.id.pspdf__layout_separator).setVisibility(0);
            }
        } else {
            findViewById(R.id.pspdf__layout_header).setVisibility(8);
            findViewById(R.id.pspdf__layout_container).setVisibility(8);
            findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        }
        if (enumSet.contains(SettingsItemType.SCROLL_DIRECTION)) {
            findViewById(R.id.pspdf__scroll_header).setVisibility(0);
            findViewById(R.id.pspdf__scroll_container).setVisibility(0);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(0);
        } else {
            findViewById(R.id.pspdf__scroll_header).setVisibility(8);
            findViewById(R.id.pspdf__scroll_container).setVisibility(8);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(8);
        }
        if (enumSet.contains(SettingsItemType.THEME)) {
            findViewById(R.id.pspdf__theme_header).setVisibility(0);
            findViewById(R.id.pspdf__theme_container).setVisibility(0);
            findViewById(R.id.pspdf__theme_separator).setVisibility(0);
        } else {
            findViewById(R.id.pspdf__theme_header).setVisibility(8);
            findViewById(R.id.pspdf__theme_container).setVisibility(8);
            findViewById(R.id.pspdf__theme_separator).setVisibility(8);
        }
        // The row appears only when SCREEN_AWAKE is requested and the stored timeout is one of the
        // two values setScreenTimeoutMode treats as switchable.
        if (!enumSet.contains(SettingsItemType.SCREEN_AWAKE)) {
            this.screenAwakeContainer.setVisibility(8);
            this.screenAwakeSeparator.setVisibility(8);
            return;
        }
        long j = this.screenTimeout;
        if (j == 0 || j == Long.MAX_VALUE) {
            this.screenAwakeContainer.setVisibility(0);
            this.screenAwakeSeparator.setVisibility(0);
            return;
        }
        this.screenAwakeContainer.setVisibility(8);
        this.screenAwakeSeparator.setVisibility(8);
    }

    public void setOnModeChangedListener(ModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
    }

    /**
     * Each public setter first hands its value and a label to hl_2.a, then applies the value
     * without notifying the listener.
     */
    public void setPageLayoutMode(LayoutMode layoutMode) {
        hl_2.a(layoutMode, "layout");
        applyPageLayout(layoutMode, false);
    }

    /**
     * Stores the timeout and syncs the row: 0 shows it unchecked and Long.MAX_VALUE shows it
     * checked. Any other value hides it and leaves the switch with no listener until one of those
     * two values is set again.
     */
    public void setScreenTimeoutMode(long j) {
        this.screenTimeout = j;
        if (j == 0) {
            this.screenAwakeSeparator.setVisibility(0);
            this.screenAwakeContainer.setVisibility(0);
            // Removing the listener before setChecked keeps this programmatic toggle from reaching
            // the screen-timeout listener; a fresh one is attached right after.
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            this.screenAwakeSwitch.setChecked(false);
            this.screenAwakeSwitch.setOnCheckedChangeListener(getOnScreenTimeoutChangeListener());
        } else if (j == Long.MAX_VALUE) {
            this.screenAwakeSeparator.setVisibility(0);
            this.screenAwakeContainer.setVisibility(0);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            this.screenAwakeSwitch.setChecked(true);
            this.screenAwakeSwitch.setOnCheckedChangeListener(getOnScreenTimeoutChangeListener());
        } else {
            this.screenAwakeSeparator.setVisibility(8);
            this.screenAwakeContainer.setVisibility(8);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
        }
    }

    public void setScrollMode(ScrollDirection scrollDirection) {
        hl_2.a(scrollDirection, "scroll");
        applyScrollDirection(scrollDirection, false);
    }

    public void setThemeMode(ThemeMode themeMode) {
        hl_2.a(themeMode, "theme");
        applyTheme(themeMode, false);
    }

    public void setTransitionMode(ScrollMode scrollMode) {
        hl_2.a(scrollMode, "transition");
        applyScrollMode(scrollMode, false);
    }

    /**
     * Follows the same change-only pattern, and the trailing call re-applies the continuous-scroll
     * layout lock even though theme has no bearing on it.
     */
    public final void applyTheme(ThemeMode themeMode, boolean z) {
        if (this.themeMode != themeMode) {
            this.themeMode = themeMode;
            this.themeDefaultItem.setActivated(themeMode == ThemeMode.DEFAULT);
            this.themeNightItem.setActivated(this.themeMode == ThemeMode.NIGHT);
            ModeChangeListener modeChangeListener = this.modeChangeListener;
            if (modeChangeListener != null && z) {
                modeChangeListener.OnThemeChange(themeMode);
            }
        }
        updateLayoutButtonsEnabled();
    }
}
