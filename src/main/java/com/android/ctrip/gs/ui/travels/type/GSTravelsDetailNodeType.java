package com.android.ctrip.gs.ui.travels.type;

/**
 * @desc 游记微头条Node类型
 */
public enum GSTravelsDetailNodeType {

    IMAGE,//多张图片
    POI,//POI
    NOTE,//段落
    DATE//=========日期

}
