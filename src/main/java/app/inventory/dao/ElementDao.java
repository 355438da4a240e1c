/*
 * Declares bulk insertion of elements and a summary row holding an element's id and name.
 */
package app.inventory.dao;

import app.inventory.model.Element;

import java.util.ArrayList;

public interface ElementDao {
  void insertAll(ArrayList<Element> elements);

  class ElementSummary {
    public int elementId;

    public String elementName;
  }
}
