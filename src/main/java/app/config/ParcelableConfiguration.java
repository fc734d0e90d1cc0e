/*
 * Turns a complete viewer configuration into an Android Parcel and rebuilds it from one.
 * writeToParcel reads each value through the inherited getters and writes them in one fixed
 * sequence. CREATOR.createFromParcel reads that same sequence back into locals and hands them to
 * the long constructor, which forwards everything by position to BaseConfiguration. A Parcel
 * carries no field names, so the write and read sequences must keep exactly the same order and
 * matching types: adding, dropping or moving one step on only one side shifts every later read.
 * Enums travel as their name() strings, booleans as 1 or 0 ints, nullable values behind a flag
 * int, and collections through writeList, writeSerializable and writeMap.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import annotations.AnnotationType;

import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import signature.ProjectPromptsViewModel;

import layout.FitMode;
import layout.LayoutMode;
import layout.PromptCellClickedFunction;
import layout.ScrollDirection;

import clipboard.CopyPasteMode;
import clipboard.CopyPasteOption;

import editing.EditableAnnotationType;

import forms.FormSaveMode;

import signing.PromptStatusActionClickedFunction;
import signing.SignatureAppearance;
import signing.SignatureCreationMode;
import signing.SignatureMethod;

import theme.ThemeMode;

import tools.AnnotationTool;

/**
 * Holds the configuration options in a {@link android.os.Parcelable} format.
 */
public final class ParcelableConfiguration extends BaseConfiguration {
  /**
   * The Creator Android calls to rebuild instances; every read below mirrors one write in
   * writeToParcel, in the same position.
   */
  public static final Parcelable.Creator<ParcelableConfiguration> CREATOR = new Parcelable.Creator<ParcelableConfiguration>() {
    @Override
    public ParcelableConfiguration createFromParcel(Parcel in) {
      // Enum.valueOf throws IllegalArgumentException for a name the enum lacks and
      // NullPointerException if the string read is null, so renaming an enum constant makes
      // parcels written under the old name unreadable.
      ScrollDirection scrollDirection = Enum.valueOf(ScrollDirection.class, in.readString());
      PromptCellClickedFunction scrollMode = Enum.valueOf(PromptCellClickedFunction.class, in.readString());
      FitMode fitPolicy = Enum.valueOf(FitMode.class, in.readString());
      LayoutMode layoutMode = Enum.valueOf(LayoutMode.class, in.readString());
      ThemeMode themeMode = Enum.valueOf(ThemeMode.class, in.readString());
      // Booleans are written as 1 or 0; any int other than 1 reads back as false.
      boolean textSelectionEnabled = (in.readInt() == 1);
      boolean highlightEnabled = (in.readInt() == 1);
      boolean scrollbarEnabled = (in.readInt() == 1);
      int initialPage = in.readInt();
      Integer backgroundColor;
      // Flag 0 means a value follows and flag 1 means null with nothing after it; for example a
      // null color is one int (1), while a set color is two ints (0, then the color). NO_COLOR is
      // not null, so it travels as 0 followed by Integer.MIN_VALUE.
      if (in.readInt() == 0) {
        backgroundColor = in.readInt();
      } else {
        backgroundColor = null;
      }

      int cacheSize = in.readInt();
      boolean formHighlightEnabled = (in.readInt() == 1);
      boolean embeddedFiles = (in.readInt() == 1);
      // Min is read before max, matching getMinZoom then getMaxZoom on the write side.
      float minScaleFactor = in.readFloat();
      float maxScaleFactor = in.readFloat();
      boolean overlayEnabled = (in.readInt() == 1);
      boolean doubleTapZoomEnabled = (in.readInt() == 1);
      boolean pageLabels = (in.readInt() == 1);
      boolean pageTransitionEnabled = (in.readInt() == 1);
      boolean rotationEnabled = (in.readInt() == 1);
      boolean enableAutoScroll = (in.readInt() == 1);
      boolean forms = (in.readInt() == 1);
      // Lists are read with PdfConfiguration's class loader so the platform can resolve the
      // element classes. Generic element types are not checked at runtime, so the declared types
      // here hold only because writeToParcel put that kind of list in this position.
      ArrayList<AnnotationType> customStamps = in.readArrayList(PdfConfiguration.class.getClassLoader());
      ArrayList<AnnotationTool> editableAnnotationTypes = in.readArrayList(PdfConfiguration.class.getClassLoader());
      boolean editableAnnotations = (in.readInt() == 1);
      boolean selectableAnnotations = (in.readInt() == 1);
      boolean annotationListEnabled = (in.readInt() == 1);
      float flingSensitivity = in.readFloat();
      ArrayList<Float> zoomSteps = in.readArrayList(PdfConfiguration.class.getClassLoader());
      boolean inkEraserEnabled = (in.readInt() == 1);
      ArrayList<AnnotationType> stampItems = in.readArrayList(PdfConfiguration.class.getClassLoader());
      boolean highlightSelectionEnabled = (in.readInt() == 1);
      // This value reaches the constructor as prerenderedCacheSize.
      int maxCachedPages = in.readInt();
      boolean isSystemAccessibilityEnabled = (in.readInt() == 1);
      boolean isNewViewRendererEnabled = (in.readInt() == 1);
      boolean isSelectionEnabled = (in.readInt() == 1);
      boolean isTextHighlightingEnabled = (in.readInt() == 1);
      boolean isAutoSaveEnabled = (in.readInt() == 1);
      // The EnumSet travels as a Java-serialized object, so the cast back is unchecked and relies
      // on the matching writeSerializable call.
      @SuppressWarnings("unchecked") EnumSet<CopyPasteOption> compatCopyOption = (EnumSet<CopyPasteOption>) in.readSerializable();
      boolean isAnnotationActiveSelectionMenuEnabled = (in.readInt() == 1);
      boolean isFormEditingEnabled = (in.readInt() == 1);
      CopyPasteMode copyPasteMode = Enum.valueOf(CopyPasteMode.class, in.readString());
      Integer documentPageLimit;
      // Same flag scheme as the background color: 0 then the limit, or 1 for null.
      if (in.readInt() == 0) {
        documentPageLimit = in.readInt();
      } else {
        documentPageLimit = null;
      }
      boolean lockSignatureSigning = (in.readInt() == 1);
      FormSaveMode formSaveMode = Enum.valueOf(FormSaveMode.class, in.readString());
      PromptStatusActionClickedFunction saveMode = Enum.valueOf(PromptStatusActionClickedFunction.class, in.readString());
      // Same flag scheme inline: 0 then the string, or 1 for null; the value comes from getTitle
      // on the write side.
      String signerName = in.readInt() == 0 ? in.readString() : null;
      // readParcelable returns null when writeParcelable was given null, so an unset appearance or
      // store survives the trip.
      SignatureAppearance signatureColorConfiguration = in.readParcelable(PdfConfiguration.class.getClassLoader());

      @SuppressWarnings("unchecked") ArrayList<SignatureMethod> signatureEntryMethods =
          in.readArrayList(PdfConfiguration.class.getClassLoader());
      SignatureCreationMode signatureCreationMode = Enum.valueOf(SignatureCreationMode.class, in.readString());
      ProjectPromptsViewModel signatureStore = in.readParcelable(PdfConfiguration.class.getClassLoader());
      boolean copyPasteExternal = (in.readInt() == 1);
      boolean printHighlightEnabled = (in.readInt() == 1);
      boolean internalLinksEnabled = (in.readInt() == 1);
      //noinspection unchecked
      EnumSet<EditableAnnotationType> enabledAnnotationTypes = (EnumSet<EditableAnnotationType>) in.readSerializable();
      boolean searchEnabled = (in.readInt() == 1);
      // This carries the isDocumentEditingEnabled value that writeToParcel put here, and it goes
      // into the constructor's isTextAnnotationEditingEnabled position.
      boolean formEditing = (in.readInt() == 1);
      boolean bookmarksEnabled = (in.readInt() == 1);
      int renderThreadCount = in.readInt();
      boolean selectedFormHighlightEnabled = (in.readInt() == 1);
      boolean printingEnabled = (in.readInt() == 1);
      //noinspection unchecked
      HashMap<String, Size> pageSizes = in.readHashMap(PdfConfiguration.class.getClassLoader());

      // Argument order follows the constructor signature, not the read order above. With dozens of
      // adjacent booleans a swapped pair still compiles, so check each position against the
      // constructor when editing.
      return new ParcelableConfiguration(minScaleFactor, maxScaleFactor, flingSensitivity, initialPage, cacheSize, maxCachedPages,
          renderThreadCount, copyPasteMode, formSaveMode, fitPolicy, layoutMode, scrollDirection, scrollMode, signatureCreationMode,
          signatureColorConfiguration, saveMode, themeMode, signatureStore, backgroundColor, documentPageLimit, signerName, stampItems,
          compatCopyOption, enabledAnnotationTypes, customStamps, editableAnnotationTypes, zoomSteps, signatureEntryMethods, pageSizes,
          textSelectionEnabled, highlightEnabled, scrollbarEnabled, formHighlightEnabled, embeddedFiles,
          overlayEnabled, doubleTapZoomEnabled, pageLabels, pageTransitionEnabled, rotationEnabled, enableAutoScroll, forms,
          editableAnnotations, selectableAnnotations, annotationListEnabled, inkEraserEnabled, highlightSelectionEnabled,
          isSystemAccessibilityEnabled, isNewViewRendererEnabled, isSelectionEnabled, isTextHighlightingEnabled, isAutoSaveEnabled,
          isAnnotationActiveSelectionMenuEnabled, isFormEditingEnabled,
          lockSignatureSigning, copyPasteExternal, printHighlightEnabled, internalLinksEnabled, searchEnabled, formEditing,
          bookmarksEnabled, selectedFormHighlightEnabled, printingEnabled);
    }

    @Override
    public ParcelableConfiguration[] newArray(int size) {
      // Returns an array of nulls of the requested length, as the Creator contract requires.
      return new ParcelableConfiguration[size];
    }
  };

  /**
   * Passes every argument unchanged and in the same order to BaseConfiguration; nothing is
   * validated or copied here. CREATOR and PdfConfiguration.Builder.build are the callers in this
   * code.
   */
  @SuppressWarnings("checkstyle:ParameterNumber") public ParcelableConfiguration(float minScaleFactor, float maxScaleFactor, float flingSensitivity,
      int startPage, int pixelCacheSizeInMB, int prerenderedCacheSize, int renderThreadCount,
      CopyPasteMode copyPasteMode,
      FormSaveMode formSaveMode, FitMode fitPolicy, LayoutMode layoutMode, ScrollDirection scrollDirection,
      PromptCellClickedFunction scrollMode, SignatureCreationMode signatureCreationMode,
      SignatureAppearance signatureColorConfiguration, PromptStatusActionClickedFunction saveMode, ThemeMode themeMode,
      ProjectPromptsViewModel signatureStore, Integer backgroundColor, Integer documentPageLimit, String signerNameToSignWith,
      ArrayList<AnnotationType> stampToEditList,
      EnumSet<CopyPasteOption> compatCopyOption,
      EnumSet<EditableAnnotationType> enabledAnnotationTypes,
      List<AnnotationType> customStamps,
      List<AnnotationTool> editableAnnotationTypes,
      List<Float> zoomSteps,
      List<SignatureMethod> signatureMethods,
      Map<String, Size> pageSizes,
      boolean textSelectionEnabled,
      boolean highlightEnabled,
      boolean enableScrollbar,
      boolean formHighlightEnabled,
      boolean embeddedFiles,
      boolean overlayEnabled,
      boolean doubleTapZoomEnabled,
      boolean pageLabels,
      boolean pageTransitionEnabled,
      boolean rotationEnabled,
      boolean enableAutoScroll,
      boolean formsEnabled,
      boolean editableAnnotations,
      boolean selectableAnnotations,
      boolean annotationListEnabled,
      boolean inkEraserEnabled,
      boolean highlightSelectionEnabled,
      boolean isSystemAccessibilityEnabled,
      boolean isNewViewRendererEnabled,
      boolean isSelectionEnabled,
      boolean isTextHighlightingEnabled,
      boolean isAutoSaveEnabled,
      boolean isAnnotationActiveSelectionMenuEnabled,
      boolean isFormEditingEnabled,
      boolean lockSignatureSigning,
      boolean copyPasteExternal,
      boolean printHighlightEnabled,
      boolean useInternalLinkHandler,
      boolean searchEnabled,
      boolean isTextAnnotationEditingEnabled,
      boolean bookmarksEnabled,
      boolean selectedFormHighlightEnabled,
      boolean isPrintingEnabled) {
    super(minScaleFactor,
        maxScaleFactor,
        flingSensitivity,
        startPage,
        pixelCacheSizeInMB,
        prerenderedCacheSize,
        renderThreadCount,
        copyPasteMode,
        formSaveMode,
        fitPolicy,
        layoutMode,
        scrollDirection,
        scrollMode,
        signatureCreationMode,
        signatureColorConfiguration,
        saveMode,
        themeMode, signatureStore, backgroundColor, documentPageLimit, signerNameToSignWith, stampToEditList, compatCopyOption,
        enabledAnnotationTypes, customStamps, editableAnnotationTypes, zoomSteps, signatureMethods, pageSizes, textSelectionEnabled,
        highlightEnabled, enableScrollbar, formHighlightEnabled, embeddedFiles, overlayEnabled,
        doubleTapZoomEnabled, pageLabels, pageTransitionEnabled, rotationEnabled, enableAutoScroll,
        formsEnabled, editableAnnotations, selectableAnnotations, annotationListEnabled, inkEraserEnabled,
        highlightSelectionEnabled, isSystemAccessibilityEnabled, isNewViewRendererEnabled, isSelectionEnabled, isTextHighlightingEnabled,
        isAutoSaveEnabled, isAnnotationActiveSelectionMenuEnabled, isFormEditingEnabled,
        lockSignatureSigning, copyPasteExternal, printHighlightEnabled, useInternalLinkHandler, searchEnabled,
        isTextAnnotationEditingEnabled, bookmarksEnabled, selectedFormHighlightEnabled, isPrintingEnabled);
  }

  @Override
  public final int describeContents() {
    // Zero declares that the flattened form holds no file descriptors.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Every enum getter must return non-null before writing, because name() on null throws
    // NullPointerException and the whole write fails.
    dest.writeString(getScrollDirection().name());
    dest.writeString(getScrollMode().name());
    dest.writeString(getFitMode().name());
    dest.writeString(getLayoutMode().name());
    dest.writeString(getThemeMode().name());
    dest.writeInt(isTextSelectionEnabled() ? 1 : 0);
    dest.writeInt(isHighlightEnabled() ? 1 : 0);
    dest.writeInt(isScrollbarEnabled() ? 1 : 0);
    dest.writeInt(getInitialPage());
    // A null color writes just the flag 1; a set color writes 0 and then the value, which is the
    // two-int form createFromParcel expects.
    Integer backgroundColor = getBackgroundColor();
    if (backgroundColor == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(backgroundColor);
    }
    dest.writeInt(getCacheSize());
    dest.writeInt(isFormHighlightEnabled() ? 1 : 0);
    dest.writeInt(isEmbeddedFilesEnabled() ? 1 : 0);
    dest.writeFloat(getMinZoom());
    dest.writeFloat(getMaxZoom());
    dest.writeInt(isOverlayEnabled() ? 1 : 0);
    dest.writeInt(isDoubleTapZoomEnabled() ? 1 : 0);
    dest.writeInt(isPageLabelsEnabled() ? 1 : 0);
    dest.writeInt(isPageTransitionEnabled() ? 1 : 0);
    dest.writeInt(isRotationEnabled() ? 1 : 0);
    dest.writeInt(isAutoScrollEnabled() ? 1 : 0);
    dest.writeInt(isFormsEnabled() ? 1 : 0);
    // writeList writes each element by its runtime type, so elements must be kinds a Parcel can
    // write (boxed primitives, Parcelable, Serializable and similar) or the call throws.
    dest.writeList(getCustomStamps());
    dest.writeList(getEditableAnnotationTypes());
    dest.writeInt(isAnnotationEditingEnabled() ? 1 : 0);
    dest.writeInt(isAnnotationSelectionEnabled() ? 1 : 0);
    dest.writeInt(isAnnotationListEnabled() ? 1 : 0);
    dest.writeFloat(getFlingSensitivity());
    dest.writeList(getZoomSteps());
    dest.writeInt(isInkEraserEnabled() ? 1 : 0);
    dest.writeList(getStampItems());
    dest.writeInt(isHighlightSelectionEnabled() ? 1 : 0);
    dest.writeInt(getMaxCachedPages());
    dest.writeInt(isSystemAccessibilityEnabled() ? 1 : 0);
    dest.writeInt(isNewViewRendererEnabled() ? 1 : 0);
    dest.writeInt(isSelectionEnabled() ? 1 : 0);
    dest.writeInt(isTextHighlightingEnabled() ? 1 : 0);
    dest.writeInt(isAutoSaveEnabled() ? 1 : 0);
    // The copy-paste options are written as one serialized EnumSet, matching readSerializable on
    // the read side.
    dest.writeSerializable(getCopyPasteOptions());
    dest.writeInt(isAnnotationMenuEnabled() ? 1 : 0);
    dest.writeInt(isFormEditingEnabled() ? 1 : 0);
    dest.writeString(getCopyPasteMode().name());

    // Same null flag scheme as the background color.
    Integer documentPageLimit = getPageLimit();
    if (documentPageLimit == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(documentPageLimit);
    }
    dest.writeInt(isSignatureLocked() ? 1 : 0);
    dest.writeString(getFormSaveMode().name());
    dest.writeString(getSaveMode().name());
    // getTitle supplies the value the reader stores as signerName; null is written as the flag 1
    // alone.
    String signerNameToSignWith = getTitle();
    if (signerNameToSignWith == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(signerNameToSignWith);
    }
    // flags are passed through so nested Parcelables see the same write flags as this object.
    dest.writeParcelable(getSignatureAppearance(), flags);
    dest.writeList(getSignatureMethods());
    dest.writeString(getSignatureCreationMode().name());
    dest.writeParcelable(getSignatureStore(), flags);
    dest.writeInt(isCopyPasteExternal() ? 1 : 0);
    dest.writeInt(isPrintHighlightEnabled() ? 1 : 0);
    dest.writeInt(isInternalLinksEnabled() ? 1 : 0);
    dest.writeSerializable(getEnabledAnnotationTypes());
    dest.writeInt(isSearchEnabled() ? 1 : 0);
    // isDocumentEditingEnabled occupies this position; the reader names it formEditing and
    // forwards it as isTextAnnotationEditingEnabled.
    dest.writeInt(isDocumentEditingEnabled() ? 1 : 0);
    dest.writeInt(isBookmarksEnabled() ? 1 : 0);
    dest.writeInt(getRenderThreadCount());
    // isFormHighlightEnabledFlag is separate from isFormHighlightEnabled written earlier; the
    // reader receives it as selectedFormHighlightEnabled.
    dest.writeInt(isFormHighlightEnabledFlag() ? 1 : 0);
    dest.writeInt(isPrintingEnabled() ? 1 : 0);
    // Written last to match readHashMap, the final read in createFromParcel.
    dest.writeMap(getPageSizes());
  }
}
