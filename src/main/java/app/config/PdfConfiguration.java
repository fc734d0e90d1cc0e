/*
 * Declares the viewer options as abstract getters and provides a mutable Builder that produces
 * ParcelableConfiguration instances from them. The Builder starts with defaults held in public
 * fields, can be seeded from an existing configuration, and build() fills in the editable-tool
 * default before passing everything by position to the ParcelableConfiguration constructor.
 * ParcelableConfiguration also uses this class's class loader to read nested lists, maps and
 * parcelables. One helper looks up stored sizes by the simple name of an annotation class.
 */
package app.config;

import android.os.Parcelable;

import annotations.AnnotationMarker;
import annotations.AnnotationType;

import com.google.auto.value.AutoValue;
import com.pspdfkit.internal.yn_2;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import clipboard.CopyPasteMode;
import clipboard.CopyPasteOption;

import signature.ProjectPromptsViewModel;

import forms.FormSaveMode;

import layout.FitMode;
import layout.LayoutMode;
import layout.PromptCellClickedFunction;
import layout.ScrollDirection;

import editing.EditableAnnotationType;

import signing.ElectronicSignatureColors;
import signing.PromptStatusActionClickedFunction;
import signing.SignatureAppearance;
import signing.SignatureCreationMode;
import signing.SignatureMethod;

import theme.ThemeMode;

import tools.AnnotationTool;

@AutoValue
public abstract class PdfConfiguration implements Parcelable {
  /**
   * Sentinel used as the Builder's background color default; being non-null, it stays distinct
   * from a null color and keeps its value through parceling.
   */
  public static final Integer NO_COLOR = Integer.MIN_VALUE;

  public abstract ScrollDirection getScrollDirection();

  public abstract PromptCellClickedFunction getScrollMode();

  public abstract FitMode getFitMode();

  public abstract LayoutMode getLayoutMode();

  public abstract ThemeMode getThemeMode();

  public abstract boolean isTextSelectionEnabled();

  public abstract boolean isScrollbarEnabled();

  public abstract int getInitialPage();

  /**
   * May be null, NO_COLOR or a color value; only null is sent through the parcel as a bare flag.
   */
  public abstract Integer getBackgroundColor();

  public abstract boolean isFormHighlightEnabled();

  public abstract boolean isEmbeddedFilesEnabled();

  public abstract boolean isHighlightEnabled();

  public abstract boolean isHighlightSelectionEnabled();

  public abstract float getMaxZoom();

  public abstract float getMinZoom();

  public abstract boolean isOverlayEnabled();

  public abstract boolean isDoubleTapZoomEnabled();

  public abstract boolean isPageLabelsEnabled();

  public abstract boolean isPageTransitionEnabled();

  public abstract boolean isRotationEnabled();

  public abstract boolean isAutoScrollEnabled();

  public abstract boolean isFormsEnabled();

  public abstract List<AnnotationType> getCustomStamps();

  public abstract List<AnnotationTool> getEditableAnnotationTypes();

  public abstract boolean isAnnotationEditingEnabled();

  public abstract boolean isAnnotationSelectionEnabled();

  public abstract boolean isAnnotationListEnabled();

  public abstract float getFlingSensitivity();

  public abstract List<Float> getZoomSteps();

  public abstract boolean isInkEraserEnabled();

  /**
   * Typed as ArrayList rather than List, unlike the other collection getters.
   */
  public abstract ArrayList<AnnotationType> getStampItems();

  public abstract int getMaxCachedPages();

  public abstract int getCacheSize();

  public abstract boolean isSystemAccessibilityEnabled();

  public abstract boolean isNewViewRendererEnabled();

  public abstract boolean isSelectionEnabled();

  public abstract boolean isTextHighlightingEnabled();

  public abstract boolean isAutoSaveEnabled();

  public abstract EnumSet<CopyPasteOption> getCopyPasteOptions();

  public abstract boolean isAnnotationMenuEnabled();

  public abstract boolean isFormEditingEnabled();

  public abstract CopyPasteMode getCopyPasteMode();

  public abstract Integer getPageLimit();

  public abstract boolean isSignatureLocked();

  public abstract FormSaveMode getFormSaveMode();

  public abstract PromptStatusActionClickedFunction getSaveMode();

  public abstract String getTitle();

  public abstract SignatureAppearance getSignatureAppearance();

  public abstract List<SignatureMethod> getSignatureMethods();

  public abstract SignatureCreationMode getSignatureCreationMode();

  public abstract ProjectPromptsViewModel getSignatureStore();

  public abstract boolean isPrintingEnabled();

  public abstract boolean isCopyPasteExternal();

  public abstract boolean isFormHighlightEnabledFlag();

  public abstract boolean isPrintHighlightEnabled();

  public abstract boolean isInternalLinksEnabled();

  public abstract EnumSet<EditableAnnotationType> getEnabledAnnotationTypes();

  public abstract boolean isSearchEnabled();

  public abstract boolean isBookmarksEnabled();

  public abstract boolean isDocumentEditingEnabled();

  public abstract int getRenderThreadCount();

  /**
   * Keys are annotation class simple names, as used by getSizeForAnnotation.
   */
  public abstract Map<String, Size> getPageSizes();

  /**
   * Returns the size stored for the simple name of the given annotation class, or {@code null} if none was set.
   *
   * @param annotationClass A class of the annotation to get the size of.
   */
  public final Size getSizeForAnnotation(Class<? extends AnnotationMarker> annotationClass) {
    // Keyed by getSimpleName, so annotation classes with the same simple name in different
    // packages share one entry.
    return getPageSizes().get(annotationClass.getSimpleName());
  }

  /**
   * A builder class that is used to build a {@link PdfConfiguration}.
   */
  public static final class Builder {

    /**
     * Fields are public with no setters: callers assign them directly and build() reads them at
     * call time.
     */
    public ScrollDirection scrollDirection = ScrollDirection.HORIZONTAL;
    public PromptCellClickedFunction scrollMode = PromptCellClickedFunction.PER_PAGE;
    public FitMode fitMode = FitMode.FIT_TO_SCREEN;
    public LayoutMode layoutMode = LayoutMode.AUTO;
    public boolean textSelectionEnabled = false;
    public boolean highlightEnabled = false;
    public boolean scrollbarEnabled = true;
    /**
     * -1 is passed through unchanged; build() does no range check on the page.
     */
    public int initialPage = -1;
    public Integer backgroundColor = NO_COLOR;
    public ThemeMode themeMode = ThemeMode.DEFAULT;
    public boolean formHighlightEnabled = false;
    public boolean embeddedFiles = false;
    /**
     * build() checks neither zoom bound, nor that minZoom is at most maxZoom.
     */
    public float minZoom = 1.0f;
    public float maxZoom = 15.0f;
    public boolean overlayEnabled = true;
    public boolean doubleTapZoomEnabled = true;
    public boolean pageLabels = true;
    public boolean pageTransitionEnabled = false;
    public boolean rotationEnabled = true;
    public boolean autoScrollEnabled = true;
    public boolean formsEnabled = true;
    public boolean editableAnnotations = true;
    public boolean selectableAnnotations = true;
    public boolean annotationListEnabled = true;
    public boolean inkEraserEnabled = true;
    public boolean highlightSelectionEnabled = true;
    /**
     * Each Builder gets its own empty list here.
     */
    public List<AnnotationType> customStamps = new ArrayList<>();
    /**
     * Left empty by default so that build() fills it with every tool except the two instant
     * comment ones.
     */
    public List<AnnotationTool> editableAnnotationTypes = new ArrayList<>();
    public static final Float[] DEFAULT_ZOOM_STEPS = new Float[] {5.0f, 20.0f};
    /**
     * Arrays.asList gives a fixed-size list backed by the shared static array: set() writes into
     * DEFAULT_ZOOM_STEPS for every builder, and add or remove throw UnsupportedOperationException.
     */
    public List<Float> zoomSteps = Arrays.asList(DEFAULT_ZOOM_STEPS);
    public float flingSensitivity = 30.0f;
    public ArrayList<AnnotationType> stampItems = new ArrayList<>();
    public int maxCachedPages = 16;
    public int cacheSize;
    /**
     * Evaluated by a static call each time a Builder is created.
     */
    public boolean systemAccessibilityEnabled = yn_2.a();
    public boolean selectionEnabled = true;
    public boolean textHighlightingEnabled = false;
    public boolean autoSaveEnabled = true;
    /**
     * Every copy-paste option is enabled by default.
     */
    public EnumSet<CopyPasteOption> copyPasteOptions = EnumSet.allOf(CopyPasteOption.class);
    public boolean annotationMenuEnabled = true;
    public CopyPasteMode copyPasteMode = CopyPasteMode.ENABLED;
    /**
     * Null by default, which is parceled as the flag 1 alone.
     */
    public Integer pageLimit = null;
    public boolean documentEditingEnabled = true;
    public FormSaveMode formSaveMode = FormSaveMode.AUTOMATIC;
    public PromptStatusActionClickedFunction saveMode = PromptStatusActionClickedFunction.SAVE_IF_SELECTED;
    public SignatureCreationMode signatureCreationMode = SignatureCreationMode.IF_AVAILABLE;
    public String title = null;
    /**
     * Default appearance built from three color resource ids.
     */
    public SignatureAppearance signatureAppearance =
        new ElectronicSignatureColors(com.brivotor.android.getbusy.R.color.pspdf__color_electronic_signature_drawing_primary,
            com.brivotor.android.getbusy.R.color.pspdf__color_electronic_signature_drawing_secondary,
            com.brivotor.android.getbusy.R.color.pspdf__color_electronic_signature_drawing_tertiary);
    /**
     * Fixed-size list, so add or remove on it throw UnsupportedOperationException; assign a new
     * list to change the methods.
     */
    public List<SignatureMethod> signatureMethods =
        Arrays.asList(SignatureMethod.DRAW, SignatureMethod.IMAGE, SignatureMethod.TYPE);

    /**
     * Stays null unless assigned; a null store passes through the parcel as null.
     */
    public ProjectPromptsViewModel signatureStore;

    public boolean signatureLocked = true;
    public boolean copyPasteExternal = false;
    public boolean printHighlightEnabled = true;
    public boolean internalLinksEnabled = true;
    public EnumSet<EditableAnnotationType> enabledAnnotationTypes = EnumSet.allOf(EditableAnnotationType.class);
    public boolean searchEnabled = false;
    public boolean formEditingEnabled = true;
    public boolean bookmarksEnabled = false;
    public int renderThreadCount;
    public boolean formHighlightEnabledFlag = true;
    public boolean printingEnabled = true;
    public Map<String, Size> pageSizes = new HashMap<>();

    public Builder() {

      // Set here rather than at the declaration; the copy constructor overwrites both values after
      // this() runs.
      renderThreadCount = 24;
      // The cast applies before the division: maxMemory's long is cast to int, then divided by 4.
      // For a 536870912-byte heap the result is 134217728.
      cacheSize = (int) Runtime.getRuntime().maxMemory() / 4;
    }

    /**
     * this() first runs every default, including the heap query and the static call, and each
     * field is then overwritten from cfg. Collections other than enabledAnnotationTypes are
     * assigned as the getters return them, so the builder may share list and map objects with cfg,
     * and changes made through the builder can reach them.
     */
    public Builder(PdfConfiguration cfg) {
      this();
      scrollDirection = cfg.getScrollDirection();
      scrollMode = cfg.getScrollMode();
      fitMode = cfg.getFitMode();
      layoutMode = cfg.getLayoutMode();
      themeMode = cfg.getThemeMode();
      textSelectionEnabled = cfg.isTextSelectionEnabled();
      highlightEnabled = cfg.isHighlightEnabled();
      scrollbarEnabled = cfg.isScrollbarEnabled();
      initialPage = cfg.getInitialPage();
      backgroundColor = cfg.getBackgroundColor();
      formHighlightEnabled = cfg.isFormHighlightEnabled();
      embeddedFiles = cfg.isEmbeddedFilesEnabled();
      highlightSelectionEnabled = cfg.isHighlightSelectionEnabled();
      doubleTapZoomEnabled = cfg.isDoubleTapZoomEnabled();
      pageLabels = cfg.isPageLabelsEnabled();
      pageTransitionEnabled = cfg.isPageTransitionEnabled();
      rotationEnabled = cfg.isRotationEnabled();
      autoScrollEnabled = cfg.isAutoScrollEnabled();
      formsEnabled = cfg.isFormsEnabled();
      customStamps = cfg.getCustomStamps();
      editableAnnotationTypes = cfg.getEditableAnnotationTypes();
      editableAnnotations = cfg.isAnnotationEditingEnabled();
      selectableAnnotations = cfg.isAnnotationSelectionEnabled();
      annotationListEnabled = cfg.isAnnotationListEnabled();
      flingSensitivity = cfg.getFlingSensitivity();
      zoomSteps = cfg.getZoomSteps();
      inkEraserEnabled = cfg.isInkEraserEnabled();
      stampItems = cfg.getStampItems();
      maxCachedPages = cfg.getMaxCachedPages();
      selectionEnabled = cfg.isSelectionEnabled();
      cacheSize = cfg.getCacheSize();
      minZoom = cfg.getMinZoom();
      maxZoom = cfg.getMaxZoom();
      overlayEnabled = cfg.isOverlayEnabled();
      systemAccessibilityEnabled = cfg.isSystemAccessibilityEnabled();
      textHighlightingEnabled = cfg.isTextHighlightingEnabled();
      autoSaveEnabled = cfg.isAutoSaveEnabled();
      annotationMenuEnabled = cfg.isAnnotationMenuEnabled();
      // Names cross here: documentEditingEnabled takes isFormEditingEnabled, and
      // formEditingEnabled takes isDocumentEditingEnabled further down. build() passes them back
      // in the matching constructor positions, which is the same pairing the parcel path uses.
      documentEditingEnabled = cfg.isFormEditingEnabled();
      formSaveMode = cfg.getFormSaveMode();
      saveMode = cfg.getSaveMode();
      title = cfg.getTitle();
      signatureAppearance = cfg.getSignatureAppearance();
      signatureMethods = cfg.getSignatureMethods();
      signatureCreationMode = cfg.getSignatureCreationMode();
      signatureStore = cfg.getSignatureStore();
      pageLimit = cfg.getPageLimit();
      signatureLocked = cfg.isSignatureLocked();
      copyPasteOptions = cfg.getCopyPasteOptions();
      copyPasteExternal = cfg.isCopyPasteExternal();
      copyPasteMode = cfg.getCopyPasteMode();
      printHighlightEnabled = cfg.isPrintHighlightEnabled();
      internalLinksEnabled = cfg.isInternalLinksEnabled();
      // The only collection copied into a new object; EnumSet.copyOf on an EnumSet also accepts an
      // empty set.
      enabledAnnotationTypes = EnumSet.copyOf(cfg.getEnabledAnnotationTypes());
      searchEnabled = cfg.isSearchEnabled();
      formEditingEnabled = cfg.isDocumentEditingEnabled();
      bookmarksEnabled = cfg.isBookmarksEnabled();
      renderThreadCount = cfg.getRenderThreadCount();
      formHighlightEnabledFlag = cfg.isFormHighlightEnabledFlag();
      printingEnabled = cfg.isPrintingEnabled();
      pageSizes = cfg.getPageSizes();
    }

    /**
     * Can be called more than once; each call reads the fields as they stand and creates a new
     * ParcelableConfiguration.
     */
    public final ParcelableConfiguration build() {
      // addAll fills the builder's own list in place, so a later build() sees it as non-empty. If
      // the assigned list is fixed-size or unmodifiable, addAll throws.
      if (editableAnnotationTypes.isEmpty()) {
        // An empty list stands for every tool except the two instant comment ones.
        EnumSet<AnnotationTool> editableTypes =
            EnumSet.allOf(AnnotationTool.class);
        editableTypes.remove(AnnotationTool.INSTANT_COMMENT_MARKER);
        editableTypes.remove(AnnotationTool.INSTANT_HIGHLIGHT_COMMENT);
        editableAnnotationTypes.addAll(editableTypes);
      }
      // The isNewViewRendererEnabled position receives a literal false, because the Builder has no
      // field for it; builders therefore always pass false, while the CREATOR passes whatever it
      // read.
      return new ParcelableConfiguration(minZoom,
          maxZoom,
          flingSensitivity,
          initialPage,
          cacheSize,
          maxCachedPages,
          renderThreadCount,
          copyPasteMode,
          formSaveMode,
          fitMode,
          layoutMode,
          scrollDirection,
          scrollMode,
          signatureCreationMode,
          signatureAppearance,
          saveMode,
          themeMode, signatureStore, backgroundColor, pageLimit, title, stampItems, copyPasteOptions, enabledAnnotationTypes,
          customStamps, editableAnnotationTypes, zoomSteps, signatureMethods, pageSizes, textSelectionEnabled,
          highlightEnabled, scrollbarEnabled, formHighlightEnabled, embeddedFiles, overlayEnabled,
          doubleTapZoomEnabled, pageLabels, pageTransitionEnabled, rotationEnabled, autoScrollEnabled,
          formsEnabled, editableAnnotations, selectableAnnotations, annotationListEnabled, inkEraserEnabled,
          highlightSelectionEnabled, systemAccessibilityEnabled, false, selectionEnabled, textHighlightingEnabled,
          autoSaveEnabled, annotationMenuEnabled, documentEditingEnabled, signatureLocked, copyPasteExternal,
          printHighlightEnabled, internalLinksEnabled, searchEnabled, formEditingEnabled, bookmarksEnabled,
          formHighlightEnabledFlag, printingEnabled);
    }
  }
}
