/*
 * Wraps one token string in a package-private field with no getter or setter.
 */
package vn.cysara.qoffice.model.vos;

public class Token {
    String token;

    public Token(String token) {
        this.token = token;
    }
}
