import os
from placeholder_png import png
# Makes the layouts and placeholder PNGs of the special-price screens (part P4b): the views the code
# looks up, of the types it casts them to, and one solid shape per missing picture.
# Run: python3 scripts/p4b_placeholder_res.py
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res')

for name, rgba, (w, h) in [
        ('specialprice_header_default', (0xFF, 0xCC, 0xBC, 255), (96, 64)),
        ('specialprice_roundgrayshape', (0x99, 0x99, 0x99, 255), (24, 24)),
        ('specialprice_cover_edge_selected', (0xF6, 0x79, 0x3C, 255), (24, 24))]:
    png(os.path.join(root, 'drawable', name + '.png'), w, h, rgba)

W = {'TextView', 'ImageView', 'CheckBox', 'SeekBar'}
FULL = {'Loading': 'com.android.ctrip.gs.ui.common.GSFrameLayout4Loading',
        'PTRList': 'com.android.ctrip.gs.ui.widget.pulltorefresh.PullToRefreshListView',
        'PTRPinned': 'com.android.ctrip.gs.ui.widget.pulltorefresh.PullToRefreshPinnedSectionListView',
        'GSImageView': 'com.android.ctrip.gs.ui.widget.GSImageView',
        'GSGridView': 'com.android.ctrip.gs.ui.widget.GSGridView',
        'GSTitleView': 'com.android.ctrip.gs.ui.widget.GSTitleView',
        'GSButton': 'com.android.ctrip.gs.ui.widget.GSButton'}
BUTTON_ICON = {'mBtnBack': '@android:drawable/ic_menu_revert', 'mShare': '@android:drawable/ic_menu_share',
               'mCollect': '@android:drawable/btn_star'}

def view(spec, ind='    '):
    # spec: (type, id, extra attrs, text or children)
    t, vid, extra = spec[0], spec[1], spec[2] if len(spec) > 2 else ''
    tag = FULL.get(t, t)
    a = '%s<%s' % (ind, tag)
    if vid:
        a += ' android:id="@+id/%s"' % vid
    h = 'match_parent' if t in ('Loading', 'PTRList', 'PTRPinned', 'ListView', 'GridView', 'GSGridView', 'FrameLayoutFill') else 'wrap_content'
    if 'layout_width' not in extra:
        a += ' android:layout_width="match_parent"'
    if 'layout_height' not in extra:
        a += ' android:layout_height="%s"' % ('match_parent' if ind == '' and FULLPAGE[0] else h)
    if vid in BUTTON_ICON and t == 'ImageView':
        a += ' android:src="%s"' % BUTTON_ICON[vid]
    if t == 'GridView' or t == 'GSGridView':
        a += ' android:numColumns="2"'
    a += (' ' + extra if extra else '')
    if len(spec) > 3 and isinstance(spec[3], list):
        return a + '>\n' + ''.join(view(c, ind + '    ') for c in spec[3]) + '%s</%s>\n' % (ind, tag)
    if len(spec) > 3 and spec[3]:
        a += ' android:text="%s"' % spec[3]
    return a + ' />\n'

FULLPAGE = [False]
def layout(name, rootspec):
    t = rootspec[0]
    FULLPAGE[0] = name.startswith('gs_fragment_') or name in ('gs_sprcialprice_subscribe', 'gs_discount_fragment_layout')
    body = view(rootspec, '')
    body = body.replace('<%s' % FULL.get(t, t), '<%s xmlns:android="http://schemas.android.com/apk/res/android"' % FULL.get(t, t), 1)
    open(os.path.join(root, 'layout', name + '.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + body)

V = 'android:orientation="vertical"'
def title_bar(back='ImageView', share='ImageView'):
    return ('LinearLayout', None, 'android:orientation="horizontal"', [
        (back, 'mBtnBack', 'android:layout_width="48dp" android:layout_height="48dp"'),
        ('TextView', 'mTitlebarText', 'android:layout_width="0dp" android:layout_height="48dp" android:layout_weight="1" android:gravity="center"'),
        (share, 'mShare', 'android:layout_width="48dp" android:layout_height="48dp"'),
        ('ImageView', 'mCollect', 'android:layout_width="48dp" android:layout_height="48dp"')])
def page(top, content):
    return ('LinearLayout', None, V + ' android:background="#FFFFFF"', top + [
        ('FrameLayout', None, 'android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"', content)])
LOADING = ('Loading', 'mLoadingLayout')
SEL_WINDOW = ('LinearLayout', 'mSelWindowLayout', V + ' android:visibility="invisible" android:background="#FFFFFF"', [
    ('Loading', 'mFrameLayout4Loading', 'android:layout_width="match_parent" android:layout_height="wrap_content"'),
    ('ListView', 'mTypeList', 'android:layout_width="match_parent" android:layout_height="240dp"'),
    ('ListView', 'mDepartureDistrictList', 'android:layout_width="match_parent" android:layout_height="240dp"'),
    ('ListView', 'mDepartureTimeList', 'android:layout_width="match_parent" android:layout_height="240dp"'),
    ('LinearLayout', 'mDestLayout', 'android:layout_width="match_parent" android:layout_height="240dp" android:orientation="horizontal"', [
        ('ListView', 'mDestLeftList', 'android:layout_width="0dp" android:layout_height="match_parent" android:layout_weight="1"'),
        ('ListView', 'mDestRightList', 'android:layout_width="0dp" android:layout_height="match_parent" android:layout_weight="2"')]),
    ('View', 'space', 'android:layout_width="match_parent" android:layout_height="80dp" android:background="#66000000"')])
ITEM = [('GSImageView', 'image', 'android:layout_width="match_parent" android:layout_height="160dp"'),
        ('TextView', 'contentTv'), ('TextView', 'priceNewTv'), ('TextView', 'priceOldTv'),
        ('TextView', 'priceDiscountTv'), ('TextView', 'addressTv'), ('TextView', 'destinationTv'),
        ('TextView', 'pastTv', 'android:visibility="gone"', '已过期')]

layout('gs_fragment_specialprice', ('LinearLayout', None, V + ' android:background="#FFFFFF"', [
    ('LinearLayout', None, 'android:orientation="horizontal"', [
        ('RelativeLayout', l, 'android:layout_width="0dp" android:layout_height="48dp" android:layout_weight="1"', [
            ('TextView', b, 'android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_centerInParent="true"', w),
            ('ImageView', i, 'android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_alignParentBottom="true" android:layout_centerHorizontal="true" android:src="@drawable/price_arrow_up_pressed" android:visibility="invisible"')])
        for l, b, i, w in [('mLayoutType', 'mBtnType', 'mImgType', '全部类型'), ('mLayoutStartAddress', 'mBtnStartAddress', 'mImgStartAddress', '全部出发地'),
                           ('mLayoutDestAddress', 'mBtnDestAddress', 'mImgDestAddress', '全部目的地'), ('mLayoutStartTime', 'mBtnStartTime', 'mImgStartTime', '全部时间')]]),
    ('FrameLayout', None, 'android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"', [
        ('PTRList', 'mListView'), LOADING, SEL_WINDOW]),
    ('TextView', 'mSubScribe', 'android:layout_height="48dp" android:gravity="center"', '订阅特价')]))
layout('gs_specialprice_listview_headerview', ('LinearLayout', None, 'android:orientation="horizontal"', [
    ('FrameLayout', f, 'android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1"', [
        ('ImageView', i, 'android:scaleType="centerCrop"'),
        ('TextView', None, 'android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="bottom"', w)])
    for f, i, w in [('mJingXuan', 'mJingXuanImg', '特价精选'), ('mQingbao', 'mQingbaoImg', '特价情报')]]))
layout('gs_specialprice_listview_footerview', ('TextView', None, 'android:gravity="center" android:padding="12dp"', '没有更多特价了'))
layout('gs_specialprice_listview_item', ('LinearLayout', None, V + ' android:padding="8dp"', ITEM))
layout('gs_specialprice_listview_item_top', ('TextView', 'text', 'android:padding="8dp" android:background="#EEEEEE"'))
layout('gs_specialprice_listview_item_description', ('TextView', 'text', 'android:padding="8dp"'))
layout('gs_fragment_specialprice_detaillayout', page([title_bar()], [
    ('ScrollView', None, 'android:layout_width="match_parent" android:layout_height="match_parent"', [
        ('LinearLayout', None, V, [
            ('ImageView', 'image', 'android:layout_width="match_parent" android:layout_height="180dp" android:scaleType="centerCrop"'),
            ('TextView', 'mTitleTv'), ('TextView', 'priceNewTv'), ('TextView', 'priceOldTv'), ('TextView', 'priceDiscountTv'),
            ('TextView', 'destinationTv'), ('TextView', 'addressTv'), ('TextView', 'contentTv'),
            ('TextView', 'pastTv', 'android:visibility="gone"', '已过期'),
            ('RelativeLayout', 'mBootomLayout', 'android:layout_height="48dp" android:background="#F6793C"', [
                ('TextView', None, 'android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_centerInParent="true" android:textColor="#FFFFFF"', '在线预订')]),
            ('LinearLayout', 'mRecommendLayout', V, [
                ('TextView', None, '', '相关推荐'),
                ('GSGridView', 'mGridView', 'android:layout_width="match_parent" android:layout_height="wrap_content"')])])]),
    LOADING]))
layout('gs_specialprice_detail_toast', ('LinearLayout', None, V + ' android:padding="16dp" android:background="#FFFFFF"', [
    ('TextView', 'text1', '', '点击在线预订将跳转至供应商页面预订'), ('TextView', 'text2', '', '价格以供应商页面为准，请在预订前仔细核对商品信息'),
    ('GSButton', 'btnKnow', 'android:layout_height="40dp"', '知道了')]))
layout('gs_fragment_specialprice_qingbao', page([title_bar()], [('ListView', 'mListView'), LOADING]))
layout('gs_specialprice_qingbao_item', ('LinearLayout', None, V + ' android:padding="8dp"', [
    ('GSImageView', 'image', 'android:layout_width="match_parent" android:layout_height="160dp"'), ('TextView', 'text')]))
layout('gs_fragment_specialprice_qingbao_detail', page([title_bar()], [
    ('LinearLayout', None, V, [
        ('ImageView', 'mImage', 'android:scaleType="centerCrop"'), ('TextView', 'mTitleTv'), ('TextView', 'mDescriptionTv'),
        ('RelativeLayout', 'mBootomLayout', 'android:layout_height="48dp" android:background="#F6793C"', [
            ('TextView', None, 'android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_centerInParent="true" android:textColor="#FFFFFF"', '去看看')])]),
    LOADING]))
layout('gs_fragment_specialprice_jingxuan', page([title_bar()], [('ListView', 'mListView'), LOADING]))
layout('gs_specialprice_jingxuan_headerview', ('TextView', 'mDescriptionTv', 'android:padding="8dp"'))
layout('gs_specialprice_jingxuan_footerview', ('TextView', 'searchPast', 'android:gravity="center" android:padding="12dp"', '查看往期特价精选'))
layout('gs_fragment_specialprice_jingxuan_past', page([title_bar()], [('PTRPinned', 'mListView'), LOADING]))
layout('gs_discount_fragment_layout', ('LinearLayout', None, V + ' android:background="#FFFFFF"', [
    ('GSTitleView', 'discounts_title'),
    ('FrameLayout', None, 'android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"', [
        ('GSGridView', 'specialprice_gridView'), LOADING])]))
layout('gs_specialprice_subscribe_item_detail', ('FrameLayout', None, '', [
    ('LinearLayout', None, V + ' android:padding="4dp"', [
        ('GSImageView', 'image', 'android:layout_width="match_parent" android:layout_height="100dp"'),
        ('TextView', 'desc'), ('TextView', 'price'), ('TextView', 'p_type'), ('TextView', 'discount')]),
    ('ImageView', 'pastImg', 'android:layout_width="wrap_content" android:layout_height="wrap_content" android:src="@drawable/specialprice_roundgrayshape" android:visibility="gone"'),
    ('View', 'mCoverView', 'android:layout_width="match_parent" android:layout_height="match_parent"')]))
layout('gs_fragment_specialprice_mysubscribe', page([title_bar()], [('ListView', 'mListView'), LOADING]))
layout('gs_specialprice_subscribe_item', ('LinearLayout', None, V + ' android:padding="8dp"', [
    ('TextView', 'mStartTV'), ('TextView', 'mDestTV'), ('TextView', 'mDiscountTV'), ('TextView', 'mNewTV')]))
layout('gs_specialprice_subscribe_item_footer', ('TextView', None, 'android:gravity="center" android:padding="12dp"', '添加订阅'))
layout('gs_fragment_specialprice_mysubscribe_detail', page([
    ('LinearLayout', None, 'android:orientation="horizontal"', [
        ('ImageView', 'mBtnBack', 'android:layout_width="48dp" android:layout_height="48dp"'),
        ('TextView', 'mTitle', 'android:layout_width="0dp" android:layout_height="48dp" android:layout_weight="1" android:gravity="center"')])],
    [('GridView', 'mGridView'), LOADING]))
layout('gs_sprcialprice_subscribe', ('LinearLayout', None, V + ' android:background="#FFFFFF"', [
    ('GSTitleView', 'title_from'),
    ('FrameLayout', None, 'android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"', [
        ('LinearLayout', None, V, [
            ('TextView', 'from', 'android:padding="12dp"', '出发地'), ('TextView', 'to', 'android:padding="12dp"', '目的地'),
            ('TextView', 'txtPrice', '', '5折以下'), ('SeekBar', 'priceseek', 'android:max="8" android:progress="4"'),
            ('LinearLayout', None, V, [('CheckBox', 'type%d' % i, 'android:tag="%d"' % i, w) for i, w in
                                       enumerate(['自由行', '跟团游', '机票', '酒店', '当地游', '门票', '用车', '签证', '邮轮'], 1)])]),
        SEL_WINDOW])]))
layout('gs_specialprice_selwindow_normal_item', ('LinearLayout', 'layout', 'android:orientation="horizontal" android:padding="10dp"', [
    ('ImageView', 'image', 'android:layout_width="wrap_content" android:layout_height="wrap_content"'),
    ('TextView', 'text', 'android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1"')]))
