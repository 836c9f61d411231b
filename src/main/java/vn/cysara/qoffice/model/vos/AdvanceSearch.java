/*
 * Holds the criteria of an advanced document search: date ranges and number ranges as strings,
 * free text, and DialogObject picks for choices such as document type, handler and sort order. Two
 * constructors fill different subsets of the fields for two search views, and whatever a
 * constructor doesn't take stays null, with isAdvanceSearchShow false. Callers building a query
 * read the date bounds through getFromDateQuery and getToDateQuery, which can swap an empty bound
 * for a current-date default from DateTimeUtil. Every other member is a plain accessor.
 */
package vn.cysara.qoffice.model.vos;

import vn.cysara.qoffice.utils.DateTimeUtil;

public class AdvanceSearch {
    /**
     * An empty string means no lower bound. getFromDateQuery calls isEmpty on this value when a
     * default is asked for, so it must then be non-null or a NullPointerException follows.
     */
    private String fromDate;
    /**
     * Follows the same rule as fromDate, applied by getToDateQuery.
     */
    private String toDate;
    private String signNumber;
//    Day la trich yeu
    private String content;
    private DialogObject companyReceive;
    private DialogObject documentNumber;
    private DialogObject documentType;
    /**
     * The number range bounds are kept as strings, and no parsing or range check happens anywhere
     * in this class.
     */
    private String fromNumber;
    private String toNumber;
    private String promulgateFromDate;
    private String promulgateToDate;
    private String promulgateCompany; // Noi ban hanh
    /**
     * Only the first constructor sets these two dates and promulgateCompany; the second leaves
     * them null.
     */
    private String inDocumentFromDate;
    private String inDocumentToDate;

    private DialogObject field;
    private DialogObject mainHandler; //Đích danh
    private DialogObject documentLinkage;
    private DialogObject withPaperDocument;
    private DialogObject sortingCriteria;
    private DialogObject sortingType;
    private DialogObject departmentHandler;

    /**
     * userSign, status and userSignText are set only by the second constructor; the first leaves
     * them null.
     */
    private DialogObject userSign;
    private DialogObject status;
    private String userSignText;

    //    Here some insignificant field for other module
    private String creator;
    /**
     * Neither constructor sets this flag or creator, so they start as false and null until their
     * setters run.
     */
    private boolean isAdvanceSearchShow;

    // Tim kiem ở view văn bản đến
    public AdvanceSearch(String fromDate, String toDate, String signNumber, String content
            , DialogObject companyReceive, DialogObject documentNumber,
                         DialogObject documentType, String fromNumber
            , String toNumber, String promulgateFromDate, String promulgateToDate
            , String inDocumentFromDate, String inDocumentToDate, String promulgateCompany
            , DialogObject field, DialogObject mainHandler, DialogObject documentLinkage
            , DialogObject withPaperDocument, DialogObject sortingCriteria
            , DialogObject sortingType, DialogObject mDepartmentHandler
                         ) {
        // Fields this constructor doesn't take (userSign, status and userSignText) stay null. Its
        // parameters list promulgateCompany after the two in-document dates, an order that differs
        // from the field declarations, so positional callers must follow the signature. The
        // argument mDepartmentHandler is stored in departmentHandler.
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.signNumber = signNumber;
        this.content = content;
        this.companyReceive = companyReceive;
        this.documentNumber = documentNumber;
        this.documentType = documentType;
        this.fromNumber = fromNumber;
        this.toNumber = toNumber;
        this.promulgateFromDate = promulgateFromDate;
        this.promulgateToDate = promulgateToDate;
        this.promulgateCompany = promulgateCompany;
        this.inDocumentFromDate = inDocumentFromDate;
        this.inDocumentToDate = inDocumentToDate;
        this.field = field;
        this.mainHandler = mainHandler;
        this.documentLinkage = documentLinkage;
        this.withPaperDocument = withPaperDocument;
        this.sortingCriteria = sortingCriteria;
        this.sortingType = sortingType;
        this.departmentHandler = mDepartmentHandler;
    }

    //    Tim kiem ở view văn bản đi
    public AdvanceSearch(String fromDate, String toDate, String signNumber, String content
            , DialogObject companyReceive, DialogObject documentNumber,
                         DialogObject documentType, String fromNumber
            , String toNumber, String promulgateFromDate, String promulgateToDate
            , DialogObject mainHandler
            , DialogObject withPaperDocument, DialogObject sortingCriteria
            , DialogObject sortingType, DialogObject userSign, DialogObject status
            , String userSignText
                         ) {
        // This constructor has no parameter for promulgateCompany, the in-document dates, field,
        // documentLinkage or departmentHandler, so those getters return null for objects built
        // here.
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.signNumber = signNumber;
        this.content = content;
        this.companyReceive = companyReceive;
        this.documentNumber = documentNumber;
        this.documentType = documentType;
        this.fromNumber = fromNumber;
        this.toNumber = toNumber;
        this.promulgateFromDate = promulgateFromDate;
        this.promulgateToDate = promulgateToDate;
        this.mainHandler = mainHandler;
        this.withPaperDocument = withPaperDocument;
        this.sortingCriteria = sortingCriteria;
        this.sortingType = sortingType;
        this.userSign = userSign;
        this.status = status;
        this.userSignText = userSignText;
    }

    public String getFromDate() {
        return fromDate;
    }

    /**
     * The default applies only when isAddDefault is true and fromDate is empty. With fromDate ""
     * and true, the result is DateTimeUtil.getCurrentFromDate(). With false, or with any non-empty
     * value, the stored string comes back unchanged, even "". The default is not written back, so
     * getFromDate still returns the empty string.
     */
    public String getFromDateQuery(boolean isAddDefault) {
        if (isAddDefault) {
            // Because this check sits inside the flag test, isEmpty runs only when a default is
            // wanted, so a null fromDate is returned as null when isAddDefault is false.
            if (fromDate.isEmpty()) {
                return DateTimeUtil.getCurrentFromDate();
            }
        }

        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    /**
     * Mirrors getFromDateQuery for the upper bound. An empty toDate with isAddDefault true becomes
     * DateTimeUtil.getCurrentToDate(); otherwise toDate is returned as stored, and nothing is
     * saved back.
     */
    public String getToDateQuery(boolean isAddDefault) {
        if (isAddDefault) {
            // A null toDate throws here when isAddDefault is true.
            if (toDate.isEmpty()) {
                return DateTimeUtil.getCurrentToDate();
            }
        }

        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(String signNumber) {
        this.signNumber = signNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DialogObject getCompanyReceive() {
        return companyReceive;
    }

    public void setCompanyReceive(DialogObject companyReceive) {
        this.companyReceive = companyReceive;
    }

    public DialogObject getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(DialogObject documentNumber) {
        this.documentNumber = documentNumber;
    }

    public DialogObject getDocumentType() {
        return documentType;
    }

    public void setDocumentType(DialogObject documentType) {
        this.documentType = documentType;
    }

    public String getFromNumber() {
        return fromNumber;
    }

    public void setFromNumber(String fromNumber) {
        this.fromNumber = fromNumber;
    }

    public String getToNumber() {
        return toNumber;
    }

    public void setToNumber(String toNumber) {
        this.toNumber = toNumber;
    }

    public String getPromulgateFromDate() {
        return promulgateFromDate;
    }

    public void setPromulgateFromDate(String promulgateFromDate) {
        this.promulgateFromDate = promulgateFromDate;
    }

    public String getPromulgateToDate() {
        return promulgateToDate;
    }

    public void setPromulgateToDate(String promulgateToDate) {
        this.promulgateToDate = promulgateToDate;
    }

    public DialogObject getField() {
        return field;
    }

    public void setField(DialogObject field) {
        this.field = field;
    }

    public DialogObject getDocumentLinkage() {
        return documentLinkage;
    }

    public void setDocumentLinkage(DialogObject documentLinkage) {
        this.documentLinkage = documentLinkage;
    }

    public DialogObject getWithPaperDocument() {
        return withPaperDocument;
    }

    public void setWithPaperDocument(DialogObject withPaperDocument) {
        this.withPaperDocument = withPaperDocument;
    }

    public DialogObject getSortingCriteria() {
        return sortingCriteria;
    }

    public void setSortingCriteria(DialogObject sortingCriteria) {
        this.sortingCriteria = sortingCriteria;
    }

    public DialogObject getSortingType() {
        return sortingType;
    }

    public void setSortingType(DialogObject sortingType) {
        this.sortingType = sortingType;
    }

    /**
     * Null for objects from the second constructor unless set afterwards.
     */
    public String getPromulgateCompany() {
        return promulgateCompany;
    }

    public void setPromulgateCompany(String promulgateCompany) {
        this.promulgateCompany = promulgateCompany;
    }

    public DialogObject getMainHandler() {
        return mainHandler;
    }

    public void setMainHandler(DialogObject mainHandler) {
        this.mainHandler = mainHandler;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public boolean isAdvanceSearchShow() {
        return isAdvanceSearchShow;
    }

    public void setAdvanceSearchShow(boolean advanceSearchShow) {
        isAdvanceSearchShow = advanceSearchShow;
    }

    public DialogObject getUserSign() {
        return userSign;
    }

    public void setUserSign(DialogObject userSign) {
        this.userSign = userSign;
    }

    /**
     * Filled only by the second constructor or by setStatus; the first constructor leaves it null.
     */
    public DialogObject getStatus() {
        return status;
    }

    public void setStatus(DialogObject status) {
        this.status = status;
    }

    /**
     * Set by the first constructor from its mDepartmentHandler argument; null after the second.
     */
    public DialogObject getDepartmentHandler() {
        return departmentHandler;
    }

    public void setDepartmentHandler(DialogObject departmentHandler) {
        this.departmentHandler = departmentHandler;
    }

    public String getInDocumentFromDate() {
        return inDocumentFromDate;
    }

    public void setInDocumentFromDate(String inDocumentFromDate) {
        this.inDocumentFromDate = inDocumentFromDate;
    }

    public String getInDocumentToDate() {
        return inDocumentToDate;
    }

    public void setInDocumentToDate(String inDocumentToDate) {
        this.inDocumentToDate = inDocumentToDate;
    }

    /**
     * Stored beside userSign rather than derived from it; the two are set independently, and
     * nothing here keeps them in step.
     */
    public String getUserSignText() {
        return userSignText;
    }

    public void setUserSignText(String userSignText) {
        this.userSignText = userSignText;
    }
}
