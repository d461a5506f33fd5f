/*
 * Impression entry with title, theme, content and author strings, plus an ImpressionId, SortNo and
 * UserId. Images appear twice: ImageIdList holds bare ids as boxed Long values, while
 * ImpressionImageList pairs ids with URLs, and nothing here keeps the two in step.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImpressionInfo
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String DataSource = "";
    public List<Long> ImageIdList = new ArrayList();
    public String ImpressionContent = "";
    public List<ImpressionImageList> ImpressionImageList = new ArrayList();
    public String ImpressionTheme = "";
    public String ImpressionTitle = "";
    public long ImpressionId;
    public String NickName = "";
    public String PublishDateTime = "";
    public long SortNo;
    public long UserId;
}
