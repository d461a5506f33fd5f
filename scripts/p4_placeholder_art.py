import os
from placeholder_png import png
# Makes the placeholder PNGs of the Mine tab and profile screens (part P4): one solid shape each.
# Run: python3 scripts/p4_placeholder_art.py
d=os.path.join(os.path.dirname(os.path.abspath(__file__)),'..','src','main','res','drawable')+'/'
os.makedirs(d,exist_ok=True)
C={ # name: (color, shape, size)
'icon_mine_qrcode':((0x37,0x47,0x4F,255),'rect',(40,40)),
'icon_mine_arrow':((0x9E,0x9E,0x9E,255),'rect',(16,24)),
'icon_about_us_app_icon':((0x1E,0x88,0xE5,255),'rect',(72,72)),
'icon_app_recomend_360':((0x43,0xA0,0x47,255),'rect',(48,48)),
'icon_app_recomend_ctrip':((0x1E,0x88,0xE5,255),'rect',(48,48)),
'icon_app_recomend_tieyou':((0x00,0x89,0x7B,255),'rect',(48,48)),
'icon_app_recomend_meiyan':((0xEC,0x40,0x7A,255),'rect',(48,48)),
'icon_app_recomend_zhihu':((0x39,0x49,0xAB,255),'rect',(48,48)),
'icon_app_recomend_huaban':((0xE5,0x39,0x35,255),'rect',(48,48)),
'icon_message_sys':((0x1E,0x88,0xE5,255),'circle',(40,40)),
'icon_message_account':((0x43,0xA0,0x47,255),'circle',(40,40)),
'icon_message_order':((0xFF,0xA0,0x00,255),'circle',(40,40)),
'icon_message_community':((0x8E,0x24,0xAA,255),'circle',(40,40)),
'icon_message_sale':((0xE5,0x39,0x35,255),'circle',(40,40)),
'ico_no_info':((0xBD,0xBD,0xBD,255),'rect',(64,64)),
}
for n,(c,s,(w,h)) in C.items():
    png(d+n+'.png',w,h,c,s)
