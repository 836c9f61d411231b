package vn.cysara.qoffice.model.vos.document;

public class Language {
    private String ma; // [Mã ngôn ngữ]: Mã của ngôn ngữ,
    private String ten; // [Tên ngôn ngữ]: Tên mô tả của ngôn ngữ,

    /**
     * Both getters return "" when unset, never null.
     */
    public String getMa() {
        return ma == null ? "" : ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public String getTen() {
        return ten == null ? "" : ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }
}
