/*
 * Declares no members of its own, so it is a DocumentBussinessType under a different type name.
 */
package vn.cysara.qoffice.model.vos.work.draft;

import vn.cysara.qoffice.model.vos.document.DocumentBussinessType;

public class DraftStatus extends DocumentBussinessType {

}
