package app.di;

/**
 * Attribute resource ids read together as one styleable set.
 */
public final class AttributeIds {

    /**
     * The order of ids is the styleable order, so indexes into this set depend on it; reordering
     * or inserting shifts every later index.
     */
    public static final int[] ATTRIBUTE_IDS = new int[]{
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130968925,
        2130968933,
        2130969312,
        2130969340
    };

}
