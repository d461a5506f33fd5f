/*
 * Turns a travel-note detail response into the flat list of row models the detail screen renders,
 * plus a list of image nodes in display order. parseDetail converts the response to view models
 * and walks the node list once. Date nodes become day-number rows, text nodes become essay rows,
 * and POI nodes with a real type become POI rows. A captioned image becomes its own row. Each run
 * of uncaptioned images is laid out in groups of one large image followed by a pair. The private
 * helpers only read the node list and build row objects.
 */
package com.android.ctrip.gs.ui.travels.helper;

import com.android.ctrip.gs.ui.travels.model.GSTravelsBaseNodeViewModel;
import com.android.ctrip.gs.ui.travels.model.GSTravelsDateViewModel;
import com.android.ctrip.gs.ui.travels.model.GSTravelsImageViewModel;
import com.android.ctrip.gs.ui.travels.model.GSTravelsPoiViewModel;
import com.android.ctrip.gs.ui.travels.model.GSTravelsTextViewModel;
import com.android.ctrip.gs.ui.travels.model.GSTravelsViewModel;
import com.android.ctrip.gs.ui.travels.type.GSTravelsDetailItemType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsDetailNodeType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsPoiType;

import gs.business.model.api.model.GetTravelDetailForMobileResponseModel;
import gs.business.model.api.model.Node;
import gs.business.utils.GSDateHelper;
import gs.business.utils.GSStringHelper;

import java.util.ArrayList;

/**
 * detail页面对游记内容的处理
 */
public class GSTravelsDetailDataParseHelper {

    /**
     * The class has only static members and is never instantiated.
     */
    private GSTravelsDetailDataParseHelper() {

    }

    /**
     * Result of parseDetail. items holds the rows in screen order, and nodes holds only the image
     * nodes, in the order the rows show them. The no-argument form gives two empty lists.
     */
    public static class DetailViewModel {
        public String title;
        public ArrayList<Node> nodes = new ArrayList<Node>();
        public ArrayList<TravelNoteItemTypeMode> items = new ArrayList<TravelNoteItemTypeMode>();
        public GSTravelsDetailItemType itemType;

        public DetailViewModel() {}

        public DetailViewModel(ArrayList<TravelNoteItemTypeMode> items, ArrayList<Node> nodes) {
            this.nodes = nodes;
            this.items = items;
        }
    }

    /**
     * One display row. node is set on captioned-image, day, essay and POI rows. images is set only
     * on big rows (one entry) and double rows (two entries), and stays null otherwise. dayText is
     * set only on day rows.
     */
    public static class TravelNoteItemTypeMode {
        public Node node;
        public ArrayList<Node> images;
        public GSTravelsDetailItemType itemType;
        public String dayText; //例如"第2天"
    }

    public static DetailViewModel parseDetail(GetTravelDetailForMobileResponseModel res) {
        // 1 先将Response的entity转为View(层)的model
        GSTravelsViewModel travelDetailViewModel = GSTravelsViewModel.parseResponsToViewModel(res);
        ArrayList<TravelNoteItemTypeMode> items = new ArrayList<TravelNoteItemTypeMode>();
        // 2 详情的数据
        if (travelDetailViewModel.NodeList != null && !travelDetailViewModel.NodeList.isEmpty()) {
            // Only image nodes are added here; day, essay and POI rows never enter this list.
            ArrayList<Node> nodes = new ArrayList<Node>();
            // Date nodes are gathered up front so every day row counts from the first date in the
            // whole note, not from the previous date.
            ArrayList<GSTravelsBaseNodeViewModel> dates = collectDateNodes(travelDetailViewModel);
            for (int i = 0; i < travelDetailViewModel.NodeList.size(); i++) {
                GSTravelsBaseNodeViewModel node = travelDetailViewModel.NodeList.get(i);
                switch (node.mNodeType) {
                case IMAGE:
                    GSTravelsImageViewModel imageViewModel = (GSTravelsImageViewModel) node;
                    if(hasText(imageViewModel)){//带配文的图片
                        TravelNoteItemTypeMode m = new TravelNoteItemTypeMode();
                        Node imgNode = imageViewModel.toTravelsNodeModel();
                        m.itemType = GSTravelsDetailItemType.ITEM_VIEW_TYPE_IMAGE_WITH_DESC;
                        m.node = imgNode;
                        items.add(m);
                        nodes.add(imgNode);
                    }else{
                        // The run starts at i, which is an uncaptioned image, so it holds at least
                        // one image. It stops at the first captioned image or non-image node.
                        ArrayList<GSTravelsImageViewModel> ms = collectImages(travelDetailViewModel, i);
                        for (int j = 0; j < ms.size(); j++) {
                            // Example: a run of 5 gives a big row for 0, then pairs 1–2 and 3–4.
                            if (isSingleItem(ms, j)) {
                                Node image = ms.get(j).toTravelsNodeModel();
                                items.add(singleImageMode(image));
                                nodes.add(image);
                            } else {
                                Node image1 = ms.get(j).toTravelsNodeModel();
                                Node image2 = ms.get(j + 1).toTravelsNodeModel();
                                items.add(doubleImageMode(image1, image2));
                                nodes.add(image1);
                                nodes.add(image2);
                                // Skips the partner image already placed in the pair.
                                j++;
                            }
                        }
                        // Example: a run of 4 starting at index 10 moves i to 13. The loop's i++
                        // then resumes at 14, the node that ended the run.
                        i += ms.size() - 1 > 0 ? ms.size() - 1 : 0; //一下子把用过的连续图片model废弃掉
                    }

                    break;
                case DATE:
                    GSTravelsDateViewModel dateViewModel = (GSTravelsDateViewModel) node;
                    TravelNoteItemTypeMode m = new TravelNoteItemTypeMode();
                    m.itemType = GSTravelsDetailItemType.ITEM_VIEW_TYPE_DAY;
                    m.node = dateViewModel.toTravelsNodeModel();
                    // dates.get(0) cannot fail, because this node is itself a date node and was
                    // collected. Both dates are reformatted to yyyyMMdd, and the difference from
                    // the first date, plus one, numbers the day. The first date gives 0 + 1 = 第1天,
                    // and a date for which daysBetween returns 2 gives 第3天.
                    int disday = GSDateHelper.daysBetween(GSDateHelper.formatDateString(node.Date, "yyyyMMdd"), GSDateHelper.formatDateString(dates.get(0).Date, "yyyyMMdd")) + 1;
                    m.dayText = dayLabel(disday);
                    items.add(m);
                    break;
                case NOTE:
                    GSTravelsTextViewModel textViewModel = (GSTravelsTextViewModel) node;
                    m = new TravelNoteItemTypeMode();
                    m.itemType = GSTravelsDetailItemType.ITEM_VIEW_TYPE_ESSAY;
                    // A text with an attached POI whose type is not EMPTY is styled as an essay
                    // inside that POI.
                    if (textViewModel.Poi != null && textViewModel.Poi.PoiType != GSTravelsPoiType.EMPTY.type) {
                        m.itemType = GSTravelsDetailItemType.ITEM_VIEW_TYPE_ESSAY_IN_POI;
                    }
                    m.node = textViewModel.toTravlesNodeModel();
                    items.add(m);
                    break;
                case POI:
                    // For EMPTY or UNKNOWN types the continue below goes straight to the next
                    // node, so no row is added.
                    GSTravelsPoiViewModel poiViewModel = (GSTravelsPoiViewModel) node;
                    // 没赋值，或者赋空值，不予显示。
                    if (poiViewModel.PoiType == GSTravelsPoiType.EMPTY.type || poiViewModel.PoiType == GSTravelsPoiType.UNKNOWN.type)
                        continue;
                    m = new TravelNoteItemTypeMode();
                    m.itemType = GSTravelsDetailItemType.ITEM_VIEW_TYPE_POI;
                    m.node = poiViewModel.toTravelsNodeModel();
                    items.add(m);
                    break;
                default:
                    break;
                }
            }
            return new DetailViewModel(items, nodes);
        }

        // With a null or empty node list, both lists are empty and title and itemType stay null.
        return new DetailViewModel();
    }

    private static ArrayList<GSTravelsBaseNodeViewModel> collectDateNodes(GSTravelsViewModel res) {
        ArrayList<GSTravelsBaseNodeViewModel> dates = new ArrayList<GSTravelsBaseNodeViewModel>();
        for (int i = 0; i < res.NodeList.size(); i++) {
            GSTravelsBaseNodeViewModel node = res.NodeList.get(i);
            if (node.mNodeType == GSTravelsDetailNodeType.DATE) {
                dates.add(node);
            }
        }
        return dates;
    }

    private static boolean hasText(GSTravelsImageViewModel ms){
        return !GSStringHelper.isEmpty(ms.Text);
    }

    private static ArrayList<GSTravelsImageViewModel> collectImages(GSTravelsViewModel res, int startIndex) {
        ArrayList<GSTravelsImageViewModel> ms = new ArrayList<GSTravelsImageViewModel>();
        for (int i = startIndex; i < res.NodeList.size(); i++) {
            GSTravelsBaseNodeViewModel node = res.NodeList.get(i);
            if (node.mNodeType != GSTravelsDetailNodeType.IMAGE) break;
            GSTravelsImageViewModel m = (GSTravelsImageViewModel) node;
            if(hasText(m)){//有配文
                break;
            }
            ms.add(m);
        }
        return ms;
    }

    /**
     * j is a position inside the run, and && binds tighter than ||. A position is single when it
     * is the last image, or when it opens a group of three (j = 0, 3, 6…) and at least two images
     * follow. Run of 3: 0 single, then pair 1–2. Run of 4: 0 single, pair 1–2, 3 single. Run of 2:
     * one pair.
     */
    private static boolean isSingleItem(ArrayList<GSTravelsImageViewModel> ms, int i) {
        return i == ms.size() - 1 || (i + 1) % 3 == 1
                && i + 2 < ms.size(); // 满足"单独一张"的情况：末尾1张，如："33"或者"3"
    }

    private static TravelNoteItemTypeMode singleImageMode(Node image) {
        TravelNoteItemTypeMode m = new TravelNoteItemTypeMode();
        m.images = new ArrayList<Node>();
        m.images.add(image);
        m.itemType = GSTravelsDetailItemType.ITEM_VIEW_TYPE_IMAGE_BIG;
        return m;
    }

    private static TravelNoteItemTypeMode doubleImageMode(Node image1, Node image2) {
        TravelNoteItemTypeMode m = new TravelNoteItemTypeMode();
        m.images = new ArrayList<Node>();
        m.images.add(image1);
        m.images.add(image2);
        m.itemType = GSTravelsDetailItemType.ITEM_VIEW_TYPE_IMAGE_DOUBLE;
        return m;
    }

    /**
     * Example: 3 becomes 第3天.
     */
    private static String dayLabel(int i) {
        return "第" + i + "天";
    }

}
