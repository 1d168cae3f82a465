/*
 * Plain holder filled in by the sender and read by the send's callback.
 */
package async.callback;

/**
 * Outcome of one statistics send, handed to the send's callback.
 */
public class Result {
    public boolean success;
    /** HTTP status, or 0 when no answer came. */
    public int code;
    /** Why the send failed without an answer, else null. */
    public String message;

    @Override
    public String toString() {
        // The message part is left out when it is null, giving for example "success:true
        // code:200".
        return "success:" + success + " code:" + code + (message == null ? "" : " " + message);
    }
}
