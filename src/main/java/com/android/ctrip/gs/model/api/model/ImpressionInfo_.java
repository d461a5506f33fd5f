/*
 * Same fields as ImpressionInfo, except that its ImpressionImageList holds ImpressionImageList_
 * items, so the two types cannot share image lists. ImageIdList stores boxed Long ids and is
 * created empty, like every other list and string here.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImpressionInfo_
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String DataSource = "";
    public List<Long> ImageIdList = new ArrayList();
    public String ImpressionContent = "";
    public List<ImpressionImageList_> ImpressionImageList = new ArrayList();
    public String ImpressionTheme = "";
    public String ImpressionTitle = "";
    public long ImpressionId;
    public String NickName = "";
    public String PublishDateTime = "";
    public long SortNo;
    public long UserId;
}
