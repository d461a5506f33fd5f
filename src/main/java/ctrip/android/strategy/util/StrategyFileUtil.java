/*
 * Manages offline guide storage under one root on external storage: a shared cache directory and
 * one guide directory per destination, with file names derived from URLs. A single JSON index in
 * the guide root holds a "data" array of guide records keyed by cyDestinationId; saveModel and
 * removeModel rewrite it whole, and every query method reparses it on each call. Catalog JSON
 * files are parsed into group, page and section trees, whose nested photo entries collectPhotoUrls
 * flattens into PhotoInfo lists used to check and delete cached images. Most methods catch I/O and
 * JSON errors and fall back to an empty list, null, false or zero.
 */
package ctrip.android.strategy.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ctrip.android.asyncimageloader.core.cache.naming.UrlFileNameGenerator;

import ctrip.android.strategy.download.DisplayHelper;
import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.business.login.util.LogUtil;

import gs.business.utils.GSStringHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 攻略图片路径（末尾有/):<br>
 * cache:/sdcard/Android/data/com.android.ctrip.gs/cache/<br>
 * guide:/sdcard/Android/data/com.android.ctrip.gs/guide/葡萄牙/<br>
 *
 */
public class StrategyFileUtil {

    public static final String TAG = "GSStrategyUtil";
    public static final String GUIDE_FILE_NAME = "guide_strategy.json";
    /**
     * Returned by toFileName and readText for empty input or failure, so a path built from it is
     * just the directory.
     */
    public static final String EMPTY = "";
    public static final String FILE_URI_PREFIX = "file:///";
    /**
     * The pipe escaped for String.split, which takes a regex; a bare "|" would split between every
     * character.
     */
    public static final String SEPARATOR_REGEX = "\\|";
    public static final String SEPARATOR = "|";
    /**
     * Computed once at class load and ends with "/", so every directory below is built by plain
     * concatenation.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.android.ctrip.gs/";

    /**
     * Creates the directory as a side effect, so every path helper built on it also touches the
     * disk.
     */
    public static final String getCacheDir() {
        String dir = ROOT_DIR + "cache/";
        ensureDir(dir);
        return dir;
    }

    /**
     * The destination is trimmed, so " Lisbon " and "Lisbon" share ROOT_DIR + "guide/Lisbon/"; a
     * null destination throws NullPointerException.
     */
    public static final String getGuideDir(String destination) {
        String dir = ROOT_DIR + "guide/" + destination.trim() + "/";
        ensureDir(dir);
        return dir;
    }

    /**
     * Unlike getCacheDir and getGuideDir, this only builds the string and does not create the
     * directory.
     */
    public static final String getGuideRootDir() {
        return ROOT_DIR + "guide/";
    }

    /**
     * The same URL always yields the same file name, so a file's presence here is how isCached
     * tells whether an image was stored.
     */
    public static final String getCacheFilePath(String imageUrl) {
        return getCacheDir() + toFileName(imageUrl);
    }

    public static final String getGuideFilePath(String imageUrl, String destination) {
        return getGuideDir(destination) + toFileName(imageUrl);
    }

    /**
     * Null or empty URLs skip the generator and yield EMPTY; any other URL is turned into a file
     * name by the image loader's URL file name generator.
     */
    public static final String toFileName(String imageUrl) {
        return TextUtils.isEmpty(imageUrl) ? EMPTY : new UrlFileNameGenerator().generate(imageUrl);
    }

    /**
     * mkdirs also creates any missing parents; its result is not checked, so a failure only shows
     * up later when a file is opened.
     */
    private static void ensureDir(String dirPath) {
        File dir = new File(dirPath);
        if (dir.exists() == false) {
            dir.mkdirs();
        }
    }

    /**
     * 新建攻略文件
     *
     * @param dir 文件夹路径
     * @param fileName 文件名
     */
    public static void createFileIfAbsent(String dir, String fileName) {
        // dir and fileName are joined without a separator below, so dir must already end with "/",
        // as the directory helpers above return it; any failure while creating is ignored.
        File filePath = new File(dir);
        if (!filePath.exists()) {
            try {
                filePath.mkdirs();
            } catch (Exception e) {
            }
        }
        File file_name = new File(dir + fileName);
        if (!file_name.exists()) {
            try {
                file_name.createNewFile();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 按行读取text文件
     *
     * @param path 文件路径
     */
    public String readText(String path) throws IOException {
        // Reads the whole file into one string; any failure prints the stack trace and yields
        // EMPTY instead of throwing.
        try {
            String line;
            StringBuilder builder = new StringBuilder();
            InputStream mInputStream = new FileInputStream(path);
            BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(mInputStream));
            while ((line = mBufferedReader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so the lines "a" and
                // "b" become "ab".
                builder.append(line);
            }
            mInputStream.close();
            mBufferedReader.close();
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EMPTY;
    }

    /**
     * 从text文件读取model
     *
     * @param path text文件路径
     */
    public static ArrayList<GSStrategyModel> readModelsFromText(String path) {
        // Each line holds six pipe-separated fields: Chinese name, English name, image URL, JSON
        // URL, JSON hash and destination id; "A|B|img|json|hash|42" gives cyDestinationId 42.
        ArrayList<GSStrategyModel> models = new ArrayList<GSStrategyModel>();
        try {
            String line;
            InputStream mInputStream = new FileInputStream(path);
            BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(mInputStream));
            while ((line = mBufferedReader.readLine()) != null) {
                // split drops trailing empty strings, so "A|B|c|d|e|" gives five fields and is
                // skipped by the length check below.
                String e1[] = line.split(SEPARATOR_REGEX);
                if (e1.length < 6) {
                } else {
                    GSStrategyModel model = new GSStrategyModel();
                    model.NameZhCn = e1[0];
                    model.NameEn = e1[1];
                    model.ImageUrl = e1[2];
                    model.JsonUrl = e1[3];
                    model.JsonHash = e1[4];
                    // A non-numeric sixth field throws NumberFormatException, which the outer
                    // catch takes, so reading stops and only the models parsed before that line
                    // are returned.
                    model.cyDestinationId = Long.parseLong(e1[5]);
                    models.add(model);
                }
            }
            mInputStream.close();
            mBufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return models;
    }

    public static void appendLine(String path, String content) {
        // The writer opens in append mode, and each call writes content, "\n" and then the
        // platform line separator, so an empty line follows every entry.
        File file = new File(path);
        FileWriter f = null;
        BufferedWriter mBufferedWriter = null;

        try {
            f = new FileWriter(file, true);
            mBufferedWriter = new BufferedWriter(f);
            mBufferedWriter.write(content + "\n");
            mBufferedWriter.newLine();
            mBufferedWriter.flush();
            mBufferedWriter.close();
            f.close();
        } catch (IOException e) {
            // On failure both writers are closed if they were opened; errors while closing are
            // dropped.
            e.printStackTrace();
            try {
                if (mBufferedWriter != null) {
                    mBufferedWriter.close();
                }
                if (f != null) {
                    f.close();
                }
            } catch (IOException e1) {
            }
        }

    }

    public static void copyFile(String originalDir, String targetDir, String filename) {
        // Both directories must end with a separator, since they are joined directly to filename;
        // a missing source does nothing, and an existing target is overwritten.
        try {
            File oldFile = new File(originalDir + filename);
            if (oldFile.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(oldFile); // 读入原文件
                FileOutputStream fs = new FileOutputStream(targetDir + filename);
                byte[] buffer = new byte[1024];
                int byteread = 0; // 读取的字节数
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static JSONObject readJsonFile(String path) {
        // Returns null when the file is missing, unreadable or not a JSON object; an empty file
        // also gives null, because an empty string fails to parse, and saveModel relies on this
        // for a freshly created index.
        JSONObject json = null;
        try {
            String line;
            StringBuilder builder = new StringBuilder();
            InputStream mInputStream = new FileInputStream(path);
            BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(mInputStream));
            while ((line = mBufferedReader.readLine()) != null) {
                builder.append(line);
            }
            mInputStream.close();
            mBufferedReader.close();
            json = new JSONObject(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static List<Integer> listDestinationIds() {
        // Ids come from the available models only (see getAvailableModels), in index order.
        ArrayList<Integer> result = new ArrayList<Integer>();
        List<GSStrategyModel> models = getAvailableModels();
        for (GSStrategyModel model : models) {
            // The cast keeps only the low 32 bits of the long id, so ids beyond the int range come
            // out changed.
            result.add((int) model.cyDestinationId);
        }
        return result;
    }

    public static GSStrategyModel findAvailableModel(long cyDestinationId) {
        // Returns the first available record whose id matches, or null when none does or the index
        // can't be read.
        List<GSStrategyModel> models = getAvailableModels();
        for (GSStrategyModel model : models) {
            if (model.cyDestinationId == cyDestinationId) {
                return model;
            }
        }
        return null;
    }

    public static ArrayList<GSStrategyModel> parseModelsJson(String path) {
        // Expects an object with a "data" array of records; a missing file, bad JSON or missing
        // "data" is caught and yields the records collected so far, which is then an empty list.
        ArrayList<GSStrategyModel> models = new ArrayList<GSStrategyModel>();
        try {
            String line;
            StringBuilder builder = new StringBuilder();
            InputStream mInputStream = new FileInputStream(path);
            BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(mInputStream));
            while ((line = mBufferedReader.readLine()) != null) {
                builder.append(line);
            }
            mInputStream.close();
            mBufferedReader.close();

            JSONObject json = new JSONObject(builder.toString());
            JSONArray datas = json.getJSONArray("data");
            for (int i = 0; i < datas.length(); i++) {
                // A non-object element gives null here and the next call throws; the catch then
                // ends parsing and returns only the records before it.
                JSONObject data = datas.optJSONObject(i);
                GSStrategyModel model = new GSStrategyModel();
                // The opt getters return "" for missing strings and 0 for missing numbers, so
                // absent fields never fail the parse.
                model.NameZhCn = data.optString("NameZhCn");
                model.NameEn = data.optString("NameEn");
                model.ImageUrl = data.optString("ImageUrl");
                model.progress = data.optInt("progress");
                model.goodCount = data.optInt("goodCount");
                model.wikiSize = data.optString("wikiSize");
                model.downLoadDate = data.optString("downLoadDate");
                model.JsonUrl = data.optString("JsonUrl");
                model.JsonHash = data.optString("JsonHash");
                // Stored as the integer 1 or 0 in the index, so any other value reads as false.
                model.hasAllDownLoadBefore = data.optInt("hasAllDownLoadBefore") == 1 ? true : false;
                model.cyDestinationId = data.optLong("cyDestinationId");
                // Every record read from the index gets view type 1.
                model.viewType = 1;
                models.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return models;
    }

    public static ArrayList<GSStrategyModel> getAvailableModels() {
        // A guide counts as available if it is fully downloaded now or was fully downloaded at
        // some point: progress 40 with hasAllDownLoadBefore 1 still qualifies.
        ArrayList<GSStrategyModel> models = parseModelsJson(getGuideRootDir() + GUIDE_FILE_NAME);
        ArrayList<GSStrategyModel> result = new ArrayList<GSStrategyModel>();

        for (GSStrategyModel model : models) {
            if (model.progress == 100 || model.hasAllDownLoadBefore) {
                result.add(model);
            }
        }
        return result;
    }

    public static ArrayList<GSStrategyModel> getAllModels() {
        ArrayList<GSStrategyModel> models = parseModelsJson(getGuideRootDir() + GUIDE_FILE_NAME);
        return models;
    }

    /**
     * Stricter than getAvailableModels: only progress exactly 100 counts and hasAllDownLoadBefore
     * is ignored; returns null when nothing matches.
     */
    public static GSStrategyModel findDownloadedModel(int cyDestinationId) {
        GSStrategyModel model = null;
        ArrayList<GSStrategyModel> models = parseModelsJson(getGuideRootDir() + GUIDE_FILE_NAME);
        ArrayList<GSStrategyModel> result = new ArrayList<GSStrategyModel>();

        for (GSStrategyModel m : models) {
            if (m.progress == 100 && m.cyDestinationId == cyDestinationId) {
                model = m;
                break;
            }
        }
        return model;
    }

    /**
     * Returns 0 for an unknown id, which can't be told apart from a record whose progress is 0.
     */
    public static int getProgress(int cyDestinationId) {
        ArrayList<GSStrategyModel> models = parseModelsJson(getGuideRootDir() + GUIDE_FILE_NAME);
        for (GSStrategyModel m : models) {
            if (m.cyDestinationId == cyDestinationId) {
                return m.progress;
            }
        }
        return 0;
    }

    public static boolean isAvailable(long cyDestinationId) {
        // Uses the same criterion as getAvailableModels, so a partly re-downloaded guide that was
        // once complete still counts.
        List<GSStrategyModel> models = getAvailableModels();
        for (GSStrategyModel model : models) {
            if (model.cyDestinationId == cyDestinationId) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsModel(long cyDestinationId) {
        // Unlike isAvailable, any record counts here, whatever its progress.
        List<GSStrategyModel> models = parseModelsJson(getGuideRootDir() + GUIDE_FILE_NAME);
        for (GSStrategyModel model : models) {
            if (model.cyDestinationId == cyDestinationId) {
                return true;
            }
        }
        return false;
    }

    public static String getJsonHash(long cyDestinationId) {
        // Returns "" both when no record matches and when the matching record has no JsonHash.
        List<GSStrategyModel> models = parseModelsJson(getGuideRootDir() + GUIDE_FILE_NAME);
        for (GSStrategyModel model : models) {
            if (model.cyDestinationId == cyDestinationId) {
                return model.JsonHash;
            }
        }
        return "";
    }

    public static void writeJsonFile(JSONObject model, String path) {
        // Replaces the whole file with the compact JSON text; if the file can't be opened, for
        // example because its directory is missing, the error is printed and nothing is written.
        PrintStream out = null;
        try {
            out = new PrintStream(new FileOutputStream(path));
            out.print(model.toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Inserts or replaces one record keyed by cyDestinationId: all other records are copied in
     * order and the new one is appended, so an updated record moves to the end of the array.
     */
    public static void saveModel(String dir, String fileName, GSStrategyModel gsModel) {

        // Makes sure the file exists; a new empty file makes readJsonFile return null, which sends
        // the code to the branch that starts a fresh "data" array.
        createFileIfAbsent(dir, fileName);

        JSONObject json = readJsonFile(dir + fileName);
        JSONObject newJson = new JSONObject();

        JSONObject gsjson = new JSONObject();
        try {
            gsjson.put("NameZhCn", gsModel.NameZhCn);
            gsjson.put("NameEn", gsModel.NameEn);
            gsjson.put("ImageUrl", gsModel.ImageUrl);
            gsjson.put("JsonUrl", gsModel.JsonUrl);
            gsjson.put("JsonHash", gsModel.JsonHash);
            gsjson.put("progress", gsModel.progress);

            // The flag is recomputed from the current progress, so saving progress 60 over an
            // earlier 100 resets it to 0, and getAvailableModels then drops that guide.
            if (gsModel.progress == 100) {
                gsjson.put("hasAllDownLoadBefore", 1);
            } else {
                gsjson.put("hasAllDownLoadBefore", 0);
            }
            gsjson.put("goodCount", gsModel.goodCount);
            gsjson.put("wikiSize", gsModel.wikiSize);
            gsjson.put("downLoadDate", gsModel.downLoadDate);
            gsjson.put("cyDestinationId", gsModel.cyDestinationId);

            if (json == null) {
                JSONArray data = new JSONArray();
                data.put(gsjson);
                newJson.put("data", data);
                if (newJson.length() > 0) {
                    writeJsonFile(newJson, dir + fileName);
                }
            } else {
                // An index that parses but has no "data" array throws JSONException here; it is
                // caught below and the file is left unchanged.
                JSONArray data = json.getJSONArray("data");
                JSONArray newData = new JSONArray();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject data2 = (JSONObject) data.get(i);
                    // The stored id goes through toString and parseLong, so both numeric and
                    // string ids match; a non-numeric id throws NumberFormatException, which the
                    // JSONException catch does not take, so it reaches the caller.
                    if (gsModel.cyDestinationId != Long.parseLong(data2.get("cyDestinationId").toString())) {
                        newData.put(data2);
                    }
                }
                newData.put(gsjson);
                newJson.put("data", newData);
                writeJsonFile(newJson, dir + fileName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void removeModel(String dir, String fileName, GSStrategyModel gsModel) {
        // Same filtering as saveModel without adding anything back; an empty or unreadable index
        // gives null and nothing is written.
        createFileIfAbsent(dir, fileName);
        JSONObject json = readJsonFile(dir + fileName);
        JSONObject newJson = new JSONObject();
        if (json != null) {
            JSONArray data;
            try {
                data = json.getJSONArray("data");
                JSONArray newData = new JSONArray();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject data2 = (JSONObject) data.get(i);
                    if (gsModel.cyDestinationId != Long.parseLong(data2.get("cyDestinationId").toString())) {
                        newData.put(data2);
                    }
                }
                // The file is rewritten even when no record matched, which leaves its content the
                // same apart from formatting.
                newJson.put("data", newData);
                writeJsonFile(newJson, dir + fileName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works for files and directories: for a plain file deleteDirContents does nothing, and
     * File.delete only removes an empty directory, so the contents go first.
     */
    public static void deleteFile(String path) {
        try {
            deleteDirContents(path);
            String filePath = path.toString();
            File myFilePath = new File(filePath);
            myFilePath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes files and subdirectories below path, recursing into each subdirectory; the result is
     * true only if at least one subdirectory was found, so a directory holding only files gives
     * false.
     */
    public static boolean deleteDirContents(String path) {
        boolean flag = false;
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            String[] tempList = file.list();
            for (int i = 0; i < tempList.length; i++) {
                File temp = null;
                // Handles paths with or without a trailing separator, while the recursive calls
                // below always add "/".
                if (path.endsWith(File.separator)) {
                    temp = new File(path + tempList[i]);
                } else {
                    temp = new File(path + File.separator + tempList[i]);
                }
                if (temp.isFile()) {
                    temp.delete();
                }
                if (temp.isDirectory()) {
                    deleteDirContents(path + "/" + tempList[i]); // 先删除文件夹里面的文件
                    // deleteFile empties the directory again, which is harmless now, and then
                    // removes it.
                    deleteFile(path + "/" + tempList[i]); // 再删除空文件夹
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * dir must end with a separator; returns true when a regular file was found and delete was
     * called, false for a missing path or a directory.
     */
    public static boolean deleteFileIn(String dir, String fileName) {
        boolean flag = false;
        File file = new File(dir + fileName);
        if (file.exists() && file.isFile()) {
            file.delete();
            flag = true;
        }
        return flag;
    }

    public static JSONArray readJsonArrayCache(String destination, String url) {
        JSONArray array = null;
        // The file name comes from the URL inside the destination's guide directory, which
        // getGuideFilePath creates if missing.
        String filePath = getGuideFilePath(url, destination);
        File cacheFile = new File(filePath);
        if (cacheFile.exists()) {
            try {
                String line;
                StringBuilder builder = new StringBuilder();
                InputStream mInputStream = new FileInputStream(filePath);
                BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(mInputStream));
                while ((line = mBufferedReader.readLine()) != null) {
                    builder.append(line);
                }
                mInputStream.close();
                mBufferedReader.close();
                array = new JSONArray(builder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // 读取失败时删除缓存文件
                if (array == null) {
                    // Any read or parse failure leaves array null, so the corrupt file is deleted
                    // and null is returned.
                    cacheFile.delete();
                }
            }
        }
        return array;
    }

    /**
     * Builds the catalog tree: groups hold "pages", pages hold "children" sections, and each
     * section keeps its raw "sections" array for collectPhotoUrls. Null or empty input gives an
     * empty list; a group without a "pages" array is dropped, while one whose pages were all
     * filtered out is kept with an empty list.
     */
    public static ArrayList<CatalogGroup> parseCatalogs(JSONArray array) {
        ArrayList<CatalogGroup> groups = new ArrayList<CatalogGroup>();
        if (array == null || array.length() == 0) {
            return groups;
        }

        // Runs across all groups, so if the first group keeps two pages (indexes 0 and 1), the
        // next group's first kept page gets index 2.
        int count = 0;
        for (int i = 0; i < array.length(); i++) {
            JSONObject g = array.optJSONObject(i);
            if (g == null) {
                continue;
            }

            CatalogGroup group = new CatalogGroup();
            group.type = g.optInt("category_type");
            group.name = g.optString("catalog_name");
            group.ename = g.optString("catalog_ename");
            group.imageUrl = g.optString("catalog_imageurl");

            JSONArray pageArray = g.optJSONArray("pages");

            if (pageArray != null) {
                ArrayList<CatalogPage> pages = new ArrayList<CatalogPage>(); // page
                for (int j = 0; j < pageArray.length(); j++) {

                    JSONObject p = pageArray.optJSONObject(j);
                    if (p == null) {
                        continue;
                    }

                    CatalogPage page = new CatalogPage();
                    page.id = p.optInt("id");
                    page.title = p.optString("title");

                    // filter pages
                    if ("申请成为蝉游作者".equals(page.title) || "从看攻略到写游记".equals(page.title)) {
                        continue;
                    }

                    JSONArray array2 = p.optJSONArray("children");

                    // Pages without sections are dropped too, so they also take no index.
                    if (array2 == null || array2.length() == 0) {
                        continue;
                    }

                    ArrayList<CatalogSection> sections = new ArrayList<CatalogSection>(); // section
                    for (int k = 0; k < array2.length(); k++) {
                        JSONObject section = array2.optJSONObject(k);
                        if (section == null) {
                            continue;
                        }

                        CatalogSection sec = new CatalogSection();

                        // Chosen by position, not by what was kept: if element 0 is not an object
                        // it is skipped and no section of that page gets isFirst.
                        if (k == 0) { // 第一个section标记为isFirst
                            sec.isFirst = true;
                        }

                        sec.id = section.optInt("id");
                        sec.title = section.optString("title");
                        sec.sections = section.optJSONArray("sections");

                        sections.add(sec);
                    }
                    page.children = sections;
                    page.index = count++; // 计算目录页序号
                    pages.add(page);
                }
                group.pages = pages;
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * Reads the catalog file for taskUrl from the cache directory when destination is null,
     * otherwise from that destination's guide directory, and walks group, page, section, photo
     * group and photo, collecting each non-empty image_url with its size. The result keeps
     * document order; an empty URL or missing file only logs and returns an empty list.
     */
    public static ArrayList<PhotoInfo> collectPhotoUrls(String taskUrl, String destination) {
        ArrayList<PhotoInfo> result = new ArrayList<PhotoInfo>();

        if (!TextUtils.isEmpty(taskUrl)) {

            String filePath;
            if (destination == null) {
                filePath = getCacheFilePath(taskUrl);
            } else {
                filePath = getGuideFilePath(taskUrl, destination);
            }

            File cacheFile = new File(filePath);

            if (cacheFile.exists()) {
                JSONArray array = null;
                try {
                    String line;
                    StringBuilder builder = new StringBuilder();
                    InputStream mInputStream = new FileInputStream(filePath);
                    BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(mInputStream));
                    while ((line = mBufferedReader.readLine()) != null) {
                        builder.append(line);
                    }
                    mInputStream.close();
                    mBufferedReader.close();

                    array = new JSONArray(builder.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (array == null) {
                    // An unreadable or non-array file is deleted, so it is not parsed again, and
                    // nothing is collected.
                    cacheFile.delete();
                    LogUtil.e(TAG + "-" + Thread.currentThread().getName(), "root is null");
                } else {
                    ArrayList<CatalogGroup> groups = parseCatalogs(array);

                    for (CatalogGroup group : groups) { // catalog
                        for (CatalogPage page : group.pages) {

                            for (CatalogSection section : page.children) { // section

                                JSONArray photoGroups = section.sections;
                                if (photoGroups == null || photoGroups.length() <= 0) {
                                    continue;
                                }

                                for (int i = 0; i < photoGroups.length(); i++) { // photos

                                    JSONObject g = photoGroups.optJSONObject(i);
                                    if (g == null) {
                                        continue;
                                    }

                                    // 没有photo
                                    JSONArray photoArray = g.optJSONArray("photos");
                                    if (photoArray == null || photoArray.length() <= 0) {
                                        continue;
                                    }

                                    for (int k = 0; k < photoArray.length(); k++) { // photo

                                        JSONObject pg = photoArray.optJSONObject(k);
                                        if (pg == null) {
                                            continue;
                                        }

                                        String url = pg.optString("image_url");
                                        if (GSStringHelper.isEmpty(url)) {
                                            continue;
                                        }

                                        // The URL is trimmed before storing, so later cache
                                        // lookups based on it ignore surrounding whitespace.
                                        url = url.trim(); // 过滤换行符等
                                        // Missing sizes read as 0.
                                        int width = pg.optInt("image_width");
                                        int height = pg.optInt("image_height");
                                        result.add(new PhotoInfo(url, width, height));
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                LogUtil.e(TAG + "-" + Thread.currentThread().getName(), "----task.taskUrl localfile is null");
            }
        } else {
            LogUtil.e(TAG + "-" + Thread.currentThread().getName(), "----task.taskUrl is null");
        }

        return result;
    }

    /**
     * pages starts empty, so iterating a group never meets null.
     */
    public static class CatalogGroup {
        public int type;
        public String name;
        public String ename;
        public String imageUrl;
        public ArrayList<CatalogPage> pages = new ArrayList<CatalogPage>();
    }

    public static class CatalogPage {
        /**
         * Set by parseCatalogs as the page's position among all kept pages across every group.
         */
        public int index;
        public int id;
        public String title;
        public ArrayList<CatalogSection> children = new ArrayList<CatalogSection>();
    }

    public static class CatalogSection {
        public boolean isFirst = false; // true only for the first section
        public int id;
        public String title;
        /**
         * Left as raw JSON; each element is a photo group with a "photos" array, read by
         * collectPhotoUrls.
         */
        public JSONArray sections;
    }

    /**
     * index is not set by the constructor or by collectPhotoUrls, so it stays 0 unless a caller
     * sets it.
     */
    public static class PhotoInfo {
        public String url;
        public int index = 0;
        public int width;
        public int height;

        public PhotoInfo(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }

    /** 检查离线攻略对应的缓存文件是否下载完毕 */
    public static boolean hasValidCache(String taskUrl) {
        // Only the cache directory is checked, and valid means the file exists and parses as a
        // JSON array; the photos it lists are not checked.
        boolean result = false;
        ArrayList<PhotoInfo> urls = new ArrayList<PhotoInfo>();

        if (!TextUtils.isEmpty(taskUrl)) {
            String filePath = getCacheFilePath(taskUrl);

            File cacheFile = new File(filePath);
            if (cacheFile.exists()) {
                JSONArray array = null;
                try {
                    String line;
                    StringBuilder builder = new StringBuilder();
                    InputStream mInputStream = new FileInputStream(filePath);
                    BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(mInputStream));
                    while ((line = mBufferedReader.readLine()) != null) {
                        builder.append(line);
                    }
                    mInputStream.close();
                    mBufferedReader.close();

                    array = new JSONArray(builder.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A file that fails to parse is deleted, so the next call finds no file and also
                // returns false.
                if (array == null) {
                    cacheFile.delete();
                    LogUtil.e(TAG + "-" + Thread.currentThread().getName(), "root is null");
                } else {
                    result = true;
                }
            }
        }

        return result;
    }

    public static void deleteCachedPhotos(String taskUrl, String destination) {
        // Photo URLs come from the catalog in the cache or guide directory, as chosen by
        // destination, but each photo is removed only from the cache directory; guide copies stay.
        ArrayList<PhotoInfo> urls = collectPhotoUrls(taskUrl, destination);
        for (PhotoInfo url : urls) {
            if (isCached(url.url)) {
                try {
                    File f = new File(getCacheFilePath(url.url));
                    f.delete();
                    LogUtil.e(TAG, "删除cache文件" + getCacheFilePath(url.url) + "成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks the cache directory only; null or empty URLs give false, and other URLs create the
     * cache directory as a side effect of building the path.
     */
    public static boolean isCached(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            File file = new File(getCacheFilePath(url));
            return file.exists();
        }
    }

    /**
     * Same check against the destination's guide directory, which is created if missing.
     */
    public static boolean isCachedIn(String url, String destination) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            File file = new File(getGuideFilePath(url, destination));
            return file.exists();
        }
    }

    public static boolean hasEnoughSpace(Context context) {
        DisplayHelper dsh = new DisplayHelper();
        long[] sdcard = dsh.getStorageSpace();
        LogUtil.d("storage", "sdcardMemory total:" + (sdcard[0] / 1024.0 / 1024.0) + "MB");
        LogUtil.d("storage", "sdcardMemory 剩余:" + (sdcard[1] / 1024.0 / 1024.0) + "MB");

        // Element 1 is what gets logged as the remaining space; the check needs strictly more than
        // 200 MB, so exactly 209,715,200 bytes, which is 200.0 MB, returns false.
        if (sdcard[1] / 1024.0 / 1024.0 > 200.0) {
            return true;
        } else {
            return false;
        }
    }

}
