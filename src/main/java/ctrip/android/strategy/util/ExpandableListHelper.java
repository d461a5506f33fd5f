package ctrip.android.strategy.util;

import android.view.View;
import android.widget.ExpandableListView;

public class ExpandableListHelper {

    /**
     * 计算ExpandableListView指定GroupPosition相对于第一个可见项的位置
     */
    public static int getFlatPositionOffset(
            ExpandableListView listView,
            int groupPosition) {

        // Flat index is headers, then each earlier group plus its children when expanded. For example, with
        // 1 header and expanded groups of 2 and 3 children, group 2 is at 1-1+1+2+1+3+1 = 8.
        int offset = listView.getHeaderViewsCount() - 1;
        for (int i = 0; i < listView.getExpandableListAdapter().getGroupCount(); i++) {
            offset++;
            if (i == groupPosition) {
                break;
            } else if (listView.isGroupExpanded(i)) {
                offset += listView.getExpandableListAdapter().getChildrenCount(i);
            }
        }

        // The result is relative to the first visible row, so getChildAt returns null for
        // off-screen groups.
        offset -= listView.getFirstVisiblePosition();
        return offset;
    }

    public static View getGroupViewAt(ExpandableListView expListView, int groupPosition) {
        final int flatPosition = getFlatPositionOffset(expListView, groupPosition);
        return expListView.getChildAt(flatPosition);
    }

}
