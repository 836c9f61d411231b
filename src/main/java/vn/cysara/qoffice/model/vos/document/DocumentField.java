/*
 * Declares no members, so it behaves as DocumentInfor under its own type name.
 */
package vn.cysara.qoffice.model.vos.document;

public class DocumentField extends DocumentInfor {
}
