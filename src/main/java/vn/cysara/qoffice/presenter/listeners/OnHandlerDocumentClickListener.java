/*
 * No-argument callbacks for a document handling form: back, brief add, select and create actions,
 * and time and language pickers.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnHandlerDocumentClickListener {
    void onBackClick();

    void onAddBriefClick();

    void onSelectBriefClick();

    void onCreateBriefClick();

    void addInBriefed();

    void onHandleTimeClick();

    void createBrief();

    void onLanguageClick();

    void onShelfTimeClick();
}
