/*
 * Screen where a user picks up to five tags for a story. The launch methods pass a POI id, a POI
 * type and optional starting tags as extras; onCreate reads them, builds the views, adds the
 * starting tags and requests recommendations with an empty keyword. requestTagHints sends each
 * keyword query, and TagHintCallback draws the reply into either the recommendation flow or the
 * search list, with State choosing which pane is visible. Chosen tags live in selectedTags,
 * matched one to one by the first child views of searchTagsLayout, with the input view after them.
 * Done returns a copy of the tags as KEY_SELECTED_TAGS.
 */
package com.ctrip.gs.note.writestory.tags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.writestory.image.TagViewFactory;

import ctrip.business.login.util.CommonUtil;

import gs.business.common.TraceUtil;
import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.GetTagListByKeywordRequest;
import gs.business.retrofit2.models.GetTagListByKeywordResponse;
import gs.business.retrofit2.models.newmodel25.TagInfo;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.flow.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TagChooseActivity extends GSBaseActivity implements View.OnClickListener {
    public static final int REQUEST_CODE_TAGS = 4393;
    public static final String KEY_SELECTED_TAGS = "SELECTED_TAGS";
    public static final String KEY_TAGS = "FIELD_TAGS";
    public static final String KEY_POI_ID = "FIELD_POI_ID";
    public static final String KEY_POI_TYPE = "FIELD_POI_TYPE";
    public static final String TAG = TagChooseActivity.class.getCanonicalName();
    private View.OnKeyListener keyListener = new SearchKeyListener(this);
    EditText searchInput;
    FlowLayout recommendTagsLayout;
    ListView searchResultList;
    TextWatcher textWatcher = new TagInputTextWatcher(this);
    private List<TagInfo> selectedTags = new ArrayList<>();
    private List<TagInfo> initialTags = new ArrayList<>();
    private FlowLayout searchTagsLayout;
    private View doneButton;
    private Call<GetTagListByKeywordResponse> tagCall;
    /**
     * Both default to 0 and stay 0 when the launching intent carries no extras; they are sent with
     * every tag query.
     */
    private int poiId = 0;
    private int poiType = 0;
    private ViewGroup recommendContainer;
    private View backButton;
    private State state = State.REC_TAGS;
    /**
     * Because this starts non-empty, the first Delete release on an empty input only records the
     * empty text instead of removing a tag; see removeLastTag.
     */
    private String previousText = "something";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.PageCode = "editepage_tag";
        loadExtras();
        setContentView(R.layout.layout_story_tag_choose_activity);
        searchTagsLayout = (FlowLayout) findViewById(R.id.search_tags);
        recommendContainer = (ViewGroup) findViewById(R.id.recommend_container);
        recommendTagsLayout = (FlowLayout) findViewById(R.id.recomment_tags);
        searchResultList = (ListView) findViewById(R.id.search_result_list);
        doneButton = findViewById(R.id.done);
        backButton = findViewById(R.id.back);
        // setState needs recommendContainer and searchResultList to be found first, since it
        // changes their visibility.
        setState(state);
        setupListeners();
        requestTagHints("");

    }

    @SuppressWarnings("unchecked")
    public void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            this.poiId = getIntent().getExtras().getInt(KEY_POI_ID);
            this.poiType = getIntent().getExtras().getInt(KEY_POI_TYPE);
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable(KEY_TAGS) != null) {
            // The list from launchWithTags replaces the empty default; without KEY_TAGS the screen
            // starts with no tags.
            this.initialTags = (List<TagInfo>) getIntent().getExtras().getSerializable(KEY_TAGS);
        }
    }

    private void setupListeners() {
        searchInput = TagViewFactory.createTagInput(TagChooseActivity.this);
        // Starting tags pass through addTag, so duplicates and any beyond the fifth are dropped
        // with a toast. The text watcher is attached only afterwards, so addTag's setText calls do
        // not reach it.
        for (TagInfo tag : initialTags) {
            addTag(tag);
        }
        // Added after the starting tags, so the input stays the last child, behind all tag views.
        searchTagsLayout.addView(searchInput, TagViewFactory.flowLayoutParams());
        searchInput.setOnKeyListener(keyListener);
        searchInput.addTextChangedListener(textWatcher);

        doneButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    private void updateHint() {
        if (selectedTags.size() == 0) {
            searchInput.setHint("添加时间、玩法等标签");
        } else {
            searchInput.setHint("");
        }
    }

    void requestTagHints(String hint) {
        // A null or empty keyword means recommendations and anything else is a search. The
        // callback keeps that flag, so the response goes to the matching pane.
        boolean isSearch = !TextUtils.isEmpty(hint);
        setState(isSearch ? State.REC_LIST : State.REC_TAGS);
        GetTagListByKeywordRequest request = new GetTagListByKeywordRequest();
        request.keyword = hint;
        request.poiId = poiId;
        request.placeType = poiType;

        tagCall = ServiceGenerator.generate().getTagHint(request);
        tagCall.enqueue(new TagHintCallback(this, isSearch));
        updateHint();
    }

    void addTag(TagInfo tag) {
        // The duplicate check uses TagInfo's equals. A duplicate or a sixth tag is refused with a
        // toast, and the input is cleared in all three branches.
        if (selectedTags.contains(tag)) {
            CommonUtil.showToast("已经添加过" + tag.name + "啦");
            searchInput.setText("");
        } else if (selectedTags.size() >= 5) {
            CommonUtil.showToast("最多只能添加5个标签");
            searchInput.setText("");
        } else {
            selectedTags.add(tag);
            // Inserted at index size-1, just before the input view, so the Nth chosen tag is the
            // Nth child; removeLastTag depends on this order.
            searchTagsLayout
                    .addView(TagViewFactory.createTag(tag.name, this),
                            selectedTags.size() - 1,
                            TagViewFactory
                                    .flowLayoutParams()
                    );
            searchInput.setText("");
            TraceUtil.logAction("c_newtag");
        }
    }

    final void removeLastTag() {
        // Removes a tag only if the input was already empty at the previous Delete release as
        // well. Example: the input holds "a" and Delete empties it; on release previousText is
        // still "something", so only previousText becomes empty. The next Delete finds both empty
        // and removes the last tag, and later presses keep removing tags while the input stays
        // empty.
        if (TextUtils.isEmpty(previousText) && TextUtils.isEmpty(searchInput.getText().toString())) {
            previousText = searchInput.getText().toString();
            Log.d(TAG, "removeOneTag: " + previousText);

            // With no tags nothing is removed, but previousText has already been recorded as
            // empty.
            if (this.selectedTags.size() == 0) {
                return;
            }
            // The view is removed first because its index comes from the list size before the list
            // shrinks.
            searchTagsLayout.removeViewAt(this.selectedTags.size() - 1);
            this.selectedTags.remove(this.selectedTags.size() - 1);
            updateHint();
        } else {
            previousText = searchInput.getText().toString();
        }
    }


    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.done) {
            // Done sends the result and closes. Back closes without setting a result, so the
            // caller receives RESULT_CANCELED.
            returnResult();
            TraceUtil.logAction("c_done");
        } else if (v.getId() == R.id.back) {
            TraceUtil.logAction("c_cancel");
            finish();
        }
    }


    private void returnResult() {
        Intent data = new Intent();
        ArrayList<TagInfo> result = new ArrayList<>(selectedTags);

        data.putExtra(KEY_SELECTED_TAGS, result);
        setResult(RESULT_OK, data);
        finish();
    }

    public void setState(State state) {
        ViewGroup toShow = null, toHide = null;
        if (state == State.REC_TAGS) {
            toShow = recommendContainer;
            toHide = searchResultList;
        } else if (state == State.REC_LIST) {
            toShow = searchResultList;
            toHide = recommendContainer;
        }
        if (toShow != null) {
            toHide.setVisibility(View.GONE);
            toShow.setVisibility(View.VISIBLE);
        }
        this.state = state;
    }

    /**
     * Starts the screen for a result under REQUEST_CODE_TAGS with no starting tags; the caller
     * reads KEY_SELECTED_TAGS from the result intent.
     */
    public static void launch(Activity activity, int poiId, int poiType) {

        TraceUtil.logAction("c_tag");
        Intent intent = new Intent(activity, TagChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POI_ID, poiId);
        bundle.putInt(KEY_POI_TYPE, poiType);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_TAGS);
    }

    public static void launchWithTags(Activity activity, List<TagInfo> tags, int poiId, int poiType) {
        TraceUtil.logAction("c_tag");
        Intent intent = new Intent(activity, TagChooseActivity.class);
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable, which the List
        // argument does not promise.
        ArrayList<TagInfo> result = new ArrayList<>(tags);

        bundle.putSerializable(KEY_TAGS, result);
        bundle.putInt(KEY_POI_ID, poiId);
        bundle.putInt(KEY_POI_TYPE, poiType);

        intent.putExtras(bundle);
        activity.startActivityForResult(
                intent,
                REQUEST_CODE_TAGS
        );
    }

    public enum State {
        REC_TAGS, REC_LIST
    }


    /**
     * List adapter for keyword results. When a non-empty typed name matches no result exactly, the
     * constructor puts a creator item at position 0, with the "添加标签: " prefix, and sets
     * addNewItem. This changes the passed list itself, so that list must be modifiable.
     */
    public static class TagAdapter extends BaseAdapter {
        private List<TagInfo> tags;
        Context context;
        boolean addNewItem = false;
        @Override
        public Object getItem(int position) {
            return getTag(position);
        }

        public TagAdapter(Context context, List<TagInfo> tags, String tagname) {
            this.context = context;
            this.tags = tags;
            if (!TextUtils.isEmpty(tagname)) {
                boolean foundTag = false;
                for (TagInfo tag : tags) {
                    // The match is exact and case-sensitive; entries with a null name are skipped.
                    if (tag.name != null && tag.name.equals(tagname)) {
                        foundTag = true;
                        break;
                    }
                }
                // No exact match: offer an item that creates the typed tag
                if (!foundTag) {
                    addNewItem = true;
                    TagInfo tagItem = new TagInfo();
                    tagItem.tagId = 0L;
                    tagItem.name = "添加标签: " + tagname;
                    tags.add(0, tagItem);
                }
            }
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        public TagInfo getTag(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View result = convertView;
            if (result == null) {
                // A recycled row keeps the creator flag it was built with, so its text and icon
                // are set again below for the current item.
                result = TagViewFactory.createTagItem(getTag(position).name, getTag(position).name.contains("添加标签"), context);
            }
            String name = getTag(position).name;
            boolean isCreator = getTag(position).name.contains("添加标签");

            TextView keyword = (TextView) result.findViewById(R.id.tag_name);
            keyword.setText(name);
            View iconTag = result.findViewById(R.id.icon_tag);

            iconTag.setBackgroundResource(
                    isCreator
                            ? R.drawable.icon_tag_add
                            : R.drawable.icon_tag_blue
            );

            // A new listener is set on each bind, so a recycled row reports its current position.
            result.setOnClickListener(new TagItemClickListener(this, position));
            return result;
        }

    }
}
