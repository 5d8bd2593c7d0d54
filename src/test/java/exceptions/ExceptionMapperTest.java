package exceptions;

import static org.junit.Assert.assertEquals;

import com.mg.base.http.exception.ServerException;

import org.junit.Test;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class ExceptionMapperTest {
    @Test
    public void serverAndHttpErrorsKeepTheirCodes() {
        assertEquals(58001, ExceptionMapper.toApiException(new ServerException(58001, "lang")).getCode());
        Response<Object> notFound = Response.error(404, ResponseBody.create("", MediaType.get("text/plain")));
        assertEquals(404, ExceptionMapper.toApiException(new HttpException(notFound)).getCode());
    }

    @Test
    public void timeoutGetsTheTimeoutCode() {
        assertEquals(ExceptionMapper.TIMEOUT_ERROR,
                ExceptionMapper.toApiException(new SocketTimeoutException()).getCode());
    }
}
