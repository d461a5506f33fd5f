package com.android.ctrip.gs.ui.travels.type;

/**
 * @desc 游记微头条Node类型
 */
public enum GSTravelsNodeType {

    IMAGENOTE(1),//图片+段落
    IMAGE(2),//多张图片
    NOTE(3),//段落
    NOTEWITHOUTPOI(4),//无poi的段落
    POI(5),//POI
    DATE(6);//=========日期
public int type;

    GSTravelsNodeType(int type){
        this.type = type;
    }
}
