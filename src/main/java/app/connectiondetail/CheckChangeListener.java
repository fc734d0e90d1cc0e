/*
 * Forwards each checked-state change of a compound button to the owning binder's teamModeToggled
 * function, passing the new state unchanged (true when checked), so the binder decides what the
 * toggle means.
 */
package app.connectiondetail;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Binder whose teamModeToggled receives the state; onCheckedChanged checks that it is non-null
     * before each use.
     */
    public final ConnectionDetailTeamVisibilityBinder owner;

    public CheckChangeListener(ConnectionDetailTeamVisibilityBinder connectionDetailTeamVisibilityBinder) {
        this.owner = connectionDetailTeamVisibilityBinder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ConnectionDetailTeamVisibilityBinder connectionDetailTeamVisibilityBinder = this.owner;
        Intrinsics.checkNotNullParameter(connectionDetailTeamVisibilityBinder, "this$0");
        connectionDetailTeamVisibilityBinder.teamModeToggled.invoke(z);
    }
}
