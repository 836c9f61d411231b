/*
 * Adds nothing to DocumentBussinessType, so the inherited members serve under a distinct type.
 */
package vn.cysara.qoffice.model.vos.work;

import vn.cysara.qoffice.model.vos.document.DocumentBussinessType;

public class InfoFileStatus extends DocumentBussinessType {
}
