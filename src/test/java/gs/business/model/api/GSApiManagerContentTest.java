/*
 * Calls GSApiManager request methods against a local content server that each test starts in setUp
 * and stops in tearDown. A Result callback captures whatever the manager's callback delivers, and
 * awaitMain waits until done reports either a model or an error code. One case reads a
 * district-filtered, paged sight list. Another sends an unknown sight id and gets a 404 error. The
 * third runs five rounds of eight concurrent likes from a freshly saved user, and the travel list
 * fetched afterwards must show every like.
 */
package gs.business.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.content.ContentServerSetup.awaitMain;

import android.app.Application;

import gs.business.model.api.model.AddLikeRequestModel;
import gs.business.model.api.model.AddLikeResponseModel;
import gs.business.model.api.model.GetSightDetailAggregateRequestModel;
import gs.business.model.api.model.GetSightDetailAggregateResponseModel;
import gs.business.model.api.model.GetSightListForAPP620RequestModel;
import gs.business.model.api.model.GetSightListForAPP620ResponseModel;
import gs.business.model.api.model.GetTravelListForMobileRequestModel;
import gs.business.model.api.model.GetTravelListForMobileResponseModel;
import gs.business.model.api.model.Result__;
import gs.business.model.db.GSDBManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * GSApiManager against the content API stand-in: a list read by the request's filter and page,
 * an unknown id reaching the callback's error path, a new user's first calls meeting at the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSApiManagerContentTest {

    private Application app;
    /**
     * A fresh server per test, so lastRequest only sees requests made by the current test.
     */
    private GSContentServer server;

    /** Keeps what GSRetrofitCallback dispatched. */
    static class Result<T> extends GSApiCallback<T> {
        /**
         * Only one of model and errorCode is expected to be set. errorCode is boxed so that null
         * means no error yet, since 0 could be a real code.
         */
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

        /**
         * True once either path has run; a success that delivered a null model would never count
         * as done.
         */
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
        // District 1 has 3 sights, so with 2 per page, page 1 holds two and page 2 the remaining
        // one. Hence TotalCount 3 and a single item.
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
        // Confirms that the filter reached the server in the request body, not only that a
        // matching answer came back.
        assertEquals(1, server.lastRequest("GetSightListForAPP620").get("DistrictId").getAsLong());
    }

    @Test
    public void unknownSightReachesTheErrorPath() throws Exception {
        GetSightDetailAggregateRequestModel model = new GetSightDetailAggregateRequestModel();
        // 999 is an id the server does not know, so only onError should run.
        model.SightId = 999;
        final Result<GetSightDetailAggregateResponseModel> result = new Result<GetSightDetailAggregateResponseModel>(app);
        GSApiManager.getInstance().getSightDetailAggregate(model, result);
        awaitMain(result::done);

        assertEquals(null, result.model);
        assertEquals(Integer.valueOf(404), result.errorCode);
        assertEquals("sight 999 not found", result.error);
    }

    @Test
    public void aNewUsersFirstLikesSentTogetherAreEachAnsweredForOneUser() throws Exception {
        // The login status is set once; each round changes only the stored user.
        CTLoginSessionCache.getInstance(app).setLoginStatus(CTLoginConfig.LoginStatusEnum.MemberLogin);
        for (int signIn = 0; signIn < 5; signIn++) {
            // Each round saves a user with a new authentication value and no userID, so every
            // round starts with a user the server has not seen.
            UserInfoViewModel user = new UserInfoViewModel();
            user.authentication = "auth-new-" + signIn;
            GSDBManager.getInstance().saveUserInfo(user);
            final List<Result<AddLikeResponseModel>> likes = new ArrayList<Result<AddLikeResponseModel>>();
            // All eight likes are issued while this code holds the object returned by storeLock,
            // and the 300 ms sleep keeps it held so the requests are in flight together before it
            // is released.
            synchronized (ContentServerSetup.storeLock(server)) {
                for (long id : new long[]{3001, 3002, 3003, 3004, 3005, 3006, 3007, 3009}) {
                    AddLikeRequestModel like = new AddLikeRequestModel();
                    like.BusinessId = id;
                    likes.add(new Result<AddLikeResponseModel>(app));
                    GSApiManager.getInstance().addTravelLike(like, likes.get(likes.size() - 1));
                }
                Thread.sleep(300);
            }
            // Waits for every like callback, error or success, before the list is read.
            awaitMain(() -> likes.stream().allMatch(Result::done));
            GetTravelListForMobileRequestModel model = new GetTravelListForMobileRequestModel();
            model.PageIndex = 1;
            model.PageSize = 20;
            final Result<GetTravelListForMobileResponseModel> list = new Result<GetTravelListForMobileResponseModel>(app);
            GSApiManager.getInstance().getTravelList(model, list);
            awaitMain(list::done);

            for (Result<AddLikeResponseModel> like : likes) {
                assertEquals(null, like.error);
            }
            // One travel entry per like, and each must be marked liked for the user of this round.
            assertEquals(8, list.model.Result.size());
            for (Result__ travel : list.model.Result) {
                assertTrue(travel.Title + " shows the like", travel.IsLike);
            }
        }
    }
}
