// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk.model;

/** The zone a network adapter serves: its ad space id at that network and its height in dp. */
public class PrineRelBannerResponseItem {
    public String AdSpaceId;
    public int ZoneSize;
}
