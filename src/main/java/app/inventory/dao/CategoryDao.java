/*
 * Empty interface that CategoryDaoImpl implements and CategoryReplaceHelper accepts as its
 * argument.
 */
package app.inventory.dao;

public interface CategoryDao {
}
