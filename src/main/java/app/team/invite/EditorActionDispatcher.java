/*
 * Routes a text field's editor action to one of three targets, chosen by the kind value given at
 * construction: 0 for the team invite screen, 1 for an EntitlementsHost, and any other value for a
 * PromptStatus. Only the Done action (IME_ACTION_DONE, value 6) does anything, and the returned
 * flag tells the TextView whether the action was consumed.
 */
package app.team.invite;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import inspector.EntitlementsHost;
import inspector.PromptStatus;

import com.brivotor.android.getbusy.R;
import com.brivotor.app.team.ui.invite.TeamInviteActivity;
import com.pspdfkit.internal.he_2;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    /**
     * Selects the switch branch; target must be of that branch's type, or the cast there throws.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ KeyEvent.Callback target;

    public /* synthetic */ EditorActionDispatcher(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.kind;
        boolean z2 = true;
        KeyEvent.Callback callback = this.target;
        switch (i2) {
            case 0:
                TeamInviteActivity teamInviteActivity = (TeamInviteActivity) callback;
                TeamInviteActivity.Companion companion = TeamInviteActivity.Companion;
                Intrinsics.checkNotNullParameter(teamInviteActivity, "this$0");
                if (i == 6) {
                    MenuItem findItem = teamInviteActivity.getBinding().toolbar.getMenu().findItem(R.id.toolbarTeamInviteSubmit);
                    // Submission happens only when the toolbar's submit item exists and is
                    // enabled; a missing or disabled item leaves the action unconsumed and returns
                    // false.
                    if (!((findItem == null || !findItem.isEnabled()) ? false : true)) {
                        z2 = false;
                    }
                    if (z2) {
                        teamInviteActivity.getViewModel().inputs.submit();
                        return z2;
                    }
                }
                return false;
            case 1:
                EntitlementsHost entitlementsHost = (EntitlementsHost) callback;
                int hostDefault = EntitlementsHost.DEFAULT_STATE;
                entitlementsHost.getClass();
                if (i == 6) {
                    // Both non-invite targets run this call on the text view first and then finish
                    // their own input; any action other than Done returns false.
                    he_2.a(textView);
                    entitlementsHost.onEditorDone();
                } else {
                    z2 = false;
                }
                return z2;
            default:
                PromptStatus promptStatus = (PromptStatus) callback;
                int statusDefault = PromptStatus.DEFAULT_STATE;
                promptStatus.getClass();
                if (i == 6) {
                    he_2.a(textView);
                    promptStatus.commitInput(false);
                } else {
                    z2 = false;
                }
                return z2;
        }
    }
}
