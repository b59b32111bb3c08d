/*
 * Calls the app's Retrofit layer directly against Backend's server. It checks the OTP login for an
 * agent and reading an error body through ErrorUtils.
 */
package com.vallatro.traveller.utilities.network;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.DTO.login.LoginModel;
import com.vallatro.traveller.activity.Roles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The network layer against the stand-in server: the OTP login and reading an error reply. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Retrofit interface to a path the server does not serve, used to get a 404 reply.
     */
    interface Missing {
        @GET("users/nosuchpath")
        Call<CommonModel> call();
    }

    @Before
    public void setUp() throws Exception {
        Backend.server();
    }

    @Test
    public void otpLoginGivesTheUserAndRefusesAWrongOtp() throws Exception {
        Api api = ServiceGenerator.getApi();
        // A fresh mobile number from Backend, so the registration does not clash with an existing
        // user.
        String mobile = Backend.mobile();
        api.registerAgent("Ravi", "Shah", "Sky Travels", "Asha", mobile, "a@b.com", "1990-01-01", "Pune", Roles.ROLE_AGENT + "", "1").execute();
        assertTrue(api.sendOtp(mobile, Roles.ROLE_AGENT + "").execute().body().isStatus());
        // The real OTP is read from the server's record for this number.
        String otp = BackendServer.lastOtp(mobile);

        // The wrong OTP is whichever of 1111 and 2222 differs from the real one, so it is never
        // accidentally right.
        LoginModel wrong = api.verifyOtp(mobile, otp.equals("1111") ? "2222" : "1111", "tokenNotGenerated").execute().body();
        assertFalse(wrong.isStatus());
        assertEquals("Invalid OTP", wrong.getMessage());

        LoginModel login = api.verifyOtp(mobile, otp, "tokenNotGenerated").execute().body();
        assertTrue(login.isStatus());
        // The role id comes back as a string, hence the comparison with Roles.ROLE_AGENT + "".
        assertEquals(Roles.ROLE_AGENT + "", login.getResult().getRoleId());
        assertEquals("Ravi", login.getResult().getFirstname());
        assertEquals(mobile, login.getResult().getMobile());
    }

    @Test
    public void errorReplyIsReadIntoItsMessage() throws Exception {
        Response<CommonModel> reply = ServiceGenerator.getRetrofit().create(Missing.class).call().execute();
        assertEquals(404, reply.code());
        // ErrorUtils reads the 404 reply's body into its message.
        assertEquals("Not found", ErrorUtils.parseError(reply).message());
    }
}
