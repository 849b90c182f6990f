#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unzips the AARs' classes, rewrites the libraries'
resources for Debian's aapt v1 and makes every R class and the resource table with it.

Usage: android_res.py <target dir> <framework-res.apk>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

target, framework = sys.argv[1], sys.argv[2]
root = os.path.dirname(target)


def unzip_jar(data, dests):
    with zipfile.ZipFile(data) as jar:
        for dest in dests:
            for name in jar.namelist():
                if name.endswith('/') or (name.startswith('META-INF/') and not name.endswith('.kotlin_module')):
                    continue
                jar.extract(name, dest)


def unpack(aar_dir, dests, res_out=None):
    """Extracts classes.jar and libs/*.jar of each AAR into dests; returns the packages with an R."""
    packages = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                    with z.open(name) as data:
                        unzip_jar(data, dests)
            if res_out is None:
                continue
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            rtxt = z.read('R.txt').decode('utf-8').strip() if 'R.txt' in z.namelist() else ''
            if rtxt and package != 'androidx.recyclerview':
                packages.append(package)
            res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
            if res:
                out = os.path.join(res_out, os.path.basename(aar)[:-4])
                for n in res:
                    z.extract(n, out)
    return packages


def too_new(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return m is not None and int(m.group(1)) >= 31


def fix_styleable(match):
    seen, out = set(), []
    for line in re.split(r'(?=<attr\b)', match.group(0)):
        m = re.match(r'<attr\b[^>]*name="([^"]+)"', line)
        if m:
            if m.group(1) in seen:
                line = re.sub(r'^<attr\b[^>]*/>', '', line, count=1)
            seen.add(m.group(1))
            if m.group(1).startswith('android:'):
                line = re.sub(r'^(<attr\b[^>]*?)\s+format="[^"]*"', r'\1', line, count=1)
        out.append(line)
    return ''.join(out)


def fix_res(res_dir):
    for folder in os.listdir(res_dir):
        if too_new(folder):
            shutil.rmtree(os.path.join(res_dir, folder))
    files = glob.glob(os.path.join(res_dir, '*', '*.xml'))
    texts = {f: open(f, encoding='utf-8').read() for f in files}
    macros = {}
    for text in texts.values():
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    def resolve(value):
        while value.startswith('@macro/'):
            value = macros[value[len('@macro/'):]]
        return value
    for f, text in texts.items():
        new = re.sub(r'<id name="([^"]+)"\s*(/>|></id>)', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: resolve('@macro/' + m.group(1)), new)
        new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', fix_styleable, new, flags=re.S)
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        if os.path.basename(os.path.dirname(f)).startswith('layout'):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(f, 'w', encoding='utf-8') as out:
                out.write(new)


classes = os.path.join(target, 'classes')
aar_classes = os.path.join(target, 'aar-classes')
lib_res = os.path.join(target, 'aar-res')
stamp = os.path.join(target, 'aar-packages.txt')
if not os.path.exists(stamp):
    for d in (aar_classes, lib_res):
        shutil.rmtree(d, ignore_errors=True)
    packages = unpack(os.path.join(target, 'aars'), [aar_classes, classes], lib_res)
    unpack(os.path.join(target, 'test-aars'), [os.path.join(target, 'test-aar-classes')])
    for res in glob.glob(os.path.join(lib_res, '*', 'res')):
        fix_res(res)
    with open(stamp, 'w') as out:
        out.write(':'.join(packages))
else:
    os.makedirs(classes, exist_ok=True)
    if not os.path.exists(os.path.join(classes, 'androidx')):
        unpack(os.path.join(target, 'aars'), [classes])
packages = open(stamp).read()

gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
       '-M', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'), '-I', framework,
       '-S', os.path.join(root, 'src', 'main', 'res')]
for res in sorted(glob.glob(os.path.join(lib_res, '*', 'res'))):
    cmd += ['-S', res]
cmd += ['-J', gen, '--extra-packages', packages, '-F', os.path.join(target, 'resources.ap_')]
sys.exit(subprocess.call(cmd))
