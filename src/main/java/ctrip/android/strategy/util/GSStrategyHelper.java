/*
 * Parses the guide JSON into a tree of category, page and child-section entities, then flattens,
 * searches and indexes that tree. formatJson builds the tree that GSStrategyBus stores, and
 * getAllPages flattens it. getOnePageBySectionId, getPositionInAllPages and
 * getChildPositionInOnePage locate pages or children by id, and getAllPagesBySearch searches the
 * pages currently held by GSStrategyBus. Page indexes and child positions are assigned during
 * parsing, so they match positions in the flattened list for trees built by formatJson. Also
 * provides shared image options, a display helper and thin wrappers over StrategyFileUtil.
 */
package ctrip.android.strategy.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.gs.strategy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import ctrip.android.strategy.model.entity.OneCategoryEntity;
import ctrip.android.strategy.model.entity.OnePageEntity;
import ctrip.android.strategy.model.entity.OnePageItemParentEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GSStrategyHelper {
    /**
     * Images are cached in memory and on disk, and decoded as RGB_565 (two bytes per pixel, no
     * alpha) with integer subsampling to reduce memory. Loading and failure show the same
     * placeholder.
     */
    public static final DisplayImageOptions defaultImageOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .showImageOnLoading(R.drawable.common_pic_loading_s)
            .showImageForEmptyUri(R.drawable.common_pic_no_image_s2)
            .showImageOnFail(R.drawable.common_pic_loading_s)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();


    public static void displayImage(ImageView mImageView, String url) {
        ImageLoader imageLoaderInterface = ImageLoader.getInstance();
        // Each call creates a new ImageLoadingCallback bound to the given view.
        imageLoaderInterface.displayImage(url, mImageView, defaultImageOptions, new ImageLoadingCallback(mImageView));
    }


    public static ArrayList<OneCategoryEntity> formatJson(JSONArray jArrayResponse) {
        // Never returns null. Null or empty input gives an empty list.
        ArrayList<OneCategoryEntity> allCategoryEntity = new ArrayList<OneCategoryEntity>();
        // pageIndex runs across all categories and counts only the pages that are kept, so skipped
        // pages leave no gaps.
        int pageIndex = 0;
        if (jArrayResponse != null && jArrayResponse.length() != 0) {

            for (int i = 0; i < jArrayResponse.length(); i++) {
                JSONObject jsonObject = jArrayResponse.optJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }
                OneCategoryEntity categoryEntity = new OneCategoryEntity();
                categoryEntity.category_type = jsonObject.optInt("category_type");
                categoryEntity.catalog_name = jsonObject.optString("catalog_name");
                categoryEntity.catalog_ename = jsonObject.optString("catalog_ename");
                categoryEntity.catalog_imageurl = jsonObject.optString("catalog_imageurl");
                categoryEntity.IsOverSeas = jsonObject.optBoolean("IsOverSeas");
                categoryEntity.total_size = jsonObject.optInt("total_size");

                JSONArray pages = jsonObject.optJSONArray("pages");

                // A category without a "pages" array is dropped entirely. A category whose pages
                // are all skipped is still added, with an empty page list.
                if (pages != null) {

                    ArrayList<OnePageEntity> allPageEntity = new ArrayList<OnePageEntity>();
                    for (int m = 0; m < pages.length(); m++) {
                        JSONObject onePageObject = pages.optJSONObject(m);
                        if (onePageObject == null) {
                            continue;
                        }
                        OnePageEntity onePageEntity = new OnePageEntity();
                        onePageEntity.onePageId = onePageObject.optInt("id");
                        onePageEntity.title = onePageObject.optString("title");

                        onePageEntity.category_type = categoryEntity.category_type;
                        onePageEntity.catalog_name = categoryEntity.catalog_name;
                        // Pages with either of these two fixed titles are skipped and consume no
                        // index.
                        if ("申请成为蝉游作者".equals(onePageEntity.title) ||"从看攻略到写游记".equals(onePageEntity.title)) {
                            continue;
                        }


                        JSONArray childenPages = onePageObject.optJSONArray("children");
                        // Pages without children are also skipped without consuming an index.
                        if (childenPages == null || childenPages.length() == 0) {
                            continue;
                        }


                        ArrayList<OnePageItemParentEntity> onePageItemParentEntities = new ArrayList<OnePageItemParentEntity>();
                        int childPosition = 0;
                        for (int j = 0; j < childenPages.length(); j++) {
                            JSONObject childenPage = childenPages.optJSONObject(j);
                            if (childenPage == null) {
                                continue;
                            }
                            final OnePageItemParentEntity onePageItemEntity = new OnePageItemParentEntity();
                            // Only the child at raw array position 0 starts expanded. If that
                            // entry is not an object, no child on the page is expanded.
                            if (j == 0) {
                                onePageItemEntity.isExpand = true;
                            }
                            onePageItemEntity.onePageItemParentSectionId = childenPage.optInt("id");
                            onePageItemEntity.title = childenPage.optString("title");
                            JSONArray childenSectionsOrg = childenPage.optJSONArray("sections");
                            // Sections are kept as raw JSON text, "[]" when absent, and
                            // getAllPagesBySearch parses them again.
                            onePageItemEntity.onePageItemChildSections = childenSectionsOrg == null ? "[]"
                                    : childenSectionsOrg.toString();
                            // Each child records the index its page will receive below, and its
                            // position counted over non-null children only.
                            onePageItemEntity.parentPageIndex = pageIndex;
                            onePageItemEntity.childPosition = childPosition;
                            childPosition++;
                            onePageItemParentEntities.add(onePageItemEntity);
                        }

                        onePageEntity.children = onePageItemParentEntities;
                        onePageEntity.index = pageIndex;
                        pageIndex++;
                        allPageEntity.add(onePageEntity);
                    }

                    categoryEntity.pages = allPageEntity;

                    allCategoryEntity.add(categoryEntity);
                }

            }
            // Example: category A has page P with two children and page Q with none, and category
            // B has page R with one child. P gets index 0, Q is skipped, and R gets index 1. P's
            // children get positions 0 and 1, and R's child gets position 0.
            return allCategoryEntity;
        }
        return allCategoryEntity;
    }

    public static String getCacheDir(long districtId) {
        // The numeric id is turned into its decimal string to name the directory.
        String path = StrategyFileUtil.getGuideDir(districtId+"");
        return path;
    }

    public static boolean isStrategyDownloaded(long districtId) {
        return StrategyFileUtil.isAvailable(districtId);
    }



    /**
     * 从攻略中制定关键字
     * @param pName   关键字
     * @return  mSearchPages
     */
    public static ArrayList<OnePageItemParentEntity> getAllPagesBySearch(String pName) {
        // Searches every child entry of the pages held by GSStrategyBus. A parent is added at most
        // once, on the first section whose description or title contains pName, or as soon as a
        // section is reached while the parent's title contains pName. Because the title test sits
        // inside the section loop, a parent with no sections is never matched. An empty pName
        // matches every parent that has at least one section.
        ArrayList<OnePageItemParentEntity> mSearchPages = new ArrayList<OnePageItemParentEntity>();
        ArrayList<OnePageEntity> mPages;
        mPages = GSStrategyBus.getInstance().getAllPages();
        if (mPages != null && mPages.size() > 0) {
            for (OnePageEntity page : mPages) {
                for(OnePageItemParentEntity parentEntity : page.children) {
                    JSONArray sections = null;
                    try {
                        sections = new JSONArray(parentEntity.onePageItemChildSections);
                        for(int i=0;i<sections.length();i++){
                            if (sections.getJSONObject(i).getString("description").contains(pName) ||
                                    parentEntity.title.contains(pName) || sections.getJSONObject(i).getString("title").contains(pName)) {
                                mSearchPages.add(parentEntity);
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        // A missing "description" or "title" key, or malformed section text, stops
                        // the scan of that parent only. Results found so far are kept.
                        e.printStackTrace();
                    }

                }
            }
        }
        return mSearchPages;
    }


    /**
     * Concatenates pages in category order. For trees from formatJson, each page's position in the
     * result equals its index field.
     */
    public static ArrayList<OnePageEntity> getAllPages(ArrayList<OneCategoryEntity> allCategroyEntity) {
        ArrayList<OnePageEntity> allPages = new ArrayList<OnePageEntity>();

        if (allCategroyEntity != null && allCategroyEntity.size() > 0) {
            for (OneCategoryEntity categoryEntity : allCategroyEntity) {
                if (categoryEntity.pages != null && categoryEntity.pages.size() > 0) {
                    allPages.addAll(categoryEntity.pages);
                }
            }

        }

        return allPages;
    }



    /**
     * allCategoryEntity must be non-null; GSStrategyBus checks this before calling. In the first
     * pass, each page whose children include sectionId yields a new page that copies its id, title
     * and index and holds only the first matching child. Several pages can match.
     */
    public static ArrayList<OnePageEntity> getOnePageBySectionId(ArrayList<OneCategoryEntity> allCategoryEntity,int sectionId) {
        ArrayList<OnePageEntity> pages = new ArrayList<OnePageEntity>();
        boolean isHasPage = false;
        for (OneCategoryEntity oneCategoryEntity : allCategoryEntity) {
            for (OnePageEntity page : oneCategoryEntity.pages) {
                for (OnePageItemParentEntity entity : page.children) {
                    if (entity.onePageItemParentSectionId == sectionId) {
                        isHasPage = true;
                        OnePageEntity pageNew = new OnePageEntity();
                        pageNew.onePageId = page.onePageId;
                        pageNew.title = page.title;
                        pageNew.index = page.index;
                        pageNew.children.add(entity);
                        pages.add(pageNew);
                        break;
                    }
                }
            }
        }

        // Runs only if no child matched. It adds whole pages (the original objects) whose own id
        // equals sectionId, at most the first such page per category.
        if (!isHasPage) {
            for (OneCategoryEntity oneCategoryEntity : allCategoryEntity) {
                for (OnePageEntity page : oneCategoryEntity.pages) {
                    if (page.onePageId == sectionId) {
                        pages.add(page);
                        break;
                    }
                }
            }

        }

        return pages;
    }


    /**
     * Returns the stored index of the first page with this id across all categories. Returns -1
     * for null or empty input, or when no page matches.
     */
    public static int getPositionInAllPages(ArrayList<OneCategoryEntity> allCategoryEntity,int sectionId) {
        if (allCategoryEntity != null && allCategoryEntity.size() > 0) {
            for (OneCategoryEntity oneCategoryEntity : allCategoryEntity) {
                boolean break_start = false;
                for (OnePageEntity page : oneCategoryEntity.pages) {
                    if (page.onePageId == sectionId) {
                        break_start = true;
                        return page.index;
                    }
                }
                if(break_start) {
                    break;
                }
            }
        }


        return -1;
    }



    /**
     * Finds the first page with pageId and returns the stored position of its child with childId.
     * Returns -1 if the page or the child is absent.
     */
    public static int getChildPositionInOnePage(ArrayList<OneCategoryEntity> allCategoryEntity, int pageId,int childId) {
        if (allCategoryEntity != null && allCategoryEntity.size() > 0) {
            for (OneCategoryEntity oneCategoryEntity : allCategoryEntity) {
                boolean break_start = false;
                for (OnePageEntity page : oneCategoryEntity.pages) {
                    if (page.onePageId == pageId) {
                        break_start = true;
                        for (OnePageItemParentEntity childPage : page.children) {
                            if(childPage.onePageItemParentSectionId == childId) {
                                return childPage.childPosition;
                            }
                        }
                        // only the first page with this id is searched
                        return -1;
                    }
                }
                if(break_start) {
                    break;
                }
            }
        }


        return -1;
    }

    /**
     * A mutable pair of ints. The no-arg constructor leaves first at 0 and second at -1.
     */
    public static class IndexPair{
        private int first = 0;
        private int second = -1;

        public IndexPair(){

        }
        public IndexPair(int first,int second){
            this.first = first;
            this.second = second;
        }

        public int getFirst() {
            return first;
        }

        public void setFirst(int first) {
            this.first = first;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }
    }
}
