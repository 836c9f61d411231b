/*
 * Reuses DocumentInfor unchanged; the constructor only calls the parent constructor.
 */
package vn.cysara.qoffice.model.vos.work.draft;

import vn.cysara.qoffice.model.vos.document.DocumentInfor;

public class Draft extends DocumentInfor {

    public Draft() {
        super();
    }
}
