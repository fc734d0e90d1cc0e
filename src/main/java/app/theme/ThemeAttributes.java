/*
 * Holds tables of theme attribute ids, each grouping the R.attr references for one kind of screen
 * element, plus two helpers. makeBoringLayout checks its size arguments and then hands a
 * single-line text layout request to one of two builders, chosen by
 * ApiLevelChecker.isNewApiLevel(). getRemoteConfig, the ConfigProvider method, returns the result
 * of a call chain on o9_2. The class keeps no state beyond the static arrays and the shared
 * INSTANCE, so its members can be called in any order.
 */
package app.theme;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextUtils;

import app.util.PaintWrapper;

import com.brivotor.android.getbusy.R;
import com.google.android.gms.internal.measurement.o9_2;

import compat.ApiLevelChecker;
import checks.Intrinsics;
import layout.LegacyLayoutBuilder;
import layout.StaticLayoutBuilder;

import java.util.List;

/**
 * Implements ConfigProvider and keeps the attribute tables as static fields, so code can reach the
 * tables without any instance.
 */
public final class ThemeAttributes implements ConfigProvider {
    /**
     * Shared instance for callers that need a ConfigProvider. The class has no instance fields, so
     * this object carries no state of its own.
     */
    public static final ThemeAttributes INSTANCE = new ThemeAttributes();

    /**
     * Each array lists attribute ids sorted by attribute name. When an array is passed to
     * Theme.obtainStyledAttributes, entry i of the returned TypedArray holds the value for element
     * i. Inserting or reordering an id therefore shifts the index that every reader of the array
     * relies on. Here iconsColor and iconsColorActivated sit between the grid icons and the
     * info-view icons because of that name order.
     */
    public static final int[] annotationIconAttrs = {R.attr.pspdf__editAnnotationsIcon, R.attr.pspdf__editAnnotationsIconActivated, R.attr.pspdf__gridIcon, R.attr.pspdf__gridIconActivated, R.attr.pspdf__iconsColor, R.attr.pspdf__iconsColorActivated, R.attr.pspdf__infoViewIcon, R.attr.pspdf__infoViewIconActivated, R.attr.pspdf__outlineIcon, R.attr.pspdf__outlineIconActivated, R.attr.pspdf__printIcon, R.attr.pspdf__readerViewIcon, R.attr.pspdf__readerViewIconActivated, R.attr.pspdf__searchIcon, R.attr.pspdf__searchIconActivated, R.attr.pspdf__settingsIcon, R.attr.pspdf__settingsIconActivated, R.attr.pspdf__shareIcon, R.attr.pspdf__signatureIcon, R.attr.pspdf__signatureIconActivated};

    /**
     * The same id can appear in several arrays, as backgroundColor does here at index 0 and in
     * many tables below. Each array is independent, so the index of a shared id depends only on
     * its sorted place in that array. In this six-entry table maxWidth comes last, at index 5.
     */
    public static final int[] fixedActionsAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__fixedActionsIconBackground, R.attr.pspdf__fixedActionsIconColor, R.attr.pspdf__fixedActionsPanelBackgroundColor, R.attr.pspdf__labelColor, R.attr.pspdf__maxWidth};

    /**
     * Four link-annotation colors; the plain background and border come before their highlight
     * variants because of the name order.
     */
    public static final int[] linkAnnotationAttrs = {R.attr.pspdf__linkAnnotationBackgroundColor, R.attr.pspdf__linkAnnotationBorderColor, R.attr.pspdf__linkAnnotationHighlightBackgroundColor, R.attr.pspdf__linkAnnotationHighlightBorderColor};

    /**
     * The largest icon table. The undo and redo ids also appear in annotationInstantAttrs and
     * pagesToolbarAttrs, so replacing one of those ids changes what every table that lists it
     * resolves.
     */
    public static final int[] annotationsIconAttrs = {R.attr.pspdf__cameraIcon, R.attr.pspdf__circleIcon, R.attr.pspdf__cloudyCircleIcon, R.attr.pspdf__cloudyPolygonIcon, R.attr.pspdf__cloudySquareIcon, R.attr.pspdf__dashedCircleIcon, R.attr.pspdf__dashedPolygonIcon, R.attr.pspdf__dashedSquareIcon, R.attr.pspdf__eraserIcon, R.attr.pspdf__freeTextCalloutIcon, R.attr.pspdf__freeTextIcon, R.attr.pspdf__highlightIcon, R.attr.pspdf__iconsColor, R.attr.pspdf__iconsColorActivated, R.attr.pspdf__imageIcon, R.attr.pspdf__inkHighlighterIcon, R.attr.pspdf__inkPenIcon, R.attr.pspdf__instantCommentIcon, R.attr.pspdf__lineArrowIcon, R.attr.pspdf__lineIcon, R.attr.pspdf__magicInkIcon, R.attr.pspdf__measurementAreaEllipseIcon, R.attr.pspdf__measurementAreaPolygonIcon, R.attr.pspdf__measurementAreaRectIcon, R.attr.pspdf__measurementDistanceIcon, R.attr.pspdf__measurementPerimeterIcon, R.attr.pspdf__noteIcon, R.attr.pspdf__polygonIcon, R.attr.pspdf__polylineIcon, R.attr.pspdf__redactionIcon, R.attr.pspdf__redoIcon, R.attr.pspdf__signatureIcon, R.attr.pspdf__soundIcon, R.attr.pspdf__squareIcon, R.attr.pspdf__squigglyIcon, R.attr.pspdf__stampIcon, R.attr.pspdf__strikeoutIcon, R.attr.pspdf__underlineIcon, R.attr.pspdf__undoIcon};

    public static final int[] annotationInstantAttrs = {R.attr.pspdf__annotationInstantCommentIcon, R.attr.pspdf__annotationNoteIcon, R.attr.pspdf__copyIcon, R.attr.pspdf__cutIcon, R.attr.pspdf__deleteIcon, R.attr.pspdf__editIcon, R.attr.pspdf__iconsColor, R.attr.pspdf__iconsColorActivated, R.attr.pspdf__playIcon, R.attr.pspdf__recordIcon, R.attr.pspdf__redoIcon, R.attr.pspdf__shareIcon, R.attr.pspdf__undoIcon};

    /**
     * Mixes alpha, color, size, icon and boolean attributes in one array. Which type an entry has
     * is decided by the getter a reader calls for index i, not by the array, so a reader must
     * match each index to the right getter.
     */
    public static final int[] noteHinterAttrs = {R.attr.pspdf__noteHinterAlpha, R.attr.pspdf__noteHinterColor, R.attr.pspdf__noteHinterHeight, R.attr.pspdf__noteHinterIcon, R.attr.pspdf__noteHinterInstantCommentIcon, R.attr.pspdf__noteHinterTextMarkupLeftPadding, R.attr.pspdf__noteHinterWidth, R.attr.pspdf__useNoteHinterIntrinsicSize};

    public static final int[] scaleHandleAttrs = {R.attr.pspdf__backgroundDrawable, R.attr.pspdf__borderColor, R.attr.pspdf__borderWidth, R.attr.pspdf__bottomCenterScaleHandleDrawable, R.attr.pspdf__bottomLeftScaleHandleDrawable, R.attr.pspdf__bottomRightScaleHandleDrawable, R.attr.pspdf__centerLeftScaleHandleDrawable, R.attr.pspdf__centerRightScaleHandleDrawable, R.attr.pspdf__editHandleColor, R.attr.pspdf__guideLineColor, R.attr.pspdf__guideLineIncrease, R.attr.pspdf__guideLineWidth, R.attr.pspdf__padding, R.attr.pspdf__rotationHandleDrawable, R.attr.pspdf__scaleHandleColor, R.attr.pspdf__topCenterScaleHandleDrawable, R.attr.pspdf__topLeftScaleHandleDrawable, R.attr.pspdf__topRightScaleHandleDrawable};

    /**
     * A single-id array, so its one attribute is always read at index 0.
     */
    public static final int[] drawableTintAttrs = {R.attr.pspdf__drawableTint};

    public static final int[] recordingAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__iconsColor, R.attr.pspdf__recordingIconColor};

    public static final int[] dividerTitleAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__dividerColor, R.attr.pspdf__selectedTitleColor, R.attr.pspdf__textSize, R.attr.pspdf__titleColor};

    public static final int[] alternateBackgroundAttrs = {R.attr.pspdf__alternateBackgroundColor, R.attr.pspdf__backgroundColor, R.attr.pspdf__borderColor, R.attr.pspdf__iconsColor, R.attr.pspdf__iconsColorActivated, R.attr.pspdf__submenuBackgroundColor, R.attr.pspdf__submenuBorderColor};

    public static final int[] pagesToolbarAttrs = {R.attr.pspdf__doneIcon, R.attr.pspdf__duplicatePagesIcon, R.attr.pspdf__exportPagesIcon, R.attr.pspdf__iconsColor, R.attr.pspdf__iconsColorActivated, R.attr.pspdf__importDocumentIcon, R.attr.pspdf__moreIcon, R.attr.pspdf__redoIcon, R.attr.pspdf__removePagesIcon, R.attr.pspdf__rotatePagesIcon, R.attr.pspdf__undoIcon};

    public static final int[] fontSelectionAttrs = {R.attr.pspdf__fontSelectionVisible};

    public static final int[] eraserOutlineAttrs = {R.attr.pspdf__eraserOutlineColor};

    /**
     * nextIconDrawable and prevIconDrawable also appear in searchInputAttrs. There they sit at
     * indices 3 and 5, here at 2 and 3, so an index cannot be reused from one table to the other.
     */
    public static final int[] formAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__iconsColor, R.attr.pspdf__nextIconDrawable, R.attr.pspdf__prevIconDrawable, R.attr.pspdf__textColor, R.attr.pspdf__validationErrorBackgroundColor, R.attr.pspdf__validationErrorTextColor};

    public static final int[] formHighlightAttrs = {R.attr.pspdf__highlightColor, R.attr.pspdf__itemHighlightColor, R.attr.pspdf__requiredTextElementBorderColor, R.attr.pspdf__selectedTextElementBackgroundColor, R.attr.pspdf__selectedTextElementBorderColor, R.attr.pspdf__signHereOverlayBackgroundColor, R.attr.pspdf__touchedFormElementHighlightColor};

    /**
     * Shares the corner-radius pattern of searchResultAttrs: a ratio of radius to height plus
     * minimum and maximum radii, each read by its own index in its own table.
     */
    public static final int[] highlightedRectangleAttrs = {R.attr.pspdf__highlightedBackgroundColor, R.attr.pspdf__highlightedBorderColor, R.attr.pspdf__highlightedBorderWidth, R.attr.pspdf__highlightedLinkAnnotationAnimationPadding, R.attr.pspdf__highlightedLinkAnnotationPadding, R.attr.pspdf__highlightedRectangleCornerRadiusToHeightRatio, R.attr.pspdf__highlightedRectangleMaxCornerRadius, R.attr.pspdf__highlightedRectangleMinCornerRadius};

    public static final int[] popupThemeAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__textColor, R.attr.pspdf__toolbarPopupTheme, R.attr.pspdf__toolbarTheme};

    public static final int[] measurementPopupAttrs = {R.attr.pspdf__measurementValuePopupBackgroundColor};

    public static final int[] cornerTitleAttrs = {R.attr.pspdf__cornerRadius, R.attr.pspdf__titleBackground, R.attr.pspdf__titleHeight, R.attr.pspdf__titleIconsColor, R.attr.pspdf__titlePadding, R.attr.pspdf__titleTextColor, R.attr.pspdf__titleTextSize};

    /**
     * Holds backgroundColor alone; several larger tables also start with this id at index 0.
     */
    public static final int[] backgroundOnlyAttrs = {R.attr.pspdf__backgroundColor};

    /**
     * Covers annotation, bookmark, document-info and navigation-tab ids in one table.
     * backgroundColor sits at index 8, after the eight annotations-prefixed ids, not at index 0 as
     * in most other tables, because of its alphabetical place.
     */
    public static final int[] annotationsBarAttrs = {R.attr.pspdf__annotationsBarBackgroundColor, R.attr.pspdf__annotationsBarIconColor, R.attr.pspdf__annotationsDeleteIcon, R.attr.pspdf__annotationsDeleteIconColor, R.attr.pspdf__annotationsDoneIcon, R.attr.pspdf__annotationsDragHandleIcon, R.attr.pspdf__annotationsDragHandleIconColor, R.attr.pspdf__annotationsEditIcon, R.attr.pspdf__backgroundColor, R.attr.pspdf__bookmarksAddIcon, R.attr.pspdf__bookmarksBarBackgroundColor, R.attr.pspdf__bookmarksBarIconColor, R.attr.pspdf__bookmarksCurrentPageColor, R.attr.pspdf__bookmarksDeleteBackgroundColor, R.attr.pspdf__bookmarksDeleteIcon, R.attr.pspdf__bookmarksDeleteIconColor, R.attr.pspdf__bookmarksDoneIcon, R.attr.pspdf__bookmarksDragHandleIcon, R.attr.pspdf__bookmarksDragHandleIconColor, R.attr.pspdf__bookmarksEditIcon, R.attr.pspdf__bookmarksGroupIndicatorIconColor, R.attr.pspdf__defaultTextColor, R.attr.pspdf__documentInfoChangesIcon, R.attr.pspdf__documentInfoContentIcon, R.attr.pspdf__documentInfoFabBackgroundColor, R.attr.pspdf__documentInfoFabDoneIcon, R.attr.pspdf__documentInfoFabEditIcon, R.attr.pspdf__documentInfoFabIconColor, R.attr.pspdf__documentInfoGroupIconColor, R.attr.pspdf__documentInfoGroupTitleTextColor, R.attr.pspdf__documentInfoItemTitleTextColor, R.attr.pspdf__documentInfoItemValueHintTextColor, R.attr.pspdf__documentInfoItemValueTextColor, R.attr.pspdf__documentInfoSizeIcon, R.attr.pspdf__listItemSelector, R.attr.pspdf__navigationTabAnnotationsIcon, R.attr.pspdf__navigationTabBackgroundColor, R.attr.pspdf__navigationTabBookmarksIcon, R.attr.pspdf__navigationTabDocumentInfoIcon, R.attr.pspdf__navigationTabIconsColor, R.attr.pspdf__navigationTabIconsColorSelected, R.attr.pspdf__navigationTabOutlineIcon};

    public static final int[] textFieldAttrs = {R.attr.pspdf__color, R.attr.pspdf__errorColor, R.attr.pspdf__floatingHintColor, R.attr.pspdf__hintColor, R.attr.pspdf__icon, R.attr.pspdf__iconTintingEnabled};

    public static final int[] itemTintAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__itemTint, R.attr.pspdf__itemTintDisabled};

    public static final int[] dropdownAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__dividerMargin, R.attr.pspdf__itemHeight, R.attr.pspdf__maxHeight, R.attr.pspdf__maxWidth, R.attr.pspdf__minHeight, R.attr.pspdf__searchVisible, R.attr.pspdf__textColor};

    /**
     * Paired with thumbnailBarAttrs below. That table adds backgroundColor and
     * thumbnailBarBorderColor in front, so thumbnailBorderColor moves from index 0 here to index 2
     * there, and usePageAspectRatio moves from 4 to 6.
     */
    public static final int[] thumbnailAttrs = {R.attr.pspdf__thumbnailBorderColor, R.attr.pspdf__thumbnailHeight, R.attr.pspdf__thumbnailSelectedBorderColor, R.attr.pspdf__thumbnailWidth, R.attr.pspdf__usePageAspectRatio};

    public static final int[] searchResultAttrs = {R.attr.pspdf__searchResultAnimationPadding, R.attr.pspdf__searchResultAnnotationPadding, R.attr.pspdf__searchResultBackgroundColor, R.attr.pspdf__searchResultBorderColor, R.attr.pspdf__searchResultBorderWidth, R.attr.pspdf__searchResultCornerRadiusMax, R.attr.pspdf__searchResultCornerRadiusMin, R.attr.pspdf__searchResultCornerRadiusToHeightRatio, R.attr.pspdf__searchResultPadding};

    public static final int[] searchInputAttrs = {R.attr.pspdf__backIconColorTint, R.attr.pspdf__inputFieldTextAppearance, R.attr.pspdf__nextIconColorTint, R.attr.pspdf__nextIconDrawable, R.attr.pspdf__prevIconColorTint, R.attr.pspdf__prevIconDrawable, R.attr.pspdf__resultTextAppearance, R.attr.pspdf__throbberColor};

    public static final int[] listItemAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__highlightBackgroundColor, R.attr.pspdf__highlightBorderColor, R.attr.pspdf__highlightTextColor, R.attr.pspdf__inputFieldBackgroundColor, R.attr.pspdf__inputFieldHintColor, R.attr.pspdf__inputFieldTextColor, R.attr.pspdf__listItemBackgroundColor, R.attr.pspdf__listItemSelector, R.attr.pspdf__listItemSubtitleColor, R.attr.pspdf__listItemTitleColor, R.attr.pspdf__separatorColor};

    /**
     * The underscore-style names still follow name order, from divider_color first to
     * unselected_color last, at index 12.
     */
    public static final int[] settingsAttrs = {R.attr.pspdf__settings_divider_color, R.attr.pspdf__settings_preset_animation_url_horizontal, R.attr.pspdf__settings_preset_animation_url_vertical, R.attr.pspdf__settings_preset_label_textcolor, R.attr.pspdf__settings_preset_selected_border_width, R.attr.pspdf__settings_preset_still_image_horizontal, R.attr.pspdf__settings_preset_still_image_vertical, R.attr.pspdf__settings_preset_unselected_border_color, R.attr.pspdf__settings_preset_unselected_border_width, R.attr.pspdf__settings_section_label_textcolor, R.attr.pspdf__settings_section_title_textcolor, R.attr.pspdf__settings_selected_color, R.attr.pspdf__settings_unselected_color};

    public static final int[] buttonAttrs = {R.attr.pspdf__activated, R.attr.pspdf__buttonIcon, R.attr.pspdf__ignoreTint, R.attr.pspdf__itemTint, R.attr.pspdf__label, R.attr.pspdf__showLabel};

    /**
     * Two entries: backgroundColor at index 0 and errorColor at index 1.
     */
    public static final int[] backgroundErrorAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__errorColor};

    public static final int[] signatureAttrs = {R.attr.pspdf__acceptSignatureIcon, R.attr.pspdf__acceptSignatureIconBackgroundColor, R.attr.pspdf__acceptSignatureIconColor, R.attr.pspdf__addSignatureIcon, R.attr.pspdf__addSignatureIconBackgroundColor, R.attr.pspdf__addSignatureIconColor, R.attr.pspdf__backgroundColor, R.attr.pspdf__clearSignatureCanvasIcon, R.attr.pspdf__clearSignatureCanvasIconBackgroundColor, R.attr.pspdf__clearSignatureCanvasIconColor, R.attr.pspdf__deleteSelectedSignaturesIcon, R.attr.pspdf__deleteSelectedSignaturesIconBackgroundColor, R.attr.pspdf__deleteSelectedSignaturesIconColor, R.attr.pspdf__signatureAddingContainerRippleBackgroundColor, R.attr.pspdf__signatureInkColorPrimary, R.attr.pspdf__signatureInkColorSecondary, R.attr.pspdf__signatureInkColorTertiary, R.attr.pspdf__signatureListSelectedItemBackground, R.attr.pspdf__signerChipIconBackground, R.attr.pspdf__signerChipIconRes, R.attr.pspdf__signerChipIconTint, R.attr.pspdf__signerListSelectedItemBackground, R.attr.pspdf__signerListSelectedItemForeground, R.attr.pspdf__textColor};

    public static final int[] audioAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__iconColor, R.attr.pspdf__playbackColor, R.attr.pspdf__recordColor, R.attr.pspdf__selectionColor};

    public static final int[] stampAttrs = {R.attr.pspdf__acceptCustomStampIcon, R.attr.pspdf__acceptCustomStampIconBackgroundColor, R.attr.pspdf__acceptCustomStampIconColor, R.attr.pspdf__backgroundColor, R.attr.pspdf__hintColor, R.attr.pspdf__maxHeight, R.attr.pspdf__maxWidth, R.attr.pspdf__stamp_grid_backgroundColor, R.attr.pspdf__textColor};

    public static final int[] stepperAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__labelTextColor, R.attr.pspdf__labelTopPadding, R.attr.pspdf__selectedDividerColor, R.attr.pspdf__selectedStepColor, R.attr.pspdf__selectedTextColor, R.attr.pspdf__stepLabelTextSize, R.attr.pspdf__stepNumberPadding, R.attr.pspdf__stepNumberTextSize, R.attr.pspdf__stepPadding, R.attr.pspdf__stepRadius, R.attr.pspdf__unselectedDividerColor, R.attr.pspdf__unselectedStepColor, R.attr.pspdf__unselectedTextColor};

    public static final int[] tabBarAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__tabBarHeight, R.attr.pspdf__tabBarMaximumWidth, R.attr.pspdf__tabBarMinimumWidth, R.attr.pspdf__tabBarTextSize, R.attr.pspdf__tabColor, R.attr.pspdf__tabIconColor, R.attr.pspdf__tabIconColorSelected, R.attr.pspdf__tabIndicatorColor, R.attr.pspdf__tabTextColor, R.attr.pspdf__tabTextColorSelected};

    /**
     * Three handle-related colors, with highlightColor at index 0 ahead of the left and right
     * handle colors.
     */
    public static final int[] selectionHandleAttrs = {R.attr.pspdf__highlightColor, R.attr.pspdf__leftHandleColor, R.attr.pspdf__rightHandleColor};

    public static final int[] contextMenuAttrs = {R.attr.pspdf__copyIcon, R.attr.pspdf__highlightIcon, R.attr.pspdf__iconsColor, R.attr.pspdf__iconsColorActivated, R.attr.pspdf__linkIcon, R.attr.pspdf__searchIcon, R.attr.pspdf__shareIcon, R.attr.pspdf__speakIcon};

    public static final int[] thumbnailBarAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__thumbnailBarBorderColor, R.attr.pspdf__thumbnailBorderColor, R.attr.pspdf__thumbnailHeight, R.attr.pspdf__thumbnailSelectedBorderColor, R.attr.pspdf__thumbnailWidth, R.attr.pspdf__usePageAspectRatio};

    /**
     * R.attr.pspdf_fabIconColor, with a single underscore after the prefix, sorts after the
     * double-underscore names because '_' orders before 'f'. It therefore takes the last index, 5.
     */
    public static final int[] itemLabelAttrs = {R.attr.pspdf__backgroundColor, R.attr.pspdf__itemLabelBackground, R.attr.pspdf__itemLabelTextStyle, R.attr.pspdf__itemRippleBackgroundColor, R.attr.pspdf__selectionCheckBackgroundColor, R.attr.pspdf_fabIconColor};

    /**
     * A single-id array, so its one attribute is always read at index 0.
     */
    public static final int[] dragTargetAttrs = {R.attr.pspdf__dragTargetColor};

    /**
     * Builds a BoringLayout after requiring both width and ellipsizedWidth to be non-negative.
     * Zero passes both checks. A width of -1 throws IllegalArgumentException with the message
     * "Failed requirement." before ellipsizedWidth is looked at. A width of 200 with an
     * ellipsizedWidth of -5 passes the first check and throws on the second. Otherwise the result
     * comes straight from StaticLayoutBuilder or LegacyLayoutBuilder, decided again on each call.
     */
    public static BoringLayout makeBoringLayout(CharSequence charSequence, PaintWrapper paintWrapper, int width, BoringLayout.Metrics metrics, Layout.Alignment alignment, boolean includePad, boolean fallbackLineSpacing, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        // A copy that only the non-negative check reads. The builders receive width itself, which
        // holds the same value.
        int checkedWidth = width;
        // text, paint and alignment are checked by parameter name. metrics and truncateAt go to
        // the builders with no check here.
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(paintWrapper, "paint");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        if (!(checkedWidth >= 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (!(ellipsizedWidth >= 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (ApiLevelChecker.isNewApiLevel()) {
            // Taken when ApiLevelChecker.isNewApiLevel() returns true; this is the only path that
            // forwards fallbackLineSpacing.
            return StaticLayoutBuilder.create(charSequence, paintWrapper, width, alignment, 1.0f, 0.0f, metrics, includePad, fallbackLineSpacing, truncateAt, ellipsizedWidth);
        } else {
            // Gets the same arguments in the same order, minus fallbackLineSpacing, so that flag
            // has no effect on this path. Both paths pass the fixed 1.0f and 0.0f right after
            // alignment, and callers cannot change these through this method.
            return LegacyLayoutBuilder.create(charSequence, paintWrapper, width, alignment, 1.0f, 0.0f, metrics, includePad, truncateAt, ellipsizedWidth);
        }
    }

    /**
     * Returns whatever o9_2.c.d().l() yields, typed as Object. It reads no field of this class, so
     * the result does not depend on which ThemeAttributes instance is used.
     */
    @Override
    public Object getRemoteConfig() {
        List list = OrganizationConnection.entries;
        return o9_2.c.d().l();
    }
}
