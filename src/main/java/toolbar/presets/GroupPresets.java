/*
 * Holds four fixed document editing toolbar layouts, built once in the static initializer and
 * shared by every caller. Each layout starts with remove pages and duplicate pages and ends with
 * done. As more room is allowed, items move out of the more group and become standalone entries in
 * the same order: rotate, import, export, undo, then redo.
 */
package toolbar.presets;

import com.brivotor.android.getbusy.R;

import java.util.ArrayList;

public final class GroupPresets {
    /**
     * These are raw lists of GroupPreset. The capacities are only initial sizes, and the last list
     * grows past seven.
     */
    public static final ArrayList fourItemPresets = new ArrayList<>(4);
    public static final ArrayList fiveItemPresets = new ArrayList<>(5);
    public static final ArrayList sixItemPresets = new ArrayList<>(6);
    public static final ArrayList sevenItemPresets = new ArrayList<>(7);

    static {
        // Standalone entries pass null sub ids, so GroupPreset runs no id check for them.
        fourItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_remove_pages));
        fourItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        // The more group id is in GroupPreset's valid list, so this group logs no error. In the
        // four-slot layout it gathers five items.
        fourItemPresets.add(new GroupPreset(new int[]{
                R.id.pspdf__document_editing_toolbar_item_rotate_pages, R.id.pspdf__document_editing_toolbar_item_import_document,
                R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo
        }, R.id.pspdf__document_editing_toolbar_group_more));
        fourItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_done));

        fiveItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_remove_pages));
        fiveItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        fiveItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        // The five-slot layout shows rotate directly, leaving four items under more.
        fiveItemPresets.add(new GroupPreset(new int[]{
                R.id.pspdf__document_editing_toolbar_item_import_document, R.id.pspdf__document_editing_toolbar_item_export_pages,
                R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo
        }, R.id.pspdf__document_editing_toolbar_group_more));
        fiveItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_done));

        sixItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_remove_pages));
        sixItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        sixItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        sixItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_import_document));
        // The six-slot layout also shows import directly, leaving export, undo and redo in the
        // group.
        sixItemPresets.add(new GroupPreset(new int[]{
                R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo,
                R.id.pspdf__document_editing_toolbar_item_redo
        }, R.id.pspdf__document_editing_toolbar_group_more));
        sixItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_done));

        // The last layout has no group and holds eight standalone items, with every action shown
        // directly.
        sevenItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_remove_pages));
        sevenItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        sevenItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        sevenItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_import_document));
        sevenItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_export_pages));
        sevenItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_undo));
        sevenItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_redo));
        sevenItemPresets.add(new GroupPreset(null, R.id.pspdf__document_editing_toolbar_item_done));
    }
}
