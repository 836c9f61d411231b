/*
 * Adds no members; equals compares getClass, so it matches only other ExecuteStatus objects.
 */
package vn.cysara.qoffice.model.vos.document;

public class ExecuteStatus extends DocumentBussinessType {
}
