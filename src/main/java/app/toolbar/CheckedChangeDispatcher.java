/*
 * Forwards checked-state changes from a compound button to one of seven targets, picked by the
 * kind value fixed at construction, with target cast to the type that branch expects. The document
 * creation and prompt editing screens clear focus from their text input and write into a
 * view-model flow. The team visibility section, chip, picker views and settings mode picker
 * receive the new value through their own callbacks or setters.
 */
package app.toolbar;

import android.widget.CompoundButton;

import com.brivotor.app.documents.ui.create.DocumentCreationActivity;
import com.brivotor.app.pelteren.ui.edit.PromptEditActivity;
import com.google.android.material.chip.Chip;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.inspector.SnappingPickerView;
import app.inspector.TogglePickerView;
import app.teamadmin.TeamAdminTeamVisibilitySection;
import settings.SettingsModePickerView;
import viewdata.TeamVisibility;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Values 0 to 5 pick the matching branches; any other value falls through to the settings mode
     * picker.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ CheckedChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DocumentCreationActivity documentCreationActivity = (DocumentCreationActivity) obj;
                DocumentCreationActivity.Launcher launcher = DocumentCreationActivity.launcher;
                Intrinsics.checkNotNullParameter(documentCreationActivity, "this$0");
                documentCreationActivity.getContentBinding().titleInput.clearFocus();
                // The flow is updated by compare-and-set, retrying until no concurrent write lands
                // between the read and the swap.
                MutableStateFlow visibilityState = documentCreationActivity.getViewModel().inputs.this$0.visibilityState;
                while (true) {
                    Object value = visibilityState.getValue();
                    // The checked flag maps to a visibility value: true gives CHECKED and false
                    // gives UNCHECKED.
                    Boolean bool = (Boolean) z ? Boolean.TRUE : Boolean.FALSE;
                    TeamVisibility teamVisibility = TeamVisibility.GONE;
                    if (bool == null) {
                        teamVisibility = TeamVisibility.GONE;
                    } else if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                        teamVisibility = TeamVisibility.CHECKED;
                    } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
                        teamVisibility = TeamVisibility.UNCHECKED;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    if (visibilityState.compareAndSet(value, teamVisibility)) {
                        return;
                    }
                }
            case 1:
                PromptEditActivity promptEditActivity = (PromptEditActivity) obj;
                PromptEditActivity.Companion companion = PromptEditActivity.companion;
                Intrinsics.checkNotNullParameter(promptEditActivity, "this$0");
                promptEditActivity.getContentBinding().promptInput.clearFocus();
                // Unlike the document branch, this one writes the switch state with a plain
                // setValue.
                promptEditActivity.getViewModel().inputs.this$0.switchState.setValue(Boolean.valueOf(z));
                return;
            case 2:
                TeamAdminTeamVisibilitySection teamAdminTeamVisibilitySection = (TeamAdminTeamVisibilitySection) obj;
                Intrinsics.checkNotNullParameter(teamAdminTeamVisibilitySection, "this$0");
                // The section's onSwitchToggled callback receives the new value boxed as a
                // Boolean.
                teamAdminTeamVisibilitySection.onSwitchToggled.invoke(Boolean.valueOf(z));
                return;
            case 3:
                Chip chip = (Chip) obj;
                // The event is passed on to the listener held in the chip's field, and nothing
                // happens when that field is null.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.j;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
            case 4:
                SnappingPickerView snappingPickerView = (SnappingPickerView) obj;
                int defaultState = SnappingPickerView.DEFAULT_STATE;
                // The snapping picker takes the checked value directly as its snapping-enabled
                // flag.
                snappingPickerView.setSnappingEnabled(z);
                return;
            case 5:
                TogglePickerView togglePickerView = (TogglePickerView) obj;
                int emptyValue = TogglePickerView.EMPTY_VALUE;
                togglePickerView.setChecked(z, true);
                return;
            default:
                SettingsModePickerView.ModeChangeListener modeChangeListener = ((SettingsModePickerView) obj).listener;
                if (modeChangeListener != null) {
                    // Checking the switch reports a screen timeout of Long.MAX_VALUE and
                    // unchecking reports 0; with no listener set, the change is dropped.
                    modeChangeListener.OnScreenTimeoutChange(z ? Long.MAX_VALUE : 0);
                    return;
                }
                return;
        }
    }
}
