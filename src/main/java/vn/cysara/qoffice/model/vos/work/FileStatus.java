/*
 * Declares a subtype of DocumentBussinessType that adds nothing of its own.
 */
package vn.cysara.qoffice.model.vos.work;

import vn.cysara.qoffice.model.vos.document.DocumentBussinessType;

public class FileStatus extends DocumentBussinessType {
}
