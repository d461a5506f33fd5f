#!/usr/bin/env python3
"""Rewrites the pom's list of sources not yet in the build.

Starts from the list in the pom (or, with --all, from every source), compiles the included set
with javac, drops each file that has an error, and repeats until the set compiles: the result is
closed under references. Needs `mvn generate-sources` to have run (R classes, AAR classes).
The list only shrinks: with no --all, a file leaves it when `--try FILE...` names it and it compiles.
"""
import hashlib, os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
POM = 'pom.xml'
START, END = '<!--EXCLUDES-->', '          </excludes>'
pom = open(POM, encoding='utf-8').read()
head, rest = pom.split(START, 1)
body, tail = rest.split(END, 1)
listed = set(re.findall(r'<exclude>(.*?)</exclude>', body))
args = sys.argv[1:]
tried = set()
if '--try' in args:
    tried = {a.replace('src/main/java/', '') for a in args[args.index('--try') + 1:]}
    tried |= {t for t in listed for d in tried if d.endswith('/') and t.startswith(d)}
src = subprocess.run(['find', 'src/main/java', '-name', '*.java'], capture_output=True, text=True).stdout.split()
rel = lambda f: f[len('src/main/java/'):]
excl = set() if '--all' in args else (listed - tried)
CPFILE = '/tmp/gs-cp-%s.txt' % hashlib.md5(open(POM, 'rb').read().split(b'<excludes>')[0]).hexdigest()
if not os.path.exists(CPFILE):
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + CPFILE,
                    '-Dmdep.includeScope=compile'], check=True)
# the AARs' own jars, not target/classes: compiled app classes there would hide missing sources
import glob
aars = sorted(glob.glob('target/aars/main/*/classes.jar') + glob.glob('target/aars/main/*/libs/*.jar'))
cp = ':'.join([open(CPFILE).read().strip()] + [a for a in aars if '.apklib' not in a and 'viewpagerindicator' not in a])
extra = subprocess.run("find target/generated-sources/r target/apklib-src stubs/java -name '*.java'", shell=True,
                       capture_output=True, text=True).stdout.split()
out = '/tmp/gs-javac-out-%d' % os.getpid()
while True:
    cur = [f for f in src if rel(f) not in excl] + extra
    open(out + '.txt', 'w').write('\n'.join(cur))
    r = subprocess.run(['javac', '-J-Xmx3g', '--release', '8', '-proc:none', '-nowarn', '-encoding', 'UTF-8',
                        '-Xmaxerrs', '1000000', '-implicit:none', '-sourcepath', 'scripts/empty-sourcepath',
                        '-cp', cp, '-d', out, '@' + out + '.txt'], capture_output=True, text=True)
    bad = {m.group(1) for m in re.finditer(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    own = {b for b in bad if b.startswith('src/main/java/')}
    print('compiled %d files, %d with errors' % (len(cur), len(bad)), flush=True)
    if not bad:
        break
    if bad - own:
        print(r.stderr[:6000]); sys.exit(1)
    excl |= {rel(b) for b in own}
lines = ''.join('            <exclude>%s</exclude>\n' % e for e in sorted(excl))
open(POM, 'w', encoding='utf-8').write(head + START + '\n' + lines + END + tail)
print('not yet in the build: %d files' % len(excl))
