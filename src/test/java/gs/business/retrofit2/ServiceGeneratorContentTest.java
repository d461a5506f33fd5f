/*
 * Exercises the retrofit2 service built by ServiceGenerator.generate() against a local content
 * server, which setUp starts and points the app at and tearDown stops. Each test enqueues a call
 * with a Result callback that stores either the body or the error code. It then waits on
 * Result.done before asserting on the stored fields. One test points GSModelDefines.apiBaseUrl at
 * a path the server does not serve and restores the field in finally. The last test clicks the
 * button of Retrofit2TestActivity and reads the request body the server recorded.
 */
package gs.business.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static stubs.content.ContentServerSetup.awaitMain;

import android.app.Application;
import android.widget.Button;

import gs.business.R;
import gs.business.model.GSModelDefines;
import gs.business.retrofit2.models.GetCugDetailRequest;
import gs.business.retrofit2.models.GetCugDetailResponse;
import gs.business.retrofit2.models.GetCugListRequest;
import gs.business.retrofit2.models.GetCugListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * The retrofit2 Service made by ServiceGenerator, against the content API stand-in; and the
 * developer screen Retrofit2TestActivity sending its call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceGeneratorContentTest {

    /**
     * A new server is started for each test by setUp and stopped by tearDown; tests also read what
     * it received.
     */
    private GSContentServer server;

    /**
     * Records the outcome of one call so the test thread can poll for it and assert on it
     * afterwards.
     */
    static class Result<T> extends Retrofit2Callback<T> {
        T body;
        /**
         * Boxed so that null means no failure yet; an int field would start at 0 and make done()
         * true at once.
         */
        Integer errorCode;

        @Override
        public void onSuccess(T responseData) {
            body = responseData;
        }

        @Override
        public void onFailure(int errorCode, String errorDesc) {
            this.errorCode = errorCode;
        }

        /**
         * Polled by awaitMain. A success that delivers a null body leaves this false, so such a
         * call would wait until the timeout.
         */
        boolean done() {
            return body != null || errorCode != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Keeps the returned server so tests can query what it received and tearDown can stop it.
        server = ContentServerSetup.pointAppAtContentServer(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void photoStoriesOfADistrict() throws Exception {
        GetCugListRequest request = new GetCugListRequest();
        request.districtId = 1;
        final Result<GetCugListResponse> result = new Result<GetCugListResponse>();
        // enqueue returns at once and the callback runs later, so the fields are read only after
        // done() holds.
        ServiceGenerator.generate().getCugList(request).enqueue(result);
        awaitMain(result::done);

        // District 1 is expected to hold two photo stories; only the title and author nickname of
        // the first are checked.
        assertEquals(2, result.body.totalCount);
        assertEquals("故宫的雪", result.body.cugList.get(0).title);
        assertEquals("旅行的卡萝", result.body.cugList.get(0).authorInfo.nickName);
    }

    @Test
    public void unknownPhotoStoryReachesOnFailure() throws Exception {
        GetCugDetailRequest request = new GetCugDetailRequest();
        // An id the server has no story for; the test checks only that some failure code arrives,
        // not which one.
        request.cugId = 999;
        final Result<GetCugDetailResponse> result = new Result<GetCugDetailResponse>();
        ServiceGenerator.generate().getCugDetail(request).enqueue(result);
        awaitMain(result::done);

        assertNull(result.body);
        assertNotNull(result.errorCode);
    }

    @Test
    public void errorStatusReachesOnFailure() throws Exception {
        // A base address the server does not serve: HTTP 404, so retrofit gives no body.
        String base = GSModelDefines.apiBaseUrl;
        // Changed before generate() is called inside try, so the service built there is expected
        // to use this base.
        GSModelDefines.apiBaseUrl = server.host() + "/moved/";
        final Result<GetCugListResponse> result = new Result<GetCugListResponse>();
        try {
            ServiceGenerator.generate().getCugList(new GetCugListRequest()).enqueue(result);
            awaitMain(result::done);
        } finally {
            // The field is static, so without this restore every later test would call the
            // unserved path, including after awaitMain throws.
            GSModelDefines.apiBaseUrl = base;
        }

        assertNull(result.body);
        // Integer.valueOf selects the Object overload, so a null errorCode fails the assertion
        // instead of throwing a NullPointerException while unboxing.
        assertEquals(Integer.valueOf(404), result.errorCode);
    }

    @Test
    public void developerScreenSendsTheCouponCall() throws Exception {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the click.
        Retrofit2TestActivity activity = Robolectric.buildActivity(Retrofit2TestActivity.class).setup().get();
        ((Button) activity.findViewById(R.id.test_retrofit)).performClick();
        // lastRequest is null until a request under this name arrives, so the wait ends at the
        // first such call.
        awaitMain(() -> server.lastRequest("ResumeHotelCoupon") != null);

        // The recorded request is JSON; its head object must carry syscode app_android.
        assertEquals("app_android", server.lastRequest("ResumeHotelCoupon").getAsJsonObject("head").get("syscode").getAsString());
    }
}
