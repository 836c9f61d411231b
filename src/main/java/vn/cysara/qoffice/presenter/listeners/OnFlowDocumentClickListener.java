/*
 * Opens details for a document flow entry; outgoing entries arrive as FlowDocumentGo and recorded
 * ones as FlowDocument, through separate methods.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.flowdocument.FlowDocument;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocumentGo;

public interface OnFlowDocumentClickListener {
    void onClickDetailFlowDocumentGo(FlowDocumentGo flowDocument);
    void onClickDetailFlowDocumentRecord(FlowDocument flowDocument);
}
