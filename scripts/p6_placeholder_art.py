import os,sys
from placeholder_png import png
# Makes the placeholder PNGs of the story/video screens (part P6): one solid shape each.
# Run: python3 scripts/p6_placeholder_art.py
d=os.path.join(os.path.dirname(os.path.abspath(__file__)),'..','src','main','res','drawable')+'/'
os.makedirs(d,exist_ok=True)
C={ # name: (color, shape, size)
'bg_vr':((0x37,0x47,0x4F,255),'rect',(96,64)),
'gs_camera_logo':((0x1E,0x88,0xE5,255),'circle',(32,32)),
'gs_start_image':((0x43,0xA0,0x47,255),'rect',(48,48)),
'gs_start_video':((0xE5,0x39,0x35,255),'rect',(48,48)),
'hotel_chat_page_indicator':((0xBD,0xBD,0xBD,255),'circle',(12,12)),
'hotel_chat_page_indicator_flow':((0x1E,0x88,0xE5,255),'circle',(12,12)),
'icon_flash_auto':((0xFF,0xC1,0x07,255),'circle',(48,48)),
'icon_flash_close':((0x75,0x75,0x75,255),'circle',(48,48)),
'icon_flash_open':((0xFF,0xFF,0xFF,255),'circle',(48,48)),
'icon_tag_add':((0x43,0xA0,0x47,255),'rect',(32,32)),
'icon_tag_blue':((0x1E,0x88,0xE5,255),'rect',(32,32)),
'icon_travel_notes_praise':((0x9E,0x9E,0x9E,255),'circle',(40,40)),
'icon_travel_notes_praise_the_selected':((0xE5,0x39,0x35,255),'circle',(40,40)),
'icon_video_paly_pause':((0xFF,0xFF,0xFF,255),'rect',(40,40)),
'icon_video_play_play':((0x43,0xA0,0x47,255),'circle',(40,40)),
'logo_vr':((0x8E,0x24,0xAA,255),'circle',(32,32)),
'logo_vr_picture':((0xAB,0x47,0xBC,255),'rect',(32,32)),
'note_collection':((0x9E,0x9E,0x9E,255),'rect',(40,40)),
'note_collection_p':((0xFF,0xA0,0x00,255),'rect',(40,40)),
'note_detail_lable_beautiful':((0xEC,0x40,0x7A,255),'rect',(64,24)),
'note_detail_lable_classic':((0x5C,0x6B,0xC0,255),'rect',(64,24)),
'note_detail_lable_practical':((0x26,0xA6,0x9A,255),'rect',(64,24)),
'note_detail_lable_quality':((0xFF,0x70,0x43,255),'rect',(64,24)),
'note_fucking':((0x9E,0x9E,0x9E,255),'circle',(40,40)),
'note_fucking_pressed':((0xE5,0x39,0x35,255),'circle',(40,40)),
'note_pic_selected':((0x1E,0x88,0xE5,255),'circle',(40,40)),
'note_pic_unselected':((0xFF,0xFF,0xFF,160),'circle',(40,40)),
'note_back_arrow':((0xFF,0xFF,0xFF,255),'rect',(24,24)),
'poi_title_collected':((0xFF,0xA0,0x00,255),'circle',(40,40)),
}
for n,(c,s,(w,h)) in C.items():
    png(d+n+'.png',w,h,c,s)
print(len(C))
