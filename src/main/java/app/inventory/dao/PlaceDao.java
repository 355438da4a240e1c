/*
 * Declares a summary row type holding one place's id and name.
 */
package app.inventory.dao;

public interface PlaceDao {
  class PlaceSummary {
    public int placeId;

    public String placeName;
  }
}
