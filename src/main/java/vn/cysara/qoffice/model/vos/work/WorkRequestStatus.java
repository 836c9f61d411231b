/*
 * WorkRequestStatus adds no members to DocumentBussinessType and serves as WorkRequest's
 * trang_thai type.
 */
package vn.cysara.qoffice.model.vos.work;

import vn.cysara.qoffice.model.vos.document.DocumentBussinessType;

public class WorkRequestStatus extends DocumentBussinessType {
}
