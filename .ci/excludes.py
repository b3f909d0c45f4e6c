#!/usr/bin/env python3
"""Finds the app's source files that do not compile and writes them into pom.xml's exclusion list.
Run from the project's root: python3 .ci/excludes.py. Uses javac directly (aapt for R)."""
import subprocess, re, os, sys, shutil, tempfile, argparse
ap = argparse.ArgumentParser()
ap.add_argument('--no-write', action='store_true', help='do not rewrite pom.xml')
ap.add_argument('--errors', help='write the first round of javac errors to this file')
args = ap.parse_args()
root = os.getcwd()
subprocess.run(['mvn','-q','dependency:build-classpath','-Dmdep.outputFile=target/cp.txt'], check=True)
cp = open('target/cp.txt').read().strip()
tmp = tempfile.mkdtemp(prefix='excl-'); gen = tmp + '/gen'; out = tmp + '/out'; os.makedirs(gen)
r = subprocess.run(['aapt','package','-f','-m','-M','src/main/AndroidManifest.xml','-S','src/main/res',
    '-I','/usr/share/android-framework-res/framework-res.apk','-J',gen], capture_output=True, text=True)
if r.returncode: print(r.stderr); sys.exit(1)
def files(d):
    res=[]
    for dp,_,fs in os.walk(d):
        res += [os.path.join(dp,f) for f in fs if f.endswith('.java')]
    return res
main = sorted(files('src/main/java'))
fixed = files('stubs/sdk') + files(gen)
excluded = set()
while True:
    shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    srcs = [f for f in main if f not in excluded] + fixed
    open(tmp + '/args','w').write('\n'.join(srcs))
    r = subprocess.run(['javac','-nowarn','-proc:none','-XDshould-stop.ifError=FLOW','-Xmaxerrs','1000000','-encoding','UTF-8','--release','17','-d',out,'-cp',cp,'@' + tmp + '/args'],
                       capture_output=True, text=True)
    if args.errors and not excluded: open(args.errors, 'w').write(r.stderr)
    if r.returncode == 0: break
    bad = set()
    for line in r.stderr.splitlines():
        m = re.match(r'^(\S+\.java):\d+: error', line)
        if m: bad.add(os.path.relpath(m.group(1), root) if os.path.isabs(m.group(1)) else m.group(1))
    nb = {b for b in bad if b.startswith('src/main/java')}
    if not nb:
        print(r.stderr[-5000:]); shutil.rmtree(tmp, ignore_errors=True); sys.exit(1)
    excluded |= nb
    print('round: +%d excluded (total %d)' % (len(nb), len(excluded)), file=sys.stderr)
ex = sorted(f[len('src/main/java/'):] for f in excluded)
pom = open('pom.xml').read()
body = ''.join('          <exclude>%s</exclude>\n' % e for e in ex)
pom = re.sub(r'(<excludes>\n).*?(        </excludes>)', lambda m: m.group(1) + '<!--EXCLUDES-->\n' + body + m.group(2), pom, flags=re.S)
if not args.no_write:
    open('pom.xml.tmp%d' % os.getpid(),'w').write(pom); os.rename('pom.xml.tmp%d' % os.getpid(), 'pom.xml')
shutil.rmtree(tmp, ignore_errors=True)
print('compiled %d of %d first-commit files; %d excluded' % (len(main)-len(ex), len(main), len(ex)))
