/*
 * Pairs an int id with a trich_yeu string in a mutable holder; the constructor sets both, and
 * plain getters and setters read or replace them.
 */
package vn.cysara.qoffice.model.vos;

public class ViewAbridgment {

    private int id;
    private String trich_yeu;

    public ViewAbridgment(int id, String trich_yeu) {
        this.id = id;
        this.trich_yeu = trich_yeu;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrich_yeu() {
        return trich_yeu;
    }

    public void setTrich_yeu(String trich_yeu) {
        this.trich_yeu = trich_yeu;
    }
}
