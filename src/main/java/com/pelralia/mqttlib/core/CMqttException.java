/*
 * Checked exception carrying a message, a cause and, when built from a Paho error, its reason
 * code; toString prints the code and message, with blanks for null.
 */
package com.pelralia.mqttlib.core;

//注意：异常里面不要打印log！！
public class CMqttException extends Throwable {
    private Integer code;

    public CMqttException(String message, Throwable cause) {
        super(message, cause);
    }


    public CMqttException(int reasonCode, String message, Throwable cause) {
        super(message, cause);
        code = reasonCode;
    }

    @Override
    public String toString() {
        return "code:" + (code == null ? "" : code) + "\n" + "msg:" + (getMessage() == null ? "" : getMessage());
    }
}
