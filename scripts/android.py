#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied into target/aar and runs Debian's aapt.

Main AARs go into target/classes, test-only AARs into target/test-classes. aapt makes R for the
app and for every library package that has resources, and the resource package that Robolectric
loads (target/resources.ap_).
Usage: python3 scripts/android.py <target dir>
"""
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
target = sys.argv[1]
work = os.path.join(target, "aar-unpacked")
shutil.rmtree(work, ignore_errors=True)


def unpack_classes(aar, dest):
    os.makedirs(dest, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                zipfile.ZipFile(io.BytesIO(z.read(name))).extractall(dest)


main_aars = sorted(glob.glob(os.path.join(target, "aar", "main", "*.aar")))
main_names = {os.path.basename(a) for a in main_aars}
for aar in main_aars:
    unpack_classes(aar, os.path.join(target, "classes"))
for aar in sorted(glob.glob(os.path.join(target, "aar", "test", "*.aar"))):
    if os.path.basename(aar) not in main_names:
        unpack_classes(aar, os.path.join(target, "test-classes"))

# aapt 10 rejects a second definition of an enum or flag attr and <id name=".."/> elements.
seen_attrs = set()
attr_def = re.compile(r'<attr ([^>/]*)>(.*?)</attr>', re.S)
res_dirs, packages = [], []
for aar in main_aars:
    out = os.path.join(work, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    res = os.path.join(out, "res")
    if not os.path.isdir(res):
        continue
    for values in sorted(glob.glob(os.path.join(res, "values*", "*.xml"))):
        text = open(values, encoding="utf-8").read()

        def once(m):
            name = re.search(r'name="([^"]+)"', m.group(1)).group(1)
            if name in seen_attrs:
                return '<attr name="%s"/>' % name
            seen_attrs.add(name)
            return m.group(0)

        text = attr_def.sub(once, text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        open(values, "w", encoding="utf-8").write(text)
    res_dirs.append(res)
    r_txt = os.path.join(out, "R.txt")
    if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
for res in res_dirs:
    cmd += ["-S", res]
cmd += ["-I", FRAMEWORK, "-J", gen, "-F", os.path.join(target, "resources.ap_")]
if packages:
    cmd += ["--extra-packages", ":".join(sorted(set(packages)))]
subprocess.run(cmd, check=True)
