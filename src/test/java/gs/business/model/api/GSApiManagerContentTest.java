package gs.business.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.content.ContentServerSetup.awaitMain;

import android.app.Application;

import gs.business.model.api.model.GetCommentResultInfoRequestModel;
import gs.business.model.api.model.GetCommentResultInfoResponseModel;
import gs.business.model.api.model.GetSightDetailAggregateRequestModel;
import gs.business.model.api.model.GetSightDetailAggregateResponseModel;
import gs.business.model.api.model.GetSightListForAPP620RequestModel;
import gs.business.model.api.model.GetSightListForAPP620ResponseModel;
import gs.business.model.api.model.PoiTipRequestModel;
import gs.business.model.api.model.PoiTipResponseModel;
import gs.business.model.api.model.SaveCommentWritingRequestModel;
import gs.business.model.api.model.SaveCommentWritingResponseModel;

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
 * GSApiManager against the content API stand-in: lists filtered and paged by the request, a
 * write seen by the next read, an unknown id reaching the callback's error path.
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
    public void suggestionsMatchTheKeyword() throws Exception {
        PoiTipRequestModel model = new PoiTipRequestModel();
        model.Keyword = "西湖";
        final Result<PoiTipResponseModel> result = new Result<PoiTipResponseModel>(app);
        GSApiManager.getInstance().getSuggestList(model, result);
        awaitMain(result::done);

        assertEquals(1, result.model.PoiList.size());
        assertEquals("西湖", result.model.PoiList.get(0).PoiName);
        assertEquals("杭州", result.model.PoiList.get(0).DistrictName);
    }

    @Test
    public void savedCommentIsFirstInTheNextCommentList() throws Exception {
        SaveCommentWritingRequestModel write = new SaveCommentWritingRequestModel();
        write.CommentWriting.PoiId = 1021;
        write.CommentWriting.BusinessType = 13;
        write.CommentWriting.UID = "U1003";
        write.CommentWriting.Content = "湖边的晚霞很美";
        write.CommentWriting.Score = 5;
        final Result<SaveCommentWritingResponseModel> saved = new Result<SaveCommentWritingResponseModel>(app);
        GSApiManager.getInstance().saveCommentWriting(write, saved);
        awaitMain(saved::done);
        assertTrue(saved.model.CommentWritingResponseEntity.CommentId > 0);

        GetCommentResultInfoRequestModel read = new GetCommentResultInfoRequestModel();
        read.CommentResultInfoEntity.PoiId = 1021;
        read.CommentResultInfoEntity.PageIndex = 1;
        read.CommentResultInfoEntity.PageSize = 1;
        final Result<GetCommentResultInfoResponseModel> list = new Result<GetCommentResultInfoResponseModel>(app);
        GSApiManager.getInstance().getCommentResultInfo(read, list);
        awaitMain(list::done);

        assertEquals(3, list.model.CommentResult.TotalCount);
        assertEquals(1, list.model.CommentResult.CommentInfo.size());
        assertEquals("湖边的晚霞很美", list.model.CommentResult.CommentInfo.get(0).Content);
        assertEquals(saved.model.CommentWritingResponseEntity.CommentId, list.model.CommentResult.CommentInfo.get(0).CommentId);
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
