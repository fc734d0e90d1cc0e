/*
 * Builds and maintains a toolbar of actions for whichever annotation the bound editing mode has
 * selected. onChangeAnnotationEditingMode stores the mode, and updateMenuItems rebuilds the item
 * list from the annotation type, the enabled share features, document permissions and undo
 * settings. updateItemStates and updateUndoRedoState then change visibility and enabled state in
 * place, and annotation updates and a() re-run them without rebuilding. k routes clicks to the
 * editing mode, the undo manager, a share session or the paste manager. editingMode, undoManager
 * and shareSession are the shared state; once unbindEditingMode clears them, most methods return
 * early or report false.
 */
package com.pspdfkit.ui.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import annotations.Annotation;
import annotations.AnnotationProvider;
import annotations.AnnotationType;
import annotations.FileAnnotation;
import annotations.NoteAnnotation;
import annotations.SoundAnnotation;
import annotations.StampAnnotation;

import app.config.PdfConfiguration;
import androidx.appcompat.content.res.AppCompatResources;
import editing.AnnotationEditingMode;
import app.document.model.DocumentPermission;
import properties.AnnotationPropertyKey;
import sharing.EditableAnnotationType;
import app.theme.ThemeAttributes;
import undo.OnUndoHistoryChangeListener;
import undo.UndoManager;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.a2_2;
import com.pspdfkit.internal.b5_2;
import com.pspdfkit.internal.df_2;
import com.pspdfkit.internal.is_2;
import com.pspdfkit.internal.ll_2;
import com.pspdfkit.internal.n5_2;
import com.pspdfkit.internal.rg_2;
import com.pspdfkit.internal.tr_2;
import com.pspdfkit.ui.n0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A toolbar that adapts to the {@link Annotation} currently being edited.
 */
@SuppressLint("ViewConstructor")
public final class AnnotationEditingToolbar extends c_2<AnnotationEditingMode>
        implements AnnotationProvider.AnnotationUpdateListener,
        bp.a_2.d_2,
        OnUndoHistoryChangeListener {

    /**
     * Icon for the edit item of note annotations when the calligraphy-pen flag is off. Read from
     * the theme in the constructor, with a bundled drawable as fallback, like every icon field
     * below.
     */
    @DrawableRes
    public int editIconRes;

    /**
     * Used for the delete item in both the restricted one-item menu and the full menu.
     */
    @DrawableRes
    public int deleteIconRes;

    /**
     * Icon for the share item, which is added only when at least one share kind is possible.
     */
    @DrawableRes
    public int shareIconRes;

    /** The drawable res id for the replies icon. */
    @DrawableRes
    public int repliesIconRes;

    /** The drawable res id for the comment icon. */
    @DrawableRes
    public int commentIconRes;

    /**
     * Icon for the copy item, which is placed at the START end of the toolbar.
     */
    @DrawableRes
    public int copyIconRes;

    /**
     * Icon for the cut item, which is offered only when the annotation and its contents are
     * unlocked.
     */
    @DrawableRes
    public int cutIconRes;

    /**
     * Used both for the separate undo item and, together with redoIconRes, for the combined
     * undo/redo drawable.
     */
    @DrawableRes
    public int undoIconRes;

    /**
     * Used both for the separate redo item and for the combined undo/redo drawable.
     */
    @DrawableRes
    public int redoIconRes;

    /** The drawable res id for the play recording icon. */
    @DrawableRes
    public int playIconRes;

    /** The drawable res id for the record audio icon. */
    @DrawableRes
    public int recordIconRes;

    /**
     * Normal tint for every item, the drag button and the picker drawable.
     */
    public int iconColor;

    /**
     * Tint passed to each item for its activated state.
     */
    public int iconColorActivated;

    /**
     * The {@link AnnotationEditingMode} which we're currently connected to.
     */
    @Nullable public AnnotationEditingMode editingMode;

    /**
     * Null until updateMenuItems adds the undo/redo group, which creates a new instance on each
     * such rebuild. updateUndoRedoState pushes canUndo and canRedo into it.
     */
    @Nullable public tr_2 undoRedoController;

    /**
     * The share operation which was started from this toolbar, if any.
     */
    @Nullable public a2_2 shareSession;

    /** Main undo manager used to perform undo and redo operations if needed. */
    @Nullable public UndoManager undoManager;

    /**
     * Creates a new {@link AnnotationEditingToolbar} that takes its icon style from the theme of the
     * provided {@link AppCompatActivity}.
     */
    public AnnotationEditingToolbar(@NonNull AppCompatActivity activity) {
        super(activity);

        setId(R.id.pspdf__annotation_editing_toolbar);

        // Pull the appearance from the activity's theme.
        final TypedArray arr = activity.getTheme().obtainStyledAttributes(null, ThemeAttributes.annotationInstantAttrs, R.attr.pspdf__annotationEditingToolbarIconsStyle, 0);
        // The indices are positions within ThemeAttributes.annotationInstantAttrs, resolved
        // against the style named by the toolbar icons style attribute. Each read falls back to
        // the default colour or bundled drawable when the theme leaves it unset.
        iconColor = arr.getColor(6, getDefaultIconsColor());
        iconColorActivated = arr.getColor(7,
                getDefaultIconsColorActivated());
        editIconRes = arr.getResourceId(5, R.drawable.pspdf__ic_edit);
        deleteIconRes = arr.getResourceId(4, R.drawable.pspdf__ic_delete);
        shareIconRes = arr.getResourceId(11, R.drawable.pspdf__ic_share);
        repliesIconRes = arr.getResourceId(1, R.drawable.pspdf__ic_replies);
        commentIconRes = arr.getResourceId(0, R.drawable.pspdf__ic_instant_comment);
        copyIconRes = arr.getResourceId(2, R.drawable.pspdf__ic_content_copy);
        cutIconRes = arr.getResourceId(3, R.drawable.pspdf__ic_content_cut);
        undoIconRes = arr.getResourceId(12, R.drawable.pspdf__ic_undo);
        redoIconRes = arr.getResourceId(10, R.drawable.pspdf__ic_redo);
        playIconRes = arr.getResourceId(8, R.drawable.pspdf__ic_play);
        recordIconRes = arr.getResourceId(9, R.drawable.pspdf__ic_record);
        // The TypedArray must not be read after recycle(), so this has to come after the last
        // read. Skipping it would keep the pooled array from being reused.
        arr.recycle();

        c.setIconColor(iconColor);
        // The drag handle shares the normal icon tint so it matches the items.
        setDragButtonColor(iconColor);

        // Use custom menu item grouping rule.
        setMenuItemGroupingRule(new fp.d_2(getContext()));
    }

    /**
     * True only when image sharing is among the configuration's enabled share features and the
     * selected annotation is a stamp holding a bitmap. With no editing mode, no selection or any
     * other type, the result is false. The cast is reached only after the STAMP check passes,
     * because && short-circuits.
     */
    public final boolean canShareImage() {
        if (isFeatureEnabled(EditableAnnotationType.IMAGE_SHARING)
                && editingMode != null && editingMode.getCurrentlySelectedAnnotation() != null) {
            return editingMode.getCurrentlySelectedAnnotation().getType() == AnnotationType.STAMP
                    && ((StampAnnotation) editingMode.getCurrentlySelectedAnnotation()).hasBitmap();
        } else {
            return false;
        }
    }

    /**
     * True only for FILE annotations with embedded-file sharing enabled. Unlike
     * canShareAnnotation, it does not check that a file is attached or that EXTRACT is granted.
     */
    public final boolean canShareFile() {
        if (isFeatureEnabled(EditableAnnotationType.EMBEDDED_FILE_SHARING)
                && editingMode != null && editingMode.getCurrentlySelectedAnnotation() != null) {
            return editingMode.getCurrentlySelectedAnnotation().getType() == AnnotationType.FILE;
        } else {
            return false;
        }
    }

    /**
     * Stricter check that adds the EXTRACT permission and real content to each per-kind check. For
     * example, a free-text annotation with empty contents, free-text sharing enabled and EXTRACT
     * granted gives canShareText true but empty contents, so that kind fails. updateMenuItems uses
     * only the weaker checks, so the share item can exist while this returns false, and
     * updateItemStates then disables it.
     */
    public final boolean canShareAnnotation() {
        boolean canShareText = canShareText() && hasExtractPermission()
                && editingMode != null && editingMode.getCurrentlySelectedAnnotation() != null
                && !TextUtils.isEmpty(editingMode.getCurrentlySelectedAnnotation().getContents());
        // A FILE annotation counts only when it actually carries a file object. The type check
        // guards the cast.
        boolean canShareFile = canShareFile() && hasExtractPermission()
                && editingMode != null && editingMode.getCurrentlySelectedAnnotation() != null
                && editingMode.getCurrentlySelectedAnnotation().getType() == AnnotationType.FILE
                && ((FileAnnotation) editingMode.getCurrentlySelectedAnnotation()).getFile() != null;
        boolean canShareImage = canShareImage() && hasExtractPermission();
        // A sound annotation needs audio data and must also pass the is_2.a_2.b check. The SOUND
        // type test comes before both casts.
        boolean canShareSound = canShareSound() && hasExtractPermission()
                && editingMode != null && editingMode.getCurrentlySelectedAnnotation() != null
                && editingMode.getCurrentlySelectedAnnotation().getType() == AnnotationType.SOUND
                && ((SoundAnnotation) editingMode.getCurrentlySelectedAnnotation()).hasAudioData()
                && is_2.a_2.b((SoundAnnotation) editingMode.getCurrentlySelectedAnnotation());

        // Any single shareable kind is enough to enable sharing.
        return canShareText || canShareFile || canShareImage || canShareSound;
    }

    /**
     * True only for SOUND annotations with sound sharing enabled. Audio presence is checked later,
     * in canShareAnnotation.
     */
    public final boolean canShareSound() {
        if (isFeatureEnabled(EditableAnnotationType.SOUND_SHARING)
                && editingMode != null && editingMode.getCurrentlySelectedAnnotation() != null) {
            return editingMode.getCurrentlySelectedAnnotation().getType() == AnnotationType.SOUND;
        } else {
            return false;
        }
    }

    /**
     * Only FREETEXT and NOTE annotations can share text, each gated by its own feature flag. Every
     * other type returns false, even if it has contents.
     */
    public final boolean canShareText() {
        if (editingMode != null && editingMode.getCurrentlySelectedAnnotation() != null) {
            final Annotation selectedAnnotation = editingMode.getCurrentlySelectedAnnotation();

            // The selection is read once into a local so both type tests see the same annotation.
            if (selectedAnnotation.getType() == AnnotationType.FREETEXT) {
                return isFeatureEnabled(EditableAnnotationType.FREE_TEXT_ANNOTATION_SHARING);
            }
            if (selectedAnnotation.getType() == AnnotationType.NOTE) {
                return isFeatureEnabled(EditableAnnotationType.NOTE_ANNOTATION_SHARING);
            }
        }

        return false;
    }

    /**
     * Listener removal and release of the undo manager only happen when a mode is bound. The share
     * session is cleaned up either way. Calling this twice is harmless because each field is
     * nulled after use, and afterwards m() reports false.
     */
    public final void unbindEditingMode() {
        // Remove listeners.
        if (editingMode != null) {
            editingMode.getAnnotationManager().removeOnAnnotationUpdatedListener(this);
            editingMode.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(this);
            editingMode = null;

            // The undo manager is released only inside the bound-mode branch.
            if (undoManager != null) {
                undoManager.removeOnUndoHistoryChangeListener(this);
                undoManager = null;
            }
        }

        // Cleanup share session if it was created.
        if (shareSession != null) {
            shareSession.a();
            // Nulling the field keeps a later unbind from touching the same session again.
            shareSession = null;
        }
    }

    /**
     * NOTE annotations always open the note editor, whatever the flag. For other types, true opens
     * the editor on the annotation and false toggles the inspector. For example, the edit and
     * picker items pass false, so tapping the picker on an ink annotation toggles the inspector,
     * while the note item passes true.
     */
    public final void openAnnotationEditor(boolean useCurrentAnnotation) {
        if (editingMode == null) {
            return;
        }
        Annotation annotation = editingMode.getCurrentlySelectedAnnotation();
        if (annotation == null) {
            return;
        }
        if (annotation.getType() == AnnotationType.NOTE) {
            // The cast holds because of the NOTE type check just above.
            editingMode.showAnnotationEditor((NoteAnnotation) annotation);
        } else if (useCurrentAnnotation) {
            editingMode.showAnnotationEditor(annotation);
        } else {
            editingMode.toggleAnnotationInspector();
        }
    }

    /**
     * False when no mode is bound or the fragment has no document yet, so sharing is blocked until
     * a document is present.
     */
    public final boolean hasExtractPermission() {
        return editingMode != null && editingMode.getFragment().getDocument() != null
                && editingMode.getFragment().getDocument().getPermissions().contains(DocumentPermission.EXTRACT);
    }

    /**
     * Reads the share-feature set from the fragment's configuration on each call. Without a bound
     * mode, it returns false.
     */
    public final boolean isFeatureEnabled(@NonNull final EditableAnnotationType feature) {
        boolean enabled = false;

        if (editingMode != null) {
            enabled = editingMode.getFragment()
                    .getConfiguration()
                    .getEnabledShareFeatures()
                    .contains(feature);
        }

        return enabled;
    }

    /**
     * Adjusts items already installed in the toolbar without rebuilding them. With no selection it
     * returns early and leaves every item as it was. Each block is skipped when its lookup returns
     * null.
     */
    public final void updateItemStates() {
        if (editingMode == null || editingMode.getCurrentlySelectedAnnotation() == null) {
            return;
        }

        final e_2 pickerItem = g(R.id.pspdf__annotation_editing_toolbar_item_picker);
        if (pickerItem != null) {
            if (editingMode.shouldDisplayPicker()) {
                // Apply picker settings and show the picker.
                final boolean pickerEnabled = !editingMode.getCurrentlySelectedAnnotation().hasLockedContents();
                final int pickerIcon = ll_2.a(editingMode.getCurrentlySelectedAnnotation());

                pickerItem.setIcon(b5_2.a(getContext(), iconColor, pickerIcon));
                pickerItem.setEnabled(pickerEnabled);
                pickerItem.setVisibility(View.VISIBLE);
            } else {
                pickerItem.setVisibility(View.GONE);
            }
        }

        final e_2 deleteItem = g(R.id.pspdf__annotation_editing_toolbar_item_delete);
        if (deleteItem != null) {
            // A locked annotation keeps its delete item visible but disabled. k then ignores
            // clicks on it through its isEnabled check.
            deleteItem.setEnabled(!editingMode.getCurrentlySelectedAnnotation().isLocked());
        }

        final e_2 shareItem = g(R.id.pspdf__annotation_editing_toolbar_item_share);
        if (shareItem != null) {
            // Uses the stricter canShareAnnotation, so a share item added by updateMenuItems can
            // end up disabled here.
            shareItem.setEnabled(canShareAnnotation());
        }

        final View playItem = g(R.id.pspdf__annotation_editing_toolbar_item_play);
        if (playItem != null) {
            // Play and record visibility is asked of the editing mode on every refresh rather than
            // fixed at build time.
            if (editingMode.shouldDisplayPlayAudioButton()) {
                // Apply the play button setting and show it.
                playItem.setVisibility(View.VISIBLE);
            } else {
                playItem.setVisibility(View.GONE);
            }
        }

        final View recordItem = g(R.id.pspdf__annotation_editing_toolbar_item_record);
        if (recordItem != null) {
            if (editingMode.shouldDisplayRecordAudioButton()) {
                // Apply the record button setting and show it.
                recordItem.setVisibility(View.VISIBLE);
            } else {
                recordItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Without an undo manager nothing changes. A null configuration counts as allowing both undo
     * and redo. For example, with undo enabled, redo disabled, canUndo false and canRedo true, the
     * group flag is (true && false) || (false && true) = false, so the group is hidden while the
     * separate redo item is still shown from canRedo.
     */
    public final void updateUndoRedoState() {
        if (undoManager == null) {
            return;
        }
        // Whether redo/undo is allowed within the current editing mode.
        PdfConfiguration configuration = editingMode != null ? editingMode.getConfiguration() : null;
        boolean undoModeAllowed = configuration == null || configuration.isUndoEnabled();
        boolean redoModeAllowed = configuration == null || configuration.isRedoEnabled();

        boolean canUndo = undoManager.canUndo();
        boolean canRedo = undoManager.canRedo();

        boolean shouldShowUndoRedo = (undoModeAllowed && canUndo) || (redoModeAllowed && canRedo);

        // Hide/show group of undo and redo items.
        r(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, shouldShowUndoRedo);
        // Hide/show undo and redo items individually.
        r(R.id.pspdf__annotation_editing_toolbar_item_undo, canUndo);
        // The separate items follow only the manager's state, not the configuration flags.
        r(R.id.pspdf__annotation_editing_toolbar_item_redo, canRedo);
        // Update enabled state of the combined undo/redo icon.
        if (undoRedoController != null) {
            // Only the combined drawable built in updateMenuItems receives these states, and only
            // once it exists.
            undoRedoController.b(canUndo);
            undoRedoController.a(canRedo);
        }
    }

    /**
     * Switches first to the item's default selected child, so a group click acts on that child.
     * Disabled items and an unbound mode are ignored. The remaining ids are matched one by one,
     * and anything unmatched falls through to the clipboard branch.
     */
    @Override
    public final void k(@NonNull e_2 menuItem) {
        // If the menu item has a default selected item, use it instead.
        if (menuItem.getDefaultSelectedMenuItem() != null) {
            menuItem = menuItem.getDefaultSelectedMenuItem();
        }

        if (menuItem == null || editingMode == null || !menuItem.isEnabled()) {
            // Disabled, respect their wishes.
            return;
        }

        // An item whose id equals c.getId() leaves the active mode instead of acting on the
        // annotation.
        if (menuItem.getId() == c.getId()) {
            editingMode.exitActiveMode();
        } else if (menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_edit ||
                menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_picker) {
            // Edit and picker pass false: notes still open the note editor, and other types toggle
            // the inspector.
            openAnnotationEditor(false);
        } else if (menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_annotation_note) {
            openAnnotationEditor(true);
        } else if (menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_share) {
            if (editingMode != null) {
                final Annotation annotation = editingMode.getCurrentlySelectedAnnotation();
                if (annotation != null && canShareAnnotation()) {
                    // The session is stored so that unbindEditingMode can release it later.
                    // canShareAnnotation is checked again here because the item may have been
                    // enabled under an older state.
                    shareSession = a2_2.a(editingMode.getFragment(), annotation);
                    shareSession.b();
                }
            }
        } else if (menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_delete) {
            // Locked annotations cannot reach this line, because updateItemStates disabled their
            // delete item and the isEnabled check filtered it out.
            editingMode.deleteCurrentlySelectedAnnotation();
        } else if (menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_undo ||
                menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_group_undo_redo) {
            // The group id also undoes, so tapping the combined icon performs an undo. canUndo is
            // re-checked because history may have changed since the last refresh.
            if (undoManager != null && undoManager.canUndo()) {
                undoManager.undo();
            }
        } else if (menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_redo) {
            if (undoManager != null && undoManager.canRedo()) {
                undoManager.redo();
            }
        } else if (menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_play) {
            // Play and record are handed entirely to the editing mode.
            editingMode.enterAudioPlaybackMode();
        } else if (menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_record) {
            editingMode.enterAudioRecordingMode();
        } else {
            final Annotation currentlySelectedAnnotation = editingMode.getCurrentlySelectedAnnotation();
            // Copy and cut are skipped when there is no paste manager or no selection.
            final n5_2 pasteManager = editingMode.getFragment().getInternal().getPasteManager();

            if (currentlySelectedAnnotation != null && pasteManager != null) {
                if (menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_copy) {
                    pasteManager.a(currentlySelectedAnnotation).i(copiedAnnotation -> {
                        // No-op.
                    });
                } else if (menuItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_cut) {
                    pasteManager.b(currentlySelectedAnnotation).h();
                }
            }
        }
    }

    @Override
    public final boolean m() {
        // Reports whether an editing mode is currently bound.
        return editingMode != null;
    }

    @Override
    public final void onChangeAnnotationEditingMode(@NonNull AnnotationEditingMode annotationEditingHost) {
        // Rebuilding here, rather than only refreshing states, is what makes the set of items
        // follow the new selection's type.
        editingMode = annotationEditingHost;

        updateMenuItems();
    }

    @Override
    public final void onEnterAnnotationEditingMode(@NonNull AnnotationEditingMode annotationEditingHost) {
        // No-op.
    }

    @Override
    public final void onExitAnnotationEditingMode(@NonNull AnnotationEditingMode annotationEditingHost) {
        // No-op.
    }

    @Override
    public final void onAnnotationCreated(@NonNull Annotation annotation) {
        // No-op.
    }

    @Override
    public final void onAnnotationUpdated(@NonNull Annotation annotation) {
        // Only states are refreshed; the item set stays as built. A change that should add or
        // remove items needs updateMenuItems.
        updateItemStates();
    }

    @Override
    public final void onAnnotationRemoved(@NonNull Annotation annotation) {
        // No-op.
    }

    @Override
    public final void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder) {
        // No-op.
    }

    @Override
    public final void a() {
        // Each call re-syncs the undo/redo items with the undo manager.
        updateUndoRedoState();
    }

    /**
     * Builds the whole list in a fixed order: undo, redo, undo/redo group, note, picker, edit,
     * play, record, share, delete, copy, cut. It then installs the list and syncs states, and with
     * no selection an empty list is installed. For example, a sound annotation with the pen flag
     * off, undo and redo enabled, no share features and copy/paste off yields undo, redo, group,
     * the note item if supported, play, record and delete, since SOUND excludes the picker.
     */
    public final void updateMenuItems() {
        if (editingMode == null) {
            return;
        }
        Context context = getContext();

        Annotation annotation = editingMode.getCurrentlySelectedAnnotation();
        n0_2 fragment = editingMode.getFragment();

        // Initial capacity for menu items of annotation editing toolbar.
        final ArrayList<e_2> menuItems = new ArrayList<>(4);
        if (annotation != null) {
            // In this case only the delete item is offered.
            if (rg_2.j().c() && annotation.G()) {
                menuItems.add(e_2.c(context,
                        R.id.pspdf__annotation_editing_toolbar_item_delete,
                        AppCompatResources.getDrawable(context, deleteIconRes),
                        df_2.a(context, R.string.pspdf__delete),
                        iconColor,
                        iconColorActivated,
                        e_2.b_2.END,
                        false));
            } else {
                // When set, this flag suppresses the picker, share, delete, copy and cut items,
                // and swaps the note and edit icons for the comment icon.
                boolean isCalligraphyPen = annotation.n.this$0.d;

                // Add undo and redo items.
                final PdfConfiguration configuration = editingMode.getConfiguration();
                // FILE annotations get no undo items at all.
                boolean shouldEnableUndo = editingMode != null && editingMode.getCurrentlySelectedAnnotation() != null
                        && editingMode.getCurrentlySelectedAnnotation().getType() != AnnotationType.FILE;
                // Redo is considered only inside the undo branch. With undo disabled and redo
                // enabled in the configuration, neither item is added.
                if (shouldEnableUndo && (configuration == null || configuration.isUndoEnabled())) {
                    menuItems.add(e_2.c(context,
                            R.id.pspdf__annotation_editing_toolbar_item_undo,
                            AppCompatResources.getDrawable(context, undoIconRes),
                            df_2.a(context, R.string.pspdf__undo),
                            iconColor,
                            iconColorActivated,
                            e_2.b_2.END,
                            false));
                    if (configuration == null || configuration.isRedoEnabled()) {
                        menuItems.add(e_2.c(context,
                                R.id.pspdf__annotation_editing_toolbar_item_redo,
                                AppCompatResources.getDrawable(context, redoIconRes),
                                df_2.a(context, R.string.pspdf__redo),
                                iconColor,
                                iconColorActivated,
                                e_2.b_2.END,
                                false));
                    }

                    // Add undo and redo group item.
                    e_2 undoRedoItem = e_2.c(context,
                            R.id.pspdf__annotation_editing_toolbar_item_undo,
                            undoRedoController = new tr_2(context,
                                    configuration == null || configuration.isUndoEnabled(),
                                    configuration == null || configuration.isRedoEnabled(),
                                    undoIconRes, redoIconRes),
                            df_2.a(context, R.string.pspdf__undo),
                            iconColor,
                            iconColorActivated,
                            e_2.b_2.END,
                            false);
                    // The group wraps the combined item with an empty child list.
                    e_2 undoRedoGroupItem = e_2.b(R.id
                                    .pspdf__annotation_editing_toolbar_group_undo_redo,
                            e_2.b_2.END,
                            false,
                            new ArrayList<>(),
                            undoRedoItem);
                    // Clicks on the group act directly through k's group-id branch rather than
                    // opening or closing a submenu.
                    undoRedoGroupItem.setOpenSubmenuOnClick(false);
                    undoRedoGroupItem.setCloseSubmenuOnItemClick(false);
                    menuItems.add(undoRedoGroupItem);

                    // Sync the undo/redo item state.
                    updateUndoRedoState();
                }

                // Offer the note item if the annotation supports notes.
                boolean isNoteSetReadable = fragment.getAnnotationConfiguration().isAnnotationPropertySupported(
                        annotation.getType(), AnnotationPropertyKey.ANNOTATION_NOTE);
                // Free-text annotations qualify through a separate configuration check. Both paths
                // require the note property to be supported for this annotation type.
                boolean shouldAddAnnotationNote =
                        (ll_2.p(annotation) && isNoteSetReadable)
                                || (annotation.getType() == AnnotationType.FREETEXT
                                && isNoteSetReadable && rg_2.j().b(fragment.getConfiguration()));

                if (shouldAddAnnotationNote) {
                    int iconRes;
                    int titleRes;
                    // The pen flag swaps the icon and title to the comment variant.
                    if (isCalligraphyPen) {
                        iconRes = commentIconRes;
                        titleRes = R.string.pspdf__note_icon_comment;
                    } else {
                        iconRes = repliesIconRes;
                        titleRes = R.string.pspdf__edit_menu_note;
                    }
                    final e_2 menuItem = e_2.c(context,
                            R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                            AppCompatResources.getDrawable(context, iconRes),
                            df_2.a(context, titleRes),
                            iconColor,
                            iconColorActivated,
                            e_2.b_2.END,
                            false);
                    menuItem.setDisplayOutsideOfSubmenuIfPossible(true);
                    // Add menu item.
                    menuItems.add(menuItem);
                }

                // Add the color picker.
                boolean canPickColor = !isCalligraphyPen
                        && annotation.getType() != AnnotationType.NOTE
                        && annotation.getType() != AnnotationType.SOUND;
                // NOTE and SOUND annotations get no picker, and neither does any annotation with
                // the pen flag set.
                if (canPickColor) {
                    final e_2 pickerItem = e_2.c(context,
                            R.id.pspdf__annotation_editing_toolbar_item_picker,
                            b5_2.a(context, iconColor, iconColorActivated),
                            df_2.a(context, R.string.pspdf__edit_menu_color),
                            iconColor,
                            iconColorActivated,
                            e_2.b_2.END,
                            false);
                    // Tinting is turned off for the picker item so the generic tint is not applied
                    // to its drawable.
                    pickerItem.setTintingEnabled(false);
                    menuItems.add(pickerItem);
                }

                // Add the edit item for note annotations.
                if (annotation.getType() == AnnotationType.NOTE) {
                    int iconRes;
                    int titleRes;
                    if (isCalligraphyPen) {
                        iconRes = commentIconRes;
                        titleRes = R.string.pspdf__note_icon_comment;
                    } else {
                        iconRes = editIconRes;
                        titleRes = R.string.pspdf__edit;
                    }
                    final e_2 editItem = e_2.c(context,
                            R.id.pspdf__annotation_editing_toolbar_item_edit,
                            AppCompatResources.getDrawable(context, iconRes),
                            df_2.a(context, titleRes),
                            iconColor,
                            iconColorActivated,
                            e_2.b_2.END,
                            false);
                    // Add menu item.
                    menuItems.add(editItem);
                }

                // For sound annotation type, we add play and record controls.
                if (annotation.getType() == AnnotationType.SOUND) {
                    // Both sound controls are always added. updateItemStates later hides either
                    // one the editing mode does not want shown.
                    final e_2 playItem = e_2.c(context,
                            R.id.pspdf__annotation_editing_toolbar_item_play,
                            AppCompatResources.getDrawable(context, playIconRes),
                            df_2.a(context, R.string.pspdf__audio_play),
                            iconColor,
                            iconColorActivated,
                            e_2.b_2.END,
                            false);
                    playItem.setDisplayOutsideOfSubmenuIfPossible(true);
                    menuItems.add(playItem);

                    final e_2 recordItem = e_2.c(context,
                            R.id.pspdf__annotation_editing_toolbar_item_record,
                            AppCompatResources.getDrawable(context, recordIconRes),
                            df_2.a(context, R.string.pspdf__audio_record),
                            iconColor,
                            iconColorActivated,
                            e_2.b_2.END,
                            false);
                    recordItem.setDisplayOutsideOfSubmenuIfPossible(true);
                    menuItems.add(recordItem);
                }

                // Add share option.
                if (!isCalligraphyPen && (canShareText() || canShareFile()
                        || canShareImage() || canShareSound())) {
                    final e_2 shareItem = e_2.c(context,
                            R.id.pspdf__annotation_editing_toolbar_item_share,
                            AppCompatResources.getDrawable(context, shareIconRes),
                            df_2.a(context, R.string.pspdf__share),
                            iconColor,
                            iconColorActivated,
                            e_2.b_2.END,
                            false);
                    shareItem.setDisplayOutsideOfSubmenuIfPossible(true);
                    menuItems.add(shareItem);
                }

                // Add delete button.
                if (!isCalligraphyPen && editingMode != null && editingMode.getCurrentlySelectedAnnotation() != null
                        && editingMode.getCurrentlySelectedAnnotation().getType() != AnnotationType.FILE) {
                    final e_2 deleteItem = e_2.c(context,
                            R.id.pspdf__annotation_editing_toolbar_item_delete,
                            AppCompatResources.getDrawable(context, deleteIconRes),
                            df_2.a(context, R.string.pspdf__delete),
                            iconColor,
                            iconColorActivated,
                            e_2.b_2.END,
                            false);
                    menuItems.add(deleteItem);
                }

                // Add clipboard operations after delete button.
                if (!isCalligraphyPen) {
                    // Copy needs copy/paste enabled in the configuration and the selection to pass
                    // the rg_2.d().a check. Cut is offered only when copy is.
                    final boolean shouldShowCopy = editingMode != null
                            && editingMode.getFragment().getConfiguration().isCopyPasteEnabled()
                            && editingMode.getCurrentlySelectedAnnotation() != null
                            && rg_2.d().a(editingMode.getCurrentlySelectedAnnotation());
                    if (shouldShowCopy) {
                        // Add clipboard menu items.
                        menuItems.add(e_2.c(context,
                                R.id.pspdf__annotation_editing_toolbar_item_copy,
                                AppCompatResources.getDrawable(context, copyIconRes),
                                df_2.a(context, R.string.pspdf__copy),
                                iconColor,
                                iconColorActivated,
                                e_2.b_2.START,
                                false));
                        // Locked annotations can't be cut.
                        boolean shouldShowCut = editingMode != null && editingMode.getCurrentlySelectedAnnotation() != null
                                && !editingMode.getCurrentlySelectedAnnotation().isLocked()
                                && !editingMode.getCurrentlySelectedAnnotation().hasLockedContents();
                        // Cut is added only if neither the annotation nor its contents is locked,
                        // since it removes the annotation.
                        if (shouldShowCut) {
                            // Clipboard cut support.
                            menuItems.add(e_2.c(context,
                                    R.id.pspdf__annotation_editing_toolbar_item_cut,
                                    AppCompatResources.getDrawable(context, cutIconRes),
                                    df_2.a(context, R.string.pspdf__cut),
                                    iconColor,
                                    iconColorActivated,
                                    e_2.b_2.START,
                                    false));
                        }
                    }
                }
            }
        }

        // The list is installed first so that the two state updates that follow act on the new
        // items and not the old ones.
        setMenuItems(menuItems);
        updateItemStates();
        updateUndoRedoState();
    }
}
