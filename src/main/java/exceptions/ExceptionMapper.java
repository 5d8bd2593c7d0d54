package exceptions;

import com.google.gson.JsonParseException;
import com.mg.base.http.exception.ApiException;
import com.mg.base.http.exception.ServerException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into an ApiException. A server error keeps its own code, an HTTP
 * error its status; local failures get the codes below.
 */
public class ExceptionMapper {
    /** Anything not recognised. */
    public static final int UNKNOWN = 1000;
    /** The body could not be parsed. */
    public static final int PARSE_ERROR = 1001;
    /** No connection to the host (refused, unknown host). */
    public static final int NETWORK_ERROR = 1002;
    /** The request timed out. */
    public static final int TIMEOUT_ERROR = 1003;

    public static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            return new ApiException(se.getCode(), se.getMessage(), e);
        }
        if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            return new ApiException(he.code(), he.message(), e);
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ApiException(PARSE_ERROR, "parse error", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "network error", e);
        }
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return new ApiException(TIMEOUT_ERROR, "timeout", e);
        }
        return new ApiException(UNKNOWN, e == null ? "unknown error" : e.getMessage(), e);
    }
}
