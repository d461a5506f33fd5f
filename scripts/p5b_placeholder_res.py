# Makes the placeholder resources of part P5b (dest, travels, map): missing layouts hold the views the code looks up,
# with the types it casts them to; missing ids, text styles (text_<sp>_<colour>[_b]) and solid placeholder PNGs.
# Existing files are left alone. Run after mvn -B -q generate-sources: python3 scripts/p5b_placeholder_res.py
import re,os,sys,glob,collections,json
ROOT=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
RJ=open('target/generated-sources/r/com/android/ctrip/gs/R.java').read()
have=collections.defaultdict(set)
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}',RJ,re.S):
    for n in re.findall(r'public static (?:final )?int(?:\[\])? (\w+)',m.group(2)):
        have[m.group(1)].add(n)
files=[f for d in ['dest','travels','map'] for f in glob.glob('src/main/java/com/android/ctrip/gs/ui/%s/**/*.java'%d,recursive=True)]
refs=collections.defaultdict(set)
layouts=collections.OrderedDict()  # layout -> OrderedDict(id->type)
orphans=collections.defaultdict(list)
def resolve(t,src,pkg):
    t=t.strip()
    if '.' in t: return t
    m=re.search(r'^import ([\w.]+\.%s);'%t,src,re.M)
    if m:
        fq=m.group(1)
        if fq.startswith(('android.widget.','android.view.','android.webkit.')): return t
        return fq
    if os.path.exists('src/main/java/'+pkg.replace('.','/')+'/'+t+'.java'): return pkg+'.'+t
    return t
for f in files:
    s=open(f).read()
    pkg=re.search(r'^package ([\w.]+);',s,re.M).group(1)
    for ty,n in re.findall(r'\bR\.(\w+)\.(\w+)',s):
        refs[ty].add(n)
    lays=[(m.start(),m.group(1)) for m in re.finditer(r'R\.layout\.(\w+)',s)]
    for m in re.finditer(r'(?:\(\s*([A-Z][\w.]*)\s*\)\s*)?(?:[\w.]+(?:\([^()]*\))?\s*\.\s*)?findViewById\(R\.id\.(\w+)\)',s):
        ty=m.group(1)
        if not ty:
            pre=s[max(0,m.start()-120):m.start()]
            vm=re.search(r'(?:this\.)?(\w+)\s*=\s*(?:\(\s*)?$',pre)
            ty='FrameLayout'
            if vm:
                dm=re.search(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+'+vm.group(1)+r'\s*[;=,)]',s)
                if dm: ty=dm.group(1)
            if ty in ('View',): ty='FrameLayout'
        ty=resolve(ty,s,pkg)
        idn=m.group(2)
        prev=[l for p,l in lays if p<m.start()]
        lay=prev[-1] if prev else (lays[0][1] if lays else None)
        if lay is None: orphans[f].append((idn,ty)); continue
        d=layouts.setdefault(lay,collections.OrderedDict())
        if idn not in d or d[idn]=='FrameLayout': d[idn]=ty
    for p,l in lays: layouts.setdefault(l,collections.OrderedDict())
missing={ty:sorted(n for n in ns if n not in have[ty]) for ty,ns in refs.items()}
json.dump({'missing':missing,'layouts':{k:list(v.items()) for k,v in layouts.items() if k in missing.get('layout',[])},'orphans':orphans},open('/tmp/p5b-scan.json','w'),indent=1)
for ty,ns in missing.items(): print(ty,len(ns))
print('orphans',sum(len(v) for v in orphans.values()))

# ---------- writing ----------
RES=ROOT+'/src/main/res/'
ORPH={'dest/poi/detail/GSPoiDetailHeadView.java':'gs_poi_detail_fragment','dest/poi/detail/GSPoiDetailFooterView.java':'gs_poi_detail_fragment',
 'travels/helper/GSTravelsListViewHolder.java':'gs_travels_note_list_item','travels/reading/detailView/subView/GSTravelsDetailTitle.java':'gs_travels_note_detail_layout',
 'dest/comment/CommentHeadCallback.java':'gs_poi_cmt_head'}
nested={}
for f,v in orphans.items():
    k=f.split('/ui/')[1]
    if k in ORPH:
        d=layouts.setdefault(ORPH[k],collections.OrderedDict())
        for i,t in v:
            if i not in d or d[i]=='FrameLayout': d[i]=t
    elif k=='dest/home/view/CoverLayout.java':
        nested['com.android.ctrip.gs.ui.dest.home.view.CoverLayout']=v
SKIP={'array':{'country_flags','country_infor'}}
GROUPS={'ViewGroup':'LinearLayout'}
BIG=('ListView','GridView','ViewPager','PullToRefreshListView','PinnedSectionListView','PulledScrollView','PullToRefreshLayout','WatcherScrollView','CtripWebView','HorizontalListView','GSBannerView')
def view_xml(i,t,ind):
    t=GROUPS.get(t,t)
    simple=t.split('.')[-1]
    h='wrap_content'
    extra=''
    if simple in BIG: h='200dp' if simple in ('HorizontalListView','GSBannerView') else '0dp" android:layout_weight="1'
    if simple=='ViewStub': extra=' android:layout="@layout/gs_p5b_empty_stub"'
    if simple in ('Button',): extra=' android:text="%s"'%i.replace('_',' ')
    if simple=='ImageView': extra=' android:minWidth="24dp" android:minHeight="24dp"'
    if simple=='GridLayout': extra=' android:columnCount="4"'
    kids=nested.get(t)
    if kids:
        inner=''.join(view_xml(a,b,ind+'    ') for a,b in kids)
        return '%s<%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="%s"%s>\n%s%s</%s>\n'%(ind,t,i,h,extra,inner,ind,t)
    return '%s<%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="%s"%s />\n'%(ind,t,i,h,extra)
written=[]
inlayout=set()
for lay in missing.get('layout',[]):
    p=RES+'layout/%s.xml'%lay
    if os.path.exists(p): continue
    ids=layouts.get(lay,{})
    body=''.join(view_xml(i,t,'    ') for i,t in ids.items())
    inlayout|=set(ids)
    open(p,'w').write('<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n    android:orientation="vertical">\n%s</LinearLayout>\n'%body)
    written.append(lay)
if not os.path.exists(RES+'layout/gs_p5b_empty_stub.xml'):
    open(RES+'layout/gs_p5b_empty_stub.xml','w').write('<?xml version="1.0" encoding="utf-8"?>\n<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="wrap_content" />\n')
ids=[i for i in missing.get('id',[])]
if not os.path.exists(RES+'values/ids_p5b.xml'): open(RES+'values/ids_p5b.xml','w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'+''.join('    <item name="%s" type="id" />\n'%i for i in ids)+'</resources>\n')
# styles: text_<size>_<color>[_b|_bold|_normal]
st=''
for n in missing.get('style',[]):
    m=re.match(r'text_(\d+)_([0-9a-fA-F]{3,6})(?:_(\w+))?$',n)
    if m:
        c=m.group(2); c=''.join(ch*2 for ch in c) if len(c)==3 else c
        bold=m.group(3) in ('b','bold')
        st+='    <style name="%s">\n        <item name="android:textSize">%ssp</item>\n        <item name="android:textColor">#%s</item>\n%s    </style>\n'%(n,m.group(1),c,'        <item name="android:textStyle">bold</item>\n' if bold else '')
    elif 'Focus' in n:
        st+='    <style name="%s">\n        <item name="android:textSize">15sp</item>\n        <item name="android:textColor">#3ab9fb</item>\n    </style>\n'%n
    else:
        st+='    <style name="%s">\n        <item name="android:textSize">15sp</item>\n        <item name="android:textColor">#666666</item>\n    </style>\n'%n
if not os.path.exists(RES+'values/styles_p5b.xml'): open(RES+'values/styles_p5b.xml','w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'+st+'</resources>\n')
# drawables: PNG placeholder, colour from the name
import hashlib
from placeholder_png import png
def colour(n):
    if re.search(r'(_p|_pressed|_selected|_focus|collected|_checked|checked)$',n) or 'selected' in n: return (0xFF,0x7B,0x6C,255)
    if re.search(r'(_n|_normal|_default|not_collect|disable)$',n): return (0x9E,0x9E,0x9E,255)
    if re.search(r'(bg|background|shape|mask|line)',n): return (0xEE,0xEE,0xEE,255)
    hsh=hashlib.md5(n.encode()).digest(); return (60+hsh[0]%140,60+hsh[1]%140,60+hsh[2]%140,255)
for n in missing.get('drawable',[]):
    p=RES+'drawable/%s.png'%n
    if os.path.exists(p) or os.path.exists(RES+'drawable/%s.xml'%n): continue
    shape='circle' if re.search(r'(ic_|icon|logo|marker|circle|ball|dot|point)',n) else 'rect'
    w,h=(48,48) if shape=='circle' else ((96,32) if re.search(r'(bg|btn|tag|lable|label)',n) else (48,48))
    png(p,w,h,colour(n),shape)
print('layouts written',len(written))
# marker icons of the overseas map page (assets/googleMap/icons, plus the small set for low-end devices)
A=ROOT+'/src/main/assets/googleMap/icons/'
os.makedirs(A+'small',exist_ok=True)
src=open(ROOT+'/src/main/java/com/android/ctrip/gs/ui/map/core/GSGoogleJSMapActivity.java').read()
for n in sorted(set(re.findall(r'googleMap/icons/(\w+)\.png',src))):
    c=(0x1E,0x88,0xE5,255) if 'main' in n else ((0xFF,0xC1,0x07,255) if 'star' in n else (0xFF,0x7B,0x6C,255))
    if not os.path.exists(A+n+'.png'): png(A+n+'.png',48,48,c,'circle')
    if not os.path.exists(A+'small/'+n+'_small.png'): png(A+'small/'+n+'_small.png',24,24,c,'circle')
