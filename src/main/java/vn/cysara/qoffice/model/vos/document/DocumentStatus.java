/*
 * Adds nothing to DocumentBussinessType; its getClass check keeps it unequal to ExecuteStatus.
 */
package vn.cysara.qoffice.model.vos.document;

public class DocumentStatus extends DocumentBussinessType {
}
