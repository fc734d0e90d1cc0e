/*
 * A draggable toolbar of page-editing actions. The constructor reads icon drawables and colours
 * from a themed style, picks a docking position and builds a fixed list of menu items. k receives
 * a menu item, forwards its id to the DocumentEditingController held in the public controller
 * field, and then refreshes item states through updateItemStates. The same refresh runs when the
 * controller reports a page selection change through the DocumentEditingListener callback. Both k
 * and updateItemStates do nothing while controller is null, so the field must be set before the
 * toolbar can act.
 */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.df_2;
import com.pspdfkit.internal.h6_2;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import controllers.DocumentEditingController;
import grouping.ToolbarGroupingRule;
import managers.DocumentEditingManager.DocumentEditingListener;
import positions.ToolbarPositionResolver;
import androidx.appcompat.content.res.AppCompatResources;
import app.theme.ThemeAttributes;

public final class DocumentEditingToolbar extends ContextualToolbar<DocumentEditingController> implements DocumentEditingListener {
    /**
     * Set from outside the class. While it is null, k and updateItemStates return without doing
     * anything and m reports false.
     */
    public DocumentEditingController controller;
    /**
     * Drawable resource ids resolved in the constructor. Each falls back to a built-in drawable
     * when the style does not define it, and prepareMenuItems turns each id into a drawable.
     */
    public int undoIcon;
    public int redoIcon;
    public int rotateIcon;
    public int deleteIcon;
    public int exportIcon;
    public int importIcon;
    public int duplicateIcon;
    public int moreIcon;
    public int doneIcon;
    /**
     * Both colours are passed to every menu item. iconsColor is also passed to c.setIconColor and
     * used for the drag button.
     */
    public int iconsColor;
    public int iconsColorActivated;

    public DocumentEditingToolbar(AppCompatActivity activity) {
        super(activity);
        setId(R.id.pspdf__document_editing_toolbar);

        // Icon colors and drawables come from the toolbar's icons style.
        TypedArray styledAttributes = activity.getTheme().obtainStyledAttributes(null, ThemeAttributes.pagesToolbarAttrs, R.attr.pspdf__documentEditingToolbarIconsStyle, 0);
        // Each index is a position in ThemeAttributes.pagesToolbarAttrs, so these numbers must
        // match that array's order. When an attribute is absent, the second argument is returned
        // instead.
        iconsColor = styledAttributes.getColor(3, getDefaultIconsColor());
        iconsColorActivated = styledAttributes.getColor(4, getDefaultIconsColorActivated());
        undoIcon = styledAttributes.getResourceId(10, R.drawable.pspdf__ic_undo);
        redoIcon = styledAttributes.getResourceId(7, R.drawable.pspdf__ic_redo);
        rotateIcon = styledAttributes.getResourceId(9, R.drawable.pspdf__ic_rotate_page);
        deleteIcon = styledAttributes.getResourceId(8, R.drawable.pspdf__ic_delete);
        exportIcon = styledAttributes.getResourceId(2, R.drawable.pspdf__ic_export_pages);
        importIcon = styledAttributes.getResourceId(5, R.drawable.pspdf__ic_import_document);
        duplicateIcon = styledAttributes.getResourceId(1, R.drawable.pspdf__ic_duplicate_page);
        moreIcon = styledAttributes.getResourceId(6, R.drawable.pspdf__ic_more_horizontal);
        doneIcon = styledAttributes.getResourceId(0, R.drawable.pspdf__ic_done);
        // Recycle only after every value has been read, because the TypedArray must not be used
        // afterwards.
        styledAttributes.recycle();

        c.setIconColor(iconsColor);
        c.setIcon(AppCompatResources.getDrawable(activity, R.drawable.pspdf__ic_arrow_back));
        setDragButtonColor(iconsColor);
        setDraggable(true);

        // The result of h6_2.g chooses between LEFT and TOP. That choice is only the default
        // handed to the position resolver below.
        ToolbarCoordinatorLayout.LayoutParams.Position defaultDocked = h6_2.g(getContext()) ? ToolbarCoordinatorLayout.LayoutParams.Position.LEFT : ToolbarCoordinatorLayout.LayoutParams.Position.TOP;

        ToolbarCoordinatorLayout.LayoutParams.Position position = ToolbarPositionResolver.from(getContext()).getPosition(this, defaultDocked);
        // Every Position value is allowed, so the toolbar is not restricted to the side it starts
        // on.
        setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(position, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));
        setUseBackButtonForCloseWhenHorizontal(false);

        setMenuItemGroupingRule(new ToolbarGroupingRule(activity));
        setMenuItems(prepareMenuItems(getContext()));
    }

    @Override
    public final void k(ContextualToolbarMenuItem toolbarMenuItem) {
        if (controller != null) {
            final int itemId = toolbarMenuItem.getId();
            if (toolbarMenuItem == c) {
                controller.exitActiveMode();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_remove_pages) {
                controller.removeSelectedPages();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_undo) {
                controller.undo();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_redo) {
                controller.redo();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_export_pages) {
                controller.exportSelectedPages(getContext());
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_import_document) {
                controller.importDocument(getContext());
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_done) {
                // Saving is the only action that also receives the item itself along with the
                // context.
                controller.performSaving(getContext(), toolbarMenuItem);
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_rotate_pages) {
                controller.rotateSelectedPages();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_duplicate_pages) {
                controller.duplicateSelectedPages();
            }
            updateItemStates();
        }
    }

    @Override
    public final boolean m() {
        return controller != null;
    }

    @Override
    public final void onDocumentEditingPageSelectionChanged(DocumentEditingController controller) {
        updateItemStates();
    }

    public final void updateItemStates() {
        if (controller == null) {
            return;
        }
        // The four page actions depend only on whether at least one page is selected. For example,
        // with an empty selection all four are passed false.
        final boolean isSelectionNotEmpty = !controller.getSelectedPages().isEmpty();
        r(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, isSelectionNotEmpty);
        r(R.id.pspdf__document_editing_toolbar_item_rotate_pages, isSelectionNotEmpty);
        r(R.id.pspdf__document_editing_toolbar_item_export_pages, isSelectionNotEmpty);
        r(R.id.pspdf__document_editing_toolbar_item_remove_pages, isSelectionNotEmpty);

        // The export item additionally gets visibility GONE, taking no layout space, when the
        // controller reports export as disabled. Its selection-based call above still runs first.
        s(R.id.pspdf__document_editing_toolbar_item_export_pages, controller.isExportEnabled() ? View.VISIBLE : View.GONE);
        r(R.id.pspdf__document_editing_toolbar_item_undo, controller.isUndoEnabled());
        r(R.id.pspdf__document_editing_toolbar_item_redo, controller.isRedoEnabled());
        // Save depends on the undo state. It gets true only when there is something to undo and
        // the document is not empty, so after every page is deleted it gets false even though undo
        // is available.
        r(R.id.pspdf__document_editing_toolbar_item_done, controller.isUndoEnabled() && !controller.isDocumentEmpty());
    }

    /**
     * Builds the items in a fixed order, all with the same two colours. Only the save item is
     * placed at END; the rest are at START. Undo and redo start disabled unless a controller is
     * already attached, and updateItemStates corrects them later.
     */
    private List<ContextualToolbarMenuItem> prepareMenuItems(Context context) {
        List<ContextualToolbarMenuItem> gridToolbarMenuItems = new ArrayList<>();
        final ContextualToolbarMenuItem rotateItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_rotate_pages, AppCompatResources.getDrawable(context, rotateIcon), df_2.a(context, R.string.pspdf__rotate_pages), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Position.START, false);
        gridToolbarMenuItems.add(rotateItem);
        final ContextualToolbarMenuItem duplicateItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_duplicate_pages, AppCompatResources.getDrawable(context, duplicateIcon), df_2.a(context, R.string.pspdf__duplicate_pages), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Position.START, false);
        gridToolbarMenuItems.add(duplicateItem);
        final ContextualToolbarMenuItem deleteItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_remove_pages, AppCompatResources.getDrawable(context, deleteIcon), df_2.a(context, R.string.pspdf__delete_pages), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Position.START, false);
        gridToolbarMenuItems.add(deleteItem);
        final ContextualToolbarMenuItem doneItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_done, AppCompatResources.getDrawable(context, doneIcon), df_2.a(context, R.string.pspdf__save), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Position.END, false);
        gridToolbarMenuItems.add(doneItem);
        final ContextualToolbarMenuItem undoItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_undo, AppCompatResources.getDrawable(context, undoIcon), df_2.a(context, R.string.pspdf__undo), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Position.START, false);
        undoItem.setEnabled(controller != null && controller.isUndoEnabled());
        gridToolbarMenuItems.add(undoItem);
        final ContextualToolbarMenuItem redoItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_redo, AppCompatResources.getDrawable(context, redoIcon), df_2.a(context, R.string.pspdf__redo), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Position.START, false);
        redoItem.setEnabled(controller != null && controller.isRedoEnabled());
        gridToolbarMenuItems.add(redoItem);
        final ContextualToolbarMenuItem moreItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_group_more, AppCompatResources.getDrawable(context, moreIcon), df_2.a(context, R.string.pspdf__more_options), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Position.START, false);
        // The more item is wrapped in a group item with the same id and an empty child list, so
        // the group starts with no children.
        gridToolbarMenuItems.add(ContextualToolbarMenuItem.createGroupItem(R.id.pspdf__document_editing_toolbar_group_more, ContextualToolbarMenuItem.Position.START, false, new ArrayList<>(), moreItem));
        final ContextualToolbarMenuItem exportItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_export_pages, AppCompatResources.getDrawable(context, exportIcon), df_2.a(context, R.string.pspdf__export_pages), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Position.START, false);
        // The export item is always added here. Hiding it when export is disabled is left to
        // updateItemStates.
        gridToolbarMenuItems.add(exportItem);
        final ContextualToolbarMenuItem importItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_import_document, AppCompatResources.getDrawable(context, importIcon), df_2.a(context, R.string.pspdf__import_document), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Position.START, false);
        gridToolbarMenuItems.add(importItem);
        return gridToolbarMenuItems;
    }
}
