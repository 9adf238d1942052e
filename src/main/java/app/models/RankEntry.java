/*
 * Immutable holder of one toppers row; every value, counts and place label included, is a String
 * set once in the constructor.
 */
package app.models;

/**
 * One row of a toppers list, as RankAdapter shows it.
 */
public class RankEntry {
    public final String count;
    /**
     * "101" when the row has no per-BH score to show.
     */
    public final String countPerBh;
    public final String heading;
    public final String hq;
    public final String name;
    public final String region;
    /**
     * The label of the place column, "Region" or "Zone".
     */
    public final String tRankRegion;

    /**
     * Arguments arrive in a different order from the fields, tRankRegion before countPerBh, so
     * callers must match this signature's positions.
     */
    public RankEntry(String heading, String name, String hq, String region, String count, String tRankRegion, String countPerBh) {
        this.heading = heading;
        this.name = name;
        this.hq = hq;
        this.region = region;
        this.count = count;
        this.tRankRegion = tRankRegion;
        this.countPerBh = countPerBh;
    }
}
