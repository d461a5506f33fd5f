/*
 * Routes a jump target, made of an action name and string parameters, to the matching screen, web
 * page, broadcast or login flow. In debug mode, jump dispatches at once through jumpToPage on the
 * current or main activity. Otherwise it starts GSMainActivity in a new task, with the serialized
 * target stored under KEY_MODEL. jumpToPage compares the action against a fixed list and parses
 * only the parameters that action needs. Any action outside that list falls back to opening the
 * url parameter in a web page, provided its host is trusted.
 */
package com.android.ctrip.gs.ui.notification.jumper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.ui.GSMainActivity;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.comment.GSCommentAddFragment;
import com.android.ctrip.gs.ui.dest.comment.GSPoiCommentListFragment;
import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;
import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;
import com.android.ctrip.gs.ui.map.GSMapEntrance;
import com.android.ctrip.gs.ui.profile.homepage.MyHomePage;
import com.android.ctrip.gs.ui.profile.homepage.MyPaiPaiNote;
import com.android.ctrip.gs.ui.profile.homepage.MyTravelsNote;
import com.android.ctrip.gs.ui.travels.reading.GSTravelsCommentListActivity;
import com.ctrip.gs.note.GSStoryActivity;
import com.ctrip.gs.note.writestory.convert.StoryConverter;

import gs.business.common.GSH5Url;
import com.android.ctrip.gs.ui.util.GsSecurityHost;
import gs.business.common.bus.BusinessBus;
import gs.business.common.imageviewer.GSImageDisplayActivity;
import gs.business.common.imageviewer.VrPanoramaActivity;
import gs.business.utils.GSContextHolder;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GSJumper {
    public void jump(Object object) {
        // The argument must be a TargetClass; anything else fails this cast with a
        // ClassCastException.
        TargetClass targetClass = (TargetClass) object;

        if (GSApplication.getDebugMode()) {
            // When no activity is held, the main activity instance is used as the host for the
            // page.
            if (GSContextHolder.getActivity() == null){
                jumpToPage(object, GSMainActivity.getInstance());
            } else {
                jumpToPage(object, GSContextHolder.getActivity());
            }
        } else { // 启动MainActivity，并把跳转目标放进intent
            Intent intent = new Intent(GSApplication.getInstance(), GSMainActivity.class);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_MODEL",targetClass);
            intent.putExtras(bundle);
            GSApplication.getInstance().startActivity(intent);
        }
    }

    public void jumpToPage(Object object, Activity activity) {
        TargetClass targetClass = (TargetClass) object;
        Map<String,String> paramMap = targetClass.paramMap;

        // action must be non-null, since each branch calls equals on it; startApp matches first
        // and does nothing.
        if(targetClass.action.equals("startApp")){
            //startApp 不做跳转
        }else if(targetClass.action.equals("MyStory")){
            Log.d("MyStory", "MyStory");
            // Without a login, the page opens from StoryLoginCallback instead, and only if the
            // login result is -1.
            if(!GSLoginManager.isLoggedIn( )){
                GSLoginUtil.loginWithMember(activity,new StoryLoginCallback(this, activity));
            }else{
                MyTravelsNote.launch(activity,"");
            }
        }else if(targetClass.action.equals("MyPostsList")){
            if(!GSLoginManager.isLoggedIn()){
                GSLoginUtil.loginWithMember(activity,new PaiPaiLoginCallback(this,activity));
            }else{
                MyPaiPaiNote.start(activity,"");
            }
        }else if(targetClass.action.equals("toEditTravelPage")){
            // localId must be a decimal integer: Integer.parseInt throws NumberFormatException
            // when it is missing or malformed. The same holds for every unguarded parse below.
            StoryConverter.fetchCugDetail(activity,Integer.parseInt(paramMap .get("localId")) ,paramMap.get("labelName"));
        }else if(targetClass.action.equals("toWriteTravelPage")){
            String filter=paramMap.get("labelName");
            int labelId = Integer.parseInt(paramMap.get("labelId"));
            GSStoryActivity .goToStoryActivityUseTag(activity, new ArrayList<>(), labelId, filter);

        }else if(targetClass.action.equals("EditStory")){
            StoryConverter.fetchTravelDetail(activity,Integer.parseInt(paramMap .get("storyId")) );
        }else if(targetClass.action.equals("WriteStory")){
            BusinessBus.invoke(activity, "NoteBusObject/WriteStoryActivity", new Object[0]);
        }else if(targetClass.action.equals("webapp")) {
            // String.valueOf turns a missing url into the text "null", and nothing opens unless
            // GsSecurityHost accepts the url.
            String url = String.valueOf(paramMap.get("url"));
            if (GsSecurityHost.isTrustedHost(url)) {
                GSWebFragment.start(( FragmentActivity )activity,url, "");
            }
        }else if(targetClass.action.equals("h5") || targetClass.action.equals("webView")) {
            String url = String.valueOf(paramMap.get("url"));
            if (GsSecurityHost.isTrustedHost(url)) {
                GSWebFragment.start(( FragmentActivity )activity,url,"");
            }
        }else if(targetClass.action.equals("headStory")){
            // headStory is ignored without storyId; with storyId 42, the travel URL is built from
            // an empty string, 0 and 42, and then made absolute.
            if( paramMap.get("storyId") != null){
                int storyId =  Integer.parseInt(paramMap.get("storyId"));
                GSWebFragment.start((FragmentActivity) activity,GSH5Url.getFullUrl(GSH5Url.getTravelUrl("", 0, storyId)),"");
            }
        }else if(targetClass.action.equals("Destination")){
            if(paramMap.get("districtID") != null){
                DestinationActivity.start(activity,Integer.parseInt(paramMap.get("districtID")));
            }
        }else if(targetClass.action.equals("TravelNoteComment")){
            if(paramMap.get("travelId") != null){
                int TravelId =  Integer.parseInt(paramMap.get("travelId"));
                GSTravelsCommentListActivity.launch((FragmentActivity) activity,TravelId);
            }
        }else if(targetClass.action.equals("TTDDetail")){
            if( paramMap.get("type") != null && paramMap.get("poiId") != null){
                GSPOIDetailFragment.openPoiDetail(activity,Integer.parseInt( paramMap.get("type")), "" ,Integer.parseInt( paramMap.get("poiId")));
            }
        }else if(targetClass.action.equals("TTDList")){
            if( paramMap.get("districtID") != null && paramMap.get("type") != null ){
                // The district id is parsed as an int and then widened to long, so a value beyond
                // the int range throws instead of loading.
                long districtID =  Integer.parseInt(paramMap.get("districtID"));
                int  type = Integer.parseInt(paramMap.get("type"));
                List<GSTTDPoiType> tabList = new ArrayList<>();
                // Types 0 to 3 select one or two tabs; for example, 3 gives RESTAURANT and FOOD.
                // Any other type leaves the list empty, and the tab fragment still starts.
                switch (type) {
                    case 0: {
                        tabList.add(GSTTDPoiType.SIGHT);//景点
                        break;
                    }
                    case 1: {
                        tabList.add(GSTTDPoiType.SHOPPING);//购物
                        tabList.add(GSTTDPoiType.GOODS);
                        break;
                    }
                    case 2: {
                        tabList.add(GSTTDPoiType.FUNNY);//娱乐
                        break;
                    }
                    case 3: {
                        tabList.add(GSTTDPoiType.RESTAURANT);//美食
                        tabList.add(GSTTDPoiType.FOOD);
                        break;
                    }
                }
                GSTTDTabFragment.startTdd(activity, tabList, districtID, GSFromChannel.GRID4);
            }
        }else if(targetClass.action.equals("CommentEdit")){
            if(paramMap.get("poiId") != null ){
                long poiId =  Integer.parseInt(paramMap.get("poiId"));
                String poiName = String.valueOf(paramMap.get("poiName"));
                // globalPoiId defaults to 0 when absent. poiType, however, is parsed on the next
                // line with no check, so it must be present whenever poiId is.
                long  globalId =  paramMap.containsKey("globalPoiId") ?  Integer.parseInt(paramMap.get("globalPoiId")) : 0;
                GSPoiCommentListFragment.start(activity, poiId, globalId, poiName, GSTTDPoiType.getPoiType(Integer.parseInt(paramMap.get("poiType"))));
            }
        }else if(targetClass.action.equals("WriteComment")){
            if( paramMap.get("poiId") != null){
                long poiId =  (long)Integer.parseInt(paramMap.get("poiId"));
                // Here the default depends on a null value rather than a missing key, so a key
                // mapped to null also gives 0.
                long globalId = paramMap.get("globalPoiId") != null ? (long)Integer.parseInt(paramMap.get("globalPoiId")) : 0;
                String poiName = String.valueOf( paramMap.get("poiName"));
                GSTTDPoiType poiType =  GSTTDPoiType.getPoiType(Integer.parseInt(paramMap.get("poiType")));
                GSCommentAddFragment.start((FragmentActivity)activity, poiId, globalId, poiType, poiName);
            }
        }else if(targetClass.action.equals("ImageDisplay")){
            // The list parameter is percent-decoded once more before use, and index must be
            // numeric.
            String list =  Uri.decode(paramMap.get("list")) ;
            GSImageDisplayActivity.startWithImageList(activity,Integer.parseInt( paramMap.get("index")),list);
        }else if(targetClass.action.equals("guestUserInfo")){
            MyHomePage.start(activity, String.valueOf(paramMap.get("clientAuth")));
        }else if(targetClass.action.equals("map")){
             // Any parse failure here, such as a missing districtId or latitude, is caught and
             // logged, so the map simply does not open. A missing isChina reads as false.
             try{
                 GSMapEntrance.startToMapActivityFromTravelUnderway(activity,
                        Integer.parseInt(paramMap.get("districtId")),
                        Double.valueOf(paramMap.get("latitude")),
                        Double.valueOf(paramMap.get("longitude")),
                        Boolean.valueOf(paramMap.get("isChina")));
             }catch(Exception e){
                 e.printStackTrace();
             }

        }else if(targetClass.action.equals("MsgDetail")){
            // msgType falls back to 0 when absent or malformed. The result is broadcast rather
            // than opened, so it reaches only receivers registered for com.gs.msgTab.
            int type = 0;
            try {
                type = Integer.parseInt(paramMap.get("msgType"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.putExtra("KEY_TYPE",type);
            intent .setAction ("com.gs.msgTab");
            activity .sendBroadcast(intent);
        }
        else if (targetClass.action.equals("VRVideo")) {
            String url = String.valueOf(paramMap.get("url"));
            if (! TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle ();
                // The url is decoded before it is handed to the video player through the bus under
                // KEY_URL.
                bundle.putString ("KEY_URL", Uri.decode(url));
                BusinessBus.invoke (activity, "VideoBusObject/VRVideoPlayer", bundle);
            }
        }else if (targetClass.action.equals("VRImage")) {
            String url = String.valueOf(paramMap.get("url"));
            int i = 0;
            // type is optional and defaults to 0; when present, it must be numeric and is passed
            // to the panorama screen as the type extra.
            if (paramMap.containsKey ("type")) {
                i = Integer.valueOf (paramMap.get ("type"));
            }

            if (! TextUtils.isEmpty(url)) {
                Intent intent = new Intent (activity, VrPanoramaActivity.class);
                intent.setData (Uri.parse (Uri.decode(url)));
                intent.putExtra ("type", i);
                activity.startActivity (intent);
            }
        }

        else{
            // Unknown actions are handled like h5: the url parameter opens in a web page only for
            // a trusted host.
            String url = String.valueOf(paramMap.get("url"));
            if (GsSecurityHost.isTrustedHost(url)) {
                GSWebFragment.start(( FragmentActivity )activity,url, "");
            }
        }
    }
    /**
     * Serializable so that jump can put it in a Bundle; the paramMap built by GSInterceptor is a
     * HashMap, which serializes as well.
     */
    public static class TargetClass implements Serializable {
        /**
         * A fixed UID keeps serialized targets readable while the class fields stay unchanged.
         */
        private static final long serialVersionUID = -4439398828748751329L;
        public String action;
        public Map<String,String> paramMap;
        public TargetClass(String action,Map<String,String> paramMap){
            this.action = action;
            this.paramMap= paramMap;
        }
    }

}
