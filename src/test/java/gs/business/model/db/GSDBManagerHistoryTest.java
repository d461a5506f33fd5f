/*
 * Writes search history, city history, story drafts and the signed-in user through GSDBManager.
 * Each case calls GSDBManager.init again between writing and reading, as happens at the next app
 * start. One case only reads the bundled city table, split into domestic and foreign cities.
 */
package gs.business.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import ctrip.business.login.businessmodel.BasicItemSettingModel;
import ctrip.business.login.businessmodel.UserInfoViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The histories and drafts GSDBManager keeps in gs.db, read back after the database is opened
 * again (GSDBManager.init, as at the next app start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSDBManagerHistoryTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // init runs before each case so that getInstance has an open database.
        GSDBManager.init(app);
    }

    @Test
    public void searchAndCityHistorySurviveReopen() {
        GSDBManager.getInstance().saveSearchHistory("西湖");
        GSDBManager.getInstance().saveSearchHistory("外滩");
        // Searching a keyword again moves it to the top instead of adding a second row.
        GSDBManager.getInstance().saveSearchHistory("西湖");
        GSDBManager.getInstance().saveCityHistory(14, "杭州", "Hangzhou", 1);
        GSDBManager.getInstance().saveCityHistory(294, "东京", "Tokyo", 78);

        GSDBManager.init(app);

        List<GSSearchHistoryEntity> searches = GSDBManager.getInstance().getSearchHistory();
        assertEquals(2, searches.size());
        // Newest first: the repeated keyword was saved last, so it leads.
        assertEquals("西湖", searches.get(0).getKeyword());
        assertEquals("外滩", searches.get(1).getKeyword());
        List<GSCityHistoryEntity> cities = GSDBManager.getInstance().getCityHistory();
        assertEquals(2, cities.size());
        // The city saved last is returned first.
        assertEquals("东京", cities.get(0).getCityName());

        // Clearing and then reopening must leave no search rows behind.
        GSDBManager.getInstance().clearSearchHistory();
        GSDBManager.init(app);
        assertEquals(0, GSDBManager.getInstance().getSearchHistory().size());
    }

    @Test
    public void storyDraftSurvivesReopenAndIsRemoved() {
        // Saving under the same key twice keeps one row holding the later JSON.
        GSDBManager.getInstance().saveStory("draft-1", "{\"title\":\"春游\"}");
        GSDBManager.getInstance().saveStory("draft-1", "{\"title\":\"春游西湖\"}");

        GSDBManager.init(app);

        assertEquals(1, GSDBManager.getInstance().getStoryList().size());
        assertEquals("{\"title\":\"春游西湖\"}", GSDBManager.getInstance().findStory("draft-1").getJson());
        GSDBManager.getInstance().removeStory("draft-1");
        GSDBManager.init(app);
        // findStory returns null for a key that was removed.
        assertNull(GSDBManager.getInstance().findStory("draft-1"));
    }

    @Test
    public void bundledCitiesAreSplitByCountry() {
        // true selects the domestic cities and false the foreign ones; the counts 6 and 3 come
        // from the bundled data.
        List<GSCityEntity> china = GSDBManager.getInstance().getCities(true);
        List<GSCityEntity> abroad = GSDBManager.getInstance().getCities(false);
        assertEquals(6, china.size());
        assertEquals(3, abroad.size());
        // Ordered by first letter: Beijing (B) comes before Xiamen (X).
        assertEquals("北京", china.get(0).getCityName());
        assertEquals("杭州", GSDBManager.getInstance().getCityById(14L).getCityName());
    }

    @Test
    public void signedInUserAndProfileEditSurviveReopen() {
        UserInfoViewModel info = new UserInfoViewModel();
        info.userID = "U1001";
        info.nickName = "爱丽丝";
        info.authentication = "AUTH-1001";
        BasicItemSettingModel icon = new BasicItemSettingModel();
        icon.itemValue = "http://127.0.0.1/img/user-1001.png";
        info.userIconList.add(icon);
        GSDBManager.getInstance().saveUserInfo(info);
        // Only the nickname is changed. The null second argument leaves the icon from saveUserInfo
        // in place, as the icon read back below shows.
        GSDBManager.getInstance().updateUserProfile("小爱", null);

        GSDBManager.init(app);

        GSUserEntity user = GSDBManager.getInstance().getUser();
        assertEquals("U1001", user.getUid());
        assertEquals("小爱", user.getNickName());
        assertEquals("http://127.0.0.1/img/user-1001.png", user.getUserIconUrl());
        assertEquals("AUTH-1001", user.getAuthentication());
    }
}
