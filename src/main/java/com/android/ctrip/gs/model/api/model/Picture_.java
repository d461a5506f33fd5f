/*
 * Photo detail with BaseUrl, DynamicUrl, SmallUrl, Url and UserUrl strings, title, description,
 * time and user fields, and long Id, UserId, LikeCount, Height and Witdh values. The strings start
 * empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Picture_
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String BaseUrl = "";
    public String Description = "";
    public String DynamicUrl = "";
    public long Height;
    public long Id;
    public long LikeCount;
    public String Nickname = "";
    public String ShootTime = "";
    public String SmallUrl = "";
    public String Title = "";
    public String UpdateTime = "";
    public String Url = "";
    public long UserId;
    public String UserHeadPhoto = "";
    public String UserUrl = "";
    public long Witdh;
}
