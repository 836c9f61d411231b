/*
 * Mixes click callbacks for a receiver form's pickers with getters that let the caller read the
 * implementer's current number-of-document, special-document and person-receiver selections.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.document.receiver.NumberDocument;
import vn.cysara.qoffice.model.vos.document.receiver.PersonReceiver;
import vn.cysara.qoffice.model.vos.document.receiver.SpecialDocument;

public interface OnDayInDocumentReceiverOnClickListener {

    void onBackClick();

    void onNumberOfDocumentClick();

    void onSpecialDocumentClick();

    void onFieldDocumentClick();

    void onQPPLClick();

    void onPersonReceiverClick();

    NumberDocument getNumberOfDocumentSelected();

    void onClickReceiver();

    /**
     * The item arrives as a plain Object, so the implementer has to cast it according to the int
     * type it receives alongside.
     */
    void onItemInDialogSelectClick(Object item, int type);

    SpecialDocument getSpecialDocument();

    PersonReceiver getPersonReceiver();
}
