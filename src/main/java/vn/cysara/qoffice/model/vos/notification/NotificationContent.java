package vn.cysara.qoffice.model.vos.notification;

public class NotificationContent {
    private int id;
    private String noiDung;
    private String url;
    private boolean daDoc;
    private String ngayTao;
    private String type;
    private int mainId;
    private String key;
    private int secondId;
    private String contentFormat;
    private String contentParams;

    /**
     * Field get id: int.
     *
     * @return the id: int
     */
    public int getId() {
        return id;
    }
    /**
     * Set id: int.
     *
     * @param id the new id value
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Method getNoiDung.
     *
     * @return the noiDung: String
     */
    public String getNoiDung() {
        return noiDung == null ? "" : noiDung;
    }

    /**
     * Method setNoiDung.
     *
     * @param noiDung the noiDung to set
     */
    public void setNoiDung(String noiDung) {
        this.noiDung = noiDung;
    }

    /**
     * Method getUrl.
     *
     * @return the url: String
     */
    public String getUrl() {
        return url == null ? "" : url;
    }

    /**
     * Method setUrl.
     *
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Method isDaDoc.
     *
     * @return the daDoc: boolean
     */
    public boolean isDaDoc() {
        return daDoc;
    }

    /**
     * Method setDaDoc.
     *
     * @param daDoc the daDoc to set
     */
    public void setDaDoc(boolean daDoc) {
        this.daDoc = daDoc;
    }

    /**
     * Field get ngayTao: String.
     *
     * @return the ngayTao: String
     */
    public String getNgayTao() {
        return ngayTao == null ? "" : ngayTao;
    }
    /**
     * Set ngayTao: String.
     *
     * @param ngayTao the new ngayTao value
     */
    public void setNgayTao(String ngayTao) {
        this.ngayTao = ngayTao;
    }

    /**
     * Field get type: String.
     *
     * @return the type: String
     */
    public String getType() {
        return type == null ? "" : type;
    }
    /**
     * Set type: String.
     *
     * @param type the new type value
     */
    public void setType(String type) {
        this.type = type;
    }
    /**
     * Field get mainId: int.
     *
     * @return the mainId: int
     */
    public int getMainId() {
        return mainId;
    }
    /**
     * Set mainId: int.
     *
     * @param mainId the new mainId value
     */
    public void setMainId(int mainId) {
        this.mainId = mainId;
    }
    /**
     * Field get key: String.
     *
     * @return the key: String
     */
    public String getKey() {
        return key == null ? "" : key;
    }
    /**
     * Set key: String.
     *
     * @param key the new key value
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Field get secondId: int.
     *
     * @return the secondId: int
     */
    public int getSecondId() {
        return secondId;
    }

    /**
     * Set secondId.
     *
     * @param secondId the new secondId value
     */
    public void setSecondId(int secondId) {
        this.secondId = secondId;
    }

    /**
     * Field get contentFormat: String.
     *
     * @return the contentFormat: String
     */
    public String getContentFormat() {
        return contentFormat == null ? "" : contentFormat;
    }
    /**
     * Set contentFormat: String.
     *
     * @param contentFormat the new contentFormat value
     */
    public void setContentFormat(String contentFormat) {
        this.contentFormat = contentFormat;
    }
    /**
     * Field get contentParams: String.
     *
     * @return the contentParams: String
     */
    public String getContentParams() {
        return contentParams == null ? "" : contentParams;
    }
    /**
     * Set contentParams: String.
     *
     * @param contentParams the new contentParams value
     */
    public void setContentParams(String contentParams) {
        this.contentParams = contentParams;
    }
    /**
     * Fills the "{i}" placeholders of contentFormat with the bolded "~"-separated params;
     * falls back to noiDung when there is no format.
     *
     * @return the HTML content: String
     */
    public String getNoiDungHTML() {
        String customContent = getContentFormat();
        // An empty contentParams splits into one empty element, so "{0}" becomes "<b></b>". split
        // also drops trailing empty parts: "a~b~" gives two params.
        String[] params = getContentParams().split("~");
        // Placeholders are filled in index order, and every occurrence of "{i}" is replaced. For
        // example, "{0} sent {1}" with "A~B" gives "<b>A</b> sent <b>B</b>". A placeholder with no
        // matching param, such as "{2}" here, stays as literal text. A param that itself contains
        // "{1}" is rewritten by a later pass.
        for (int i = 0; i < params.length; i++) {
            String item = params[i];
            String value = "<b>" + item + "</b>";
            customContent = customContent.replace("{" + i + "}",value);
        }
        // The result is empty only when contentFormat is "", because each pass adds at least
        // "<b></b>". Only then is noiDung returned.
        return customContent.equals("") ? getNoiDung() : customContent;
    }
}
