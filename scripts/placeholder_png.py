import zlib,struct
# The PNG writer the placeholder scripts share: one solid shape (rect or circle) on a transparent ground.
def png(path,w,h,rgba,shape='rect'):
    rows=[]
    for y in range(h):
        row=b'\x00'
        for x in range(w):
            inside=True
            if shape=='circle':
                cx,cy=(w-1)/2,(h-1)/2; inside=(x-cx)**2+(y-cy)**2<=(min(w,h)/2-1)**2
            row+=bytes(rgba) if inside else b'\x00\x00\x00\x00'
        rows.append(row)
    def chunk(t,d): return struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    open(path,'wb').write(b'\x89PNG\r\n\x1a\n'+chunk(b'IHDR',struct.pack('>IIBBBBB',w,h,8,6,0,0,0))+chunk(b'IDAT',zlib.compress(b''.join(rows),9))+chunk(b'IEND',b''))
