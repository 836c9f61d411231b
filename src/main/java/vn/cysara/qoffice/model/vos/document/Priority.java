/*
 * Adds no members to DocumentInfor; it is a separate type with identical behavior.
 */
package vn.cysara.qoffice.model.vos.document;

public class Priority extends DocumentInfor {
}
