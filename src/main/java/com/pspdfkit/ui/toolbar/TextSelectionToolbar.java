/*
 * A toolbar of actions on the current text selection. The constructor reads colours and icon ids
 * from the text selection icons style. k reads the selection from the TextSelectionController in
 * the controller field and does nothing unless both the controller and its selection are present.
 * Share, copy and speak act on the selected text directly and record an event through rg_2 with
 * the action name and page index. Highlight, search and link are delegated to the controller.
 */
package com.pspdfkit.ui.toolbar;

import android.content.res.TypedArray;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.ar_2;
import com.pspdfkit.internal.rg_2;
import com.pspdfkit.internal.x4_2;

import controllers.TextSelectionController;
import selection.TextSelection;
import sharing.ShareHelper;
import app.theme.ThemeAttributes;

public final class TextSelectionToolbar extends ContextualToolbar<TextSelectionController> {
    public TextSelectionController controller;

    public int shareIcon;
    public int copyIcon;
    public int speakIcon;
    public int highlightIcon;
    public int searchIcon;
    public int linkIcon;
    public int iconsColor;
    public int iconsColorActivated;

    public TextSelectionToolbar(AppCompatActivity activity) {
        super(activity);
        setId(R.id.pspdf__text_selection_toolbar);

        // The indices below are positions in ThemeAttributes.textSelectionToolbarAttrs and must
        // follow that array's order.
        TypedArray styledAttributes = activity.getTheme().obtainStyledAttributes(null, ThemeAttributes.textSelectionToolbarAttrs, R.attr.pspdf__textSelectionToolbarIconsStyle, 0);
        iconsColor = styledAttributes.getColor(2, getDefaultIconsColor());
        iconsColorActivated = styledAttributes.getColor(3, getDefaultIconsColorActivated());
        shareIcon = styledAttributes.getResourceId(6, R.drawable.pspdf__ic_share);
        copyIcon = styledAttributes.getResourceId(0, R.drawable.pspdf__ic_content_copy);
        speakIcon = styledAttributes.getResourceId(7, R.drawable.pspdf__ic_hearing);
        highlightIcon = styledAttributes.getResourceId(1, R.drawable.pspdf__ic_highlight);
        searchIcon = styledAttributes.getResourceId(5, R.drawable.pspdf__ic_search);
        linkIcon = styledAttributes.getResourceId(4, R.drawable.pspdf__ic_link);
        styledAttributes.recycle();

        c.setIconColor(iconsColor);
        setDragButtonColor(iconsColor);
    }

    @Override
    public final void k(ContextualToolbarMenuItem toolbarMenuItem) {
        // The selection is read once, so every branch works on the same pageIndex and text.
        final TextSelection textSelection = controller != null ? controller.getTextSelection() : null;
        if (controller == null || textSelection == null) {
            return;
        }

        final int itemId = toolbarMenuItem.getId();
        // Compared by reference, so only that exact item instance exits the active mode.
        if (toolbarMenuItem == c) {
            controller.exitActiveMode();
        } else {
            final int pageIndex = textSelection.pageIndex;
            final String selectedText = textSelection.text;
            if (itemId == R.id.pspdf__text_selection_toolbar_item_share) {
                // Null or empty text skips sharing, and then no event is recorded either.
                if (!TextUtils.isEmpty(selectedText)) {
                    ShareHelper.shareText(getContext(), selectedText);
                    rg_2.c().a("perform_text_selection_action").a("action", "share").a(pageIndex, "page_index").a();
                }
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_copy) {
                // Copy has no emptiness check. It is the only text action that also leaves the
                // active mode afterwards.
                x4_2.a(selectedText, "", getContext(), R.string.pspdf__text_copied_to_clipboard, 48);
                controller.exitActiveMode();
                rg_2.c().a("perform_text_selection_action").a("action", "clipboard").a(pageIndex, "page_index").a();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_highlight) {
                controller.highlightSelectedText();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_speak) {
                ar_2.a(getContext(), selectedText);
                rg_2.c().a("perform_text_selection_action").a("action", "tts").a(pageIndex, "page_index").a();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_search) {
                if (controller != null) {
                    controller.searchSelectedText();
                }
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_link) {
                if (controller != null) {
                    controller.createLinkAboveSelectedText();
                }
            }
        }
    }

    @Override
    public final boolean m() {
        return controller != null;
    }
}
