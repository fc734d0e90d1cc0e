/*
 * Builds a draggable toolbar whose menu items stand for annotation tools and keeps it in step with
 * a bound AnnotationCreationController and UndoManager. Clicks go through k, which opens the
 * inspector, exits the mode, undoes, redoes, or switches the tool found for the item in
 * itemToolMap. When the controller reports a mode or settings change, refreshState or
 * onAnnotationCreationModeSettingsChange update undo/redo items, the picker icon, the selected
 * item and item colors. itemToolMap and colorizedItemIds are state shared by clicks, grouping (n)
 * and coloring. A controller must be bound before clicks arrive, and unbind drops the listeners
 * again.
 */
package com.pspdfkit.ui.toolbar;

import android.content.res.TypedArray;
import android.util.Pair;
import android.util.SparseArray;

import androidx.appcompat.widget.v1_2;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.b5_2;
import com.pspdfkit.internal.h6_2;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.tr_2;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout.LayoutParams.Position;

import annotationediting.AnnotationEditingController;
import annotationmode.AnnotationCreationController;
import annotationmode.AnnotationToolVariant;
import annotationmode.AnnotationType;
import app.config.PdfConfiguration;
import grouping.MenuItemGroupingRule;
import positioning.ToolbarPositionResolver;
import preferences.AnnotationPreferences;
import app.theme.ThemeAttributes;
import undo.OnUndoHistoryChangeListener;
import undo.UndoManager;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

public final class AnnotationCreationToolbar extends c_2<AnnotationCreationController> implements AnnotationEditingController.OnAnnotationCreationModeChangeListener, AnnotationEditingController.OnAnnotationCreationModeSettingsChangeListener, OnUndoHistoryChangeListener {
    public static final int INITIAL_STATE = 0;
    /**
     * Keys are menu item ids and values are the (type, variant) pair the item activates; an id
     * with no entry is not a tool item, which hasToolItem and the click handler rely on.
     */
    public final SparseArray<Pair<AnnotationType, AnnotationToolVariant>> itemToolMap;
    /**
     * Ids of items that show the tool's color and thickness; every other item has that styling
     * cleared when colors are refreshed.
     */
    public final HashSet colorizedItemIds;
    /**
     * Null means the toolbar is unbound: m returns false and the update methods do nothing.
     */
    public AnnotationCreationController controller;
    public UndoManager undoManager;
    public tr_2 undoRedoHelper;
    /**
     * Taken from the theme with the toolbar's default as fallback; used for the close item, the
     * drag button and as the base of the picker icon.
     */
    public int iconColor;
    public int activatedIconColor;
    public int undoIconResId;
    public int redoIconResId;
    public AnnotationCreationToolbar(androidx.appcompat.app.e_2 context) {
        super(context);
        this.itemToolMap = new SparseArray<>();
        this.colorizedItemIds = new HashSet<>();
        this.setId(R.id.pspdf__annotation_creation_toolbar);
        // The four values below are read from this TypedArray before it is recycled; reading any
        // of them after recycle() would fail.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(null, ThemeAttributes.annotationCreationToolbarIcons, R.attr.pspdf__annotationCreationToolbarIconsStyle, 0);
        this.iconColor = attributes.getColor(12, this.getDefaultIconsColor());
        this.activatedIconColor = attributes.getColor(13, this.getDefaultIconsColorActivated());
        this.undoIconResId = attributes.getResourceId(38, R.drawable.pspdf__ic_undo);
        this.redoIconResId = attributes.getResourceId(30, R.drawable.pspdf__ic_redo);
        attributes.recycle();
        this.c.setIconColor(this.iconColor);
        this.setDragButtonColor(this.iconColor);
        this.setDraggable(true);
        // The result of the h6_2 check chooses LEFT or TOP as the default dock, but the resolver's
        // answer is what the layout params actually use.
        int wideLayout = h6_2.a(this.getContext(), 540) ? 0x1 : 0x0;
        Position defaultPosition = wideLayout != 0 ? Position.LEFT : Position.TOP;
        Position position = ToolbarPositionResolver.get(this.getContext()).resolve(this, defaultPosition);
        // Every Position value is allowed, so the user can drag the toolbar to any edge.
        this.setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(position, EnumSet.allOf(Position.class)));
        this.setMenuItemGroupingRule(new MenuItemGroupingRule(this.getContext()));
        this.setUseBackButtonForCloseWhenHorizontal(false);
    }

    /**
     * Listeners are removed before controller is nulled because the annotation manager is reached
     * through it; the undo manager is only released when a controller was bound.
     */
    public final void unbind() {
        if (this.controller != null) {
            this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
            this.controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);
            this.controller = null;
            if (this.undoManager != null) {
                this.undoManager.removeOnUndoHistoryChangeListener(this);
                this.undoManager = null;
            }
        }
    }

    @Override
    public final boolean m() {
        return this.controller != null;
    }

    @Override
    public final void k(e_2 item) {
        hl_2.a("Controller must be bind to the AnnotationCreationToolbar before menu clicks can be handled.", this.controller != null);
        // Read from the clicked item before it may be swapped for its default sub item below, so a
        // group click uses the group's flag.
        boolean toggleCreationMode = !item.j;
        // A click on a grouped item acts on its default selected sub item.
        if (item.getDefaultSelectedMenuItem() != null) {
            item = item.getDefaultSelectedMenuItem();
        }

        // Disabled items swallow the click.
        if (item.isEnabled()) {
            if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_picker) {
                this.controller.toggleAnnotationInspector();
            } else if (item == this.c) {
                this.controller.exitActiveMode();
            } else if (item.getId() != R.id.pspdf__annotation_creation_toolbar_item_undo && item.getId() != R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
                if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_redo) {
                    if (this.undoManager != null && this.undoManager.canRedo()) {
                        this.undoManager.redo();
                    }
                } else {
                    int itemId = item.getId();
                    Pair annotationTool = this.itemToolMap.get(itemId);
                    if (annotationTool != null) {
                        AnnotationType annotationType = (AnnotationType) annotationTool.first;
                        AnnotationToolVariant annotationToolVariant = (AnnotationToolVariant) annotationTool.second;
                        AnnotationType activeTool = this.controller.getActiveAnnotationTool();
                        // Nothing to change when no tool is active and the item maps to no tool
                        if (activeTool != AnnotationType.NONE || annotationType != AnnotationType.NONE) {
                            // Clicking the item for the active type and variant when
                            // toggleCreationMode is false turns creation off: the type becomes
                            // NONE and the variant is reset to DEFAULT. For any other item, or
                            // when toggleCreationMode is true, that item's pair is passed on
                            // unchanged.
                            boolean isActiveTool = annotationType == this.controller.getActiveAnnotationTool() && annotationToolVariant.equals(this.controller.getActiveAnnotationToolVariant());
                            if (isActiveTool && !toggleCreationMode) {
                                annotationType = AnnotationType.NONE;
                            }

                            if (annotationType == AnnotationType.NONE) {
                                annotationToolVariant = AnnotationToolVariant.DEFAULT;
                            }

                            this.controller.changeAnnotationCreationMode(annotationType, annotationToolVariant);
                        }
                    }
                }
            } else if (this.undoManager != null && this.undoManager.canUndo()) {
                this.undoManager.undo();
            }
        }
    }

    @Override
    public final List<e_2> n(List<e_2> items) {
        ToolbarPositionResolver resolver = ToolbarPositionResolver.get(this.getContext());
        List positions = resolver.getPositions();

        for (e_2 item : items) {
            if (!this.hasToolItem(item.getId(), items)) {
                continue;
            }

            List<e_2> subMenuItems = item.getSubMenuItems();
            if (subMenuItems != null && !subMenuItems.isEmpty()) {
                // Default to the sub item whose tool comes first in the resolver's list
                e_2 bestItem = null;
                int bestScore = Integer.MAX_VALUE;

                for (e_2 subMenuItem : subMenuItems) {
                    int subMenuItemId = subMenuItem.getId();
                    // indexOf compares by equals, so the Pair from itemToolMap must equal a list
                    // entry.
                    int index = positions.indexOf(this.itemToolMap.get(subMenuItemId));
                    if (index != -1 && index < bestScore) {
                        bestItem = subMenuItem;
                        bestScore = index;
                    }
                }

                if (bestItem != null) {
                    item.setDefaultSelectedMenuItem(bestItem);
                } else if (item.getDefaultSelectedMenuItem() == null) {
                    item.setDefaultSelectedMenuItem(subMenuItems.get(0));
                }
            }
        }

        // Runs the v1_2 task on the next animation frame, after this method has returned the list.
        this.postOnAnimation(new v1_2(19, this));
        return items;
    }

    @Override
    public boolean getUseAlternateBackground() {
        return true;
    }

    @Override
    public final void onEnterAnnotationCreationMode(AnnotationCreationController controller) {
    }

    @Override
    public final void onExitAnnotationCreationMode(AnnotationCreationController controller) {
    }

    @Override
    public final void onChangeAnnotationCreationMode(AnnotationCreationController controller) {
        // A mode change needs a full refresh: undo/redo, picker, selection and colors.
        this.refreshState();
    }

    @Override
    public final void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller) {
        // The picker is updated first, then only the item for the active tool and the group whose
        // default is that item are restyled.
        this.updatePickerItem();
        if (this.controller != null) {
            AnnotationType annotationTool = this.controller.getActiveAnnotationTool();
            AnnotationToolVariant annotationToolVariant = this.controller.getActiveAnnotationToolVariant();
            if (annotationTool != null && annotationToolVariant != null) {
                Integer selectedItemId = this.findItemIdForTool(new Pair<>(annotationTool, annotationToolVariant));
                if (selectedItemId != null) {
                    Integer selectedSubMenuItemId = null;

                    // The loop does not stop early, so if several groups default to the same item,
                    // the last one found is used.
                    for (e_2 groupedMenuItem : this.getGroupedMenuItems()) {
                        if (groupedMenuItem.getDefaultSelectedMenuItem() != null && groupedMenuItem.getDefaultSelectedMenuItem().getId() == selectedItemId.intValue()) {
                            selectedSubMenuItemId = groupedMenuItem.getId();
                        }
                    }

                    e_2 selectedItem = this.g(selectedItemId);
                    e_2 selectedSubMenuItem;
                    if (selectedSubMenuItemId != null) {
                        selectedSubMenuItem = this.g(selectedSubMenuItemId);
                    } else {
                        selectedSubMenuItem = null;
                    }

                    // Colorized items take the controller's current color and thickness; others
                    // have their style fields cleared and x reset before f is called.
                    if (this.colorizedItemIds.contains(selectedItemId)) {
                        int color = this.controller.getColor();
                        float thickness = this.controller.getThickness();
                        if (selectedItem != null) {
                            selectedItem.e(thickness, color);
                        }

                        if (selectedSubMenuItem != null) {
                            selectedSubMenuItem.e(thickness, color);
                        }
                    } else {
                        if (selectedItem != null) {
                            e_2.c_2 itemStyle = selectedItem.y;
                            itemStyle.b = null;
                            itemStyle.a = null;
                            selectedItem.x = false;
                            selectedItem.f();
                        }

                        if (selectedSubMenuItem != null) {
                            e_2.c_2 itemStyle = selectedSubMenuItem.y;
                            itemStyle.b = null;
                            itemStyle.a = null;
                            selectedSubMenuItem.x = false;
                            selectedSubMenuItem.f();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onUndoHistoryChanged() {
        this.updateUndoRedo();
    }

    /**
     * Order is undo/redo, picker, selected item, then colors of all grouped items. A NONE tool
     * calls f instead of selecting an item, and a tool with no matching item changes nothing.
     */
    public final void refreshState() {
        if (this.controller != null) {
            this.updateUndoRedo();
            this.updatePickerItem();
            if (this.controller != null) {
                AnnotationType annotationTool = this.controller.getActiveAnnotationTool();
                AnnotationToolVariant annotationToolVariant = this.controller.getActiveAnnotationToolVariant();
                if (annotationTool != null && annotationToolVariant != null) {
                    if (annotationTool == AnnotationType.NONE) {
                        this.f();
                    } else {
                        Integer selectedItemId = this.findItemIdForTool(new Pair<>(annotationTool, annotationToolVariant));
                        if (selectedItemId != null) {
                            e_2 selectedItem = this.g(selectedItemId);
                            if (selectedItem != null) {
                                this.q(selectedItem);
                            }
                        }
                    }
                }
            }

            this.updateItemColors(this.getGroupedMenuItems());
        }
    }

    /**
     * Scans keys in SparseArray order, which is ascending id, and returns the first id whose pair
     * equals toolForState and for which g returns non-null. If two ids map to the same tool, the
     * lower id wins; null means no match.
     */
    public final Integer findItemIdForTool(Pair<AnnotationType, AnnotationToolVariant> toolForState) {
        Integer selectedItemId = null;

        for (int i = 0; i < this.itemToolMap.size(); ++i) {
            int id = this.itemToolMap.keyAt(i);
            Pair pair = this.itemToolMap.get(id);
            if (pair.equals(toolForState) && this.g(id) != null) {
                selectedItemId = id;
                break;
            }
        }

        return selectedItemId;
    }

    public final void updateUndoRedo() {
        if (this.undoManager != null) {
            PdfConfiguration configuration = this.controller != null ? this.controller.getConfiguration() : null;
            // With no controller or configuration, both flags stay true, so enabling depends only
            // on what the undo manager reports.
            boolean isUndoAvailable = configuration != null && !configuration.isAnnotationMenuEnabled() ? false : true;
            boolean isRedoAvailable = configuration != null && !configuration.isFormEditingEnabled() ? false : true;
            boolean canUndo = this.undoManager.canUndo();
            boolean canRedo = this.undoManager.canRedo();
            // The group is enabled when either side can act. Example: canUndo true, canRedo false
            // and both flags true give true.
            this.r(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, isUndoAvailable && canUndo || isRedoAvailable && canRedo);
            this.r(R.id.pspdf__annotation_creation_toolbar_item_undo, canUndo);
            this.r(R.id.pspdf__annotation_creation_toolbar_item_redo, canRedo);
            this.undoRedoHelper.b(canUndo);
            this.undoRedoHelper.a(canRedo);
        }
    }

    /**
     * The picker icon is rebuilt only while it is shown, from iconColor and the controller's
     * current color.
     */
    public final void updatePickerItem() {
        if (this.controller != null) {
            boolean visible = this.controller.shouldDisplayPicker();
            e_2 pickerItem = this.g(R.id.pspdf__annotation_creation_toolbar_item_picker);
            if (pickerItem != null && visible) {
                pickerItem.setIcon(b5_2.a(this.getContext(), this.iconColor, this.controller.getColor()));
            }

            // 0 shows the picker, 4 hides it while keeping its space
            this.s(R.id.pspdf__annotation_creation_toolbar_item_picker, visible ? 0 : 4);
        }
    }

    /**
     * Groups are handled depth first: sub items are styled before the group, and a group takes its
     * style from its default sub item only when that sub item is colorized.
     */
    public final void updateItemColors(List<e_2> items) {
        if (this.controller != null) {
            for (e_2 menuItem : items) {
                if (menuItem.d()) {
                    this.updateItemColors(menuItem.getSubMenuItems());
                }

                Pair toolVariant;
                if (menuItem.d()) {
                    e_2 defaultSelectedMenuItem = menuItem.getDefaultSelectedMenuItem();
                    if (defaultSelectedMenuItem != null && this.colorizedItemIds.contains(defaultSelectedMenuItem.getId())) {
                        toolVariant = this.itemToolMap.get(defaultSelectedMenuItem.getId());
                    } else {
                        toolVariant = null;
                    }
                } else if (this.colorizedItemIds.contains(menuItem.getId())) {
                    toolVariant = this.itemToolMap.get(menuItem.getId());
                } else {
                    toolVariant = null;
                }

                if (toolVariant != null) {
                    // Color and thickness come from the stored preferences for each item's own
                    // tool, not from the controller's active settings, so every item shows its own
                    // tool's values.
                    AnnotationPreferences annotationPreferences = this.controller.getAnnotationPreferences();
                    int color = annotationPreferences.getColor((AnnotationType) toolVariant.first, (AnnotationToolVariant) toolVariant.second);
                    float thickness = annotationPreferences.getThickness((AnnotationType) toolVariant.first, (AnnotationToolVariant) toolVariant.second);
                    menuItem.e(thickness, color);
                } else {
                    e_2.c_2 itemStyle = menuItem.y;
                    itemStyle.b = null;
                    itemStyle.a = null;
                    menuItem.x = false;
                    menuItem.f();
                }
            }
        }
    }

    /**
     * True when the id maps to a tool. Otherwise the item is looked up in items and its sub items
     * are checked recursively against the sub item list. Once one sub item matches, the || stops
     * further recursion.
     */
    public final boolean hasToolItem(int itemId, List<e_2> items) {
        Pair tool = this.itemToolMap.get(itemId);
        if (tool != null) {
            return true;
        } else {
            e_2 item = c_2.h(itemId, items);
            boolean hasTool = false;
            if (item != null && item.d() && item.getSubMenuItems() != null) {
                for (e_2 subMenuItem : item.getSubMenuItems()) {
                    hasTool = hasTool || this.hasToolItem(subMenuItem.getId(), item.getSubMenuItems());
                }
            }

            return hasTool;
        }
    }

    public void setItemToAnnotationToolMapper(ItemToAnnotationToolMapper mapper) {
    }

    public interface ItemToAnnotationToolMapper {
    }
}
