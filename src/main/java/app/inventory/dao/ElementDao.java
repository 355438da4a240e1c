package app.inventory.dao;

public interface ElementDao {
  /**
   * Filled by the summary queries from columns aliased elementId and elementName.
   */
  class ElementSummary {
    public int elementId;

    public String elementName;
  }
}
