/*
 * Checks two mappers under Robolectric, with the plain Application so the app's own class is not
 * used. The first is the converter that turns a Retrofit response into a Single of its JSON body.
 * The second maps a sign-in token response to SignIn.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import app.api.response.SignInResponse;
import app.api.response.mapper.ResponseResultConverter;
import app.api.response.mapper.SignInTokenMapper;
import app.model.SignIn;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.reactivex.rxjava3.core.Single;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseMappersTest {

    @Test
    @SuppressWarnings("unchecked")
    public void envelopeBodyPassesAndErrorStatusFails() throws Throwable {
        // A successful envelope: the Single yields the body as an object, and data.id reads back
        // as 7.
        JsonElement body = JsonParser.parseString("{\"status\":\"ok\",\"code\":0,\"data\":{\"id\":7}}");
        Single<JsonObject> ok = ResponseResultConverter.INSTANCE.apply(Response.success(body));
        assertEquals(7, ok.blockingGet().getAsJsonObject("data").get("id").getAsInt());

        // An HTTP 401 must end the Single with an HttpException carrying that code; fail() catches
        // the case where the Single emits a value instead.
        Response<JsonElement> refused = Response.error(401, ResponseBody.create("{}", MediaType.get("application/json")));
        try {
            ((Single<JsonObject>) ResponseResultConverter.INSTANCE.apply(refused)).blockingGet();
            fail();
        } catch (HttpException error) {
            assertEquals(401, error.code());
        }
    }

    @Test
    public void tokenResponseBecomesSignIn() {
        // Only the two tokens are asserted; token_type and expires_in are parsed but not checked.
        SignInResponse response = new Gson().fromJson("{\"access_token\":\"a1\",\"refresh_token\":\"r1\",\"token_type\":\"Bearer\",\"expires_in\":\"3600\"}", SignInResponse.class);
        SignIn signIn = SignInTokenMapper.INSTANCE.apply(response);
        assertEquals("a1", signIn.accessToken);
        assertEquals("r1", signIn.refreshToken);
    }
}
