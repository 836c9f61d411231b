/*
 * Adds nothing to DocumentInfor; it only gives that data its own type.
 */
package vn.cysara.qoffice.model.vos.document;

public class Security extends DocumentInfor {
}
