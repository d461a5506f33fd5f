package gs.business.model.api;

import static org.junit.Assert.assertEquals;
import static stubs.content.ContentServerSetup.awaitMain;

import android.app.Application;

import gs.business.model.api.model.GetSightDetailAggregateRequestModel;
import gs.business.model.api.model.GetSightDetailAggregateResponseModel;
import gs.business.model.api.model.GetSightListForAPP620RequestModel;
import gs.business.model.api.model.GetSightListForAPP620ResponseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * GSApiManager against the content API stand-in: a list read by the request's filter and page,
 * an unknown id reaching the callback's error path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSApiManagerContentTest {

    private Application app;
    private GSContentServer server;

    /** Keeps what GSRetrofitCallback dispatched. */
    static class Result<T> extends GSApiCallback<T> {
        T model;
        Integer errorCode;
        String error;

        Result(Application app) {
            super(app);
        }

        @Override
        protected void onSuccess(T model) {
            this.model = model;
        }

        @Override
        protected void onError(int errorCode, String errorDescription) {
            this.errorCode = errorCode;
            this.error = errorDescription;
        }

        boolean done() {
            return model != null || errorCode != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ContentServerSetup.pointAppAtContentServer(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sightListIsFilteredByDistrictAndPaged() throws Exception {
        GetSightListForAPP620RequestModel model = new GetSightListForAPP620RequestModel();
        model.DistrictId = 1;
        model.PageIndex = 2;
        model.Count = 2;
        final Result<GetSightListForAPP620ResponseModel> result = new Result<GetSightListForAPP620ResponseModel>(app);
        GSApiManager.getInstance().getSightListForApp620(model, result);
        awaitMain(result::done);

        assertEquals(3, result.model.TotalCount);
        assertEquals(1, result.model.SightList.size());
        assertEquals("颐和园", result.model.SightList.get(0).SightName);
        assertEquals("北京", result.model.DistrictName);
        assertEquals(1, server.lastRequest("GetSightListForAPP620").get("DistrictId").getAsLong());
    }

    @Test
    public void unknownSightReachesTheErrorPath() throws Exception {
        GetSightDetailAggregateRequestModel model = new GetSightDetailAggregateRequestModel();
        model.SightId = 999;
        final Result<GetSightDetailAggregateResponseModel> result = new Result<GetSightDetailAggregateResponseModel>(app);
        GSApiManager.getInstance().getSightDetailAggregate(model, result);
        awaitMain(result::done);

        assertEquals(null, result.model);
        assertEquals(Integer.valueOf(404), result.errorCode);
        assertEquals("sight 999 not found", result.error);
    }
}
