/*
 * Throwable subclass that carries an integer status code, read back through getCode.
 */
package app.base;

public class StatusException extends Throwable {
    private int code;

    public StatusException(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
