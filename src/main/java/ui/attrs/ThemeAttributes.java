package ui.attrs;

/**
 * Entries must stay in styleable index order, since position in this array is the attribute's
 * index.
 */
public final class ThemeAttributes {

  // Attribute resource ids of a styleable, in index order.
  public static final int[] ATTRIBUTE_IDS = new int[]{
      16842948,
      16842987,
      16842993,
      2130903498,
      2130903499,
      2130903500,
      2130903501,
      2130903502,
      2130903652,
      2130904320,
      2130904379,
      2130904390
  };
}
