package unnamed;

public interface UiConstants 
{
    public static final String[] langFiles = {"lang_en.dat", "lang_fr.dat", "lang_it.dat", "lang_de.dat", "lang_es.dat"};
    public static final int[] warningColors = {0xFFEEEEEE, 0xFF000000, 0xFF000000};
    public static final int[] buttonColors = {0xFFEEEEEE, 0xFF000000, 0xFFEEEEEE};
    public static final int[] panelColors = {0xFF005EB5, 0xFFEEEEEE, 0xFF3D3DC4};
    public static final int[] gradientColors = {0xFF006700, 0xFF2D8818};
    public static final int[] barColors = {0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};
    public static final int[] whiteTones = {0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};
    /**
     * Ids into ResourcePaths.paths, one per zone in zone order: the first act's map.
     */
    public static final int[] mapIds = {77, 81, 85};
    public static final int[] altFrameIndices = {79, 83, 87};
    /**
     * -1 marks a zone with no id. Only zone 3 uses one (95).
     */
    public static final int[] separatorRows = {-1, -1, 95};
    /**
     * The loop overlay images. Zone 3 reuses id 96.
     */
    public static final int[] loopOverlayIds = {96, 97, 96};
}
