/*
 * Unchecked exception that carries an error code, such as those in ErrorCode, together with its
 * message.
 */
package org.dalrerio.net;

public class ApiError extends RuntimeException{
    /** 错误码 */
    private String code;
    /** 错误描述 */
    private String msg;

    public ApiError(String code, String msg){
        // Passing msg to super makes getMessage return the same text as getMsg.
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode(){
        return code;
    }


    public String getMsg(){
        return msg;
    }

    @Override
    public String toString() {
        return "ApiError{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
